package com.evvorix.xiaozhuo.bean

/**
 * 任务状态返回: {code, message, data}. The task screens read data.status (1 = 成功/已完成) and show
 * data.errmsg otherwise; the ids and times come back with a start.
 */
class TaskStatusInfo {
    var code: Int = 0
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var status: Int = 0
        var errmsg: String = ""
        var userTaskDataId: Int = 0
        var userTaskStatus: Int = 0
        var userTaskSubStatus: Int = 0
        var userStartTime: Long = 0
        var timeOutLimit: Int = 0
        var treasureTaskPopType: Int = 0
    }
}
