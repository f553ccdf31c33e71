/*
 * Carries an ad's code, platform and type as upload data, defaulting to empty or zero.
 */
package com.evvorix.xiaozhuo.bean.response

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo

data class AdReportBean(
    val adCode: String = "",
    val adPlatform: Int = 0, //平台来源
    val adType: Int = 0
) : UploadBaseInfo()
