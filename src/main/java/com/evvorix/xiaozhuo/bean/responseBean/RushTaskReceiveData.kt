/*
 * Defines a reward-receipt response and its nested reward Data, both written as Parcelables by
 * hand. writeToParcel flattens the outer object as Data's three strings, then code, then message,
 * and each CREATOR reads the values back in exactly that order, so the write and read sequences
 * must always be changed together.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class RushTaskReceiveData(
    val data: Data = Data(),
    val code: Int = 0,
    val message: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Data is written inline with no class header, so createFromParcel must call Data.CREATOR
        // directly before it reads code.
        data.writeToParcel(out,flags)
        out.writeInt(code)
        out.writeString(message)
    }
    companion object {
        @JvmField val CREATOR: Creator<RushTaskReceiveData> = object : Creator<RushTaskReceiveData> {
            override fun createFromParcel(source: Parcel): RushTaskReceiveData {
                // The !! throws NullPointerException if a null string sits at that position in the
                // parcel.
                return RushTaskReceiveData(Data.CREATOR.createFromParcel(source), source.readInt(), source.readString()!!)
            }

            override fun newArray(size: Int): Array<RushTaskReceiveData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Data(
        val rewardMoney: String = "",
        val rewardDesc: String = "",
        val rewardExp: String = ""
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(rewardMoney)
            out.writeString(rewardDesc)
            out.writeString(rewardExp)
        }
        companion object {
            @JvmField val CREATOR: Creator<Data> = object : Creator<Data> {
                override fun createFromParcel(source: Parcel): Data {
                    // The positional arguments follow the write order: rewardMoney, then
                    // rewardDesc, then rewardExp.
                    return Data(source.readString()!!, source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
