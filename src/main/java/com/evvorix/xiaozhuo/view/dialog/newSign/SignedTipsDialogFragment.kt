/*
 * Shows a tips dialog whose texts come from a SignPrePopCheckBean.Data passed in the fragment
 * arguments, and wires its three tappable views to listeners that close it. newInstance stores the
 * data under the "data" key. setupViews reads it through a lazy value, then fills the title, texts
 * and button label. It shows or hides the close icon and the go-peck link from two integer flags,
 * and then attaches the listeners. If the arguments hold no data, nothing is filled and no
 * listener is set.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SignedTipsDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * A fragment created any other way has no "data" argument, so setupViews leaves every view
         * untouched.
         */
        fun newInstance(data: SignPrePopCheckBean.Data): SignedTipsDialogFragment {
            return SignedTipsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_signed_tips

    /**
     * The arguments are read on first access only, and later calls return that same cached result.
     */
    private val dataLazy: Lazy<SignPrePopCheckBean.Data?> = lazy {
        arguments?.getParcelable("data")
    }

    private fun getSignData(): SignPrePopCheckBean.Data? = dataLazy.value

    override fun setupViews(view: View) {
        val signData = getSignData()
        signData?.also {
            // Only the words between the asterisks are passed to colorLiteral together with the
            // color #333333.
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = "* 温馨提示 *".colorLiteral(
                "温馨提示",
                Color.parseColor("#333333"),
            )
            requireView().findViewById<TextView>(R.id.dialog_help_tv).text =
                it.subTitle
            requireView().findViewById<TextView>(R.id.dialog_price_tv).text =
                it.subTitleHighlight
            requireView().findViewById<TextView>(R.id.dialog_center_tips_tv).text =
                it.extraSubTitle
            requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv).text =
                it.desc
            requireView().findViewById<Button>(R.id.dialog_action_button).text =
                it.btnOneDesc
            // Only the value 1 shows the close icon. Any other value hides it with GONE, so the
            // icon takes no space in the layout.
            if (it.isOpenClose == 1) {
                requireView().findViewById<ImageView>(R.id.dialog_close_iv).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.dialog_close_iv).visibility =
                    View.GONE
            }
            // The sense is reversed here: 1 hides the go-peck link, and any other value shows it.
            if (it.notShowGoPeck == 1) {
                requireView().findViewById<TextView>(R.id.dialog_go_peck_tv).visibility =
                    View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.dialog_go_peck_tv).visibility =
                    View.VISIBLE
            }
            // The action button and the close icon only dismiss the dialog, while the go-peck link
            // also posts an event.
            requireView().findViewById<Button>(R.id.dialog_action_button)
                .setOnClickListener(
                    SignedTipsActionClickListener(
                        clickView = requireView().findViewById<Button>(R.id.dialog_action_button),
                        fragment = this
                    )
                )
            requireView().findViewById<ImageView>(R.id.dialog_close_iv).setOnClickListener(
                SignedTipsCloseClickListener(
                    clickView = requireView().findViewById<ImageView>(R.id.dialog_close_iv),
                    fragment = this
                )
            )
            requireView().findViewById<TextView>(R.id.dialog_go_peck_tv).setOnClickListener(
                SignedTipsGoPeckClickListener(
                    clickView = requireView().findViewById<TextView>(R.id.dialog_go_peck_tv),
                    fragment = this
                )
            )
        }
    }
}
