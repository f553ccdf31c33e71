/*
 * Models a server response for the new-user task: a result code, a message and a Data payload with
 * popup text, step descriptions, watch counts and a list of apps. Every property has a default, so
 * each class can be built with no arguments and a missing value becomes zero, an empty string, an
 * empty list or a default nested object. Only AppBean is Parcelable, so it alone can be put in a
 * Bundle or Intent.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 新人任務 數據類
 */
data class NewUserTaskMainDataBean(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
) {
    /**
     * appList and step are MutableList, so items can be added or removed in place; copy() copies
     * the list references, not the lists, so a copy shares them with the original.
     */
    data class Data(
        val bubble: String = "",
        val hasWatchTimes: Int = 0,
        val leftNeedWatchTimes: Int = 0,
        val needPop: Int = 0,
        val newUserTaskMoney: String = "",
        val newUserTaskMoneyDESC: String = "",
        val newUserTaskStatus: Int = 0,
        val pop: Pop = Pop(), //弹窗
        val remainingTime: Int = 0,
        val requireContent: String = "",
        val requireSubTitle: String = "",
        val requireTitle: String = "",
        val stepOne: StepOne = StepOne(),//第一步
        val stepTwo: StepTwo = StepTwo(),//第二步
        val tip: String = "",
        val topTitle: String = "",
        val totalNeedWatchTimes: Int = 0,
        val type: Int = 0,
        val stepOneVideo: StepOneVideo = StepOneVideo(), // 第一步 说明文字
        val appList: MutableList<AppBean> = mutableListOf(),
        val cpdLeftNeedWatchTimes: Int = 0,
        val step:MutableList<StepData> = mutableListOf(),
        val newUserTaskText:String = "",
        val newUserTaskTips:String = "",
        val guideText:String = "",
    ) {

        /**
         * One entry of the step list; each field is zero when not supplied.
         */
        data class StepData(val newUserTaskType: Int = 0,
                            val type: Int = 0,
                            val needOpenTime:Long = 0)
        /**
         * 弹窗
         */
        data class Pop(
            val btnDesc: String = "",
            val content: String = "",
            val highlight: String = "",
            val title: String = ""
        )

        /**
         * 任务一
         */
        data class StepOne(
            val description: String = "",
            val tip: String = "",
            val title: String = "",
            val subTitle: String = "",
            val viewedMsg: String = "",
            val highlight: String = ""
        )

        /**
         * 任务二
         */
        data class StepTwo(
            val leftHighLight: String = "",
            val leftMsg: String = "",
            val rightHighLight: String = "",
            val rightMsg: String = "",
            val title: String = "",
        )

        /**
         * Text for the first step's video; all three fields default to empty strings.
         */
        data class StepOneVideo(
            val title: String = "",
            val subTitle: String = "",
            val highlight: String = "",
        )

        @Parcelize
        data class AppBean(
            var packageName: String = "",
            var packageSize: String = "",
            var itemName: String = "",
            var downloadUrl: String = "",
            var iconUrl: String = "",
            var status: Int = 0,
            var rewardMoney: String = "",
            var cpdPlatform: Int = 0,
            var openTime: Long = 0,
            val needOpenTime: Long = 0,
        ):Parcelable


    }
}
