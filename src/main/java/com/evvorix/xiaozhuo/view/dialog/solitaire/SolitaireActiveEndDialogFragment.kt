/*
 * Shows a dialog that takes no arguments. Its only behavior is a confirm button whose 800 ms
 * throttled listener dismisses it. setupViews calls configureDialog and then looks up the button.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SolitaireActiveEndDialogFragment: BaseDialogFragment() {
    companion object {
        fun newInstance(): SolitaireActiveEndDialogFragment {
            return SolitaireActiveEndDialogFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_solitaire_active_end

    override fun setupViews(view: View) {
        configureDialog()
        val confirmButton = requireView().findViewById<TextView>(R.id.dialog_solitaire_btn)
        // The listener gets the same button it is attached to, because it reads and stores click
        // times on that view and casts it to TextView.
        confirmButton.setOnClickListener(ActiveEndDialogClickListener(confirmButton, 800L,this))
    }
}
