/*
 * Parcelable response that wraps a status code, a nested KeepTaskDataIdBean holding one string id,
 * and a message. writeToParcel writes the code, then calls the nested bean's writeToParcel
 * directly, then writes the message. The Parcel constructor reads back in that exact order, so the
 * two must change together.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class KeepTaskData(
    var code: Int = 0,
    var data: KeepTaskDataIdBean = KeepTaskDataIdBean(),
    var message: String = ""
) : Parcelable {
    /**
     * Holds one id string that defaults to "0". It is written and read as a single string.
     */
    data class KeepTaskDataIdBean(
        var keepDataId: String = "0"
    ) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(keepDataId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<KeepTaskDataIdBean> {
            override fun createFromParcel(parcel: Parcel): KeepTaskDataIdBean {
                return KeepTaskDataIdBean(parcel)
            }

            override fun newArray(size: Int): Array<KeepTaskDataIdBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The nested bean is read in place through its CREATOR. This matches the direct
     * data.writeToParcel call, which writes the bean's fields inline between code and message.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        KeepTaskDataIdBean.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeepTaskData> {
        override fun createFromParcel(parcel: Parcel): KeepTaskData {
            return KeepTaskData(parcel)
        }

        override fun newArray(size: Int): Array<KeepTaskData?> {
            return arrayOfNulls(size)
        }
    }
}
