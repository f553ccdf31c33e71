/*
 * Models a server response for a card-rubbing red-packet activity for new users, with a sign-in
 * day count, three task areas and a sign-in card list, so that the payload can be passed between
 * Android components as a Parcel. Only the nested Data tree implements Parcelable; the outer
 * wrapper with code and message does not. Each writeToParcel writes its fields in a fixed order
 * and recurses into its children, and the matching CREATOR reads the same values back in the same
 * order, so the two sides of every class must be changed together. Lists are written as a count
 * followed by that many child records.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * 搓卡抽红包新手活动任务列表，签到
 */
data class NumbActiveShakeCardTaskResponseBean(
    val code: Int=0,
    val data: Data=Data(),
    val message: String=""
) {

    /**
     * Root of the parcelable tree, holding the sign-in day count, the grouped task areas and the
     * sign-in cards.
     */
    data class Data(
            val signDaysNum: Int =0,//签到天数
        val taskList: TaskList = TaskList(),//任务
        val signList: List<SignTask> = ArrayList() //签卡列表

    ): Parcelable {


        /**
         * The layout is signDaysNum, then the whole TaskList record inline, then the sign list
         * count and its records. createFromParcel below reads in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(signDaysNum)
            // TaskList is written with no null marker or length prefix, so the reader has to call
            // TaskList.CREATOR directly at this point rather than a generic readParcelable.
            taskList.writeToParcel(parcel, flags)
            // The size prefix tells the reader how many SignTask records follow. For two cards the
            // Parcel gets 2, then int, string and int for the first card, then the same three
            // values for the second.
            parcel.writeInt(signList.size)
            for (task in signList) {
                task.writeToParcel(parcel, flags)
            }
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion object named CREATOR gives Data the static CREATOR field that the Android
         * Parcelable contract looks up by reflection.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val signDaysNum = parcel.readInt()
                val taskList = TaskList.CREATOR.createFromParcel(parcel)
                val signCount = parcel.readInt()
                // The list is presized to the count read from the Parcel. A negative count from a
                // corrupted Parcel would make the ArrayList constructor throw
                // IllegalArgumentException.
                val signList = ArrayList<SignTask>(signCount)
                repeat(signCount) {
                    signList.add(SignTask.CREATOR.createFromParcel(parcel))
                }
                return Data(signDaysNum, taskList, signList)
            }

            /**
             * Used by the framework when unparcelling arrays of Data; the slots start as null.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Groups the new-user, regular and feedback task areas. Each area has the same five-field
         * layout.
         */
        data class TaskList (
            val newUserArea: NewUserArea = NewUserArea(),
            val taskArea: TaskArea = TaskArea(),
            val feedbackArea: FeedbackArea = FeedbackArea(),
        ) : Parcelable {
            /**
             * The three areas are written back to back in this order, with no separators.
             * Reordering these calls without reordering the reads in createFromParcel would shift
             * every later value.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                newUserArea.writeToParcel(parcel, flags)
                taskArea.writeToParcel(parcel, flags)
                feedbackArea.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TaskList> {
                /**
                 * Kotlin evaluates the constructor arguments left to right, so the reads happen in
                 * the same order as the writes above.
                 */
                override fun createFromParcel(parcel: Parcel): TaskList {
                    return TaskList( NewUserArea.CREATOR.createFromParcel(parcel),
                        TaskArea.CREATOR.createFromParcel(parcel),
                        FeedbackArea.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<TaskList?> {
                    return arrayOfNulls(size)
                }
            }


            /**
             * A foldable section with a title, a description, a total task count and its tasks.
             */
            data class NewUserArea(
                val topTitle: String = "",
                val description: String = "",
                val taskTotalCount: Int=0,
                val isCanFold: Boolean=false,
                val taskList: List<Task> = emptyList()
            ): Parcelable {
                /**
                 * The layout is topTitle, description, taskTotalCount, the fold flag as an int,
                 * then the task count followed by each Task record.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(topTitle)
                    parcel.writeString(description)
                    parcel.writeInt(taskTotalCount)
                    // Parcel has no boolean writer in this form, so the flag is stored as 1 or 0.
                    // The reader treats any nonzero value as true.
                    parcel.writeInt(if (isCanFold) 1 else 0)
                    parcel.writeInt(taskList.size)
                    for (task in taskList) {
                        task.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<NewUserArea> {
                    /**
                     * The !! on each string is safe only while writeToParcel writes non-null
                     * strings. readString returns null for a string that was written as null.
                     */
                    override fun createFromParcel(parcel: Parcel): NewUserArea {
                        val topTitle = parcel.readString()!!
                        val description = parcel.readString()!!
                        val taskTotalCount = parcel.readInt()
                        val isCanFold = parcel.readInt() != 0
                        val taskCount = parcel.readInt()
                        val taskList = ArrayList<Task>(taskCount)
                        repeat(taskCount) {
                            taskList.add(Task.CREATOR.createFromParcel(parcel))
                        }
                        return NewUserArea(topTitle, description, taskTotalCount, isCanFold, taskList)
                    }

                    override fun newArray(size: Int): Array<NewUserArea?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Has the same fields and the same Parcel layout as NewUserArea. The two classes are
             * kept separate, so a layout change to one is not applied to the other.
             */
            data class TaskArea(
                val topTitle: String = "",
                val description: String = "",
                val taskTotalCount: Int=0,
                val isCanFold: Boolean=false,
                val taskList: List<Task> = emptyList()
            ): Parcelable {
                /**
                 * Writes the same sequence as NewUserArea.writeToParcel: two strings, two ints, a
                 * task count and then the tasks.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(topTitle)
                    parcel.writeString(description)
                    parcel.writeInt(taskTotalCount)
                    parcel.writeInt(if (isCanFold) 1 else 0)
                    parcel.writeInt(taskList.size)
                    for (task in taskList) {
                        task.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<TaskArea> {

                    /**
                     * Mirrors the write order. With taskCount 3 it reads three consecutive Task
                     * records before returning.
                     */
                    override fun createFromParcel(parcel: Parcel): TaskArea {
                        val topTitle = parcel.readString()!!
                        val description = parcel.readString()!!
                        val taskTotalCount = parcel.readInt()
                        val isCanFold = parcel.readInt() != 0
                        val taskCount = parcel.readInt()
                        val taskList = ArrayList<Task>(taskCount)
                        repeat(taskCount) {
                            taskList.add(Task.CREATOR.createFromParcel(parcel))
                        }
                        return TaskArea(topTitle, description, taskTotalCount, isCanFold, taskList)
                    }

                    override fun newArray(size: Int): Array<TaskArea?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Has the same five-field shape and the same Parcel layout as the other two areas, and
             * it is read last within TaskList.
             */
            data class FeedbackArea(
                val topTitle: String = "",
                val description: String = "",
                val taskTotalCount: Int=0,
                val isCanFold: Boolean=false,
                val taskList: List<Task> = emptyList()
            ): Parcelable {
                /**
                 * Uses the same sequence as the other areas. Since it is the final area, any
                 * misalignment here would surface in the sign list that Data reads next.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(topTitle)
                    parcel.writeString(description)
                    parcel.writeInt(taskTotalCount)
                    parcel.writeInt(if (isCanFold) 1 else 0)
                    parcel.writeInt(taskList.size)
                    for (task in taskList) {
                        task.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<FeedbackArea> {
                    /**
                     * The reads follow writeToParcel field by field. The fold flag turns into true
                     * for any nonzero int.
                     */
                    override fun createFromParcel(parcel: Parcel): FeedbackArea {
                        val topTitle = parcel.readString()!!
                        val description = parcel.readString()!!
                        val taskTotalCount = parcel.readInt()
                        val isCanFold = parcel.readInt() != 0
                        val taskCount = parcel.readInt()
                        val taskList = ArrayList<Task>(taskCount)
                        repeat(taskCount) {
                            taskList.add(Task.CREATOR.createFromParcel(parcel))
                        }
                        return FeedbackArea(topTitle, description, taskTotalCount, isCanFold, taskList)
                    }

                    override fun newArray(size: Int): Array<FeedbackArea?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            /**
             * Describes one task row. hasFinishCount and canFinishCount are kept as strings, while
             * the card counts, reward, ad and status values are ints.
             */
            data class Task(
                val iconUrl: String = "",
                val title: String = "",
                val hasFinishCount: String ="",
                val canFinishCount: String ="",
                val description: String = "",
                val shakeCardNum: Int=0,
                val changeCardNum: Int=0,
                val buttonMsg: String = "",
                val rewardPosition: Int=0,//奖励位置
                val rewardStatus: Int=0,//状态
                val adCode: String = "",//广告代码位
                val adPlatform: Int=0,//平台
                val adPosition: Int=0,
                val voiceId: String = "",//语音包ID
                val openUrl: String = "",
                val keyWord: String = "",
                val isShowProgress: Boolean=false
            ): Parcelable {
                /**
                 * Seventeen values are written in constructor parameter order: five strings, two
                 * ints, one string, two ints, one string, two ints, three strings and a final int
                 * flag.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(iconUrl)
                    parcel.writeString(title)
                    parcel.writeString(hasFinishCount)
                    parcel.writeString(canFinishCount)
                    parcel.writeString(description)
                    parcel.writeInt(shakeCardNum)
                    parcel.writeInt(changeCardNum)
                    parcel.writeString(buttonMsg)
                    parcel.writeInt(rewardPosition)
                    parcel.writeInt(rewardStatus)
                    parcel.writeString(adCode)
                    parcel.writeInt(adPlatform)
                    parcel.writeInt(adPosition)
                    parcel.writeString(voiceId)
                    parcel.writeString(openUrl)
                    parcel.writeString(keyWord)
                    // The progress flag goes last, as 1 or 0.
                    parcel.writeInt(if(isShowProgress)1 else 0)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Task> {
                    /**
                     * The arguments are passed by position, so the read sequence has to match both
                     * the write order above and the order of the constructor parameters. For
                     * example, moving a string write before the int writes would feed an int slot
                     * into a String parameter.
                     */
                    override fun createFromParcel(parcel: Parcel): Task {
                        return Task( parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt()!=0)
                    }

                    override fun newArray(size: Int): Array<Task?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * One entry in the sign-in card list, holding a card count, a title and whether that entry
         * has been signed.
         */
        data class SignTask(
            val cardNum: Int=0,
            val title: String = "",
            val signStatus: Boolean=false,
        ):Parcelable{
            /**
             * The layout is cardNum as an int, the title as a string, then signStatus as 1 or 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(cardNum)
                parcel.writeString(title)
                parcel.writeInt(if(signStatus)1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SignTask> {
                override fun createFromParcel(parcel: Parcel): SignTask {
                    // Reads the int, the string and the flag in write order. A nonzero flag means
                    // signed.
                    return SignTask(parcel.readInt(),parcel.readString()!!,parcel.readInt()!=0)
                }

                override fun newArray(size: Int): Array<SignTask?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
