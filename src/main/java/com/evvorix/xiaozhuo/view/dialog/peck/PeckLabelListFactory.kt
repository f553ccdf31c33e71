/*
 * Each invocation of this function object returns a new, empty mutable list of PeckLabelBean.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean

internal object PeckLabelListFactory : () -> MutableList<PeckOneResponseBean.DataBean.PeckLabelBean> {
    override fun invoke(): MutableList<PeckOneResponseBean.DataBean.PeckLabelBean> = mutableListOf()
}
