/*
 * Tips dialog for an unused packet card, built from a SignPrePopCheckBean.Data supplied through
 * newInstance. When data is present it fills the title, subtitle, rules heading and button text,
 * lists the rules in a vertical RecyclerView, and attaches a CardUnusedClickListener; otherwise it
 * dismisses immediately.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.HavePacketCardUnusedDialogRecyclerViewAdapter
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import kotlinx.android.synthetic.main.have_packet_card_unused_tips_dialog_fragment.*

class HavePacketCardUnusedTipsDialogFragment : BaseDialogFragment() {


	private val getSignData by lazy { arguments?.getParcelable<SignPrePopCheckBean.Data>("data") }

	override fun getLayoutId(): Int {
		return R.layout.have_packet_card_unused_tips_dialog_fragment
	}

	override fun setupViews(rootView: View) {
		getSignData?.let {
			configureDialog()
			dialog_title_tv.text = it.title
			dialog_sub_title_tv.text = it.subTitle
			dialog_explain_title_tv.text = it.rulesTitle
			dialog_explain_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
			// A new adapter is built on each setupViews call and seeded with it.rules through
			// setNewInstance.
			dialog_explain_rv.adapter = HavePacketCardUnusedDialogRecyclerViewAdapter().apply { setNewInstance( it.rules)  }
			dialog_action_button.text = it.btnDesc
			// 800 ms debounce; an accepted tap dismisses this dialog and posts the empty-data peck
			// event.
			dialog_action_button.setOnClickListener(CardUnusedClickListener(dialog_action_button,800,this))
		} ?: run { dismissAllowingStateLoss() }
	}

	companion object {
		fun newInstance(data: SignPrePopCheckBean.Data) = HavePacketCardUnusedTipsDialogFragment().apply {
			arguments = Bundle().apply { putParcelable("data", data) }
		}
	}
}
