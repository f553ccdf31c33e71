/*
 * Handles a tap that ends either in a confirmation dialog or in a direct presenter.useCard("2")
 * call. After a debounce check and a check that the host activity is not finishing, it reads a
 * Boolean flag stored as the tag of each of the three number TextViews. If any flag is set,
 * ChangeNumbSameTipsDialogFragment receives all three texts and flags, and its result goes through
 * PresenterCallbackTwo.
 */
package com.evvorix.xiaozhuo.module.numb

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeNumbSameTipsDialogFragment
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hideView

/** * 换号点击套路 **/
class ChangeNumbClickListener(private val clickView: View, private val debounceMillis: Long, private val fragment: NumbActiveFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap within debounceMillis of the last accepted tap is dropped unless the view is
        // Checkable. With 500 ms, a tap 300 ms after the first is ignored, and because the
        // timestamp is not refreshed, the window still runs from the first tap.
        if ((currentTimeMillis - clickView.getLastClickTime() <= debounceMillis) && (clickView !is Checkable)) {
            return
        }
        clickView.setLastClickTime(currentTimeMillis)
        // This return comes before any view lookup or dialog while the activity is finishing.
        if (fragment.getActivity2().isFinishing) {
            return
        }
        // The ?. call skips the hiding when numb_hand_click2 is not found.
        fragment.requireView().findViewById<LottieAnimationView>(R.id.numb_hand_click2)?.hideView()
        var isHide1 = fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean
        var isHide2 = fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean
        var isHide3 = fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean
        if (isHide1 || isHide2 || isHide3)  {
            ChangeNumbSameTipsDialogFragment.newInstance(fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString(), fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean, fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).text.toString(), fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean, fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString(), fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean).apply {
                setCallback(PresenterCallbackTwo(fragment))
                fragment.showChildDialogFragment(this)
            } 
        } else {
            // No flag is set, so the card is used without confirmation.
            fragment.presenter.useCard("2")
        }
    }
}
