/*
 * Shows a follow-up dialog for a TaskPacketData, which SignCardDialogFragment opens when the card
 * has hadTaskPacketData set to 1. It fills the title, a subtitle styled around subTitleHighlight,
 * and the button text. One throttled button closes the dialog and then posts
 * postPeckOneWithEmptyData.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeMatches
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SignGuideToTaskDialogFragment : BaseDialogFragment() {

    /**
     * Read lazily from "data". It is null only when the arguments are missing.
     */
    private val taskPacket by lazy {
        arguments?.getParcelable<OpenBagsBean.Data.TaskPacketData>("data")
    }

    companion object {
        fun newInstance(data: OpenBagsBean.Data.TaskPacketData): SignGuideToTaskDialogFragment {
            val fragment = SignGuideToTaskDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sign_guide_to_task
    }

    override fun setupViews(view: View) {
        // Closing early keeps the taskPacket!! below from running on a missing packet.
        if (taskPacket == null) {
            dismissAllowingStateLoss()
            return
        }
        val data = taskPacket!!
        getView()!!.findViewById<TextView>(R.id.dialog_title_tv).text = data.title
        // Passes subTitleHighlight with the theme colour to colorLiteral, then the same text with
        // 16 to sizeMatches, on the result of the first call.
        getView()!!.findViewById<TextView>(R.id.dialog_content_tv).text = data.subTitle.colorLiteral(
            data.subTitleHighlight, resources.getColor(R.color.theme_color)
        ).sizeMatches(data.subTitleHighlight, 16)
        getView()!!.findViewById<Button>(R.id.dialog_action_button).text = data.btnDesc
        getView()!!.findViewById<View>(R.id.dialog_action_button).let {
            it.setOnClickListener(ActionClickListener(it, 800, this))
        }
    }
    /**
     * Uses the same 800 ms per-view click throttle as the sign card listeners. The dialog is
     * dismissed before the event is posted.
     */
    class ActionClickListener(private val target: View, private val interval: Long, private val fragment: SignGuideToTaskDialogFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as Button).also {
                    fragment.dismissAllowingStateLoss()
                    EventDispatcher.postPeckOneWithEmptyData()
                }
            }
        }
    }
}
