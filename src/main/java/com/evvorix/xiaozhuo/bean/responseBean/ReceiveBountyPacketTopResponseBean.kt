/*
 * Holds a response envelope of code, message and data, where data nests one red-packet summary, a
 * list of receipt entries and a new-user-gift flag. Each level is Parcelable through @Parcelize,
 * so the whole tree can move between Android components. Every field has a default, so a value
 * left out falls back to zero, empty or false.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiveBountyPacketTopResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: ReceiveBountyPacketResponseBean = ReceiveBountyPacketResponseBean()
) : Parcelable {
    /**
     * Returning 0 says the parcel holds no file descriptors; each nested class repeats this
     * override.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Parcelize
    data class ReceiveBountyPacketResponseBean(
        val redPacket: RedPacketBean = RedPacketBean(),
        val receiveList: List<ReceiveListBean> = ArrayList(),
        val canRewardNewUserGift: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        @Parcelize
        data class RedPacketBean(
            val redPacketNum: Int = 0,
            val receiveNum: Int = 0,
            val headimgUrl: String = "",
            val nickName: String = "",
            val reward: String = "",
            val text: String = "",
            val rewardText: String = ""
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }
        }

        @Parcelize
        data class ReceiveListBean(
            val headimgUrl: String = "",
            val nickName: String = "",
            val reward: String = "",
            val created: String = ""
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }
        }
    }
}
