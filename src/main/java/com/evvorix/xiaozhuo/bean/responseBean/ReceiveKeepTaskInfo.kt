/*
 * Holds a response code, a Data payload and a message, and flattens them into a Parcel and back so
 * the object can be passed between Android components.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class ReceiveKeepTaskInfo(
    var code: Int,
    var `data`: Data,
    var message: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        Data.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    /**
     * Writes code, then Data's fields inline with no marker, then message; the parcel constructor
     * reads in this same order, so changing either side breaks decoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiveKeepTaskInfo> {
        override fun createFromParcel(parcel: Parcel): ReceiveKeepTaskInfo {
            return ReceiveKeepTaskInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReceiveKeepTaskInfo?> {
            return arrayOfNulls(size)
        }
    }
}
