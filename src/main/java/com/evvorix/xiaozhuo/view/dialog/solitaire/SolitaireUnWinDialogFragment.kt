/*
 * Shows the result of a round that did not win. newInstance stores the bean in the arguments under
 * "data". setupViews fills in the round number and description from that bean, then gives the
 * confirm button an 800 ms throttled listener that dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SolitaireUnWinDialogFragment: BaseDialogFragment() {
    companion object {
        fun newInstance(data: SolitaireVideoSuccessBean.DataBean): SolitaireUnWinDialogFragment {
            val dialog = SolitaireUnWinDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_solitaire_un_win

    override fun setupViews(view: View) {
        configureDialog()
        val data: SolitaireVideoSuccessBean.DataBean? = arguments?.getParcelable("data")
        // If "data" is missing, both texts keep their layout values, but the button is still
        // wired.
        data?.let {
            // The number is shown through toString, so 37 appears as "37".
            requireView().findViewById<TextView>(R.id.dialog_solitaire_no).text = it.successNumber.toString()
            requireView().findViewById<TextView>(R.id.dialog_solitaire_tv_desc).text = it.description
        }
        val confirmButton = requireView().findViewById<TextView>(R.id.dialog_solitaire_btn)
        // UnWinDialogClickListener casts its view to TextView, so the button must stay a TextView.
        confirmButton.setOnClickListener(UnWinDialogClickListener(confirmButton, 800L,this))
    }
}
