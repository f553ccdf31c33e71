/*
 * Shows the doubled Alipay reward from the bundled ReceiveAlipayPacketBean, fades in three extra
 * lines on a timer and then closes itself. newInstance packs the bean under the key "data", and
 * setupViews reads it back with that key, fills the title and amount, and starts a coroutine that
 * drives the reveal. When the coroutine finishes it dismisses the dialog and only then reports
 * onTaskFinished to the listener.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAlipayPacketBean
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dialog that shows the doubled Alipay reward, reveals its lines one by one and then closes itself.
 */
class AliMakePaymentDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(data: ReceiveAlipayPacketBean): AliMakePaymentDialogFragment {
            val fragment = AliMakePaymentDialogFragment()
            val args = Bundle().apply { putParcelable("data", data) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_ali_make_payment

    override fun setupViews(view: View) {
        configureDialog()
        val data = arguments?.getParcelable<ReceiveAlipayPacketBean>("data")

        // The let block returns the Job from launch, so job is null exactly when no bean was
        // found, which the check below relies on.
        val job: Job? = data?.let { d ->
            requireView().findViewById<TextView>(R.id.dialog_top_tv).text = "恭喜您已成功翻${d.data.doubleCount}倍"
            requireView().findViewById<TextView>(R.id.dialog_reward).text = d.data.rewardMoney

            // Runs in the fragment's lifecycleScope, so the sequence stops if the fragment is
            // destroyed before it ends.
            lifecycleScope.launch(Dispatchers.Main) {
                // The delays add up: tv1 appears at 400 ms, tv2 at 700 ms, tv3 at 900 ms, and the
                // dialog closes at 2900 ms.
                delay(400)
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_tv1))
                requireView().findViewById<TextView>(R.id.dialog_tv1)
                    .animation = AnimationUtils.loadAnimation(attachActivity, R.anim.anim_flipper_in)
                delay(300)
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_tv2))
                requireView().findViewById<TextView>(R.id.dialog_tv2)
                    .animation = AnimationUtils.loadAnimation(attachActivity, R.anim.anim_flipper_in)
                delay(200)
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_tv3))
                requireView().findViewById<TextView>(R.id.dialog_tv3)
                    .animation = AnimationUtils.loadAnimation(attachActivity, R.anim.anim_flipper_in)
                delay(2000)
                dismissAllowingStateLoss()
                listener?.onTaskFinished()
            }
        }

        // Without reward data there is nothing to show
        if (job == null) {
            dismissAllowingStateLoss()
        }
    }
}
