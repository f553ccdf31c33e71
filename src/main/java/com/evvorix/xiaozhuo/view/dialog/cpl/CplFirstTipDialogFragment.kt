/*
 * Shows a first-use tip dialog with the top weekly-rank award amount and three setup steps naming
 * an app taken from the "appName" argument. The award amount comes from SpUtil under
 * cpl_rank_first_award_money, with "" as the default. The confirm button is started with a 5000 ms
 * countdown ticking every 1000 ms. On any dismiss, the dialog searches its fragmentManager for a
 * CPLTaskFragment and asks it to install the downloaded APK.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.VerifyCodeCountDownTimer
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

class CplFirstTipDialogFragment : BaseDialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The return in this lambda is a non-local return from onDismiss, so only the first
        // CPLTaskFragment found is called. If the manager is null or holds none, nothing happens.
        fragmentManager?.run {
            fragments.forEach {
                if (it is CPLTaskFragment) {
                    it.installDownloadedApk()
                    return
                }
            }
        }
    }

    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_rank_first_clpwait
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        val firstAward = SpUtil["cpl_rank_first_award_money", ""] as String
        val str = "(可获得最高${firstAward}元周榜奖励)"
        this.view?.findViewById<TextView>(R.id.dialog_reward_desc)!!.text =
            str.colorLiteral(firstAward + "元", Color.parseColor("#FF5F5A"))
        this.view?.findViewById<TextView>(R.id.tips_content1)!!.text =
            "安装打开【${arguments?.get("appName")}】"
        this.view?.findViewById<TextView>(R.id.tips_content2)!!.text = "请用微信或手机号登录，再回来确认账号信息"
        this.view?.findViewById<TextView>(R.id.tips_content3)!!.text = "账号同步成功，试玩即可获得奖励"
        this.view?.findViewById<Button>(R.id.dialog_confirm_btn)!!.apply {
            isClickable = false
            //5秒后才可点击
            val countDownTimer = VerifyCodeCountDownTimer(this, 5000, 1000)
            // This background is handed to the timer for when the countdown finishes.
            countDownTimer.setFinishBackground(R.drawable.bg_btn_orange_radius_selector)
            countDownTimer.start()
        }
        this.view?.findViewById<Button>(R.id.dialog_confirm_btn)!!.setOnClickListener {
            onConfirmClick(it)
        }
    }
}
