/*
 * Response whose payload, AlipayPacketBean, can be passed through an Android Parcel, for example
 * in an Intent or Bundle; the outer wrapper itself is not Parcelable. The payload's writeToParcel
 * writes its nested reward and list entries straight into the same parcel, and its CREATOR reads
 * them back through the nested beans' own CREATORs. No field names or markers are written, so
 * every reader must take values in exactly the order its writer put them.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

class NewUserAlipayPacketBean(
    val code: Int = 0,
    val message: String = "",
    val data: AlipayPacketBean = AlipayPacketBean()
) {
    /**
     * Payload with a reward summary, a list of headimgUrl/text entries and a topCount integer.
     */
    class AlipayPacketBean(
        val reward: RewardMoneyBean = RewardMoneyBean(),
        val horseRaceLamp: List<ListBean> = listOf(),
        val topCount: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the reward's three fields first, then the list, then topCount, which is the
         * sequence createFromParcel expects.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            reward.writeToParcel(out, flags)
            // Writes the entry count before the entries so the reader knows how many to take; with
            // two entries this writes 2 followed by four strings.
            out.writeInt(horseRaceLamp.size)
            horseRaceLamp.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeInt(topCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AlipayPacketBean> {
                override fun createFromParcel(parcel: Parcel): AlipayPacketBean {
                    // Reads the reward's string and two ints directly from this parcel, matching
                    // the inline write done by reward.writeToParcel.
                    val infoBean = RewardMoneyBean.CREATOR.createFromParcel(parcel)
                    val size = parcel.readInt()
                    // Capacity comes from the stored count, so an empty list writes 0, and the
                    // loop below adds nothing.
                    val list = ArrayList<ListBean>(size)
                    (0 until size).forEach { _ ->
                        list.add(ListBean.CREATOR.createFromParcel(parcel))
                    }
                    // topCount is read last because it was written after every list entry.
                    val topCount = parcel.readInt()
                    return AlipayPacketBean(infoBean, list, topCount)
                }

                override fun newArray(size: Int): Array<AlipayPacketBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class RewardMoneyBean(
            val rewardMoney: String = "",
            val times: Int = 0,
            val doubleCount: Int = 0
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes rewardMoney, times and doubleCount in that order; the CREATOR below reads
             * them back in the same order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(rewardMoney)
                out.writeInt(times)
                out.writeInt(doubleCount)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RewardMoneyBean> {
                    override fun createFromParcel(parcel: Parcel): RewardMoneyBean {
                        val first = parcel.readString()
                        val times = parcel.readInt()
                        val doubleCount = parcel.readInt()
                        return RewardMoneyBean(first!!, times, doubleCount)
                    }

                    override fun newArray(size: Int): Array<RewardMoneyBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class ListBean(
            val headimgUrl: String = "",
            val text: String = ""
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes two strings, headimgUrl first and then text, which the CREATOR reads back as
             * first and last.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(headimgUrl)
                out.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ListBean> {
                    override fun createFromParcel(parcel: Parcel): ListBean {
                        val first = parcel.readString()
                        val last = parcel.readString()
                        return ListBean(first!!, last!!)
                    }

                    override fun newArray(size: Int): Array<ListBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
