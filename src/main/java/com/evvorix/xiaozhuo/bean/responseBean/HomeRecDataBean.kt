/*
 * Holds a list of item records together with a numeric cede field and a message, with every
 * property defaulted so the bean can be built with no arguments. Only the nested Data record is
 * Parcelable, so single items can be put in a Parcel and rebuilt. writeToParcel and
 * createFromParcel must handle the same 25 fields in the same order, because a Parcel stores
 * values by position and not by name.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * The data list defaults to an empty ArrayList, so callers can iterate without a null check when
 * the list is absent.
 */
data class HomeRecDataBean(
    val data: List<Data> = ArrayList<Data>(),
    val cede: Int = 0,
    val message: String = "",
) {
    data class Data(
        val itemId: String = "",
        val taskId: String = "",
        val packageName: String = "",
        val packageSize: String = "",
        val itemName: String = "",
        val downloadUrl: String = "",
        val status: Int = 0,
        val rewardMoney: String = "",
        val cpdPlatform: Int = 0,
        val position: Int = 0,
        val advertTypeId: Int = 0,
        val iconUrl: String = "",
        val price: String = "",
        val priceText: String = "",
        val rulePrice: String = "",
        val ruleText: String = "",
        val buttonText: String = "",
        val description: String = "",
        val labelText: String = "",
        val vipRedEnvelope: String = "",
        val vipRedEnvelopeDesc: String = "",
        val isVip: Int = 0,
        val vipLevel: Int = 0,
        val ruleType: Int = 0,
        val cpaPriceTotal: String = "",
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * Arguments are passed by position to the Data constructor, so the read order has to
             * follow the declaration order exactly. For example, the 7th read is an int for status
             * and the 8th is a string for rewardMoney. Each string read uses !!, so a null string
             * in the parcel throws here.
             */
            override fun createFromParcel(parcel: Parcel) = Data(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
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
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

            /**
             * Returns an array of the requested size in which every slot is null, ready for the
             * framework to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }

        /**
         * Zero means the written data carries no special objects such as file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Writes the 25 properties in constructor order, using ints for the numeric fields and
         * strings for all others, to mirror createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(itemId)
            out.writeString(taskId)
            out.writeString(packageName)
            out.writeString(packageSize)
            out.writeString(itemName)
            out.writeString(downloadUrl)
            out.writeInt(status)
            out.writeString(rewardMoney)
            out.writeInt(cpdPlatform)
            out.writeInt(position)
            out.writeInt(advertTypeId)
            out.writeString(iconUrl)
            out.writeString(price)
            out.writeString(priceText)
            out.writeString(rulePrice)
            out.writeString(ruleText)
            out.writeString(buttonText)
            out.writeString(description)
            out.writeString(labelText)
            out.writeString(vipRedEnvelope)
            out.writeString(vipRedEnvelopeDesc)
            out.writeInt(isVip)
            out.writeInt(vipLevel)
            out.writeInt(ruleType)
            out.writeString(cpaPriceTotal)
        }
    }
}
