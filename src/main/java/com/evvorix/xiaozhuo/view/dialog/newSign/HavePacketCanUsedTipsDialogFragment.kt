/*
 * Tips dialog for a usable packet card, shown from an OpenBagsBean.Data.RealTimeCardData passed
 * through newInstance. With data present it sets the title, a subtitle whose subTitleHighlight
 * text is colored, and the button label, then attaches a CanUsedClickListener; without data it
 * dismisses at once.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import kotlinx.android.synthetic.main.layout_have_packet_tips_dialog.*

class HavePacketCanUsedTipsDialogFragment : BaseDialogFragment() {

	private val getSignData by lazy { arguments?.getParcelable<OpenBagsBean.Data.RealTimeCardData>("data") }

	override fun getLayoutId(): Int {
		return R.layout.layout_have_packet_tips_dialog
	}

	override fun setupViews(rootView: View) {
		getSignData?.let {
			configureDialog()
			dialog_title_tv.text = it.title
			dialog_sub_title_tv.text = it.subTitle.colorLiteral(it.subTitleHighlight, Color.parseColor("#fe1f00"))
			dialog_action_button.text = it.btnDesc
			// 800 ms debounce; an accepted tap dismisses this fragment and switches to tab 0.
			dialog_action_button.setOnClickListener(CanUsedClickListener(dialog_action_button,800,this))
		} ?: run { dismissAllowingStateLoss() }
	}

	companion object {
		fun newInstance(data: OpenBagsBean.Data.RealTimeCardData) = HavePacketCanUsedTipsDialogFragment().apply {
			arguments = Bundle().apply { putParcelable("data", data) }
		}
	}
}
