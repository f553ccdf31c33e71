package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * viewCount defaults to 1, so each report counts one view. ecpm and adnName may be null, unlike
 * the other fields.
 */
data class ReqAdvertReportBean(
    /**
     * 广告平台(1:穿山甲,2:广点通)
     */
    val adPlat : Int = 0,

    /**
     * 广告类型(0  开屏 1  插屏 2  模板激励 3  Banner 4  信息流)
     */
    val adType : Int = 0,

    /**
     * 广告id
     */
    val adCode : String = "",

    /**
     * 广告位置
     */
    val position : Int = 0,

    /**
     * 类型(0  广告曝光 1  广告点击)
     */
    val status : Int = 0,

    /**
     * 展示次数
     */
    val viewCount : Int = 1,

    val ecpm:String? = "",

    val adnName: String? = ""


    ) : UploadBaseInfo()
