package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *
 * @param mainTaskId
 * @param secondTaskId 任务id（组合任务切换等待提现才穿数据
 */
data class ReqCombinedTaskBean(
    val mainTaskId: Int = 0,
    val secondTaskId: Int = 0
):UploadBaseInfo()
