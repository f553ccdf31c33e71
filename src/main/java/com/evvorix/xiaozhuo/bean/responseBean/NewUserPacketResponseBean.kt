/*
 * Holds a nested response model: a code, a message and a Data payload of popup and guide texts
 * plus a list of Task items. Each Task carries an AdInfo. Only Task and AdInfo implement
 * Parcelable, so they can be put into an Android Parcel, for example in a Bundle. Each one's
 * writeToParcel and Parcel constructor read and write fields in the same fixed order. Every
 * constructor parameter has a default, so any of these classes can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * This top-level class and Data are not Parcelable, so only Task and AdInfo values can go into a
 * Parcel.
 */
data class NewUserPacketResponseBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    /**
     * rewardList is typed List<Any>, so its elements carry no shape here and callers must check
     * their types themselves.
     */
    data class Data(
        val packetType: Int = 0,
        val packetMoney: String = "",
        val taskTitle: String = "",
        val taskList: List<Task> = listOf(),
        val validTime: Int = 0,
        val startTime: Int = 0,
        val serviceTime: Int = 0,
        val rewardList: List<Any> = listOf(),
        val bindPhonePacketLine: String = "",
        val popReceivePacketDesc: String = "",
        val popTitle: String = "",
        val popDescription: String = "",
        val popDescriptionHighLight: String = "",
        val popButtonDescription: String = "",
        val popPackageName: String = "",
        val popSubtitle: String = "",
        val guideDescription: String = "",
        val guideDescriptionHighLight: String = "",
        val isCanClose: Int = 0,
        val isShowPop: Int = 0,
        val bottomDescription: String = "",
        val popDescriptionIcon: String = "",
        val description: String = "",
        val tips: String = "",
        val isShowInstallGuide: Boolean = false
    ) {
        /**
         * taskDataId and subStatus are var, unlike the other fields, so they can change after
         * construction. Because data-class equals and hashCode include them, changing either
         * changes the hash of a Task already stored in a hash-based set or map. isNeedNewAccount
         * defaults to "0" while the other string fields default to "".
         */
        data class Task(
            val itemId: String = "",
            val taskId: String = "",
            var taskDataId: Int = 0,
            val itemName: String = "",
            val downloadUrl: String = "",
            val downloadMethod: Int = 0,
            val packageSize: String = "",
            val packageName: String = "",
            val iconUrl: String = "",
            val status: Int = 0,
            var subStatus: Int = 0,
            val startTime: Int = 0,
            val timeOutLimit: String = "",
            val openTime: Int = 0,
            val downloadTime: Int = 0,
            val isH5Game: String = "",
            val buttonMsg: String = "",
            val taskDescription: String = "",
            val taskDescriptionHighLight: String = "",
            val subtitle: String = "",
            val isNeedNewAccount: String = "0",
            val isCpl: Int = 0,
            val isVideo: Int = 0,
            val title: String = "",
            val needFinishTimes: Int = 0,
            val hasFinishTimes: Int = 0,
            val adInfo: AdInfo = AdInfo(),
            val bottomDescription: String = "",
            val bottomTopDescription: String = "",
            val money: String = ""
        ) : Parcelable {
            /**
             * The ids here are Ints, while Task's itemId and taskId are Strings, so they cannot be
             * compared directly without conversion.
             */
            data class AdInfo(
                val itemId: Int = 0,
                val taskId: Int = 0,
                val advertCode: String = "",
                val position: Int = 0,
                val advertType: Int = 0,
                val advertPlatform: Int = 0,
                val isCache: Int = 0,
                val baseType: Int = 0
            ) : Parcelable {
                /**
                 * Reads the eight values in the order writeToParcel writes them. The !! only holds
                 * for parcels written by writeToParcel, because advertCode is never null there.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

                /**
                 * Writes seven ints with one string in third place. Reordering a line here without
                 * the same change in the constructor makes later reads shift and return wrong
                 * values.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(itemId)
                    parcel.writeInt(taskId)
                    parcel.writeString(advertCode)
                    parcel.writeInt(position)
                    parcel.writeInt(advertType)
                    parcel.writeInt(advertPlatform)
                    parcel.writeInt(isCache)
                    parcel.writeInt(baseType)
                }

                /**
                 * Returning 0 declares that the parcel holds no file descriptors.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Naming the companion CREATOR produces a static CREATOR field on the class, which
                 * Android looks up when unparceling.
                 */
                companion object CREATOR : Parcelable.Creator<AdInfo> {
                    override fun createFromParcel(parcel: Parcel): AdInfo {
                        return AdInfo(parcel)
                    }

                    /**
                     * Returns an array of nulls of the requested size, which the caller fills.
                     */
                    override fun newArray(size: Int): Array<AdInfo?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Reads 30 values in write order. AdInfo is the 27th and is read inline through
             * AdInfo.CREATOR with no marker. This works only if AdInfo consumes exactly its eight
             * values, so the following strings line up.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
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
                parcel.readInt(),
                parcel.readInt(),
                AdInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            /**
             * A new field must go at the same position here and in the Parcel constructor. For
             * example, inserting an int only here would make the constructor read that int where
             * it expects a string.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(itemId)
                parcel.writeString(taskId)
                parcel.writeInt(taskDataId)
                parcel.writeString(itemName)
                parcel.writeString(downloadUrl)
                parcel.writeInt(downloadMethod)
                parcel.writeString(packageSize)
                parcel.writeString(packageName)
                parcel.writeString(iconUrl)
                parcel.writeInt(status)
                parcel.writeInt(subStatus)
                parcel.writeInt(startTime)
                parcel.writeString(timeOutLimit)
                parcel.writeInt(openTime)
                parcel.writeInt(downloadTime)
                parcel.writeString(isH5Game)
                parcel.writeString(buttonMsg)
                parcel.writeString(taskDescription)
                parcel.writeString(taskDescriptionHighLight)
                parcel.writeString(subtitle)
                parcel.writeString(isNeedNewAccount)
                parcel.writeInt(isCpl)
                parcel.writeInt(isVideo)
                parcel.writeString(title)
                parcel.writeInt(needFinishTimes)
                parcel.writeInt(hasFinishTimes)
                // AdInfo is written inline rather than through writeParcelable, so no class name
                // goes into the parcel. The reader must call AdInfo.CREATOR at this exact point.
                adInfo.writeToParcel(parcel, flags)
                parcel.writeString(bottomDescription)
                parcel.writeString(bottomTopDescription)
                parcel.writeString(money)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * As with AdInfo, this companion becomes the static CREATOR field that Android needs
             * to rebuild a Task from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<Task> {
                override fun createFromParcel(parcel: Parcel): Task {
                    return Task(parcel)
                }

                override fun newArray(size: Int): Array<Task?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
