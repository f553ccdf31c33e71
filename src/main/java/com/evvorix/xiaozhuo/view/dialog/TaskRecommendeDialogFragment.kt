/*
 * Shows a task recommendation dialog filled from an AdvertBean.Data that create stores in the
 * fragment arguments. setupViews wires the close and go buttons, starts a pulse animation on the
 * go button, then calls setupUI to fill texts, the icon and a banner advert. The go button
 * dismisses the dialog, reports the event through GameEventReporter with the task id, and posts an
 * UploadReport built with 2 as JSON to ApiConstants.UPLOAD_REPORT. setupUI chooses between two
 * looks by the advert type id: a red badge with a visible total price, or a blue badge with the
 * price line hidden.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadReport
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.common.ApiConstants
import com.evvorix.xiaozhuo.common.GameEventReporter
import com.evvorix.xiaozhuo.utils.AdvertUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtils
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.zhy.http.okhttp.OkHttpUtils

class TaskRecommendeDialogFragment : BaseDialogFragment() {

    // 数据放在 arguments 里, 系统重建弹窗时仍能取回
    val data: AdvertBean.Data by lazy { requireArguments().getParcelable<AdvertBean.Data>("data")!! }
    
    override fun getLayoutId(): Int {
        return R.layout.dialog_task_recommende
    }
    
    override fun setupViews(view: View) {
        // Tapping outside does not dismiss the dialog, so it closes only through the close or go
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)
        
        requireView().findViewById<ImageView>(R.id.task_recommende_dialog_close).setOnClickListener {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // once the host state has been saved.
            dismissAllowingStateLoss()
        }
        
        requireView().findViewById<Button>(R.id.dialog_task_recommender_go).setOnClickListener {
            dismissAllowingStateLoss()
            // data stays readable after the dismiss because it is held by this fragment instance,
            // not by the view.
            GameEventReporter.report(context, 1, data.taskId)
            
            val reportData = UploadReport(
                2
            )
            // The request is sent with a null callback, so its response or failure is not handled
            // here.
            OkHttpUtils.post()
                .url(ApiConstants.UPLOAD_REPORT)
                .addParams("data", JsonUtils.toJson(reportData))
                .build()
                .execute(null)
        }
        
        AnimatorHelper.pulse(requireView().findViewById(R.id.dialog_task_recommender_go))
        
        setupUI()
    }
    
    private fun setupUI() {
        // Copies the lazy property once into a local for the rest of the method.
        val data = this.data
        // Only the exact string "10" takes the red branch; any other value, including null, gets
        // the blue layout.
        if (data.advertTypeId == "10") {
            requireView().findViewById<ImageView>(R.id.dialog_task_recommender_type_img).setBackgroundResource(com.evvorix.xiaozhuo.R.drawable.advert_top_tip_red_bg)
            requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_rule_price).visibility = View.VISIBLE
            // For example, a rulePrice of 30 is shown as "¥30".
            requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_rule_price).text = "¥${data.rulePrice}"
            requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_price_tip).text = "总奖"
        } else {
            requireView().findViewById<ImageView>(R.id.dialog_task_recommender_type_img).setBackgroundResource(com.evvorix.xiaozhuo.R.drawable.advert_top_tip_blue_bg)
            // GONE removes the total-price view from layout, so it takes no space.
            requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_rule_price).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_price_tip).text = "今日奖"
        }
        
        requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_title).text = data.itemName
        
        ImageLoader2.loadRoundedContextImage(context, 
            data.iconUrl, 
            requireView().findViewById<ImageView>(R.id.dialog_task_recommender_content_img), 
            14)
        
        requireView().findViewById<MarqueTextView>(R.id.dialog_task_recommender_content_rule_text).text = data.ruleText
        requireView().findViewById<TextView>(R.id.dialog_task_recommender_content_price).text = data.price
        requireView().findViewById<Button>(R.id.dialog_task_recommender_go).text = data.buttonText
        requireView().findViewById<TextView>(R.id.dialog_task_recommender_top).text = data.title
        
        requireView().findViewById<TextView>(R.id.dialog_task_recommender_title).text = data.popDescription
        
        // The observer is added only when the callback delivers an ad, and it is registered on the
        // fragment's lifecycle rather than the view's.
        AdvertUtils.loadBannerAdvert(
            activity, 37, 312, 89,
            requireView().findViewById<ViewGroup>(R.id.dialog_advert_layout)
        ) { ad -> this.lifecycle.addObserver(BannerAdvertLifecycle(ad)) }
    }
    
    companion object {
        /**
         * Puts data into the arguments Bundle so the lazy data property can read it back,
         * including after the system recreates the fragment.
         */
        fun create(data: AdvertBean.Data): TaskRecommendeDialogFragment {
            return TaskRecommendeDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("data", data) }
            }
        }
    }
}
