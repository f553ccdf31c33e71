package com.evvorix.xiaozhuo.utils

import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.umeng.analytics.MobclickAgent

/**
 * 广告统计 (友盟自定义事件): load errors and shows per ad channel; the server's own report goes
 * through AdvertReporter.
 */
object AdStats {

    fun reportError(channel: Int, message: String?) {
        MobclickAgent.onEvent(MyApplicationLike.getContext(), "advert_error_$channel")
    }

    fun reportShow(codeId: String?, channel: Int, adType: Int) {
        MobclickAgent.onEvent(MyApplicationLike.getContext(), "advert_show_${channel}_$adType")
    }
}
