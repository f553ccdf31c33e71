/*
 * Holds the Eleme guide page reply: the target URL, the recommended words, the share texts and the
 * description lines, all starting empty.
 */
package com.evvorix.xiaozhuo.bean

/**
 * 饿了么红包引导页数据 (ElemeGuidePresenter, ELEME_GUIDE_MAIN)
 */
data class ElemeGuideMainBean(
    val code: Int = 0,
    val message: String = "",
    val data: DataBean = DataBean()
) {
    data class DataBean(
        val elemeUrl: String = "",
        val recommendWords: String = "",
        val shareData: ShareDataBean = ShareDataBean(),
        val descriptionData: List<String> = ArrayList()
    ) {
        /**
         * Share texts, all starting empty.
         */
        data class ShareDataBean(
            val iconUrl: String = "",
            val linkUrl: String = "",
            val title: String = "",
            val description: String = ""
        )
    }
}
