/*
 * Holds a response made of a numeric code, a message and a data payload, where the payload and all
 * its nested types turn themselves into an Android Parcel and back by hand. Writing goes through
 * writeToParcel: each class writes its own fields in a fixed order, nested beans write straight
 * into the same parcel, and each list writes its count before its items. Reading goes through each
 * CREATOR and the secondary constructor it calls, which read the same sequence back from the
 * parcel's single cursor. Write order and read order must match field for field, or every value
 * after the first mismatch comes back wrong. Only the payload is Parcelable; the outer envelope is
 * not.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so PeckOneResponseBean() gives code 0, an empty message and a
 * DataBean whose fields all hold their defaults. The envelope is not Parcelable, so only data can
 * be put into a Parcel.
 */
data class PeckOneResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: DataBean = DataBean(),
) {
    /**
     * Flat set of fields for a main task, a second task, combined and single-task values, plus
     * nested beans. Defaults are 0, empty or false, except labelId, which defaults to 1. The
     * parcel layout follows the declaration order exactly.
     */
    data class DataBean(
        /** 主任务名称 */
        val mainAppName: String = "",
        /** 主任务任务包id */
        val mainPeckId: Int = 0,
        /** 主任务任务id */
        val mainTaskId: Int = 0,
        /** 主任务图标 */
        val mainIconUrl: String = "",
        /** 主任务任务数据id */
        val mainItemId: Int = 0,
        /** 主任务用户任务状态 */
        val mainUserTaskStatus: Int = 0,
        /** 主任务用户子任务状态 */
        val mainUserTaskSubStatus: Int = 0,
        /** 主任务任务价格 */
        val mainPrice: String = "",
        /** 主任务任务最高价 */
        val mainPriceTotal: String = "",
        /** 副任务名称 */
        val secondAppName: String = "",
        /** 副任务任务包id */
        val secondPeckId: Int = 0,
        /** 副任务任务id */
        val secondTaskId: Int = 0,
        /** 副任务图标 */
        val secondIconUrl: String = "",
        /** 副任务任务数据id */
        val secondItemId: Int = 0,
        /** 副任务用户任务状态 */
        val secondUserTaskStatus: Int = 0,
        /** 副任务用户子任务状态 */
        val secondUserTaskSubStatus: Int = 0,
        /** 副任务任务价格 */
        val secondPrice: String = "",
        /** 副任务任务最高单价 */
        val secondPriceTotal: String = "",
        /** 组合任务最高价格 */
        val combinedPriceTotal: String = "",
        /** 组合任务价格 */
        val combinedPrice: String = "",
        /** 任务页面上方文本 */
        val topText: String = "",
        /** 任务页面下方文本 */
        val bottomText: String = "",
        /** 主任务用户任务数据id */
        val mainUserTaskDataId: Int = 0,
        /** 副任务用户任务数据id */
        val secondUserTaskDataId: Int = 0,
        /** 说明信息 */
        val combinedMsg: String = "",
        /** 超时时限 */
        val timeOutLimit: Long = 0,
        /** 用户开始时间 */
        val userStartTime: Long = 0,
        /** 服务器时间 */
        val serverTime: Long = 0,
        /** 任务类型id */
        val taskTypeId: Int = 0,
        /** 名称 */
        val itemName: String = "",
        /** 图标 */
        val iconUrl: String = "",
        /** 副标题 */
        val subTitle: String = "",
        /** 任务赚 */
        val price: String = "",
        /** 任务最高赚 */
        val totalPrice: String = "",
        /** 子任务ID字符串 */
        val sonTaskIdStr: String = "",
        /** 任务ID */
        val taskId: Int = 0,
        /** 任务数据ID */
        val taskDataId: Int = 0,
        /** 是否强制 */
        val isForce: Boolean = false,
        /** 任务包ID */
        val peckId: Int = 0,
        /** 是否进行中 */
        val isUnderway: Boolean = false,
        /** 任务包标签列表 */
        val peckLabelList: List<PeckLabelBean> = ArrayList(),
        /** CPL活动规则相关字段 */
        val showRulesList: CPLRuleBean = CPLRuleBean(),
        /** Toast提示 */
        val toast: String = "",
        /** 广告标签类型 */
        val advertLabelType: Int = 0,
        /** 任务加码金额 */
        val taskAddMoney: String = "",
        /** 标签id */
        val labelId: Int = 1,
        /** 进行中任务弹窗文案 */
        val underwayPopSlogan: String = "",
        /** 是否有实时卡片 */
        val isHadRealTimeCard: Boolean = false,
        /** 主任务保持任务id */
        val mainKeepTaskId: String = "",
        /** 任务开始时间 */
        val taskStartTime: Long = 0,
        /** 内容子类型 */
        val contentSubType: Int = 0,
        /** 任务状态 */
        val taskStatus: Int = 0,
        /** 任务标题 */
        val title: String = "",
        /** 任务描述 */
        val description: String = "",
        /**  任务奖励金 */
        val taskRewardMoney: String = "",
        /** 是否可以替换 */
        val isCanChange: Boolean = false,
        /** cpd */
        val cpdData: CpdDataBean = CpdDataBean(),
        val treasureTask: TreasureTask = TreasureTask(),
        /** 补贴红包列表 */
        val subsidyPacket: List<SubsidyPacket> = listOf(),
        /** 补贴红包任务数 */
        val subsidyPacketTaskNum: Int = 0,
        /** 补贴红包总金额 */
        val subsidyPacketTotalMoney: Int = 0,
        /** 是否显示重复应用标识 */
        val isShowRepeatAppId: Int = 0,
        /** 应用ID */
        val appId: Int = 0,
        val cplUserPacketText: String = "",
    ) : Parcelable {
        // Passes values to the primary constructor by position, so each read fills the parameter
        // at the same position. To add a field, put its declaration, its read here and its write
        // in writeToParcel at the same position in all three. Booleans come back as readInt() !=
        // 0, so a written 1 gives true and 0 gives false. The !! on readString never fails for
        // parcels this class wrote, because its non-null String fields are never written as null.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            ArrayList<PeckLabelBean>().apply {
                // Reads the count written before the labels. If 2 was written, the loop reads two
                // PeckLabelBean records. A count of 0 or less gives an empty range, so the list
                // stays empty.
                val size = parcel.readInt()
                for (index in 0 until size) {
                    // Each nested record moves forward on the same parcel cursor. It carries no
                    // length of its own, so it must read exactly what PeckLabelBean.writeToParcel
                    // wrote.
                    add(PeckLabelBean.CREATOR.createFromParcel(parcel))
                }
            },
            CPLRuleBean.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            CpdDataBean.CREATOR.createFromParcel(parcel),
            TreasureTask.CREATOR.createFromParcel(parcel),
            ArrayList<SubsidyPacket>().apply {
                // Same count-then-items pattern as the label list, reading what the loop after the
                // subsidyPacket count wrote.
                val size = parcel.readInt()
                for (index in 0 until size) {
                    add(SubsidyPacket.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
        ) {
        }

        // Writes every field in declaration order and passes flags through unchanged to each
        // nested writer. Any change to the order here must be matched in the Parcel constructor.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mainAppName)
            parcel.writeInt(mainPeckId)
            parcel.writeInt(mainTaskId)
            parcel.writeString(mainIconUrl)
            parcel.writeInt(mainItemId)
            parcel.writeInt(mainUserTaskStatus)
            parcel.writeInt(mainUserTaskSubStatus)
            parcel.writeString(mainPrice)
            parcel.writeString(mainPriceTotal)
            parcel.writeString(secondAppName)
            parcel.writeInt(secondPeckId)
            parcel.writeInt(secondTaskId)
            parcel.writeString(secondIconUrl)
            parcel.writeInt(secondItemId)
            parcel.writeInt(secondUserTaskStatus)
            parcel.writeInt(secondUserTaskSubStatus)
            parcel.writeString(secondPrice)
            parcel.writeString(secondPriceTotal)
            parcel.writeString(combinedPriceTotal)
            parcel.writeString(combinedPrice)
            parcel.writeString(topText)
            parcel.writeString(bottomText)
            parcel.writeInt(mainUserTaskDataId)
            parcel.writeInt(secondUserTaskDataId)
            parcel.writeString(combinedMsg)
            parcel.writeLong(timeOutLimit)
            parcel.writeLong(userStartTime)
            parcel.writeLong(serverTime)
            parcel.writeInt(taskTypeId)
            parcel.writeString(itemName)
            parcel.writeString(iconUrl)
            parcel.writeString(subTitle)
            parcel.writeString(price)
            parcel.writeString(totalPrice)
            parcel.writeString(sonTaskIdStr)
            parcel.writeInt(taskId)
            parcel.writeInt(taskDataId)
            // A Boolean becomes 1 or 0, because the constructor decodes it with != 0.
            parcel.writeInt(if (isForce) 1 else 0)
            parcel.writeInt(peckId)
            parcel.writeInt(if (isUnderway) 1 else 0)
            // The count must come before the items, because the reader cannot know how many label
            // records follow without it.
            parcel.writeInt(peckLabelList.size)

            // Here index holds each label bean, not a position. Each label writes its int id and
            // then its name.
            for (index in peckLabelList) {
                index.writeToParcel(parcel, flags)
            }
            // Writes inline two CPLTaskRuleBean records of two strings each, four strings in all.
            // CPLRuleBean's reader takes exactly those four.
            showRulesList.writeToParcel(parcel, flags)
            parcel.writeString(toast)
            parcel.writeInt(advertLabelType)
            parcel.writeString(taskAddMoney)
            parcel.writeInt(labelId)
            parcel.writeString(underwayPopSlogan)
            parcel.writeInt(if (isHadRealTimeCard) 1 else 0)
            parcel.writeString(mainKeepTaskId)
            parcel.writeLong(taskStartTime)
            parcel.writeInt(contentSubType)
            parcel.writeInt(taskStatus)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(taskRewardMoney)
            parcel.writeInt(if (isCanChange) 1 else 0)
            // cpdData is written before treasureTask, in the same order the constructor reads
            // them. Swapping the two would make each reader consume the other's bytes.
            cpdData.writeToParcel(parcel, flags)
            treasureTask.writeToParcel(parcel, flags)
            // Same size prefix as the label list, which the subsidy read loop depends on.
            parcel.writeInt(subsidyPacket.size)
            for (index in subsidyPacket) {
                index.writeToParcel(parcel, flags)
            }
            parcel.writeInt(subsidyPacketTaskNum)
            parcel.writeInt(subsidyPacketTotalMoney)
            parcel.writeInt(isShowRepeatAppId)
            parcel.writeInt(appId)
            // Last value in the layout, matching the constructor's final readString. New fields
            // must be added at the same point on both sides.
            parcel.writeString(cplUserPacketText)
        }

        // Returns 0, so the content is marked as holding no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR makes Kotlin expose it as a static CREATOR field on
        // DataBean. Android's unparceling looks for that field, and outer readers reach it as
        // DataBean.CREATOR.
        companion object CREATOR : Parcelable.Creator<DataBean> {
            /**
             * Hands the parcel to the secondary constructor, which reads from the parcel's current
             * position onward.
             */
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            /**
             * Returns an array of the requested length filled with nulls, for the caller to fill.
             */
            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

        // Label record written as an int followed by a string. labelName has no default, so unlike
        // the other beans this one cannot be built with no arguments.
        data class PeckLabelBean(
            /** 标签id */
            val labelId: Int = 0,
            /** 标签名称 */
            val labelName: String,
        ) : Parcelable {
            /**
             * Reads the id and then the name, the same order writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(labelId)
                parcel.writeString(labelName)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PeckLabelBean> {
                override fun createFromParcel(parcel: Parcel): PeckLabelBean {
                    return PeckLabelBean(parcel)
                }

                override fun newArray(size: Int): Array<PeckLabelBean?> {
                    return arrayOfNulls(size)
                }
            }

        }


        // Pairs two CPLTaskRuleBean records: taskData first, then rechargeData. Both default to
        // empty-string rules.
        data class CPLRuleBean(
            /** 任务规则 */
            val taskData: CPLTaskRuleBean = CPLTaskRuleBean(),
            /** 充值规则 */
            val rechargeData: CPLTaskRuleBean = CPLTaskRuleBean(),
        ) : Parcelable {
            /**
             * The first record read becomes taskData and the second becomes rechargeData, matching
             * the write order below. Reversing either side would swap the two rules without any
             * error.
             */
            constructor(parcel: Parcel) : this(
                CPLTaskRuleBean.CREATOR.createFromParcel(parcel),
                CPLTaskRuleBean.CREATOR.createFromParcel(parcel),
            ){
            }

            /**
             * Each nested rule writes its price and then its rule text, so this writes four
             * strings in total.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                taskData.writeToParcel(parcel, flags)
                rechargeData.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CPLRuleBean> {
                override fun createFromParcel(parcel: Parcel): CPLRuleBean {
                    return CPLRuleBean(parcel)
                }

                override fun newArray(size: Int): Array<CPLRuleBean?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Two-string record: price, then ruleText. Both default to empty strings.
             */
            data class CPLTaskRuleBean(
                /**  任务奖金 */
                val price: String = "",
                /** 任务规则 */
                val ruleText: String = "",
            ) : Parcelable {
                /**
                 * Reads the strings in the same order they are written. The !! relies on non-null
                 * strings having been written.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(price)
                    parcel.writeString(ruleText)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<CPLTaskRuleBean> {
                    override fun createFromParcel(parcel: Parcel): CPLTaskRuleBean {
                        return CPLTaskRuleBean(parcel)
                    }

                    override fun newArray(size: Int): Array<CPLTaskRuleBean?> {
                        return arrayOfNulls(size)
                    }
                }

            }
        }

        // Groups a list of CpdInfo entries with a price, a list of label strings and a time limit.
        // timeOutLimit is a var, and because this is a data class, changing it also changes equals
        // and hashCode.
        data class CpdDataBean(
            /** CPD应用列表 */
            val list: List<CpdInfo> = arrayListOf(),
            /** 价格 */
            val price: String = "",
            /**  标签 */
            val cpdLable: List<String> = listOf(),
            /** 超时时限 */
            var timeOutLimit: Long = 0L,
        ) : Parcelable {
            /**
             * The layout is the item count, the items, the price, the length-prefixed string list,
             * then the long, all read in write order.
             */
            constructor(parcel: Parcel) : this(
                arrayListOf<CpdInfo>().apply {
                    val size = parcel.readInt()
                    for (index in 0 until size) {
                        add(CpdInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
            )
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Count first, so the reading loop knows how many CpdInfo records follow.
                parcel.writeInt(list.size)
                for (index in list) {
                    index.writeToParcel(parcel, flags)
                }
                parcel.writeString(price)
                // Writes the list's size and then each string, which is the format
                // createStringArrayList expects on the way back.
                parcel.writeStringList(cpdLable)
                parcel.writeLong(timeOutLimit)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CpdDataBean> {
                override fun createFromParcel(parcel: Parcel): CpdDataBean {
                    return CpdDataBean(parcel)
                }

                override fun newArray(size: Int): Array<CpdDataBean?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Per-app entry: five strings, an int, a string, an int and two longs in the parcel.
             * status and openTime are vars that can change in place, and writeToParcel writes
             * whatever values they hold at that moment.
             */
            data class CpdInfo(
                /** 包名 */
                val packageName: String = "",
                /** 任务名 */
                val itemName: String = "",
                /** 包大小 */
                val packageSize: String = "",
                /** 下载链接 */
                val downloadUrl: String = "",
                /** 图标 */
                val iconUrl: String = "",
                /** 应用渠道类型 */
                val cpdPlatform: Int = 0,
                /** 奖励金额 */
                val rewardMoney: String = "",
                /** CPD任务状态 */
                var status: Int = 0,
                /**  打开时间 */
                var openTime: Long = 0,
                /** 所需打开时间 */
                val needOpenTime: Long = 0,
            ) : Parcelable {
                /**
                 * The read order mirrors writeToParcel: packageName through iconUrl, then
                 * cpdPlatform, rewardMoney, status, openTime and needOpenTime.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                )
                /**
                 * Writes the current status and openTime, so any change made to them before
                 * parceling carries over to the copy that is read back.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(packageName)
                    parcel.writeString(itemName)
                    parcel.writeString(packageSize)
                    parcel.writeString(downloadUrl)
                    parcel.writeString(iconUrl)
                    parcel.writeInt(cpdPlatform)
                    parcel.writeString(rewardMoney)
                    parcel.writeInt(status)
                    parcel.writeLong(openTime)
                    parcel.writeLong(needOpenTime)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<CpdInfo> {
                    override fun createFromParcel(parcel: Parcel): CpdInfo {
                        return CpdInfo(parcel)
                    }

                    override fun newArray(size: Int): Array<CpdInfo?> {
                        return arrayOfNulls(size)
                    }
                }

            }
        }
        // Written as int, string, string, int, int, string, long. The same types stand in the same
        // positions in the reader, so a reorder among same-typed fields would go undetected.
        data class TreasureTask(
            /** 任务id */
            val taskId: Int = 0,
            /** 底价 */
            val putPrice: String = "",
            /** 任务名称 */
            val itemName: String = "",
            /** 剩余份数 */
            val leftLimit: Int = 0,
            /** app弹窗样式 */
            val appPopType: Int = 0,
            /** 图标链接 */
            val iconUrl: String = "",
            /** 剩余时间 */
            val leftTime: Long = 0,
        ) : Parcelable {
            /**
             * Reads taskId, putPrice, itemName, leftLimit, appPopType, iconUrl and leftTime, in
             * that order.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
            ) {

            }

            /**
             * leftTime is written as a long. Its reader uses readLong, so switching either side to
             * an int would shift every value read after it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(taskId)
                parcel.writeString(putPrice)
                parcel.writeString(itemName)
                parcel.writeInt(leftLimit)
                parcel.writeInt(appPopType)
                parcel.writeString(iconUrl)
                parcel.writeLong(leftTime)

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TreasureTask> {
                override fun createFromParcel(parcel: Parcel): TreasureTask {
                    return TreasureTask(parcel)
                }

                override fun newArray(size: Int): Array<TreasureTask?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Record read inside DataBean's subsidy list loop: type, money string, status, needed
        // count, done count, bubble text.
        data class  SubsidyPacket(
            /** 补贴红包类型 */
            val packetType: Int = 0,
            /** 红包金额 */
            val packetMoney: String = "",
            /** 红包状态 */
            val packetStatus: Int = 0,
            /** 所需做的任务次数 */
            val needFinishTaskNum: Int = 0,
            /** 已经做的任务次数 */
            val hasFinishTaskNum: Int = 0,
            /** 气泡文字 */
            val popTitle: String = "",
        ): Parcelable{
            /**
             * Reads int, string, int, int, int, string. The three adjacent ints come back by
             * position only, so needFinishTaskNum and hasFinishTaskNum depend on keeping their
             * write order.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )

            /**
             * Writes the fields in declaration order, matching the reader above.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(packetType)
                parcel.writeString(packetMoney)
                parcel.writeInt(packetStatus)
                parcel.writeInt(needFinishTaskNum)
                parcel.writeInt(hasFinishTaskNum)
                parcel.writeString(popTitle)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SubsidyPacket> {
                override fun createFromParcel(parcel: Parcel): SubsidyPacket {
                    return SubsidyPacket(parcel)
                }

                override fun newArray(size: Int): Array<SubsidyPacket?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
