/*
 * Carries a response with a status code, a message and a nested reward payload, and lets Android
 * pass it between components through a Parcel. The outer bean writes its two fields and then hands
 * the same parcel to the payload, so reading must take values in that exact order: int, string,
 * then the payload's four strings.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class GiftRewardBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        // The payload is written inline, with no marker, so createFromParcel must read it right
        // after the message.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftRewardBean> {
        override fun createFromParcel(parcel: Parcel): GiftRewardBean {
            // Arguments are read in write order; each !! throws if a null string comes back.
            return GiftRewardBean(
                parcel.readInt(),
                parcel.readString()!!,
                Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GiftRewardBean?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        val title: String = "",
        val rewardMoney: String = "",
        val description: String = "",
        val buttonMsg: String = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(rewardMoney)
            parcel.writeString(description)
            parcel.writeString(buttonMsg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * All four fields are strings, so reading in any order other than writeToParcel's
             * would silently swap values rather than fail.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
