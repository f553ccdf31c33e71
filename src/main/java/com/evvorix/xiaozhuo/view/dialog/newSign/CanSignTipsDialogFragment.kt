/*
 * Shows a tips dialog from a CanSignTipsDialogBean.Data handed over through the fragment
 * arguments. newInstance stores the data under "data", a lazy delegate reads it once, and
 * setupViews copies its fields into the layout. If no data arrived, the dialog closes at once. The
 * single action button only closes the dialog, through a throttled listener.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CanSignTipsDialogFragment : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(data: CanSignTipsDialogBean.Data): CanSignTipsDialogFragment {
            val fragment = CanSignTipsDialogFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_can_sign_tips;
    }

    /**
     * Cached after the first read. It is null if the fragment was created without arguments or
     * without the "data" entry.
     */
    private val dataLazy = lazy { arguments?.getParcelable<CanSignTipsDialogBean.Data>("data") }
    private fun getData() = dataLazy.value

    override fun setupViews(view: View) {
        val data = getData()
        // With no data the dialog closes right away, and the return skips every view lookup and
        // text assignment below.
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        // The title resource is formatted with data.title. colorLiteral then colors that same
        // title text inside the result with the highlight color.
        this.view!!.findViewById<TextView>(R.id.dialog_title_tv).text = getString(R.string.dialog_title, data.title).colorLiteral(data.title, resources.getColor(R.color.can_sign_tips_highlight))
        this.view!!.findViewById<TextView>(R.id.dialog_sub_title_tv).text = data.subTitle
        this.view!!.findViewById<TextView>(R.id.dialog_help_tv1).text = data.signTime
        this.view!!.findViewById<TextView>(R.id.dialog_help_tv2).text = data.signTips
        this.view!!.findViewById<TextView>(R.id.dialog_price_tv).text = data.rewardMoney
        this.view!!.findViewById<Button>(R.id.dialog_action_button).text = data.btnText
        val topButton = this.view!!.findViewById<View>(R.id.dialog_action_button)
        // This is the same view as the action button above, and a tap on it only closes the
        // dialog.
        topButton.setOnClickListener(DismissClickListener(topButton, 800, this))
    }
}
