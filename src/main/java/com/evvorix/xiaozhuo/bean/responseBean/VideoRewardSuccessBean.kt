/*
 * Response model whose whole tree, the outer bean and its nested DataBean, can be written to and
 * rebuilt from an Android Parcel. DataBean writes description, title and price. The outer bean
 * writes DataBean first, then message and code. The Parcel constructor reads them back in that
 * same order through DataBean's CREATOR.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class VideoRewardSuccessBean(
    val `data`: DataBean = DataBean(),
    val message: String = "",
    val code: Int = 0
) : Parcelable {
    data class DataBean(
        val description: String = "",
        val title: String = "",
        val price: String = ""
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(description)
            out.writeString(title)
            out.writeString(price)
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

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    companion object CREATOR : Parcelable.Creator<VideoRewardSuccessBean> {
        override fun createFromParcel(parcel: Parcel): VideoRewardSuccessBean {
            return VideoRewardSuccessBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoRewardSuccessBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcel order is data, message, code, not the declaration order. The constructor below relies
     * on DataBean consuming exactly its three strings before message is read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        out.writeString(message)
        out.writeInt(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The !! on message throws NullPointerException if a null string occupies that slot.
     */
    constructor(parcel: Parcel) : this(
        DataBean.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt()
    )
}
