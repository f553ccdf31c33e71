/*
 * Adds no members, so an implementer needs only what BaseView itself requires.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView

interface EmptyView : BaseView {


}
