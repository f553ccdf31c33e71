package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 每日排行榜请求
 * @param itemId 集群编号
 * @param date 编号
 */
data class ReqDayRankBean(
    val itemId: Int,
    val date:String
) : UploadBaseInfo()
