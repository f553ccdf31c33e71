/*
 * Extends BaseView with a code-plus-untyped-data task update and an argument-free peck signal.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView

interface PeckView : BaseView {

    fun updateTaskData(code: Int, data: Any?)
    fun peckOneAction()
}
