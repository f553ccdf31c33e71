/*
 * Shows a full-screen dialog with a transparent background that presents a new-user task taken
 * from the "data" Parcelable argument: icon, title, reward, notice, up to two task steps and a
 * button that opens NewUserTaskActivity and dismisses the dialog. setupViews fills the views,
 * requests a banner ad into the advert container and then schedules a guide overlay. The overlay
 * is placed after layout by a posted runnable, because its position depends on root_child_view's
 * laid-out top. Tapping the overlay hides it. If the argument or its inner data is missing,
 * setupViews returns before any view is filled, any ad is requested or the guide is shown.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.boldTargets
import com.evvorix.xiaozhuo.utils.colorTargets
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity

@SuppressLint("SetTextI18n")
class NewUserTaskDialogFragment : BaseDialogFragment() {

    /**
     * Runs once the dialog's window exists, so the window can be stretched to the display's full
     * pixel size and centred, with the default dialog background replaced by a transparent one.
     */
    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        if(window!=null){

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            //获取屏幕尺寸，作为窗口大小
            val outMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)

            val params = window.attributes
            // 改变window属性
            params.gravity = Gravity.CENTER
            window.attributes = params

            window.setLayout(
                outMetrics.widthPixels,
                outMetrics.heightPixels
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.task_dialog_fragment
    }

    override fun setupViews(view: View) {
        val data = arguments?.getParcelable<NewUserTaskInfo>("data")
        // Returns early when either the argument or its inner data is null, leaving every view
        // with its layout defaults.
        val innerData = data?.data ?: return

        ImageLoader2.loadActivityImage(
            attachActivity,
            innerData.iconUrl,
            requireView().findViewById(R.id.dialog_task_icon)
        )

        requireView().findViewById<TextView>(R.id.dialog_task_title).text = innerData.title

        requireView().findViewById<TextView>(R.id.dialog_task_sub_title).text =
            innerData.description

        requireView().findViewById<TextView>(R.id.dialog_task_money).text =
            "+" + innerData.taskRewardMoney

        requireView().findViewById<TextView>(R.id.dialog_reward_tips).text =
            innerData.notice

        // Both step lines are filled only when at least two tasks exist; with zero or one task
        // both keep their layout text, and tasks past the second are never shown.
        if (innerData.taskList.size >= 2) {
            requireView().findViewById<TextView>(R.id.dialog_new_user_task_desc).text =
                "1." + innerData.taskList[0].title
            requireView().findViewById<TextView>(R.id.dialog_new_user_task_desc_2).text =
                "2." + innerData.taskList[1].title
        }

        requireView().findViewById<TextView>(R.id.dialog_new_user_confirm_btn).text =
            innerData.buttonText
        requireView().findViewById<View>(R.id.dialog_new_user_confirm_btn).setOnClickListener {
            this.openNewUserTaskActivity(it)
        }

        // Whatever result the ad call reports is wrapped in a BannerAdvertLifecycle and added as
        // an observer of this fragment's lifecycle.
        AdRegistry.showBannerWithListener(
            activity,
            37,
            320,
            80,
            requireView().findViewById(R.id.dialog_advert_layout),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })

        // data is non-null here because of the early return above.
        scheduleGuide(data)
    }

    private fun openNewUserTaskActivity(view: View) {
        attachActivity.startActivity(
            Intent(
                attachActivity,
                NewUserTaskActivity::class.java
            )
        )
        // The state-loss-tolerant dismiss lets the dialog close even if the fragment state has
        // already been saved while the new activity starts.
        dismissAllowingStateLoss()
    }
    //引导功能
    private fun scheduleGuide(info: NewUserTaskInfo) {
        // Posted to the view's queue so it runs after layout, when rootView.top holds a real
        // position instead of zero.
        requireView().findViewById<RelativeLayout>(R.id.root_child_view).post {

            // Looked up again through the nullable view because the fragment's view may be gone
            // when the runnable runs; in that case the whole guide is skipped.
            val rootView = view?.findViewById<RelativeLayout>(R.id.root_child_view)

            if (rootView != null) {
                val rootViewHeight = rootView.top
                val defValue = 115f
                val imageOffsetTop = defValue - DensityUtils.pxToDp(rootViewHeight.toFloat())
                // 设置位置
                val imageOffsetTopResult = 215f - imageOffsetTop

                val positionParam =
                    requireView().findViewById<ImageView>(R.id.task_dialog_guide_target_view)
                        .layoutParams as RelativeLayout.LayoutParams
                positionParam.setMargins(
                    0, DensityUtils.dpToPx(imageOffsetTopResult),
                    0, 0
                )
                requireView().findViewById<ImageView>(R.id.task_dialog_guide_target_view).layoutParams =
                    positionParam

                requireView().findViewById<View>(R.id.task_guide_cover).visibility = View.VISIBLE
                requireView().findViewById<TextView>(
                    R.id.task_dialog_guide_desc_1
                ).text = info.data.guideTitle
                // Each highlight string inside the guide description is first coloured, then made
                // bold.
                requireView().findViewById<TextView>(
                    R.id.task_dialog_guide_desc_2
                ).text = info.data.guideDescription.colorTargets(
                    info.data.guideHighLight.toList(),
                    Color.parseColor("#FF493E")
                ).boldTargets(info.data.guideHighLight.toList())
                // The cover stays up until tapped; tapping hides only the cover and leaves the
                // dialog open.
                requireView().findViewById<View>(R.id.task_guide_cover).setOnClickListener {
                    hideGuideCover(it)
                }
            }
        }
    }

    private fun hideGuideCover(view: View) {
        requireView().findViewById<View>(R.id.task_guide_cover).visibility = View.GONE
    }
}
