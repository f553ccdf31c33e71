package com.evvorix.xiaozhuo.callback

/**
 * onAdError has no default and must be implemented. The rest are optional.
 */
interface AdCallback {
    /**
     * 广告关闭的时候触发
     */
    fun onAdClose(): Unit = Unit

    /**
     * 广告加载的时候触发
     */
    fun onAdLoad(){}

    /**
     * 广告播放成功，触发激励
     */
    fun onAdReward(){}

    /**
     * 广告加载失败的时候触发
     */
    fun onAdError(getMessage: String)

    /**
     * 广告展示的时候触发
     */
    fun onAdShow(){}
}
