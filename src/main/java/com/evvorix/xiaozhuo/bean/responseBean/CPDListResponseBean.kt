/*
 * Holds a response code and message with a list of app entries that defaults to empty.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean

data class CPDListResponseBean(
    val code: Int = 0,
    val data: List<NewUserTaskMainDataBean.Data.AppBean> = mutableListOf(),
    val message: String = ""
)
