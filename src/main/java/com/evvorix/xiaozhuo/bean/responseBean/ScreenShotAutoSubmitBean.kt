/*
 * Models a response with a code, a message and a nested Data payload. Only Data implements
 * Parcelable: it writes its two ints and five strings to a Parcel in a fixed order, and its
 * CREATOR reads them back in that same order. Default arguments let any field be left out when an
 * instance is built.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class ScreenShotAutoSubmitBean constructor(val data: Data = Data(),
                                                val code: Int = 0,
                                                val message: String = "") {

    @Suppress("unused")
    data class Data constructor(val status: Int = 0,
                        val subStatus: Int = 0,
                        val bottomMsg: String = "",
                        val msg: String = "",
                        val userPrice: String= "",
                        val highLight: String = "",
                        val userSubStatusLabel: String = ""): Parcelable {

        /**
         * The write order is the Parcel layout. createFromParcel must read the same two ints and
         * then the five strings, or values land in the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(status)
            parcel.writeInt(subStatus)
            parcel.writeString(bottomMsg)
            parcel.writeString(msg)
            parcel.writeString(userPrice)
            parcel.writeString(highLight)
            parcel.writeString(userSubStatusLabel)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

    }
}
