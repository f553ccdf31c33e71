/*
 * Models a response carrying a status code, a message and a payload. The payload holds a list of
 * apps, a lucky-bag description with its progress lines, and popup data. Every property has a
 * default, so each class can be built with no arguments, starting from empty lists, empty strings,
 * zeros or default nested objects. Only PopData implements Parcelable, so it alone can be written
 * to a Parcel; the classes holding it cannot.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcel
import android.os.Parcelable

data class BagsTryPlayTaskBean(
    var code: Int = 0,
    var `data`: Data = Data(),
    var message: String = ""
) {
    data class Data(
        var appList: List<App> = listOf(),
        var luckyBagDesc: LuckyBagDesc = LuckyBagDesc(),
        var popData: PopData = PopData(),
        var subTitle: String = "",
        var title: String = "",
        var totalMoney: String = "",
        var totalReceivedDesc: String = "",
        val bubbleText: String = ""
    ) {
        data class App(
            var actionStatus: Int = 0,
            var appName: String = "",
            var description: String = "",
            var fileSize: String = "",
            var icon: String = "",
            var packageName: String = "",
            var pid: String = "",
            var showReport: List<String> = mutableListOf(),
            var url: String = "",
            var progress: Int = 0,
            var isDownloading: Boolean = false,
            var isStartDownloading: Boolean = false,

            )

        data class LuckyBagDesc(
            var bagDesc: String = "",
            var bagStatus: Int = 0,
            var bagTitle: String = "",
            var bagType: Int = 0,
            var btnDesc: String = "",
            var extraTitle: String = "",
            var icon: String = "",
            var lineList: List<Line> = listOf(),
            var lineNow: Int = 0,
            var lineTotal: Int = 0,
            var receiveTitle: String = ""
        ) {
            data class Line(
                var isFinished: Int = 0,
                var subTitle: String = "",
                var title: String = ""
            )
        }

        data class PopData(
            var btnDesc: String = "",
            var desc: String = "",
            var isShowPop: Int = 0,
            var subTitle: String = "",
            var title: String = ""
        ) : Parcelable {
            /**
             * Reads the fields in the same order that writeToParcel writes them: two strings, an
             * int, then two strings. A null string in the parcel throws NullPointerException
             * through !!.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            /**
             * The write order must match the parcel constructor. Reordering either side would put
             * values into the wrong fields without any error.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(btnDesc)
                parcel.writeString(desc)
                parcel.writeInt(isShowPop)
                parcel.writeString(subTitle)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                // Returns 0 because no field holds a file descriptor.
                return 0
            }

            /**
             * Android's Parcelable machinery finds this creator through the name CREATOR. newArray
             * returns a sized array of nulls.
             */
            companion object CREATOR : Parcelable.Creator<PopData> {
                override fun createFromParcel(parcel: Parcel): PopData {
                    return PopData(parcel)
                }

                override fun newArray(size: Int): Array<PopData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
