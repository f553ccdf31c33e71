/*
 * A function object whose every invocation returns a new, empty mutable list of CpdInfo beans.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean

internal object CpdInfoListFactory : () -> MutableList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo> {
    override fun invoke(): MutableList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo> = mutableListOf()
}
