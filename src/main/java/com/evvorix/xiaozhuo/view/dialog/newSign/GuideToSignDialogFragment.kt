/*
 * Guide-to-sign dialog filled from a HomeDialogDataBean.Data put into arguments by newInstance;
 * its button gets a GuideClickListener with an 800 ms window that dismisses the dialog and posts
 * "peck_sign".
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import kotlinx.android.synthetic.main.fragment_guide_to_sign_dialog.*

class GuideToSignDialogFragment : BaseDialogFragment() {

	private val getSignData by lazy { arguments?.getParcelable<HomeDialogDataBean.Data>("data") }
	override fun getLayoutId(): Int = R.layout.fragment_guide_to_sign_dialog

	override fun setupViews(rootView: View) {
		val title = "* ${getSignData?.title} *"
		// Indices 1 to length-1 cover the text between the asterisks, so only the inner title is
		// colored.
		dialog_title_tv.text = SpanUtil.colorText(title, Color.parseColor("#333333"), 1, title.length - 1)
		dialog_sub_title_tv.text = getSignData?.subTitle
		val price = "${getSignData?.money}元"
		// For money 5, price is "5元" and only the last character, 元, gets absolute size 16.
		dialog_price_tv.text = SpanUtil.setAbsoluteSize(price,16,price.length - 1,price.length)
		dialog_button.text = getSignData?.btnDesc
		dialog_button.setOnClickListener(GuideClickListener(dialog_button, 800L, this))
	}

	companion object {
		fun newInstance(data: HomeDialogDataBean.Data) = GuideToSignDialogFragment().apply {
			arguments = Bundle().apply { putParcelable("data", data) }
		}
	}


}
