/*
 * Holds a response with reward and balance data, a status code and a message, and lets it pass
 * through an Android Parcel. Unlike ReceiveAlipayPacketBean, the nested DataBean comes first in
 * the parcel. writeToParcel writes it before code and message, and the parcel constructor reads it
 * back first through DataBean.CREATOR. Both sides must keep this order.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class ReceiveBalanceBean(
    val data:DataBean = DataBean(),
    val code:Int = 0,
    val message:String = ""
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // DataBean goes first, so the parcel constructor must read it before the int and the
        // string.
        data.writeToParcel(parcel, flags)
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }
    constructor(parcel: Parcel) : this(
        DataBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    data class DataBean(
        val rewardMoney:String = "",
        val balanceMoney:String = "",
        val isDouble:Int = 0,//是否已领取双倍
        val leftBalancePacketNum:Int = 0//剩余红包数
    ):Parcelable{
        /**
         * Reads two strings, then two ints, in the same order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rewardMoney)
            parcel.writeString(balanceMoney)
            parcel.writeInt(isDouble)
            parcel.writeInt(leftBalancePacketNum)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Named CREATOR so that it becomes the static field Android uses to rebuild the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReceiveBalanceBean> {
        override fun createFromParcel(parcel: Parcel): ReceiveBalanceBean {
            return ReceiveBalanceBean(parcel)
        }

        override fun newArray(size: Int): Array<ReceiveBalanceBean?> {
            return arrayOfNulls(size)
        }
    }
}
