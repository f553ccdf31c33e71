package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * userTaskDataId is the only var, so it can be set after construction. fromType defaults to 1, the
 * countdown popup case. ruleId numbers repeat across cpl, cpl_new and cpa, so they only make sense
 * with the task kind.
 */
data class ReceiveKeepTaskBean(
    //taskId

    var userTaskDataId: Int = 0,

    //领取类型(0:当前cpl任务的次日任务，1:首页倒计时弹框任务)
    val fromType: Int = 1,

    /**
     * 可传可不传
     * fromType != 0的话,则传
     * ruleId规则
     *
     * cpl:
     * 多次执行type:0				0
     * 首单任务(执行X次):1			1
     * 新增注册(执行X次):2			2
     *
     * cpl_new
     * 未添加(执行X次):0			0
     * 已添加(执行X次):1			1
     * 关注(执行X次):2				2
     * 未关注(执行X次):3			3
     *
     * cpa:
     * 安装(执行X次):0			    0
     * 注册(执行X次):1			    1
     * 激活(执行X次):2			    2
     * 下单(执行X次):3			    3
     */
    val ruleId: Int = 0,

    /*

    红包类型(0、点赞任务红包，1、cpl任务1.0红包，2、cpl任务2.0红包, 3、cpa任务红包)

     */
    val packetType: Int = 0
) : UploadBaseInfo()
