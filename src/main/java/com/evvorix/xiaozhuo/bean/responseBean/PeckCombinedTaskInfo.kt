/*
 * Holds a response made of a nested payload, an integer code and a message, and lets it be written
 * into and rebuilt from an Android Parcel so it can pass between components. The outer class
 * writes its payload through DataBean.writeToParcel, then appends code and message. Its Parcel
 * constructor reads in the same order by handing the parcel to DataBean.CREATOR first. DataBean
 * flattens its thirty fields into a fixed sequence of strings, ints and longs, storing the label
 * list as a count followed by each element, and every read depends on that sequence matching the
 * writes field for field.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable
import com.evvorix.xiaozhuo.bean.TaskLabelInfo

data class PeckCombinedTaskInfo(
    val data: DataBean = DataBean(),
    val code: Int = 0,
    val message: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeckCombinedTaskInfo> {
            override fun newArray(size: Int) = arrayOfNulls<PeckCombinedTaskInfo>(size)
            override fun createFromParcel(parcel: Parcel) = PeckCombinedTaskInfo(parcel)
        }
    }

    /**
     * Reads the payload, then code, then message, mirroring writeToParcel; a null string where
     * message is expected makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        DataBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The payload goes first because the Parcel constructor starts by rebuilding DataBean, and
        // moving this line would shift every later read.
        data.writeToParcel(parcel, flags)
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    /**
     * Every field has a default, so DataBean() builds the empty instance used as the outer class's
     * default payload.
     */
    data class DataBean(
        val mainAppName: String = "",
        val mainPeckId: Int = 0,
        val mainTaskId: Int = 0,
        val mainIconUrl: String = "",
        val mainItemId: Int = 0,
        val mainUserTaskStatus: Int = 0,
        val mainUserTaskSubStatus: Int = 0,
        val mainPrice: String = "",
        val mainPriceTotal: String = "",
        val secondAppName: String = "",
        val secondPeckId: Int = 0,
        val secondTaskId: Int = 0,
        val secondIconUrl: String = "",
        val secondItemId: Int = 0,
        val secondUserTaskStatus: Int = 0,
        val secondUserTaskSubStatus: Int = 0,
        val secondPrice: String = "",
        val secondPriceTotal: String = "",
        val combinedPriceTotal: String = "",
        val combinedPrice: String = "",
        val topText: String = "",
        val bottomText: String = "",
        val taskLableId: Int = 0,
        val lableList: MutableList<TaskLabelInfo> = mutableListOf(),
        val mainUserTaskDataId: Int = 0,
        val secondUserTaskDataId: Int = 0,
        val combinedMsg: String = "",
        val timeOutLimit: Long = 0L,
        val userStartTime: Long = 0L,
        val serverTime: Long = 0L
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DataBean> {
                override fun newArray(size: Int) = arrayOfNulls<DataBean>(size)
                override fun createFromParcel(parcel: Parcel) = DataBean(parcel)
            }
        }

        /**
         * Arguments follow primary-constructor order, which is also the write order. A new field
         * needs a read here and a write in writeToParcel at the same position, or every later
         * field is misread. Any string read back as null makes !! throw NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.let {
                // The count comes before the elements; a count of 0 yields an empty list, and the
                // count also presizes the ArrayList.
                val size = it.readInt()
                // Elements are added as read, a null entry included
                @Suppress("UNCHECKED_CAST")
                return@let (0 until size).mapTo(ArrayList<TaskLabelInfo?>(size)) {
                    // Each call consumes one element written by writeParcelable, with DataBean's
                    // class loader used to resolve the element class.
                    parcel.readParcelable<TaskLabelInfo>(DataBean::class.java.classLoader)
                } as MutableList<TaskLabelInfo>
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mainAppName)
            parcel.writeInt(mainPeckId)
            parcel.writeInt(mainTaskId)
            parcel.writeString(mainIconUrl)
            parcel.writeInt(mainItemId)
            parcel.writeInt(mainUserTaskStatus)
            parcel.writeInt(mainUserTaskSubStatus)
            parcel.writeString(mainPrice)
            parcel.writeString(mainPriceTotal)
            parcel.writeString(secondAppName)
            parcel.writeInt(secondPeckId)
            parcel.writeInt(secondTaskId)
            parcel.writeString(secondIconUrl)
            parcel.writeInt(secondItemId)
            parcel.writeInt(secondUserTaskStatus)
            parcel.writeInt(secondUserTaskSubStatus)
            parcel.writeString(secondPrice)
            parcel.writeString(secondPriceTotal)
            parcel.writeString(combinedPriceTotal)
            parcel.writeString(combinedPrice)
            parcel.writeString(topText)
            parcel.writeString(bottomText)
            parcel.writeInt(taskLableId)
            // The size goes first so the reader knows how many elements follow; for example, two
            // labels write 2 and then two parcelables.
            parcel.writeInt(lableList.size)
            lableList.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeInt(mainUserTaskDataId)
            parcel.writeInt(secondUserTaskDataId)
            parcel.writeString(combinedMsg)
            // The three longs close the sequence, matching the three readLong calls that end the
            // Parcel constructor.
            parcel.writeLong(timeOutLimit)
            parcel.writeLong(userStartTime)
            parcel.writeLong(serverTime)
        }
    }
}
