/*
 * Shows a recommended-task dialog for non-VIP users, with two reward panels and a weekly-rank
 * section. newInstance stores popData and rankData in plain fields, and setupViews fills each
 * section only when its data is non-null. The confirm button posts an open-CPL-task event and then
 * dismisses. Tapping the rank area opens one of two rank screens, chosen by a stored flag. On
 * dismiss, when isCanClose is 1, the next dialog is requested through EventDispatcher.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CPLGetAwardInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.view.activity.CplRankActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplRecTaskNoVipDialogFragment : BaseDialogFragment() {
    /**
     * These are set only by newInstance, not through the arguments Bundle. If one is null, its
     * part of setupViews is skipped.
     */
    private var popData: TaskSuccessInfo.PopItemData? = null
    private var rankData: CPLGetAwardInfo.CplRankData? = null

    companion object {
        fun newInstance(data: TaskSuccessInfo.PopItemData, rankData: CPLGetAwardInfo.CplRankData) =
            CplRecTaskNoVipDialogFragment().apply {
                popData = data
                this.rankData = rankData
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        popData?.run {
            //取消/关闭后 跳转其他弹窗
            if (isCanClose == 1)
                EventDispatcher.postShowNextDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is set to 290 dp wide and wraps its content height. dpToPx converts the width
        // for the device density.
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER_HORIZONTAL)
        }
        dialog?.window?.attributes?.apply {
            width = DensityUtils.dpToPx(290f)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            // The modified attributes are assigned back, because that is how the window applies
            // the new width, height and gravity.
            dialog?.window?.attributes = this
        }
    }

    private fun onConfirmClick(view: View) {
        EventDispatcher.postOpenCplTask()
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_rec_task_no_vip
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun setupViews(view: View) {
        popData?.run {
            //设置 描述 高亮
            getView()?.findViewById<TextView>(R.id.dialog_sub_title)!!.text =
                description.colorLiteral(lightDescription, Color.parseColor("#FF7800"))
            //奖励配置
            var hasAward = false
            list?.cplTaskRule?.run {
                getView()?.findViewById<TextView>(R.id.dialog_left_div_reward)!!.text =
                    "奖" + price + "元"
                getView()?.findViewById<TextView>(R.id.dialog_left_div_sub_desc)!!.text = remark
                // TextUtils.isEmpty is true for both null and "", so the current task line is
                // shown only when accountDesc has text.
                if (!TextUtils.isEmpty(accountDesc)) {
                    getView()?.findViewById<TextView>(R.id.dialog_cur_task_desc)!!.visibility =
                        View.VISIBLE
                    getView()?.findViewById<TextView>(R.id.dialog_cur_task_desc)!!.text = accountDesc.colorLiteral(
                        accountDescHighLight,
                        Color.parseColor("#FFF15A")
                    )
                }
                hasAward = true
            }
            if (hasAward.not()) getView()?.findViewById<FrameLayout>(R.id.dialog_left_div_layout)!!.visibility = View.GONE
            //复投奖励配置
            hasAward = false
            // The flag was reset just above, so the right panel's visibility depends only on
            // cplRechargeRule.
            list?.cplRechargeRule?.let {
                getView()?.findViewById<TextView>(R.id.dialog_right_div_reward)!!.text =
                    "奖" + it.price + "元"
                getView()?.findViewById<TextView>(R.id.dialog_right_div_sub_desc)!!.text = it.remark
                hasAward = true
            }
            if (hasAward.not()) getView()?.findViewById<FrameLayout>(R.id.dialog_right_div_layout)!!.visibility = View.GONE
            getView()?.findViewById<TextView>(R.id.dialog_confirm_btn)!!.setOnClickListener {
                onConfirmClick(it)
            }
            //能否显示关闭
            if (isCanClose != 1) {
                // configureDialog runs for any isCanClose other than 1, such as 0 or 2, which is
                // the same case where onDismiss posts nothing.
                configureDialog()
            }
            //是否开通了会员
            if (isShowVipButton != 1) {
                // When isShowVipButton is 1, the confirm button keeps whatever visibility the
                // layout gives it.
                getView()?.findViewById<TextView>(R.id.dialog_confirm_btn)!!.visibility = View.VISIBLE
            }
        }
        rankData?.run {
            // The title is formatted with the same stored first-place award as the first-tip
            // dialog, and it defaults to "" when the value is unset.
            getView()?.findViewById<TextView>(R.id.dialog_rank_div_title)!!.text =
                String.format(
                    mAttachActivity.resources.getString(R.string.cpl_dialog_rank_title),
                    SpUtil["cpl_rank_first_award_money", ""] as String
                )
            // When mySort is 1, the text uses content_2 with myReciveMoney and differ. Otherwise
            // it uses the general template with firstReciveMoney and myReciveMoney. In both cases,
            // the two amounts go through colorLiteral and then colorMatches with #FF8400.
            if (mySort == 1) {
                getView()?.findViewById<TextView>(R.id.dialog_rank_div_content)!!.text =
                    String.format(
                        mAttachActivity.resources.getString(R.string.cpl_dialog_rank_content_2),
                        myReciveMoney,
                        differ
                    ).colorLiteral(
                        myReciveMoney, Color.parseColor("#FF8400")
                    )
                    .colorMatches(
                        differ, Color.parseColor("#FF8400")
                    )
            } else {
                getView()?.findViewById<TextView>(R.id.dialog_rank_div_content)!!.text =
                    String.format(
                        mAttachActivity.resources.getString(R.string.cpl_dialog_rank_content),
                        firstReciveMoney,
                        myReciveMoney
                    ).colorLiteral(
                        firstReciveMoney, Color.parseColor("#FF8400")
                    )
                        .colorMatches(
                            myReciveMoney, Color.parseColor("#FF8400")
                        )
            }
            getView()?.findViewById<ConstraintLayout>(R.id.dialog_rank_div_root_layout)!!.setOnClickListener {
                onRankClick(it)
            }
        }
    }

    private fun onRankClick(it: View) {
        // This local, named isCanClose, holds the new_cpl_week_rank flag, which defaults to false
        // when unset.
        val isCanClose = SpUtil["new_cpl_week_rank", false] as Boolean
        if (isCanClose) {
            // When the flag is true, WeekRankActivity is started with false; otherwise
            // CplRankActivity is opened through an explicit intent.
            WeekRankActivity.start(mAttachActivity, false)
        } else {
            startActivity(Intent(mAttachActivity, CplRankActivity::class.java))
        }
    }
}
