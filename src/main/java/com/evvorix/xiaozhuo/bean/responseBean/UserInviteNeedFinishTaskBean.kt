/*
 * Response holder whose Data part can be written to and rebuilt from an Android Parcel.
 * Data.writeToParcel writes its five values in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. The outer
 * class is not Parcelable itself.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class UserInviteNeedFinishTaskBean(
    val `data`: Data = Data(),
    val message: String = "",
    val code: Int = 0
) {
    data class Data(
        val title: String = "",
        val iconList: List<String> = listOf(),
        val subTitle: String = "",
        val description: String = "",
        val buttonMsg: String = "",
    ):Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(title)
                writeStringList(iconList)
                writeString(subTitle)
                writeString(description)
                writeString(buttonMsg)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each read uses !!, so a parcel whose string or list slot holds null throws
         * NullPointerException here instead of falling back to the defaults.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )
    }
}
