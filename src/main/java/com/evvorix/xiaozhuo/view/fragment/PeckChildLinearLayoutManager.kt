/*
 * A LinearLayoutManager, vertical by default, that refuses vertical scrolling, so the list never
 * scrolls by itself.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager

class PeckChildLinearLayoutManager(context: Activity) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
