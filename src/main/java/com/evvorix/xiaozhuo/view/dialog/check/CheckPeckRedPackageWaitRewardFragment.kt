/*
 * Shows a red-package dialog with a price and a text line, which newInstance passes in as the
 * "bigText" and "price" arguments. Tapping the root layout sends the user to LoginActivity and
 * closes the dialog, while the close icon only dismisses it.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.LoginActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

@SuppressLint("SetTextI18n")
class CheckPeckRedPackageWaitRewardFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(
            bigText: String,
            price: String
        ): CheckPeckRedPackageWaitRewardFragment {
            val dialog = CheckPeckRedPackageWaitRewardFragment()
            val args = Bundle()
            args.putString("bigText", bigText)
            args.putString("price", price)
            dialog.arguments = args
            return dialog
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        // Without arguments the method returns here, so neither the texts nor any click listener
        // is set.
        val args = arguments ?: return
        requireView().findViewById<TextView>(R.id.dialog_reward_price).text =
            "+" + args.getString("price", "")
        requireView().findViewById<TextView>(R.id.dialog_reward_desc).text =
            args.getString("bigText", "")
        // Unlike the close icon, a tap here has no 800 ms guard.
        requireView().findViewById<FrameLayout>(R.id.dialog_root_view).setOnClickListener {
            openLogin(it)
        }
        val closeView = requireView().findViewById<View>(R.id.dialog_close_iv)
        closeView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun openLogin(view: View) {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        // LoginActivity receives the extra "type" set to 1, and the dialog is dismissed after the
        // launch is requested.
        intent.putExtra("type", 1)
        startActivity(intent)
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_check_peck_wait_reward
    }
}
