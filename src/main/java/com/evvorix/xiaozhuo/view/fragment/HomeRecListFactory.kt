/*
 * A function object that returns a new empty ArrayList of HomeRecDataBean.Data items on every
 * invoke.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.responseBean.HomeRecDataBean

object HomeRecListFactory : () -> MutableList<HomeRecDataBean.Data> {
    override fun invoke(): MutableList<HomeRecDataBean.Data> {
        return ArrayList()
    }
}
