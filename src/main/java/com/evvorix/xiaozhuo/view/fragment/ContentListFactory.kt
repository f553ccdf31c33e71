/*
 * Singleton function object that returns a new, empty mutable MergeTaskListBean list on each call.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean

internal object ContentListFactory : () -> MutableList<MergeTaskListBean> {

    override fun invoke(): MutableList<MergeTaskListBean> {
        return mutableListOf()
    }
}
