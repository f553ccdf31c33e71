/*
 * Models a response whose data block carries a red-packet link activity's texts, countdown, count
 * and two flags. Only that inner class is Parcelable, and its writer and CREATOR handle the nine
 * fields in one fixed order.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * 红包链接活动跳转
 */
 class PacketLinkActivityDialogBean(
    val code: Int = 0,
    val message: String = "",
    val data: PacketLinkDataBean = PacketLinkDataBean()
){
    class PacketLinkDataBean(
        val hour: String = "",
        val topReward: String = "",
        val isStart: Int = 0,
        val title: String = "",
        val desc: String = "",
        val countdown: Long = 0,
        val number: Int = 0,
        val redPacketGroupStatus: Boolean = false,
        val skip: Boolean = true

    ):Parcelable{
        /**
         * createFromParcel reads fields back in exactly this order, so adding or reordering a
         * field here needs the same change there, or later values are misread.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(hour)
            out.writeString(topReward)
            out.writeInt(isStart)
            out.writeString(title)
            out.writeString(desc)
            out.writeLong(countdown)
            out.writeInt(number)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            out.writeInt(if (redPacketGroupStatus) 1 else 0)
            out.writeInt(if (skip) 1 else 0)
        }

        override fun describeContents(): Int  = 0


        companion object{
             @JvmField val CREATOR: Parcelable.Creator<PacketLinkDataBean> = object : Parcelable.Creator<PacketLinkDataBean>{
                override fun createFromParcel(parcel: Parcel): PacketLinkDataBean {
                    // Each readString()!! throws NullPointerException if a null string was read.
                    return PacketLinkDataBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                        )
                }

                override fun newArray(size: Int): Array<PacketLinkDataBean?> = arrayOfNulls(size)


            }
        }

    }
}
