/*
 * Holds one task entry as mutable fields with empty or zero defaults and makes it Parcelable, so
 * it can be put into an Intent or Bundle. writeToParcel writes the fields in declaration order,
 * and CREATOR reads them back in exactly that order. The two lists must change together.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class Task(
    var advertCode: String = "",
    var advertPlatform: Int = 0,
    var buttonMsg: String = "",
    var downloadMethod: Int = 0,
    var downloadUrl: String = "",
    var iconUrl: String = "",
    var itemId: String = "",
    var itemName: String = "",
    var keepDataId: String = "",
    var packageName: String = "",
    var packageSize: String = "",
    var status: Int = 0,
    var taskId: String = "",
    var taskTypeId: String = ""
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // The fourteen reads match writeToParcel one for one, with ints at positions 2, 4 and
            // 12. Each !! throws if the parcel yields a null string at that slot.
            return Task(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Called when a typed array of Task is unparceled; the slots start null until they are
         * filled.
         */
        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags are ignored. Every field is written even when empty, so the parcel always has the
     * same layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(advertCode)
        out.writeInt(advertPlatform)
        out.writeString(buttonMsg)
        out.writeInt(downloadMethod)
        out.writeString(downloadUrl)
        out.writeString(iconUrl)
        out.writeString(itemId)
        out.writeString(itemName)
        out.writeString(keepDataId)
        out.writeString(packageName)
        out.writeString(packageSize)
        out.writeInt(status)
        out.writeString(taskId)
        out.writeString(taskTypeId)
    }
}
