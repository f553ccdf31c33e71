/*
 * Builds a dialog from a SignPrePopCheckBean.Data passed through the fragment arguments and fills
 * its text views with that data. newInstance stores the data under the "data" key, and a lazy
 * delegate reads it back once, on the first call from setupViews. Each of the two buttons gets a
 * throttled listener that dismisses this dialog and posts its own EventBus event, so code outside
 * the dialog decides what happens next.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CanDoSignDialogFragment : BaseDialogFragment() {

    companion object Factory {
        /**
         * Callers should build the fragment here, because getData only reads the "data" argument
         * set by this method. Without it, every getData call returns null.
         */
        fun newInstance(data: SignPrePopCheckBean.Data): CanDoSignDialogFragment {
            val fragment = CanDoSignDialogFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_can_do_sign
    }

    /**
     * Reads the argument on first access and caches it, so the repeated getData calls in
     * setupViews share one read. It is null when there are no arguments or no "data" entry.
     */
    private val dataLazy = lazy { arguments?.getParcelable<SignPrePopCheckBean.Data>("data") }
    private fun getData() = dataLazy.value

    /**
     * Looks views up through this.view instead of the parameter, so the fragment's view must
     * already exist when this runs, or the !! throws.
     */
    override fun setupViews(view: View) {
        this.view!!.findViewById<TextView>(R.id.dialog_title_tv).text = SpanUtil.colorText("* 温馨提示 *", Color.parseColor("#333333"), 1, 7)
        // The tips text is null when subTitle is null; otherwise subTitleHighlight, which may
        // itself be null, is passed to colorLiteral with the red color.
        this.view!!.findViewById<TextView>(R.id.dialog_tips_tv).text = getData()?.subTitle?.let { it.colorLiteral(getData()?.subTitleHighlight, Color.parseColor("#ff5f5a")) }
        this.view!!.findViewById<TextView>(R.id.dialog_current_money_tv).text = "${getData()?.nowMoney}元"
        this.view!!.findViewById<TextView>(R.id.dialog_need_money_tv).text = "${getData()?.targetMoney}元".sizeLastChar(16)
        this.view!!.findViewById<TextView>(R.id.dialog_top_button).text = getData()?.btnOneDesc?.underlineAll()
        this.view!!.findViewById<TextView>(R.id.dialog_button_tv).text = getData()?.btnTwoDesc
        val topButton = this.view!!.findViewById<View>(R.id.dialog_top_button)
        // The 800 ms window drops double taps on the top button before a second dismiss and event
        // can fire.
        topButton.setOnClickListener(ShowNextGuideClickListener(topButton, 800, this))
        val playButton = this.view!!.findViewById<View>(R.id.dialog_button_layout)
        // The listener sits on the layout around dialog_button_tv, not on the text view, so a tap
        // anywhere in that layout counts.
        playButton.setOnClickListener(CheckSignPlayClickListener(playButton, 800, this))
    }

}
