/*
 * Tells one listener when scrolling happens and when it has paused for 200 ms. Each scroll change
 * calls onScrolling, clears pending messages and posts message 1 with a 200 ms delay through
 * MessageHandler. handleMessage then turns that message into onScrollIdle. Detaching from the
 * window drops any pending message, and with no listener set nothing is posted.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.evvorix.xiaozhuo.utils.MessageHandler

class ObservableScrollView : NestedScrollView, MessageHandler.MessageCallback {

    interface ScrollStatusListener {
        fun onScrolling()
        fun onScrollIdle()
    }

    private var scrollStatusListener: ScrollStatusListener? = null
    private val messageHandler = MessageHandler(this)

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            scrollStatusListener?.onScrollIdle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        messageHandler.removeCallbacksAndMessages(null)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollStatusListener?.let {
            it.onScrolling()
            // Clearing before reposting restarts the 200 ms window, so steady scrolling keeps
            // putting off idle; changes at 0, 150 and 300 ms give one idle call at about 500 ms.
            messageHandler.removeCallbacksAndMessages(null)
            messageHandler.sendEmptyMessageDelayed(1, 200)
        }
    }

    fun setOnScrollStatusListener(scrollStatusListener: ScrollStatusListener?) {
        this.scrollStatusListener = scrollStatusListener
    }
}
