/*
 * Holds a response code, a message and a data block of packet titles, button texts and packet
 * entries. The data block and each packet are written to an Android Parcel and rebuilt from it by
 * position. DataBean writes three titles, the packet count, each packet's four fields, two button
 * texts and the highlight title, and its CREATOR reads them back in that same order, handing each
 * packet to PackageListBean.CREATOR. The outer wrapper is not Parcelable, so only DataBean travels
 * through a Parcel.
 */
package com.evvorix.xiaozhuo.bean.response

import android.os.Parcel
import android.os.Parcelable

class TalentUnStartTaskBean(
    val code: Int = 0,
    val data: DataBean = DataBean(),
    val message: String = ""
) {
    data class DataBean(
        val packetTitle:String = "",
        val centerpacketTitle: String = "",
        val bottompacketTitle: String = "",
        val packetList: List<PackageListBean> = emptyList(),
        val buttonTextPeck:String = "",
        val buttonTextSign:String = "",
        val centerpacketTitleHighLight:String=""
    ):Parcelable {
        data class PackageListBean(
            val packetType: Int = 0,//红包档位
            val packetMoney: String = "", //红包文案
            val packetStatus: Int = 0,//红包状态
            val packetName: String = "",//红包叙述文案
        ) :Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Fields are written in constructor order because createFromParcel reads them back by
             * position.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(packetType)
                out.writeString(packetMoney)
                out.writeInt(packetStatus)
                out.writeString(packetName)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PackageListBean> =
                    object : Parcelable.Creator<PackageListBean> {
                        override fun createFromParcel(parcel: Parcel): PackageListBean {
                            return PackageListBean(
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<PackageListBean?> {
                            return arrayOfNulls(size)
                        }
                    }
            }

        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(packetTitle)
            out.writeString(centerpacketTitle)
            out.writeString(bottompacketTitle)
            // The count goes first so the reader knows how many packets follow; for example, 2 is
            // followed by two runs of int, string, int and string.
            out.writeInt(packetList.size)
            packetList.forEach {
                // Each packet is written inline rather than as a nested Parcelable, so the reader
                // must call PackageListBean.CREATOR directly.
                it.writeToParcel(out,flags)
            }
            out.writeString(buttonTextPeck)
            out.writeString(buttonTextSign)
            out.writeString(centerpacketTitleHighLight)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean> =
                object : Parcelable.Creator<DataBean> {
                    override fun createFromParcel(parcel: Parcel): DataBean {
                        return DataBean(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            ArrayList<PackageListBean>().apply {
                                // Reads the count written before the packets and parses that many;
                                // a count of 0 gives an empty list.
                                repeat(parcel.readInt()) {
                                    add(PackageListBean.CREATOR.createFromParcel(parcel))
                                }
                            },
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,

                        )
                    }

                    override fun newArray(size: Int): Array<DataBean?> {
                        return arrayOfNulls<DataBean>(size)
                    }
                }
        }
    }
}
