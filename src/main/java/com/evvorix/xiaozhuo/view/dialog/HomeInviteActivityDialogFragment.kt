/*
 * Shows an invitation popup with an image and a time text taken from its arguments. Tapping the
 * image opens the invite screen and closes the popup. Build it through newInstance, because
 * setupViews dismisses the dialog at once when there is no arguments bundle.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.view.activity.InviteActivity

class HomeInviteActivityDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Stores both values under the keys "imageUrl" and "time", which setupViews reads back.
         */
        fun newInstance(imageUrl: String, time: String): HomeInviteActivityDialogFragment {
            return HomeInviteActivityDialogFragment().apply {
                val bundle = Bundle().apply {
                    putString("imageUrl", imageUrl)
                    putString("time", time)
                }
                arguments = bundle
            }
        }
    }

    override fun setupViews(view: View) {
        val bundle = arguments
        if (null != bundle) {
            val imageUrl = bundle.getString("imageUrl", "")
            // An empty URL only skips loading the image; the time text and the click handler are
            // still set.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.loadActivityImage(
                    attachActivity,
                    imageUrl,
                    requireView().findViewById(R.id.dialog_image)
                )
            }
            requireView().findViewById<TextView>(R.id.dialog_time_tv).text = bundle.getString("time", "")
            requireView().findViewById<ImageView>(R.id.dialog_image).setOnClickListener {
                onInviteClick(it)
            }
        } else {
            // Without arguments there is nothing to show, so the dialog closes right away.
            // Allowing state loss avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun onInviteClick(view: View) {
        startActivity(Intent(attachActivity, InviteActivity::class.java))
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_home_invite_activity
    }
}
