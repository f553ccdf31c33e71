/*
 * A function object that returns a new empty ArrayList of RespMainLiveData.Data.ListBean items on
 * every invoke, so no two callers share one list.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.responseBean.RespMainLiveData

/**
 * description:直播列表
 */
object LiveListFactory : () -> MutableList<RespMainLiveData.Data.ListBean> {
    override fun invoke(): MutableList<RespMainLiveData.Data.ListBean> {
        return ArrayList()
    }
}
