/*
 * Parcelable record of a name, an icon, a day count and a list of MergeTaskListBean items.
 * writeToParcel and the Parcel constructor must use the same order: name, icon, days, the list
 * size, then each item.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class KeepDataBean(
    var name: String = "",
    var icon: String = "",
    var days: Int = 0,
    var dataList: MutableList<MergeTaskListBean> = mutableListOf()
) : Parcelable {
    /**
     * If the parcel holds a null string, the !! assertions throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        // size followed by each item written in place
        parcel.readInt().let { size ->
            MutableList(size) { MergeTaskListBean.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(days)
        // The count comes before the items, so the reader knows how many to build. For example, a
        // size of 3 means three money/title string pairs follow.
        parcel.writeInt(dataList.size)
        for (bean in dataList) {
            bean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeepDataBean> {
        override fun createFromParcel(parcel: Parcel): KeepDataBean {
            return KeepDataBean(parcel)
        }

        override fun newArray(size: Int): Array<KeepDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
