package com.evvorix.xiaozhuo.bean

/**
 * 截图提交返回: data.userSubStatusLabel (审核时间文案) opens SubmitScreenShotActivity, data.errmsg
 * is shown when the submission is refused.
 */
class SubmitTaskInfo {
    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var status: Int = 0
        var errmsg: String = ""
        var userSubStatusLabel: String = ""
    }
}
