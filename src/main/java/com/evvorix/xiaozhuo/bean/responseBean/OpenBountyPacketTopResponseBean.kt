/*
 * Hand-written Parcelable beans for the response to opening a bounty red packet: an outer wrapper
 * holding code, message and data, which nests ad config and sender info. Each writeToParcel writes
 * its fields in a fixed sequence, and the matching CREATOR.createFromParcel reads them back
 * positionally in exactly that sequence. Nested beans are written inline into the same Parcel
 * rather than as separate Parcelable entries, so the whole tree becomes one flat stream. Changing
 * the write order in any bean without changing its reader in the same way corrupts every value
 * that follows.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor parameter has a default, so the whole tree can be built with no arguments and
 * stays non-null.
 */
data class OpenBountyPacketTopResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: OpenBountyPacketResponseBean = OpenBountyPacketResponseBean()
) : Parcelable {

    /**
     * @param adInfo 配置文件
     * @param sendUser 发赏金用户信息
     * @param title 主标题
     * @param text 副标题
     * @param status 状态 1=红包随机未开启，2=已开启
     * @param redPacketId 红包id
     * */
    data class OpenBountyPacketResponseBean(
        val adInfo: AdInfoBean = AdInfoBean(),
        val sendUser: SendUserBean = SendUserBean(),
        val title: String = "",
        val text: String = "",
        val status: Int = 0,
        val redPacketId: Int = 0
    ) : Parcelable {

        /**
         * @param nickName 微信昵称
         * @param headimgUrl 微信头像
         * */
        data class SendUserBean(
            val nickName: String = "",
            val headimgUrl: String = ""
        ) : Parcelable {

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes nickName then headimgUrl. createFromParcel below must read them in the same
             * order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(nickName)
                dest.writeString(headimgUrl)
            }

            companion object CREATOR : Parcelable.Creator<SendUserBean> {
                /**
                 * Both values were written from non-null Strings, so readString() returns non-null
                 * here. The !! throws only if the stream is misaligned or came from another
                 * writer.
                 */
                override fun createFromParcel(parcel: Parcel): SendUserBean {
                    return SendUserBean(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                /**
                 * Arrays start filled with nulls, which is why the element type is nullable.
                 */
                override fun newArray(size: Int): Array<SendUserBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * @param itemId 广告对应唯一标识符
         * @param taskId 广告任务id
         * @param advertCode 广告码，根据这个请求广告
         * @param advertType 广告类型（1站内广告2激励广告3原生广告4banner广告）
         * @param isAsyncCheck 是否异步审核（1等待2不等待）
         * @param baseType 任务基础类型（1赏金任务2全民任务）
         * @param advertPlatform 广告平台（1穿山甲2Ylh3百青藤）
         * @param isCache 是否缓存（1不缓存2缓存刷新）
         * @param isNeedClick 广告是否需要点击（1不需要2需要）
         * @param position 奖励百分比
         * @param needClickMsg 点击提示语
         * @param isShowFloatView 是否显示悬浮窗
         * @param showFloatView 悬浮窗文字
         * @param showFloatViewHighlight 悬浮窗标识符
         * */
        data class AdInfoBean(
            val itemId: Int = 0,
            val taskId: Int = 0,
            val advertCode: String = "",
            val advertPlatform: Int = 0,
            val position: Int = 0,
            val advertType: Int = 0,
            val isAsyncCheck: Int = 0,
            val baseType: Int = 0,
            val isCache: Int = 0,
            val isNeedClick: Int = 0,
            val needClickMsg: String = "",
            val isShowFloatView: Int = 0,
            val showFloatView: String = "",
            val showFloatViewHighlight: String = ""
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Follows constructor order, not the KDoc order; advertPlatform and position come
             * before advertType. Swapping two writeInt calls raises no error. It silently
             * exchanges the two values on read. For example, itemId=5 and taskId=9 would come back
             * as 9 and 5.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(itemId)
                dest.writeInt(taskId)
                dest.writeString(advertCode)
                dest.writeInt(advertPlatform)
                dest.writeInt(position)
                dest.writeInt(advertType)
                dest.writeInt(isAsyncCheck)
                dest.writeInt(baseType)
                dest.writeInt(isCache)
                dest.writeInt(isNeedClick)
                dest.writeString(needClickMsg)
                dest.writeInt(isShowFloatView)
                dest.writeString(showFloatView)
                dest.writeString(showFloatViewHighlight)
            }

            companion object CREATOR : Parcelable.Creator<AdInfoBean> {
                /**
                 * Arguments are positional. The sequence is ten ints and four strings in
                 * constructor order, and each reading call must line up with the writeToParcel
                 * call at the same position.
                 */
                override fun createFromParcel(parcel: Parcel): AdInfoBean {
                    return AdInfoBean(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AdInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Calls the nested beans' writeToParcel directly, so no class name or null marker is
         * written. adInfo's 14 values come first, then sendUser's 2, then this bean's own four
         * fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            adInfo.writeToParcel(dest, flags)
            sendUser.writeToParcel(dest, flags)
            dest.writeString(title)
            dest.writeString(text)
            dest.writeInt(status)
            dest.writeInt(redPacketId)
        }

        companion object CREATOR : Parcelable.Creator<OpenBountyPacketResponseBean> {
            /**
             * Delegates to the nested CREATORs in the same adInfo-then-sendUser order as the
             * writes. Each nested reader consumes its own fields, leaving the Parcel positioned at
             * title.
             */
            override fun createFromParcel(parcel: Parcel): OpenBountyPacketResponseBean {
                return OpenBountyPacketResponseBean(
                    AdInfoBean.CREATOR.createFromParcel(parcel),
                    SendUserBean.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OpenBountyPacketResponseBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * code and message go first, and data's nested fields follow them flattened in the same
     * stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OpenBountyPacketTopResponseBean> {
        /**
         * Reads code and message, then passes the same Parcel on so data's fields are read from
         * the current position.
         */
        override fun createFromParcel(parcel: Parcel): OpenBountyPacketTopResponseBean {
            return OpenBountyPacketTopResponseBean(
                parcel.readInt(),
                parcel.readString()!!,
                OpenBountyPacketResponseBean.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Same nullable-array contract as the nested creators.
         */
        override fun newArray(size: Int): Array<OpenBountyPacketTopResponseBean?> {
            return arrayOfNulls(size)
        }
    }
}
