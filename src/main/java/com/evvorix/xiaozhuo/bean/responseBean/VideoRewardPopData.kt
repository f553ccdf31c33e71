/*
 * Three-level response model (VideoRewardPopData holding DataBean, which holds CardBean) that
 * flattens itself into one Android Parcel and reads itself back. Each writeToParcel writes its own
 * fields and then calls the child's writeToParcel. Each Parcel constructor reads its own fields
 * and then calls the child's CREATOR.createFromParcel on the same parcel. No length or null marker
 * separates the levels, so the whole read works only while every write step and read step keep the
 * same order.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

data class VideoRewardPopData(
    val code: Int = 0,
    val message: String = "",
    val data: DataBean = DataBean()
) :Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        out.writeString(message)
        // DataBean's values follow code and message directly in the parcel. A full object takes 2
        // ints and 9 strings: code, message, showPop, four DataBean strings, then three CardBean
        // strings.
        data.writeToParcel(out,flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    data class DataBean(
        val showPop: Int = 0,
        val firstTitle: String = "",
        val title: String = "",
        val desc: String = "",
        val btn: String = "",
        val card: CardBean = CardBean()
    ) :Parcelable{
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(showPop)
            out.writeString(firstTitle)
            out.writeString(title)
            out.writeString(desc)
            out.writeString(btn)
            // The card is written last, which matches the constructor, since that reads the card
            // after showPop and the four strings.
            card.writeToParcel(out,flags)
        }

        override fun describeContents(): Int {
            return 0
        }
        data class CardBean(
            val rewardMoney: String = "",
            val name: String = "",
            val desc: String = ""
        ) :Parcelable{
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(rewardMoney)
                out.writeString(name)
                out.writeString(desc)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CardBean> {
                override fun createFromParcel(parcel: Parcel): CardBean {
                    return CardBean(parcel)
                }

                override fun newArray(size: Int): Array<CardBean?> {
                    return arrayOfNulls(size)
                }
            }

            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads showPop as an int and then four strings, and hands the same parcel position on to
         * CardBean. Any !! read throws NullPointerException if a null string was written in that
         * slot.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            CardBean.createFromParcel(parcel)
        )
    }

    companion object CREATOR : Parcelable.Creator<VideoRewardPopData> {
        override fun createFromParcel(parcel: Parcel): VideoRewardPopData {
            return VideoRewardPopData(parcel)
        }

        override fun newArray(size: Int): Array<VideoRewardPopData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        DataBean.createFromParcel(parcel)
    )
}
