/*
 * Shows a reward popup dialog built from a PopLine and a target string passed in as fragment
 * arguments. newInstance stores them in a Bundle, and the lazy fields read them back on first use.
 * setupViews fills the title, description and button, calls updateProgressItems to show a
 * three-step progress window, and sets up the click handlers. Unless notShow3s is 1, the action
 * button and bottom tip stay disabled during a 3-second countdown. The target and isOpenClose
 * decide whether the dialog can be cancelled and whether the close icon is shown, and the action
 * button posts an EventDispatcher event chosen by target.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.LittleVideoBean
import com.evvorix.xiaozhuo.customview.CustomProgressBar
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class BagsLittleVideoRewardDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Packs the data under "data", the target under "target" and the type under "type"
         * (default 0). The code below checks target against "openLittleVideo", "goSign", "close"
         * and the empty string.
         */
        fun newInstance(
            data: LittleVideoBean.PopLine?,
            target: String,
            type: Int = 0
        ): BagsLittleVideoRewardDialogFragment {
            return BagsLittleVideoRewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putString("target", target)
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * Read once on first access and cached after that; it is null when there are no arguments or
     * no "data" entry.
     */
    private val pop_line by lazy {
        arguments?.getParcelable<LittleVideoBean.PopLine?>("data")
    }

    /**
     * Null only when arguments is null; it falls back to 0 when "type" was never stored.
     */
    private val mType by lazy {
        arguments?.getInt("type",0)
    }

    private fun getPopLine(): LittleVideoBean.PopLine? {
        return pop_line
    }

    override fun getLayoutId(): Int {
        return R.layout.little_video_bags_reward_layout
    }

    /**
     * Locks the dialog: outside taps and cancel are turned off, and the back key is consumed by
     * returning true, while other keys return false so normal handling goes on.
     */
    private fun setupDialogWindow() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Only "openLittleVideo" and "goSign" post an event; any other target, null included, just
     * dismisses. The state-loss variant avoids throwing if the host state has already been saved.
     */
    private fun onRewardClick() {
        val target = arguments?.getString("target")
        if (target == "openLittleVideo") {
            EventDispatcher.postOpenLittleVideo()
        } else if (target == "goSign") {
            EventDispatcher.postPeckSign()
        }
        dismissAllowingStateLoss()
    }

    /**
     * 更新进度条
     */
    private fun updateProgressItems() {
        // Leaves the progress views as the layout set them when there is no pop line or no short
        // list.
        val data = getPopLine() ?: return
        val shortList = data.shortList ?: return

        var pos = 0
        var finished_count = 0
        // After the loop, pos holds the last index whose isTop is 1, or 0 when no item has it.
        for (i in shortList.indices) {
            if (shortList.get(i).isTop == 1) {
                pos = i;
            }
        }
        // Clamps pos so the window pos..pos+2 ends at the last item; for example, with size 5 and
        // isTop at index 4, pos becomes 2 and items 2, 3 and 4 are shown.
        if (pos > shortList.size - 3) pos = shortList.size - 3
        requireView().findViewById<TextView>(R.id.item_progress_title)?.text = shortList[pos].title
        requireView().findViewById<TextView>(R.id.item_progress_desc)?.text = shortList[pos].subTitle
        // Each of the three slots follows this pattern: a finished item gets a white description
        // and the selected point image and adds one to finished_count, while an unfinished one
        // gets grey text and the plain point.
        if (shortList[pos].isFinished == 1) {
            requireView().findViewById<TextView>(R.id.item_progress_desc)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            requireView().findViewById<ImageView>(R.id.item_progress_point)
                ?.setImageResource(R.mipmap.bag_dialog_lc_progress_point_min_bg_selected)
            finished_count += 1
        } else {
            requireView().findViewById<TextView>(R.id.item_progress_desc)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_676767)
            )
            requireView().findViewById<ImageView>(R.id.item_progress_point)
                ?.setImageResource(R.mipmap.bag_dialog_lc_progress_point_min_bg)
        }
        requireView().findViewById<TextView>(R.id.item_progress_title_2)?.text = shortList[pos + 1].title
        requireView().findViewById<TextView>(R.id.item_progress_desc_2)?.text = shortList[pos + 1].subTitle
        if (shortList[pos + 1].isFinished == 1) {
            requireView().findViewById<TextView>(R.id.item_progress_desc_2)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            requireView().findViewById<ImageView>(R.id.item_progress_point_2)
                ?.setImageResource(R.mipmap.bag_dialog_lc_progress_point_min_bg_selected)
            finished_count += 1
        } else {
            requireView().findViewById<TextView>(R.id.item_progress_desc_2)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_676767)
            )
            requireView().findViewById<ImageView>(R.id.item_progress_point_2)
                ?.setImageResource(R.mipmap.bag_dialog_lc_progress_point_min_bg)
        }
        requireView().findViewById<TextView>(R.id.item_progress_title_3)?.text = shortList[pos + 2].title
        requireView().findViewById<TextView>(R.id.item_progress_desc_3)?.text = shortList[pos + 2].subTitle
        if (shortList[pos + 2].isFinished == 1) {
            requireView().findViewById<TextView>(R.id.item_progress_desc_3)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            requireView().findViewById<ImageView>(R.id.item_progress_point_3)
                ?.setImageResource(R.mipmap.bag_dialog_lc_progress_point_min_bg_selected)
            finished_count += 1
        } else {
            requireView().findViewById<TextView>(R.id.item_progress_desc_3)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_676767)
            )
            requireView().findViewById<ImageView>(R.id.item_progress_point_3)
                ?.setImageResource(R.mipmap.bag_dialog_lc_progress_point_min_bg)
        }

        // Maps the number of finished items in the window to a bar percentage: 3 gives 90, 2 gives
        // 66, 1 gives 40 and 0 gives 10.
        var progress = 0;
        if (finished_count == 3) progress = 90
        if (finished_count == 2) progress = 66;
        if (finished_count == 1) progress = 40;
        if (finished_count == 0) progress = 10;

        requireView().findViewById<CustomProgressBar>(R.id.item_little_video_progress_bar)
            ?.animateProgress(progress)
    }

    override fun setupViews(view: View) {
        // Kotlin string interpolation turns a null pop line or bagTitle into "* null *". The spans
        // below colour the first character (0..1) and the last character (length-1..length), which
        // are the two asterisks.
        val title = "* ${getPopLine()?.bagTitle } *"
        requireView().findViewById<TextView>(R.id.dialog_title_tv)?.let {
            val spannableString = SpanUtil.colorText(title, Color.parseColor("#009cff"), 0, 1)
            SpanUtil.applyColorToSpan(
                spannableString,
                Color.parseColor("#009cff"),
                title.length - 1,
                title.length
            )
            it.text = spannableString
        }

        if (getPopLine() != null) {
            requireView().findViewById<TextView>(R.id.dialog_content_tv)?.let {
                // Passes the description, the timeMinutes value as the pattern, a red colour and a
                // 1.5 scale to SpanUtil.
                it.text = SpanUtil.highlightRegexWithScale(
                    getPopLine()?.bagDesc,
                    "${getPopLine()?.timeMinutes}",
                    "#FF5F5A",
                    1.5f
                )
            }
        }

        requireView().findViewById<TextView>(R.id.dialog_button_tv)?.let {
           // toString on a nullable value gives the text "null" when btnDesc or the pop line is
           // missing.
           val  btnText = getPopLine()?.btnDesc.toString()
            it.text = btnText
        }

        updateProgressItems()

        // The listener is set even when the countdown below disables the button; a disabled view
        // does not fire clicks until onFinish enables it again.
        requireView().findViewById<TextView>(R.id.dialog_button_tv)?.setOnClickListener {
            onRewardClick()
        }

        // The countdown runs when there is no data or when notShow3s is anything other than 1.
        if (getPopLine() == null || getPopLine()?.notShow3s != 1) { // 倒计时 3 秒后才可点击
            requireView().findViewById<TextView>(R.id.dialog_button_tv)?.let {
                it.setEnabled(false)
            }
            requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.let {
                it.setEnabled(false)
            }
            // timee is decremented after each use, so successive ticks label the button "(3)",
            // "(2)" and "(1)".
            var timee = 3;
            val btnText = getPopLine()?.btnDesc
            object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Uses the nullable view instead of requireView because the timer can fire
                    // after the fragment's view is gone, and requireView would throw then.
                    this@BagsLittleVideoRewardDialogFragment.view?.findViewById<TextView>(R.id.dialog_button_tv)
                        ?.let { it ->
                            it.text = "${btnText}(${timee--})"
                        }
                }

                /**
                 * Turns both views back on and restores the plain button label without a count.
                 */
                override fun onFinish() {
                    this@BagsLittleVideoRewardDialogFragment.view?.findViewById<TextView>(R.id.dialog_button_tv)
                        ?.let { it ->
                            it.setEnabled(true)
                        }
                    this@BagsLittleVideoRewardDialogFragment.view?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.let {
                        it.setEnabled(true)
                    }
                    this@BagsLittleVideoRewardDialogFragment.view?.findViewById<TextView>(R.id.dialog_button_tv)
                        ?.let { it ->
                            it.text = btnText
                        }
                }
            }.start()
        }

        // The underlined bottom tip appears only for the "openLittleVideo" target when
        // notShowGoPeck is exactly 0.
        if (arguments?.getString("target") == "openLittleVideo" && getPopLine() != null && getPopLine()?.notShowGoPeck == 0) { // 默认开启去拿红包
            requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.let {
                // Assigning the flags replaces every existing paint flag with underline plus
                // anti-alias.
                it.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                it.visibility = View.VISIBLE
                // 800ms 内防重复点击
                it.setOnClickListener { _ ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignores clicks within 800 ms of the last accepted one, using a time stored
                    // on the view itself; for example, clicks at 1000 ms and 1500 ms count only
                    // once, and Checkable views skip the check.
                    if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                        it.setLastClickTime(currentTimeMillis)
                        EventDispatcher.postDefaultPeckRedPackage()
                        dismissAllowingStateLoss()
                    }
                }
            }

        }

        // When there are no arguments, getString returns null, which is neither "" nor "close", so
        // that case also takes this branch.
        if (arguments?.getString("target") != "" && arguments?.getString("target") != "close") { // 按 target 和 isOpenClose 决定是否显示关闭按钮
            // "goSign" always locks the dialog and hides the close icon. A pop line with
            // isOpenClose 0 locks the dialog but leaves the icon's visibility as the layout set
            // it.
            if (arguments?.getString("target") == "goSign") {
                setupDialogWindow()
                requireView().findViewById<ImageView>(R.id.dialog_close_iv)?.visibility = View.GONE
            } else if (getPopLine() != null && getPopLine()?.isOpenClose == 0) {
                setupDialogWindow()
            } else {
                // In every other case the close icon is shown and dismisses the dialog under the
                // same 800 ms click guard.
                requireView().findViewById<ImageView>(R.id.dialog_close_iv)?.let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener { _ ->
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                            it.setLastClickTime(currentTimeMillis)
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }

        } else { // 默认开启关闭按钮
            // An empty or "close" target always shows a working close icon and leaves the dialog
            // cancellable.
            requireView().findViewById<ImageView>(R.id.dialog_close_iv)?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener { _ ->
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                        it.setLastClickTime(currentTimeMillis)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

    }

}
