/*
 * Models a response with a code, a message and a DataBean payload, and makes both levels
 * Parcelable. The outer writeToParcel writes code and message first, then lets DataBean append its
 * int and two strings to the same Parcel. The outer CREATOR reads them back in that order and
 * passes the Parcel, already past code and message, to DataBean's CREATOR.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class SolitaireVideoSuccessBean constructor(val code: Int = 0,
                                                 val message: String = "",
                                                 val data: DataBean = DataBean()
): Parcelable {
    data class DataBean constructor(
        val successNumber: Int = 0,
        val rewardMoney: String = "",
        val description: String = ""): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(successNumber)
            parcel.writeString(rewardMoney)
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        // This call must stay last, because createFromParcel reads the nested fields only after
        // code and message.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<SolitaireVideoSuccessBean> {
        override fun createFromParcel(parcel: Parcel): SolitaireVideoSuccessBean {
            return SolitaireVideoSuccessBean(
                parcel.readInt(),
                parcel.readString()!!,
                DataBean.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SolitaireVideoSuccessBean?> {
            return arrayOfNulls(size)
        }
    }
}
