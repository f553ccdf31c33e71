/*
 * Shows a lucky-bag popup whose texts and two button actions all come from one CommonOtherPop
 * passed in through the fragment arguments. newInstance stores the pop in a Bundle, and popData
 * reads it back lazily on first access. setupViews then fills the texts and wires the close icon
 * and both buttons. Each button, after a per-view click debounce, passes its own action type to
 * handleActionType, which starts an activity, posts an EventBus event or calls EventDispatcher,
 * and then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeRange
import com.evvorix.xiaozhuo.view.activity.BagsTryPlayTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class BagsGuideToVipDialogFragment : BaseDialogFragment() {

    /**
     * Read from the arguments on first access. It is null when the arguments or the "data" entry
     * are absent, and then every text below receives null and both buttons pass a null type.
     */
    private val popData: OpenBagsBean.Data.CommonOtherPop? by lazy {
        arguments?.getParcelable("data")
    }

    companion object {
        /**
         * The pop, which may be null, goes under "data", the same key popData reads, so both sides
         * must change together.
         */
        fun newInstance(pop: OpenBagsBean.Data.CommonOtherPop?): BagsGuideToVipDialogFragment {
            val fragment = BagsGuideToVipDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", pop)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Runs the action bound to a button's action type, then closes the dialog
    fun handleActionType(type: Int?) {
        // Types 2, 14, 15 and 16 post the same doVideoBagsTask event and differ only in the
        // Bundle's type: 2 sends 1, 14 sends 2, 15 sends 3 and 16 sends 4. A null or unmatched
        // type only dismisses.
        when (type) {
            1 -> {
                // The context check keeps requireContext from throwing when the fragment is no
                // longer attached.
                if (context != null) {
                    NewUserPacketActivity.start(requireContext())
                }
            }
            2 -> {
                EventBus.getDefault().post(EventBusEntity(
                    "doVideoBagsTask", Bundle().apply {
                        putInt("type", 1)
                    }
                ))
            }
            15 -> {
                EventBus.getDefault().post(EventBusEntity(
                    "doVideoBagsTask", Bundle().apply {
                        putInt("type", 3)
                    }
                ))
            }
            14 -> {
                EventBus.getDefault().post(EventBusEntity(
                    "doVideoBagsTask", Bundle().apply {
                        putInt("type", 2)
                    }
                ))
            }
            16 -> {
                EventBus.getDefault().post(EventBusEntity(
                    "doVideoBagsTask", Bundle().apply {
                        putInt("type", 4)
                    }
                ))
            }
            3 -> {
                EventDispatcher.postOpenLittleVideo()
            }
            // Types 7 and 8 open the same detail screen, passing 2 and 3 respectively.
            7 -> {
                if (context != null) {
                    RedPackageDetailActivity.start(
                        requireContext(), 2
                    )
                }
            }
            8 -> {
                if (context != null) {
                    RedPackageDetailActivity.start(
                        requireContext(), 3
                    )
                }
            }
            9 -> {
                startActivity(Intent(context, BagsTryPlayTaskActivity::class.java))
            }
            // Five action types share the default peck red package call.
            10,
            11,
            12,
            4,
            5 -> {
                EventDispatcher.postDefaultPeckRedPackage()
            }
        }

        // This runs after every branch, including an unmatched type, so any accepted button click
        // closes the dialog.
        dismissAllowingStateLoss()
    }

    override fun setupViews(view: View) {

        // A missing popData makes this comparison false, so the close icon is shown instead of
        // calling configureDialog.
        if (popData?.isOpenClose == 0) {
            configureDialog()
        } else {
            requireView().findViewById<ImageView>(R.id.dialog_close_iv).apply {
                visibility = View.VISIBLE
            }
            val closeView = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
            // Ignores repeated clicks within 800 ms
            closeView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The last-click stamp is stored on the view itself, so the close icon and each
                // button debounce separately. The Checkable test lets a Checkable view through
                // without waiting.
                if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                    closeView.setLastClickTime(currentTimeMillis)
                    dismissAllowingStateLoss()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.dialog_request_tv)
            .setText(popData?.subTitle)

        requireView().findViewById<TextView>(R.id.dialog_tips_tv)
            .setText(
                "该福袋可拆得${popData?.bagMoney}元".colorLiteral(
                    popData?.bagMoney, Color.parseColor("#ff5f5a")
                )
            )

        requireView().findViewById<TextView>(R.id.dialog_sub_tips_tv)
            .setText(popData?.openLuckyBagTitle)

        requireView().findViewById<TextView>(R.id.dialog_center_tips_tv)
            .setText(
                popData?.bottomBoxDesc
            )

        requireView().findViewById<TextView>(R.id.dialog_left_button)
            .setText(popData?.btnOneDesc)

        "${popData?.btnTwoDesc}\n${popData?.btnTwoSubDesc}".run {
            // A null popData or btn two desc is measured as its "null" text. The range runs
            // from the desc length, where the newline sits, to the end. For example, "Go" and
            // "+0.5" give "Go\n+0.5", so the range is 2 to 7 at size 9.
            requireView().findViewById<TextView>(R.id.dialog_right_button)
                .setText(
                    this.sizeRange(
                        9,
                        popData?.btnTwoDesc.toString().length, this.length
                    )
                )
        }

        // The left button is looked up again after its text was set above, and its clicks send
        // btnOneActionType.
        val leftButton = requireView().findViewById<TextView>(R.id.dialog_left_button)
        leftButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - leftButton.getLastClickTime() > 800L || leftButton is Checkable) {
                leftButton.setLastClickTime(currentTimeMillis)
                handleActionType(popData?.btnOneActionType)
            }
        }

        // The right button's clicks send btnTwoActionType through the same 800 ms per-view check.
        val rightButton = requireView().findViewById<TextView>(R.id.dialog_right_button)
        rightButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightButton.getLastClickTime() > 800L || rightButton is Checkable) {
                rightButton.setLastClickTime(currentTimeMillis)
                handleActionType(popData?.btnTwoActionType)
            }
        }

    }

    override fun getLayoutId(): Int {
        // This layout must contain every view id looked up in setupViews, because findViewById
        // would return null for a missing one.
        return R.layout.dialog_bags_guide_vip_dialog_fragment
    }
}
