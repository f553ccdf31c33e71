package com.evvorix.xiaozhuo.utils.view

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.meituan.android.walle.WalleChannelReader

/**
 * 渠道号: read by Walle's channel reader, "1" when the package carries none.
 */
object ChannelUtils {

    /** Channels that the consent dialog and the login errors treat specially. */
    private val SPECIAL_CHANNELS = setOf("230314001", "230515001", "230720001", "240305001")

    /** The reduced (审核) build: the home page leaves out the money sections for it. */
    private const val AUDIT_CHANNEL = "220118001"

    @JvmStatic
    fun getChannel(context: Context?): String = WalleChannelReader.getChannel(context ?: Utils.getApp(), "1")

    @JvmStatic
    fun getChannelCode(context: Context?): String = getChannel(context)

    @JvmStatic
    fun getSubChannel(context: Context?): String = getChannel(context)

    @JvmStatic
    fun isSpecialChannel(): Boolean = getChannel(null) in SPECIAL_CHANNELS

    @JvmStatic
    fun isAuditMode(): Boolean = getChannel(null) == AUDIT_CHANNEL
}
