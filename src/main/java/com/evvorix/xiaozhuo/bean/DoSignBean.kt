/*
 * Holds a status code, a message and a Data payload, where Data carries display strings, amounts,
 * counters and a list of SignRecord entries. Data and SignRecord implement Parcelable by hand:
 * writeToParcel emits fields in declaration order and the CREATOR reads them back positionally, so
 * the two sequences must stay in step. The record list travels as a count followed by each
 * record's fields inline. The outer DoSignBean is not Parcelable, so code and message never enter
 * a Parcel through this class.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcel
import android.os.Parcelable

data class DoSignBean(
    var code: Int=0,
    var `data`: Data=Data(),
    var message: String=""
) {
    /**
     * The CREATOR builds Data by passing values positionally, so reordering, inserting or removing
     * a constructor property shifts every later read unless writeToParcel and createFromParcel
     * change with it.
     */
    data class Data(
        var isRewardVip: Int=0,
        var noticeBar: String="",
        var receiveAccount: String="",
        var receivePopSubTitle: String="",
        var receivePopTitle: String="",
        var receivePopUpTitle: String="",
        var receivePopDownMoney: Float=0f,
        var receivePopType: String="",
        var receiveWay: String="",
        var signRecordList: List<SignRecord> = listOf(),
        var signRecordListBtnDesc: String="",
        var times: Int=0,
        var title: String="",
        var totalMoney: Double=0.0,
        var userBalance: Double=0.0,
        var isShowPop: Int=0,
        var wechatImg: String="",
        var isNeedViewVideo: Int=0,
        var leftSignTimes: Int=0,
        val isDumpNoSign: Int=0,
        val sendWay: String="",
        val sendCompanyName: String="",
        val sendContent: String=""
    ):Parcelable{
        /**
         * The four fields are written and read in declaration order, a double, an int and two
         * strings, with no marker between records.
         */
        data class SignRecord(
            var receiveMoney: Double=0.0,
            var status: Int=0,
            var subTitle: String="",
            var title: String=""
        ):Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(receiveMoney)
                parcel.writeInt(status)
                parcel.writeString(subTitle)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * readString()!! throws NullPointerException if the parcel holds a null string;
             * because the properties are non-null Kotlin Strings, parcels written by writeToParcel
             * never contain one here.
             */
            companion object CREATOR : Parcelable.Creator<SignRecord> {
                override fun createFromParcel(parcel: Parcel): SignRecord {
                    return SignRecord(
                        parcel.readDouble(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SignRecord?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(isRewardVip)
            parcel.writeString(noticeBar)
            parcel.writeString(receiveAccount)
            parcel.writeString(receivePopSubTitle)
            parcel.writeString(receivePopTitle)
            parcel.writeString(receivePopUpTitle)
            parcel.writeFloat(receivePopDownMoney)
            parcel.writeString(receivePopType)
            parcel.writeString(receiveWay)
            // The list is written as its size, then each record's fields inline; for two records
            // the parcel gets int 2, then double, int, string, string twice.
            parcel.writeInt(signRecordList.size)
            for (item in signRecordList) {
                // Calling writeToParcel directly writes no class name, so the reader has to call
                // SignRecord.CREATOR itself rather than a generic readParcelable.
                item.writeToParcel(parcel, flags)
            }
            parcel.writeString(signRecordListBtnDesc)
            parcel.writeInt(times)
            parcel.writeString(title)
            parcel.writeDouble(totalMoney)
            parcel.writeDouble(userBalance)
            parcel.writeInt(isShowPop)
            parcel.writeString(wechatImg)
            parcel.writeInt(isNeedViewVideo)
            parcel.writeInt(leftSignTimes)
            parcel.writeInt(isDumpNoSign)
            parcel.writeString(sendWay)
            parcel.writeString(sendCompanyName)
            parcel.writeString(sendContent)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Argument order mirrors writeToParcel: the three consecutive readInt calls near
                // the end fill isNeedViewVideo, leftSignTimes and isDumpNoSign in that order.
                return Data(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ArrayList<SignRecord>().apply {
                        // The count must be read before any record; a count of zero leaves an
                        // empty ArrayList and the reads continue with signRecordListBtnDesc.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(SignRecord.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Returns an array of nulls of the requested size.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
