/*
 * Holds the peck home data. Unlike most replies here, data is nullable and starts null, so readers
 * check it first. DataBean carries the balance, flags and ids, the two rank lists and optional
 * task blocks.
 */
package com.evvorix.xiaozhuo.bean

/**
 * 啄一下首页主数据 (ApiUrls.mainInfo)，PeckChildFragment.updateMainData 读 data。
 * The nested row types are shared by the rank lists of the peck tab, the Mine tab and tourist mode.
 */
class PeckMainInfo {
    var data: DataBean? = null

    class DataBean {
        var balance: String = ""
        var peckGuide: List<String> = listOf()
        var isShowCplUserPacket: Boolean = false
        /**
         * isNeedBindPhone is an int flag while isShowCplUserPacket is a Boolean, so compare each
         * with its own type.
         */
        var isNeedBindPhone: Int = 0
        var mobile: String? = null
        var inviteNormalText: String = ""
        var cplRankTag: String = ""
        var cplRankAward: String = ""
        var userId: String? = null
        /**
         * checkInstallTask, shareDate, keepTaskData and treasureTask are nullable and start null,
         * while the rank lists start as empty lists.
         */
        var checkInstallTask: List<InstallApkInfo>? = null
        var timeRank: List<TimeRankBean> = listOf()
        var encashRank: List<EncashRankBean> = listOf()
        var shareDate: ShareDatas? = null
        var isShowSurprisePacketFloat: Int = 0
        var rewardSurprisePacketId: Int = 0
        var surpriseTaskDataId: Int = 0
        var keepTaskData: KeepTaskData? = null
        var treasureTask: TreasureTask? = null

        //百元榜
        class TimeRankBean {
            var headImgUrl: String = ""
            var nickName: String = ""
            var subTitle: String = ""
            var useTimeText: String = ""
            var isVip: Int = 0
            var taskList: List<TaskListBean> = listOf()
        }

        //提现榜
        class EncashRankBean {
            var headImgUrl: String = ""
            var nickName: String = ""
            var subTitle: String = ""
            var encashMoney: String = ""
            var encashTimeText: String = ""
            var isVip: Int = 0
            /**
             * Mutable here, unlike TimeRankBean.taskList, so a reader can add or remove rows in
             * place.
             */
            var taskList: MutableList<TaskListBean> = mutableListOf()
        }

        class TaskListBean {
            var taskId: Int = 0
            var appName: String = ""
            var iconUrl: String = ""
            var stage: String? = null
            var totalRewardMoney: String = ""
            // 0/1 安卓可抢, 2 仅iOS
            var platfrom: Int = 0
            var itemStatus: Int = 0
            // 1-3 金币红包, 10 任务
            var advertTypeId: Int = 0
        }

        //每日任务
        class KeepTaskData {
            var keepTaskTitle: String = ""
            var keepTaskIcon: String = ""
            var keepTaskDescription: String = ""
        }

        //宝藏任务
        class TreasureTask {
            var taskId: Int = 0
            var itemName: String = ""
            var leftLimit: Int = 0
            var leftTime: Long = 0
        }
    }

    //赚钱榜
    class InComeRankBean {
        var headImgUrl: String = ""
        var nickName: String = ""
        var income: String = ""
        var totalIncome: String = ""
        var isVip: Int = 0
        /**
         * Reuses DataBean.TaskListBean, so a change to that row type also changes these lists.
         */
        var taskList: List<DataBean.TaskListBean> = listOf()
    }

    //分享
    class ShareDatas {
        var linkUrl: String = ""
        var title: String = ""
        var description: String = ""
    }

    /**
     * Has no members.
     */
    class RecommendBean
}
