/*
 * Holds a response with a numeric code, a message and a nested DataBean, and lets it travel
 * between Android components as a Parcelable. The outer writer writes code, then the DataBean's
 * fields, then message, and the outer creator reads them back in that same order. The nested
 * DataBean is flattened into the same parcel with no header, so both classes must keep their write
 * and read sequences in step.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class RespSurPriseDataBean(
    val code: Int = 0,
    val data: DataBean = DataBean(),
    val message: String = ""
) : Parcelable {

    /**
     * Field order here is the wire format: createFromParcel reads positionally, so reordering or
     * inserting a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The nested bean is written inline rather than through writeParcelable, so no class name
        // or null marker precedes it, and the outer creator must call DataBean.createFromParcel
        // directly at this position.
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespSurPriseDataBean> {
        override fun createFromParcel(parcel: Parcel): RespSurPriseDataBean {
            // The arguments are positional and match the constructor order: code, data, message.
            return RespSurPriseDataBean(
                parcel.readInt(),
                DataBean.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RespSurPriseDataBean?> {
            return arrayOfNulls(size)
        }
    }

    data class DataBean(
        val packetMoney: String = "",
        val packetLabel: Int = 0,
        val needViewCount: Int = 0,
        val buttonMsg: String = "",
        val csjCode: String = "",
        val tencentCode: String = "",
        val hasViewVideoCount: Int = 0,
        val description: String = "",
        val videoDescription: String = "",
        val validTime: Long = 0,//有效时间
        val surpriseId: Int = 0,//惊喜ID
        val isCanClose: Int = 0,//是否可关闭
        val itemName: String = "",//推广名称
        val packageName: String = "",//包名
        val iconUrl: String = "",//icon
        val taskId: Int =0,
        val taskDataId: Int = 0,
        val appId: String = ""
    ) : Parcelable {

        /**
         * The eighteen values are written in the same order as the constructor parameters, because
         * the creator below rebuilds the bean by passing reads straight to the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(packetMoney)
            parcel.writeInt(packetLabel)
            parcel.writeInt(needViewCount)
            parcel.writeString(buttonMsg)
            parcel.writeString(csjCode)
            parcel.writeString(tencentCode)
            parcel.writeInt(hasViewVideoCount)
            parcel.writeString(description)
            parcel.writeString(videoDescription)
            parcel.writeLong(validTime)
            parcel.writeInt(surpriseId)
            parcel.writeInt(isCanClose)
            parcel.writeString(itemName)
            parcel.writeString(packageName)
            parcel.writeString(iconUrl)
            parcel.writeInt(taskId)
            parcel.writeInt(taskDataId)
            parcel.writeString(appId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                // Each read feeds the next constructor parameter. For example, the first readInt
                // fills packetLabel, the second fills needViewCount, and the single readLong fills
                // validTime.
                return DataBean(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            /**
             * Supplies an empty typed array for Parcel methods that read arrays of DataBean.
             */
            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
