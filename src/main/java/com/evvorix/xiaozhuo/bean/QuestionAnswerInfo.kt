package com.evvorix.xiaozhuo.bean

/**
 * 问卷答题返回: data.errmsg for a refused answer, data.errorCount = wrong answers so far.
 */
class QuestionAnswerInfo {
    var code: Int = 0
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var status: Int = 0
        var errmsg: String = ""
        var errorCount: Int = 0
    }
}
