/*
 * Shows a guide for a recharge task in another app: the confirm label names the app, the reward
 * and task progress come from a bean left in MiscUtils' temp cache, and tapping the finish-task
 * area launches that app by package name. Callers must go through newInstance so that setupViews
 * finds both strings in the arguments, and they must cache the bean before setupViews runs, since
 * it is popped once and is then gone.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskInfo
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.lastClickTime

class RechargeActivityTaskGuideDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * Only these two strings go into the Bundle, so only they survive re-creation; the reward
         * bean travels separately through the cache.
         */
        fun newInstance(appName: String,packageName: String): RechargeActivityTaskGuideDialogFragment {
            val args = Bundle().apply {
                putString("appName",appName)
                putString("packageName",packageName)
            }
            return RechargeActivityTaskGuideDialogFragment().apply {
                arguments = args
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(rootView: View) {
        arguments?.let {
            requireView().findViewById<TextView>(R.id.dialog_confirm_tv).text="打开【"+it.getString("appName")+"】"
            val packageName = it.getString("packageName")
            // The reward bean comes from MiscUtils' temp cache under this key, not from the
            // arguments. Only appName and packageName travel in the Bundle.
            // After recreation the cache is empty; nothing is bound then.
            val bean = MiscUtils.popTempCache("rechangeActivityBean") as? TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean ?: return@let
            requireView().findViewById<TextView>(R.id.dialog_reward).text=bean.rewardMoney
            // Status 2 on the first special task switches the display to the second entry, so the
            // list then needs at least two items. Example: entry 0 with nowCplRuleMyData "3",
            // sartValueUnit "10" and nowCplRuleUnit "km" shows "3km" and "/10km", while entry 1
            // shows its two values with no unit.
            if(bean.specialTask[0].reciveStatus!=2){
                requireView().findViewById<TextView>(R.id.dialog_task_desc).text=bean.specialTask[0].markedWords
                requireView().findViewById<TextView>(R.id.dialog_finish_progress_tv).text=bean.specialTask[0].nowCplRuleMyData+bean.specialTask[0].nowCplRuleUnit
                requireView().findViewById<TextView>(R.id.dialog_target_progress_tv).text="/"+bean.specialTask[0].sartValueUnit+bean.specialTask[0].nowCplRuleUnit
            }else{
                requireView().findViewById<TextView>(R.id.dialog_task_desc).text=bean.specialTask[1].markedWords
                requireView().findViewById<TextView>(R.id.dialog_finish_progress_tv).text=bean.specialTask[1].nowCplRuleMyData
                requireView().findViewById<TextView>(R.id.dialog_target_progress_tv).text="/"+bean.specialTask[1].sartValueUnit
            }

            // The dialog is not dismissed here; when AppHelper returns no launch intent or the
            // fragment has no activity, the tap does nothing visible.
            requireView().findViewById<View>(R.id.finish_task_layout).setOnClickListener {clickV->
                val current = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (current - clickV.lastClickTime > 800 || clickV is Checkable) {
                    clickV.lastClickTime = current
                    activity?.let{
                        val intent = AppHelper.getLaunchIntent(it, packageName)
                        if (intent != null) {
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_recharge_activity_task_guide

}
