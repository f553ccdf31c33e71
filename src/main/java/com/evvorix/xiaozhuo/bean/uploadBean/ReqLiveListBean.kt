package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * page 分页
 */
class ReqLiveListBean(
    val page: Int = 0
) : UploadBaseInfo() {
}
