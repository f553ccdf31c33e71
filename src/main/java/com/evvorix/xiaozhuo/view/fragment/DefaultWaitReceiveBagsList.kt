package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.WaitReceiveBagsListBean

/* ---------------- 默认空列表 ---------------- */
internal val DefaultWaitReceiveBagsList: () -> MutableList<WaitReceiveBagsListBean.Data> =
    ::ArrayList
