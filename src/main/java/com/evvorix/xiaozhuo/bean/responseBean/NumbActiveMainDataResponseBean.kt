/*
 * Holds a server reply made of a numeric code, a message and a payload. The payload groups string
 * lists, user counters, activity texts, sign-in state, popup texts and rule entries. Every
 * constructor parameter has a default, so a missing part becomes an empty string, zero, an empty
 * list or a default nested object, never null. Four nested types implement Parcelable by hand:
 * ActivityRule, SignData, LuckPop and ShowIconBean. Each writes its fields in a fixed order, its
 * CREATOR reads them back in that same order, and LuckPop embeds the icon's fields inside its own
 * stream.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * This outer type does not implement Parcelable; only some of its nested types can be written to a
 * Parcel.
 */
data class NumbActiveMainDataResponseBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    /**
     * Data, UserInfo and ActivityInfo do not implement Parcelable, so of this payload only the
     * rule entries, sign data and popup can be written to a Parcel.
     */
    data class Data(
        val horseRaceLamp: List<String> = listOf(),
        val userInfo: UserInfo = UserInfo(),
        val activityInfo: ActivityInfo = ActivityInfo(),
        val signData: SignData = SignData(),
        val luckPop: LuckPop = LuckPop(),
        val activityRule: List<ActivityRule> = listOf()
    ) {
        data class ActivityRule(
            val title: String = "",
            val info: String = ""
        ) : Parcelable {
            /**
             * The field order here is the contract with createFromParcel below: title first, then
             * info.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(info)
            }

            /**
             * Zero means the contents hold no special objects such as file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android looks up a static field named CREATOR, and naming the companion CREATOR
             * makes Kotlin emit that field.
             */
            companion object CREATOR : Parcelable.Creator<ActivityRule> {
                /**
                 * readString returns a nullable String. The non-null assertions hold for parcels
                 * written by writeToParcel above, which never writes null because the fields are
                 * non-null. A parcel holding null at these positions throws NullPointerException.
                 */
                override fun createFromParcel(parcel: Parcel): ActivityRule {
                    return ActivityRule(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                /**
                 * The framework uses this to allocate typed arrays, and every slot starts as null.
                 */
                override fun newArray(size: Int): Array<ActivityRule?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The three number and status pairs are separate fields rather than a list, so code must
         * address each slot by its own name.
         */
        data class UserInfo(
            val userNumber1: Int = 0,
            val number1Status: Int = 0,
            val userNumber2: Int = 0,
            val number2Status: Int = 0,
            val userNumber3: Int = 0,
            val number3Status: Int = 0,
            val userLuckText: String = "",
            val userShakeCardNum: Int = 0,
            val userChangeCardNum: Int = 0,
            val lotteryLevel: Int = 0
        )

        data class ActivityInfo(
            val topTitle: String = "",
            val quarterTitle: String = "",
            val quarter: Int = 0,
            val smallTitle: String = "",
            val periodTitle: String = "",
            val period: Int = 0,
            val sendRewardTitle: String = "",
            val sumMoney: String = "",
            val centerTitle: String = "",
            val correctNumber1: String = "",
            val correctNumber2: String = "",
            val correctNumber3: String = "",
            val bottomTitle: String = "",
            val changeHighlight: String = "",
            val shakeHighlight: String = ""
        )

        data class SignData(
            val signStatus: Int = 0,
            val signCardNum: Int = 0,
            val title: String = ""
        ) : Parcelable {
            /**
             * The order is int, int, string. For example, SignData(1, 3, "a") writes 1, 3, "a",
             * and createFromParcel rebuilds an equal object under data-class equality.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(signStatus)
                parcel.writeInt(signCardNum)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SignData> {
                override fun createFromParcel(parcel: Parcel): SignData {
                    return SignData(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SignData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class LuckPop(
            val lastPoolMoney: String = "",
            val lastLuckNum: String = "",
            val lastPeriod: String = "",
            val userLastLuckNum: String = "",
            val userMoney: String = "",
            val userRewardType: String = "",
            val userRewardTypeTittle: String = "",
            val bottomTittle: String = "",
            val buttonTitle: String = "",
            val url: String = "",
            val isInteraction: Int = 0,
            val showIcon: ShowIconBean = ShowIconBean(),
            val isShowLastLuckUser: Int = 0
        ) : Parcelable {
            /**
             * The stream holds 15 values: ten strings, isInteraction, the icon's three strings,
             * then isShowLastLuckUser.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(lastPoolMoney)
                parcel.writeString(lastLuckNum)
                parcel.writeString(lastPeriod)
                parcel.writeString(userLastLuckNum)
                parcel.writeString(userMoney)
                parcel.writeString(userRewardType)
                parcel.writeString(userRewardTypeTittle)
                parcel.writeString(bottomTittle)
                parcel.writeString(buttonTitle)
                parcel.writeString(url)
                parcel.writeInt(isInteraction)
                // The icon is written inline, without a class name.
                showIcon.writeToParcel(parcel, flags)
                parcel.writeInt(isShowLastLuckUser)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LuckPop> {
                override fun createFromParcel(parcel: Parcel): LuckPop {
                    // The icon is rebuilt from the three strings that sit between the two ints.
                    // Adding a field to ShowIconBean without matching it on both sides would shift
                    // isShowLastLuckUser and every later read.
                    return LuckPop(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        ShowIconBean.CREATOR.createFromParcel(parcel),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<LuckPop?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Because LuckPop calls this type's methods directly instead of writing it as a
             * Parcelable, no null marker is stored, which matches the non-null showIcon field.
             */
            data class ShowIconBean(
                val cardIcon: String = "",
                val cardMoney: String = "",
                val cardDesc: String = ""
            ) : Parcelable {
                /**
                 * LuckPop's read position depends on this writing exactly three strings.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(cardIcon)
                    parcel.writeString(cardMoney)
                    parcel.writeString(cardDesc)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<ShowIconBean> {
                    /**
                     * LuckPop's CREATOR calls this directly in the middle of its own parcel, so it
                     * must consume exactly what writeToParcel wrote.
                     */
                    override fun createFromParcel(parcel: Parcel): ShowIconBean {
                        return ShowIconBean(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ShowIconBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
