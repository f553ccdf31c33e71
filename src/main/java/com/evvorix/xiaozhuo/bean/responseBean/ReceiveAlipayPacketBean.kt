/*
 * Holds a response with a status code, a message and nested reward data, and lets it pass through
 * an Android Parcel. The parcel constructor reads code and message, then passes the same parcel to
 * ReceiveBean's creator, which reads its five fields in the order its writeToParcel writes them.
 * Reads and writes must stay in the same order on both levels, or later fields are read from the
 * wrong positions.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class ReceiveAlipayPacketBean(
    val code: Int = 0,
    val message: String = "",
    val data:ReceiveBean = ReceiveBean(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        ReceiveBean.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        // The nested bean is written inline with no type marker, so the reader calls
        // ReceiveBean.CREATOR directly rather than readParcelable.
        data.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR, so it becomes the static CREATOR field that Android
     * looks up when recreating the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReceiveAlipayPacketBean> {
        override fun createFromParcel(parcel: Parcel): ReceiveAlipayPacketBean {
            return ReceiveAlipayPacketBean(parcel)
        }

        override fun newArray(size: Int): Array<ReceiveAlipayPacketBean?> {
            return arrayOfNulls(size)
        }
    }

    data class ReceiveBean(
        val doubleCount:Int = 0,
        val rewardMoney:String = "",
        val times:Int = 0,
        val resultCode:Int = 0,
        val failMessage:String = ""
    ) : Parcelable {
        /**
         * Reads an int, a string, two ints and a string, matching writeToParcel; changing one side
         * without the other shifts every later field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(doubleCount)
            parcel.writeString(rewardMoney)
            parcel.writeInt(times)
            parcel.writeInt(resultCode)
            parcel.writeString(failMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReceiveBean> {
            override fun createFromParcel(parcel: Parcel): ReceiveBean {
                return ReceiveBean(parcel)
            }

            override fun newArray(size: Int): Array<ReceiveBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
