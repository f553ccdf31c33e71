/*
 * Adds three required Ints to UploadBaseInfo; profitMoney and packageName default to empty.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqReceiveShakeCardBean(
    val quarter: Int,
    val period: Int,
    val rewardPosition: Int,//领取位置
    val profitMoney: String = "",
    val packageName: String = ""
) : UploadBaseInfo()
