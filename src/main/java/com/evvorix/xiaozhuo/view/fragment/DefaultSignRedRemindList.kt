package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.NewSignDetailBean

/* 提供默认空列表 */
internal val DefaultSignRedRemindList: () -> MutableList<NewSignDetailBean.Data.SignRedRemind> =
    ::ArrayList
