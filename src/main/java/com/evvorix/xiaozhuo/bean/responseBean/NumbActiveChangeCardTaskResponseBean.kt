/*
 * Reply for the change-card task dialog: data.taskList splits the tasks into four areas, each with
 * a description and its own task list. A tapped Task is what TaskActionListener.onChangeCardTask
 * hands back. Every nested level is Parcelable, so a whole area or a single task can be put in a
 * Bundle.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 摇号活动换卡任务 (NumbActivePresenter.requestChangeCard, NUMB_CHANGE_CARD_TASK)
 */
data class NumbActiveChangeCardTaskResponseBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    @Parcelize
    data class Data(
        val taskList: TaskList = TaskList()
    ) : Parcelable {
        @Parcelize
        data class TaskList(
            val everydayArea: Area = Area(),//每日任务
            val cpdArea: Area = Area(),//轻松任务
            val goldArea: Area = Area(),//金币任务
            val cplArea: Area = Area()//游戏任务
        ) : Parcelable {
            /**
             * Defaults to an empty description and an empty task list.
             */
            @Parcelize
            data class Area(
                val description: String = "",
                val taskList: List<Task> = ArrayList()
            ) : Parcelable

            /**
             * hasFinishCount, canFinishCount and packageSize are strings, while the card counts
             * are Ints. cpdStatus is the only var, so a task's CPD state can be changed in place
             * after parsing.
             */
            @Parcelize
            data class Task(
                val taskId: String = "",
                val sonTaskIdStr: String = "",
                val iconUrl: String = "",
                val title: String = "",
                val hasFinishCount: String = "",
                val canFinishCount: String = "",
                val description: String = "",
                val shakeCardNum: Int = 0,
                val changeCardNum: Int = 0,
                val buttonMsg: String = "",
                val rewardPosition: Int = 0,//奖励位置
                val rewardStatus: Int = 0,//状态
                val isShowProgress: Boolean = false,
                val cpdPosition: Int = 0,
                val packageName: String = "",
                val cpdAppName: String = "",
                val cpdPlatform: Int = 0,
                var cpdStatus: Int = 0,
                val needOpenTime: Int = 0,
                val downloadUrl: String = "",
                val packageSize: String = "0"
            ) : Parcelable
        }
    }
}
