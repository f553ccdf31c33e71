/*
 * Sign-in dialog that renders a CheckSignNeedPlayVideoBean.Data handed over through arguments by
 * newInstance. setupViews fills the title, price, subtitle and a watched-video counter from that
 * data, and dismisses itself if no data is present. The action button dismisses the dialog and
 * posts an EventBus "getSignAdvert" event whose Bundle carries the data's needBindData under
 * "data".
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import kotlinx.android.synthetic.main.layout_do_sign_dialog.*
import org.greenrobot.eventbus.EventBus

class DoSignDialogFragment : BaseDialogFragment() {

	/**
	 * Lazy, so the Parcelable is read from arguments once, on first access in setupViews.
	 */
	private val getSignData by lazy { arguments?.getParcelable<CheckSignNeedPlayVideoBean.Data>("data") }

	override fun getLayoutId(): Int = R.layout.layout_do_sign_dialog

	override fun setupViews(rootView: View) {
		// A missing argument dismisses the dialog, then run yields null so the outer elvis returns
		// before configureDialog or any view is touched.
		val data = (getSignData ?: run {
			dismissAllowingStateLoss()
			null
		}) ?: return

		/**初始化dialog配置*/
		configureDialog()
		val title = "* ${data.title} *"
		val spannableString = SpanUtil.colorText(title, Color.parseColor("#009cff"), 0, 1)
		SpanUtil.applyColorToSpan(spannableString, Color.parseColor("#009cff"), title.length - 1, title.length)
		dialog_title_tv.text = spannableString
		dialog_price_tv.text = getString(R.string.price_yuan, data.totalMoney)
			.sizeLastChar( size = 16)
		dialog_action_button.text = data.btnDesc
		dialog_sub_title_tv.text = data.subTitle.colorLiteral(data.subTitleHighlight, Color.parseColor("#009cff"))
		// The counter appears only when more than one viewing is required, e.g. "2/3"; INVISIBLE
		// still reserves its space in the layout.
		if (data.viewVideoTimes > 1) {
			dialog_bottom_tips_tv.visibility = View.VISIBLE
			dialog_bottom_tips_tv.text = "您已观看${data.successViewVideoTimes}/${data.viewVideoTimes}次".colorLiteral("${data.successViewVideoTimes}/${data.viewVideoTimes}", Color.parseColor("#009cff"))
		} else dialog_bottom_tips_tv.visibility = View.INVISIBLE
		dialog_action_button.setOnClickListener 	{ onActionClick(data) }
	}

	private fun onActionClick(data: CheckSignNeedPlayVideoBean.Data) {
		dismissAllowingStateLoss()
		EventBus.getDefault().post(EventBusEntity("getSignAdvert", Bundle().apply {
			putParcelable("data", data.needBindData)
		}))
	}

	companion object {
		fun newInstance(data: CheckSignNeedPlayVideoBean.Data?) = DoSignDialogFragment().apply {
			arguments = Bundle().apply { putParcelable("data", data) }
		}
	}
}
