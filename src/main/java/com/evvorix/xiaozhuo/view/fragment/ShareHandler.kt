/*
 * A message handler that shares a link with a bitmap thumbnail: what 0 shares to a friend and what
 * 1 to the moments feed, both reading ShareData from the message bundle under "data".
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.WeakActivityHandler

@SuppressLint("HandlerLeak")
class ShareHandler(activity: FragmentActivity)
    : WeakActivityHandler(activity) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any other what value is ignored.
        when (msg.what) {
            0 -> {   // 分享好友
                val bmp = msg.obj as? Bitmap
                val data = msg.data.getParcelable<NewSignDetailBean.Data.LuckyBag.ShareData>("data")
                // Nothing is shared unless obj is a Bitmap, while a missing ShareData only turns
                // the link, title and description into nulls.
                bmp?.let {
                    ShareUtils.shareLink(
                        "分享至好友", data?.linkUrl, data?.title, data?.description, it
                    )
                }
            }
            1 -> {   // 分享朋友圈
                val bmp = msg.obj as? Bitmap
                val data = msg.data.getParcelable<NewSignDetailBean.Data.LuckyBag.ShareData>("data")
                bmp?.let {
                    ShareUtils.shareLink(
                        "分享至朋友圈", data?.linkUrl, data?.title, data?.description, it
                    )
                }
            }
        }
    }
}
