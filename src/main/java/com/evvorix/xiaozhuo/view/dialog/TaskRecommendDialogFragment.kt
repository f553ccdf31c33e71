/*
 * Shows a recommended task from an AdvertBean.Data passed as a Parcelable argument, and sends the
 * user to that task when the go button is tapped. setupViews fills the texts and icon, and
 * switches the badge background and price labels depending on whether the advert type id is "10".
 * It keeps the task id in taskId for the click handler. The close and go buttons share an 800 ms
 * repeat-tap guard, and the go button also pulses. If the arguments or data are missing, the views
 * keep their layout contents but both buttons still work, with taskId left at 0.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadReport
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.zhy.http.okhttp.OkHttpUtils

class TaskRecommendDialogFragment : BaseDialogFragment() {


    companion object RecommendFactory {
        /**
         * Stores the advert as a Parcelable under "data", the same key setupViews reads back.
         */
        fun newInstance(data: AdvertBean.Data): TaskRecommendDialogFragment {
            val fragment = TaskRecommendDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_recommend_task
    }


    /**
     * Set from the advert in setupViews and read only by the go button handler; it stays 0 when no
     * data arrived.
     */
    private var taskId = 0

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Outside taps do not close this dialog; the close and go buttons dismiss it explicitly.
        dialog?.setCanceledOnTouchOutside(false)
        val arguments = arguments
        if (null != arguments) {
            val data = arguments.getParcelable<AdvertBean.Data>("data")
            if (data != null) {
                taskId = data.getTaskId()
                // Type "10" shows the extra rule price with a ¥ prefix and labels the price as a
                // total reward. Any other value hides the rule price and labels the price as
                // today's reward.
                if (data.getAdvertTypeId() == "10") {
                    requireView().findViewById<ImageView>(R.id.dialog_task_recommender_type_img)
                        .setBackgroundResource(R.drawable.ad_f_bg)
                    requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_rule_price)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_rule_price)
                        .setText("¥" + data.rulePrice)
                    requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_price_tip)
                        .setText("总奖")

                } else {
                    requireView().findViewById<ImageView>(R.id.dialog_task_recommender_type_img)
                        .setBackgroundResource(R.drawable.ad_c_bg)
                    requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_rule_price)
                        .setVisibility(View.GONE)
                    requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_price_tip)
                        .setText("今日奖")
                }

                requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_title)
                    .setText(data.getItemName())
                // Loads the icon with rounded corners through ImageLoader2, using the fragment
                // context, which is non-null while the view exists.
                ImageLoader2.loadRoundedContextImage(
                    context, data.getIconUrl(), requireView().findViewById(
                        R.id.dialog_task_recommender_content_img
                    ), 14
                )
                requireView().findViewById<MarqueTextView>(R.id.dialog_task_recommender_content_rule_text)
                    .setText(data.getRuleText())
                requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_price)
                    .setText(data.getPrice())
                requireView().findViewById<Button>(R.id.dialog_task_recommender_go)
                    .setText(data.getButtonText())
                requireView().findViewById<TextView>(R.id.dialog_task_recommender_top)
                    .setText(data.getTitle())
                requireView().findViewById<TextView>(R.id.dialog_task_recommender_title)
                    .setText(data.getPopDescription())
            }
        }
        // 800ms 内的重复点击不响应
        val btnClose: View = requireView().findViewById(R.id.task_recommende_dialog_close)
        btnClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap within 800 ms of the last accepted tap on this view is dropped, unless the
            // view is Checkable.
            if (currentTimeMillis - btnClose.getLastClickTime() > 800L || btnClose is Checkable) {
                btnClose.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
        val btnToRecommender: View =
            requireView().findViewById(R.id.dialog_task_recommender_go)
        // Dismisses first, then posts the event that opens the main screen with taskId. It then
        // sends a report built from UploadReport(2) to ApiUrls.uploadReport; execute receives no
        // callback, so the response is not observed here.
        btnToRecommender.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnToRecommender.getLastClickTime() > 800L || btnToRecommender is Checkable) {
                btnToRecommender.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                EventDispatcher.postPeckOneWithTagTaskAndOpenMain(context, 1, taskId)
                //大数据埋点
                OkHttpUtils.post().url(ApiUrls.uploadReport)
                    .addParams("data", JsonUtil.toJsonString(UploadReport(2))).build()
                    .execute(null)
            }
        }

        // Runs after the listeners are set, whether or not data was present.
        AnimatorHelper.pulse(requireView().findViewById(R.id.dialog_task_recommender_go))

    }
}
