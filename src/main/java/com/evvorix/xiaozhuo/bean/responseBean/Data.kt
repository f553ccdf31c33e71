/*
 * Holds task progress, a price, title texts and a list of Task, and flattens all of it into an
 * Android Parcel so it can be passed between components. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order. The task list goes in as a count followed by each
 * task's own fields.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class Data(
    var hasFinishTaskCount: Int,
    var needFinishTaskCount: Int,
    var price: Double,
    var taskList: List<Task>,
    var title: String,
    var titleHighLight: String,
    val buttonText: String = "",
    val popText: String = "",
    var userTaskDataId: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    hasFinishTaskCount = parcel.readInt(),
                    needFinishTaskCount = parcel.readInt(),
                    price = parcel.readDouble(),
                    taskList = arrayListOf<Task>().apply {
                        // This count was written just before the tasks and says how many Task
                        // records follow; a count of zero yields an empty list.
                        val repeatCount = parcel.readInt()
                        repeat(repeatCount){
                            add(Task.CREATOR.createFromParcel(parcel))
                        }
                    },
                    title = parcel.readString()!!,
                    titleHighLight = parcel.readString()!!,
                    buttonText = parcel.readString()!!,
                    popText = parcel.readString()!!,
                    userTaskDataId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(hasFinishTaskCount)
            writeInt(needFinishTaskCount)
            writeDouble(price)
            // The size goes first so the reader knows how many tasks to read before it reaches
            // title.
            writeInt(taskList.size)
            taskList.forEach {
                // Each Task appends its own fields to this same parcel, in line with the reads in
                // createFromParcel.
                it.writeToParcel(out,flags)
            }
            writeString(title)
            writeString(titleHighLight)
            writeString(buttonText)
            writeString(popText)
            writeInt(userTaskDataId)
        }
    }
}
