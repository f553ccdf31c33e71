/*
 * Runs a once-a-second countdown on one sign-card row, writing the remaining minutes and seconds
 * into its text. When time runs out, it restores the claimable look and text size. It then posts
 * the same "finishSignBagsTask" event that SignCardClickListener sends, so reaching zero reaches
 * subscribers exactly as a tap would.
 */
package com.evvorix.xiaozhuo.adapter

import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.TimeUtils

import org.greenrobot.eventbus.EventBus

class SignCardCountDownTimer(
    private val holder: SignCardBagsSubRecyclerViewAdapter.SignCardBagsSubRecyclerViewAdapterViewHolder,
    private val clockIn: NewSignDetailBean.Data.LuckyBag.ClockIn,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        // Safe calls skip any view missing from the item layout instead of throwing.
        holder.itemView.findViewById<LinearLayout>(R.id.item_sign_card_layout)?.setBackgroundResource(R.drawable.round_rect_ffbd65_ff860a_5dp)
        holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
            ?.setText("点我打卡")
        holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
            ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(13f).toFloat())

        EventBus.getDefault().post(
            EventBusEntity(
                "finishSignBagsTask",
                Bundle().apply {
                    putBoolean("isNeedPlayVideo", clockIn.needWatchVideo == 1)
                }
            )
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // On each tick the text is rebuilt from the min and second fields of TimeUtils' result,
        // with the prompt on a second line after the line break.
        val timeBean = TimeUtils.toMinutesSeconds(millisUntilFinished)
        holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
            ?.setText(timeBean.min.toString() + "分" + timeBean.second + "秒后\n点我打卡")
    }
}
