/*
 * Shows rule text in a dialog with a close icon. newInstance puts the text in the arguments Bundle
 * under "rule". setupViews copies that text into the text view, calls configureDialog, and then
 * attaches an 800 ms throttled dismiss listener to the close icon.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SolitaireRuleDialogFragment: BaseDialogFragment() {

    companion object {
        fun newInstance(rule: String): SolitaireRuleDialogFragment {
            val dialog = SolitaireRuleDialogFragment()
            val bundle = Bundle()
            bundle.putString("rule", rule)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_solitaire_rule

    /**
     * The icon must be an ImageView, because RuleDialogClickListener casts its view to that type.
     */
    private fun initCloseButton() {
        val closeButton = requireView().findViewById<ImageView>(R.id.dialog_close)
        closeButton.setOnClickListener(RuleDialogClickListener(closeButton, 800L,this))
    }

    override fun setupViews(view: View) {
        arguments?.let {
            // A Bundle without "rule" gives null here, which leaves the text view empty.
            requireView().findViewById<TextView>(R.id.dialog_solitaire_rule_tv).text = it.getString("rule")
        }
        configureDialog()
        initCloseButton()
    }
}
