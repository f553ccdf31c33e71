/*
 * Function object that returns a new, empty, mutable ArrayList on every call, so callers never
 * share one list.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean

internal object EmptyListProvider : () -> List<MergeTaskListBean> {
    override fun invoke(): List<MergeTaskListBean> {
        return ArrayList()
    }
}
