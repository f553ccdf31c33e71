/*
 * Shows a dialog that takes no arguments, with one confirm button. setupViews calls
 * configureDialog, then attaches an 800 ms throttled listener that dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SolitairePlayIntroduceDialogFragment: BaseDialogFragment() {

    companion object {
        fun newInstance(): SolitairePlayIntroduceDialogFragment {
            return SolitairePlayIntroduceDialogFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_solitaire_play_introduce

    override fun setupViews(view: View) {
        configureDialog()
        // requireView throws IllegalStateException if the fragment has no view yet.
        val confirmButton = requireView().findViewById<TextView>(R.id.dialog_solitaire_btn)
        confirmButton.setOnClickListener(PlayIntroduceDialogClickListener(confirmButton, 800L,this))
    }
}
