/*
 * Holds a server reply made of a status code, a message and a task payload, and lets the whole
 * tree pass through an Android Parcel. Each nested type writes its own fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order, so the two must always be
 * changed together. Nested objects are written inline by calling their writeToParcel directly,
 * with no class tag, so the reader must call the matching CREATOR at the same position. Lists go
 * out as a count followed by each element, and the reader uses that count to know how many
 * elements follow.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * Top of the tree; every property has a default, so CombinedTaskData() builds an instance with
 * code 0, an empty Data and an empty message.
 */
data class CombinedTaskData(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
) : Parcelable {

    /**
     * Writes code, then the Data block, then message; CREATOR.createFromParcel reads an int, a
     * Data and a string in that order, and any reordering here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // Data is written inline without a class name, so the reader must call Data.CREATOR itself
        // at this position rather than readParcelable.
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    /**
     * Returns 0 because no field holds a file descriptor; the same holds for every nested type
     * below.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Task payload: a day list, price texts, two TaskInfo entries and three long values.
     * taskStartTime and serverTime are var, so writeToParcel writes whatever they hold at the time
     * of the call.
     */
    data class Data(
        val allTaskDays: Int = 0,
        val allTaskDaysList: List<AllTaskDays> = listOf(),
        val allUserPrice: String = "",
        val currentUserPrice: String = "",
        val mainAdvertInfo: TaskInfo = TaskInfo(),
        val rewardExp: String = "",
        val secondAdvertInfo: TaskInfo = TaskInfo(),
        val taskLimitSecond: Long = 0,
        var taskStartTime: Long = 0L,
        var serverTime: Long = 0L,
        // banner 商品 (only from the server reply; not written to the parcel)
        val bannerGoods: List<BannerGoods>? = null
    ) : Parcelable {

        /**
         * Has no parcel code of its own, which is why bannerGoods cannot travel with the rest of
         * Data through a Parcel.
         */
        data class BannerGoods(val url: String? = null)


        /**
         * Parcel layout: int allTaskDays, int count, count price and title pairs, allUserPrice,
         * currentUserPrice, main TaskInfo, rewardExp, second TaskInfo, then three longs. A Data
         * read back from this layout has bannerGoods null, and since data class equals compares
         * that property, the copy is not equal to an original that carried banner goods.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(allTaskDays)
            /**
             * Count before items; a list of two entries writes 2, then price and title of the
             * first, then price and title of the second, and Data.CREATOR repeats its read twice.
             */
            parcel.writeInt(allTaskDaysList.size)
            for (days in allTaskDaysList) {
                days.writeToParcel(parcel, flags)
            }
            parcel.writeString(allUserPrice)
            parcel.writeString(currentUserPrice)
            /**
             * Both advert entries share the TaskInfo layout, so the reader tells them apart only
             * by position: the first TaskInfo block is main, the one after rewardExp is second.
             */
            mainAdvertInfo.writeToParcel(parcel, flags)
            parcel.writeString(rewardExp)
            secondAdvertInfo.writeToParcel(parcel, flags)
            /**
             * These three are longs; TaskInfo's taskStartTime is an Int written with writeInt, so
             * the two layouts are not interchangeable.
             */
            parcel.writeLong(taskLimitSecond)
            parcel.writeLong(taskStartTime)
            parcel.writeLong(serverTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Price and title pair for Data's day list; it is a separate type from
         * TaskInfo.AllTaskDays even though both hold the same two strings in the same parcel
         * layout.
         */
        data class AllTaskDays(
            val price: String = "",
            val title: String = ""
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(price)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AllTaskDays> {
                override fun createFromParcel(parcel: Parcel): AllTaskDays {
                    // The !! cannot fail for parcels written by writeToParcel above, since both
                    // properties are non-null strings; a parcel with a null string at this spot
                    // throws NullPointerException.
                    return AllTaskDays(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<AllTaskDays?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * One task entry with its advert, its own day list and prices, a rule set and ids;
         * taskOpenTime, userTaskDataId and the advert's downloadUrl are var and can change after
         * construction.
         */
        data class TaskInfo(
            val advertInfo: AdvertInfo = AdvertInfo(),
            val allTaskDays: Int = 0,
            val allTaskDaysList: List<AllTaskDays> = emptyList(),
            val allUserPrice: String = "",
            val currentUserPrice: String = "",
            val hasInstallExp: String = "",
            val taskId: Int = 0,
            var taskOpenTime: Long = 0L,
            val taskRule: TaskRule = TaskRule(),
            val taskStartTime: Int = 0,
            val taskSubStatus: Int = 0,
            var userTaskDataId: Int = 0
        ) : Parcelable {

            /**
             * Layout: AdvertInfo block, int allTaskDays, count plus day pairs, three strings, int
             * taskId, long taskOpenTime, TaskRule block, then three ints; TaskInfo.CREATOR reads
             * exactly this sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                advertInfo.writeToParcel(parcel, flags)
                parcel.writeInt(allTaskDays)
                parcel.writeInt(allTaskDaysList.size)
                for (days in allTaskDaysList) {
                    days.writeToParcel(parcel, flags)
                }
                parcel.writeString(allUserPrice)
                parcel.writeString(currentUserPrice)
                parcel.writeString(hasInstallExp)
                parcel.writeInt(taskId)
                // taskOpenTime is the only long in TaskInfo; reading it with readInt or moving it
                // would shift every value read after it.
                parcel.writeLong(taskOpenTime)
                taskRule.writeToParcel(parcel, flags)
                parcel.writeInt(taskStartTime)
                parcel.writeInt(taskSubStatus)
                parcel.writeInt(userTaskDataId)
            }

            override fun describeContents(): Int {
                return 0
            }

            data class AdvertInfo(
                val categoryName: String = "",
                val downloadMethod: Int = 0,
                var downloadUrl: String = "",
                val iconUrl: String = "",
                val introduction: String = "",
                val itemName: String = "",
                val itemId: Int = 0,
                val packageName: String = "",
                val packageSize: String = "",
                val screenshotList: MutableList<String> = mutableListOf(),
                val subtitle: String = ""
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(categoryName)
                    parcel.writeInt(downloadMethod)
                    parcel.writeString(downloadUrl)
                    parcel.writeString(iconUrl)
                    parcel.writeString(introduction)
                    parcel.writeString(itemName)
                    parcel.writeInt(itemId)
                    parcel.writeString(packageName)
                    parcel.writeString(packageSize)
                    // writeStringList writes the list length and then each string;
                    // createStringArrayList on the read side returns an ArrayList, which fits the
                    // MutableList property.
                    parcel.writeStringList(screenshotList)
                    parcel.writeString(subtitle)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<AdvertInfo> {
                    override fun createFromParcel(parcel: Parcel): AdvertInfo {
                        // Arguments are evaluated left to right, so the reads run in write order
                        // and land positionally: the first int goes to downloadMethod, the int
                        // after itemName goes to itemId, and the string list goes to
                        // screenshotList.
                        return AdvertInfo(
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.createStringArrayList()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<AdvertInfo?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Inside TaskInfo the name AllTaskDays resolves to this nested class rather than
             * Data.AllTaskDays, so TaskInfo's allTaskDaysList and its CREATOR use this type.
             */
            data class AllTaskDays(
                val price: String = "",
                val title: String = ""
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(price)
                    parcel.writeString(title)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<AllTaskDays> {
                    override fun createFromParcel(parcel: Parcel): AllTaskDays {
                        return AllTaskDays(parcel.readString()!!, parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<AllTaskDays?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Rule set of a task: two ints followed by a counted list of Rule blocks.
             */
            data class TaskRule(
                val isForce: Int = 0,
                val needPlayMinute: Int = 0,
                val rules: List<Rule> = emptyList()
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(isForce)
                    parcel.writeInt(needPlayMinute)
                    // Count first so createFromParcel knows how many Rule blocks follow; an empty
                    // list writes 0 and the reader's repeat loop runs zero times.
                    parcel.writeInt(rules.size)
                    for (rule in rules) {
                        rule.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<TaskRule> {
                    override fun createFromParcel(parcel: Parcel): TaskRule {
                        val isForce = parcel.readInt()
                        val needPlayMinute = parcel.readInt()
                        val size = parcel.readInt()
                        // The list is pre-sized with the count read from the parcel, and each
                        // Rule.CREATOR call advances the parcel past exactly one rule.
                        val rules = ArrayList<Rule>(size)
                        repeat(size) {
                            rules.add(Rule.CREATOR.createFromParcel(parcel))
                        }
                        return TaskRule(isForce, needPlayMinute, rules)
                    }

                    override fun newArray(size: Int): Array<TaskRule?> {
                        return arrayOfNulls(size)
                    }
                }

                data class Rule(
                    val desc: String = "",
                    val extraContent: String = "",
                    val extraTitle: String = "",
                    val extraType: Int = 0,
                    val img: String = ""
                ) : Parcelable {

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(desc)
                        parcel.writeString(extraContent)
                        parcel.writeString(extraTitle)
                        // extraType is the only int in a Rule and sits fourth; Rule.CREATOR reads
                        // three strings, an int, then a string to match.
                        parcel.writeInt(extraType)
                        parcel.writeString(img)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Rule> {
                        override fun createFromParcel(parcel: Parcel): Rule {
                            return Rule(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<Rule?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<TaskInfo> {
                override fun createFromParcel(parcel: Parcel): TaskInfo {
                    // The AdvertInfo block comes first in the layout, so it has to be consumed
                    // before any of TaskInfo's own fields.
                    val advertInfo = AdvertInfo.CREATOR.createFromParcel(parcel)
                    val allTaskDays = parcel.readInt()
                    val size = parcel.readInt()
                    val allTaskDaysList = ArrayList<AllTaskDays>(size)
                    repeat(size) {
                        allTaskDaysList.add(AllTaskDays.CREATOR.createFromParcel(parcel))
                    }
                    // Kotlin evaluates these arguments left to right, so the reads from
                    // allUserPrice through userTaskDataId happen in parcel order; TaskRule.CREATOR
                    // consumes the whole rule block between the taskOpenTime long and the
                    // taskStartTime int.
                    return TaskInfo(
                        advertInfo,
                        allTaskDays,
                        allTaskDaysList,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readLong(),
                        TaskRule.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<TaskInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val allTaskDays = parcel.readInt()
                val size = parcel.readInt()
                val allTaskDaysList = ArrayList<AllTaskDays>(size)
                repeat(size) {
                    allTaskDaysList.add(AllTaskDays.CREATOR.createFromParcel(parcel))
                }
                // Only ten arguments are passed, so bannerGoods takes its default null. The two
                // TaskInfo.CREATOR calls consume the main and second blocks in write order, with
                // rewardExp read between them, and the three readLong calls fill taskLimitSecond,
                // taskStartTime and serverTime.
                return Data(
                    allTaskDays,
                    allTaskDaysList,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    TaskInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    TaskInfo.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CombinedTaskData> {
        override fun createFromParcel(parcel: Parcel): CombinedTaskData {
            // Reads code, hands the whole Data block to Data.CREATOR, then reads message; this
            // works only if Data.CREATOR leaves the parcel positioned exactly at message.
            return CombinedTaskData(
                parcel.readInt(),
                Data.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size holding only nulls, as Parcelable.Creator
         * expects; the caller fills it.
         */
        override fun newArray(size: Int): Array<CombinedTaskData?> {
            return arrayOfNulls(size)
        }
    }
}
