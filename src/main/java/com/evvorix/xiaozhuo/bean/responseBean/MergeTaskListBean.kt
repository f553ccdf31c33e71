/*
 * Parcelable pair of money and title strings, used as the list item in KeepDataBean's parcel. The
 * fields are written in the order money, then title, and read back in that order.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class MergeTaskListBean(
    var money: String = "",
    var title: String = ""
) : Parcelable {
    /**
     * A null string read from the parcel throws NullPointerException at the !! assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(money)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MergeTaskListBean> {
        override fun createFromParcel(parcel: Parcel): MergeTaskListBean {
            return MergeTaskListBean(parcel)
        }

        override fun newArray(size: Int): Array<MergeTaskListBean?> {
            return arrayOfNulls(size)
        }
    }
}
