/*
 * Supplies a new, empty mutable list of merge task beans on each invoke, so callers never share
 * one.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean

internal object EmptyMergeTaskListFactory : Function0<MutableList<MergeTaskListBean>> {
    override fun invoke(): MutableList<MergeTaskListBean> {
        return mutableListOf()
    }
}
