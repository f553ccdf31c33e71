/*
 * Upload payload holding only a red packet id, which defaults to 0.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

class UploadRedPacketIdBean(
    val redPacketId: Int=0
) : UploadBaseInfo()
