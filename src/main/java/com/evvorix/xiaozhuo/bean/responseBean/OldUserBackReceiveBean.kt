/*
 * Response with a code, a message and a Data payload holding four display strings. Only Data is
 * Parcelable, so it can be passed on without the wrapper.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class OldUserBackReceiveBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val rewardMoney: String = "",
        val title: String = "",
        val description: String = "",
        val buttonMsg: String = ""
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the four strings in declaration order, with no length or type markers.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rewardMoney)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(buttonMsg)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                // Each readString call consumes the next string, so the constructor's argument
                // order matches the write order: rewardMoney, title, description, buttonMsg.
                override fun createFromParcel(parcel: Parcel) = Data(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }
}
