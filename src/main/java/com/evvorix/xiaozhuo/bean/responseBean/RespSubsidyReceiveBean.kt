/*
 * Models the reply to claiming a subsidy: a code, a message and a Data payload that can travel in
 * a Parcel. Data writes its four strings in a fixed order, and CREATOR reads them back in that
 * same order.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 *领取补助返回类
 */
data class RespSubsidyReceiveBean(
    val data: Data = Data(),
    val code: Int = 0,
    val message: String = "",
) {
    data class Data(
        val receiveMoney: String = "",
        val receiveTitle: String = "",
        val receiveDesc: String = "",
        val buttonMsg: String = ""
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The write order here must match the read order in createFromParcel, or values land in
         * the wrong fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(receiveMoney)
            out.writeString(receiveTitle)
            out.writeString(receiveDesc)
            out.writeString(buttonMsg)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> =
                object : Parcelable.Creator<Data> {
                    override fun createFromParcel(parcel: Parcel): Data {
                        // Each readString is forced non-null with !!, which holds because
                        // writeToParcel writes four non-null strings.
                        return Data(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Data?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
