/*
 * Shows a dialog built from a SignPrePopCheckBean.Data read from the fragment arguments, with one
 * or two action buttons and a close icon. newInstance puts the data into the arguments, and
 * setupViews reads it back through a lazy property, fills the texts and decides the button layout.
 * A blank second-button label leaves only the left button, stretched to 190 dp. Each click handler
 * ignores repeated taps, dismisses the dialog first and then hands off to EventDispatcher,
 * EventBus or an activity launch. The right button's action is chosen by btnTwoActionType.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.view.activity.BagsTryPlayTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class CantDoSignDialogFragment : BaseDialogFragment() {
    /**
     * Read once, on first access from setupViews; it is null when the fragment has no arguments or
     * no "data" entry, and every use below goes through safe calls.
     */
    private val data by lazy {
        arguments?.getParcelable<SignPrePopCheckBean.Data>("data")
    }

    override fun getLayoutId(): Int = R.layout.dialog_cant_do_sign

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // The range arguments are 1 and length − 1, which is 1 and 7 for this eight-character
        // title, so the span leaves out the first and last characters.
        requireView().findViewById<TextView>(R.id.dialog_title_tv).text =
                SpanUtil.colorText(
                        "* 温馨提示 *",
                        Color.parseColor("#333333"),
                        1,
                        "* 温馨提示 *".length - 1
                )
        requireView().findViewById<TextView>(R.id.dialog_high_light_tv).text =
                data?.subTitleHighlight
        requireView().findViewById<TextView>(R.id.dialog_tips_tv).text = data?.extraSubTitle
        requireView().findViewById<TextView>(R.id.dialog_current_money_tv).text =
                "${data?.nowMoney}元"
        requireView().findViewById<TextView>(R.id.dialog_need_money_tv).text =
                ("${data?.targetMoney}元").sizeLastChar(16)
        requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv).text =
                data?.openLuckyBagTitle
        // Only an exact empty label picks the single-button layout; a null data or a null
        // btnTwoDesc is not equal to "" and falls into the two-button branch.
        if (data?.btnTwoDesc == ""){
            requireView().findViewById<Button>(R.id.dialog_right_button).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.dialog_right_pop_tv).visibility = View.GONE
            requireView().findViewById<Button>(R.id.dialog_left_button).text = data?.btnOneDesc
            requireView().findViewById<TextView>(R.id.dialog_left_pop_tv).text =
                    ("拆${data?.btnOneDescMoney}元福袋").colorLiteral(
                            data?.btnOneDescMoney,
                            Color.parseColor("#fff044")
                    )
            // The params are assigned back to the button so the new 190 dp width takes effect; it
            // is converted from dp, so the pixel value depends on screen density.
            requireView().findViewById<Button>(R.id.dialog_left_button).layoutParams =
                    (requireView().findViewById<Button>(R.id.dialog_left_button).layoutParams as
                            ConstraintLayout.LayoutParams).apply {
                        this.width = DensityUtils.dpToPx(190f)
                    }
        }else{
            // Both views are set visible again explicitly, so this branch does not depend on their
            // visibility in the layout file.
            requireView().findViewById<Button>(R.id.dialog_right_button).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_right_pop_tv).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.dialog_left_button).text = data?.btnOneDesc
            requireView().findViewById<TextView>(R.id.dialog_left_pop_tv).text =
                    ("拆${data?.btnOneDescMoney}元福袋").colorLiteral(
                            data?.btnOneDescMoney,
                            Color.parseColor("#fff044")
                    )
            requireView().findViewById<Button>(R.id.dialog_right_button).text = data?.btnTwoDesc
            requireView().findViewById<TextView>(R.id.dialog_right_pop_tv).text =
                    ("拆${data?.btnTwoDescMoney}元福袋").colorLiteral(
                            data?.btnTwoDescMoney,
                            Color.parseColor("#fff044")
                    )
        }
        val leftButton = requireView().findViewById<Button>(R.id.dialog_left_button)
        // Taps within 800 ms of the previous one are ignored, except on checkable views
        leftButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Worked example: after an accepted tap at 1000 ms, a tap at 1700 ms gives 700, which
            // is not over 800, so it is dropped; a tap at 1900 ms gives 900 and is handled.
            if (currentTimeMillis - leftButton.getLastClickTime() > 800L || leftButton is Checkable) {
                leftButton.setLastClickTime(currentTimeMillis)
                // The dialog is dismissed before the navigation call. dismissAllowingStateLoss
                // does not throw if the host's state has already been saved.
                dismissAllowingStateLoss()
                EventDispatcher.postPeckOneAndOpenMain(context)
            }
        }
        val rightButton = requireView().findViewById<Button>(R.id.dialog_right_button)
        rightButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightButton.getLastClickTime() > 800L || rightButton is Checkable) {
                rightButton.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                // The branch has no else, so a null data, a null action type or a code with no
                // case (for example 6, 13 or 17) only closes the dialog.
                when (data?.btnTwoActionType) {
                    1 -> { //拆红包
                        context?.let { NewUserPacketActivity.start(it) }
                    }
                    2 -> { //刷视频
                        // Codes 2, 14, 15 and 16 all post the same "doVideoBagsTask" event and
                        // differ only in the "type" extra, which is 1, 2, 3 and 4 respectively.
                        EventBus.getDefault().post(
                                EventBusEntity("doVideoBagsTask", Bundle().apply { putInt("type", 1) })
                        )
                    }
                    3 -> {
                        EventDispatcher.postOpenLittleVideo()
                    }
                    // Codes 4, 5, 10, 11 and 12 all lead to the same postDefaultPeckRedPackage
                    // call.
                    4, 5 -> {
                        EventDispatcher.postDefaultPeckRedPackage()
                    }
                    // Codes 7 and 8 open the same activity and pass 2 and 3 respectively as the
                    // second argument.
                    7 -> {
                        context?.let { RedPackageDetailActivity.start(it, 2) }
                    }
                    8 -> {
                        context?.let { RedPackageDetailActivity.start(it, 3) }
                    }
                    9 -> { //试玩赚钱
                        // This uses the fragment's own startActivity, so it needs the fragment to
                        // still be attached even though dismissal was already requested.
                        startActivity(Intent(context, BagsTryPlayTaskActivity::class.java))
                    }
                    10, 11, 12 -> {
                        EventDispatcher.postDefaultPeckRedPackage()
                    }
                    14 -> { //红包视频
                        EventBus.getDefault().post(
                                EventBusEntity("doVideoBagsTask", Bundle().apply { putInt("type", 2) })
                        )
                    }
                    15 -> { //红包视频
                        EventBus.getDefault().post(
                                EventBusEntity("doVideoBagsTask", Bundle().apply { putInt("type", 3) })
                        )
                    }
                    16 -> { //红包视频
                        EventBus.getDefault().post(
                                EventBusEntity("doVideoBagsTask", Bundle().apply { putInt("type", 4) })
                        )
                    }
                    18 -> { //视频引导向导
                        EventBus.getDefault().post(EventBusEntity("signGuideToVideo", Bundle()))
                    }
                }
            }
        }
        val closeView = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
        // The close icon uses the same 800 ms guard but only dismisses, with no follow-up event.
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The bean is stored in the fragment arguments so that the lazy data property can read it
         * back, also after the fragment is recreated.
         */
        fun newInstance(data: SignPrePopCheckBean.Data) =
                CantDoSignDialogFragment().apply {
                    arguments = Bundle().apply { putParcelable("data", data) }
                }
    }
}
