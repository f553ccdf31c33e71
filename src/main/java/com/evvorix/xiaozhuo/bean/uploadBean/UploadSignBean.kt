/*
 * Data class with a required isViewVideo flag; sendWay defaults to "alipay" when it is not given.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadSignBean(val isViewVideo: Int, val sendWay: String = "alipay") :
    UploadBaseInfo()
