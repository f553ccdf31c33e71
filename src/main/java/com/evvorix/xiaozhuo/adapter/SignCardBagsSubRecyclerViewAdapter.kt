/*
 * Draws the row of sign-card steps inside a lucky bag, one row per ClockIn, choosing look and
 * click behaviour from status and processing. A pending step that is processing gets a
 * SignCardCountDownTimer, which counts down on the row and posts, when done, the same event a tap
 * would. Claimable steps get a click listener: FirstSignCardClickListener at position 0 and
 * SignCardClickListener elsewhere, both throttled to 800 ms. The adapter keeps one timer field and
 * the holder that timer draws on. It cancels the timer when detached from its RecyclerView.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.DensityUtils

class SignCardBagsSubRecyclerViewAdapter(
    private val context: Context,
    private val list: List<NewSignDetailBean.Data.LuckyBag.ClockIn>
) : RecyclerView.Adapter<SignCardBagsSubRecyclerViewAdapter.SignCardBagsSubRecyclerViewAdapterViewHolder>() {

    /**
     * The running countdown. Binding another processing row cancels this one first, so two
     * processing rows never tick at once.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holder the current timer writes to. It is compared by identity when that row is rebound to a
     * claimable or done state.
     */
    private var countDownHolder: SignCardBagsSubRecyclerViewAdapterViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignCardBagsSubRecyclerViewAdapterViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_sign_card_bags_sub, parent, false)
        return SignCardBagsSubRecyclerViewAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SignCardBagsSubRecyclerViewAdapterViewHolder, position: Int) {
        val clockIn = list[position]
        // Clears any listener left from a previous bind of this recycled holder; only the
        // claimable branch sets a new one.
        holder.itemView.setOnClickListener(null)
        if (clockIn.status == 0) {
            holder.itemView.findViewById<ImageView>(R.id.item_sign_card_iv).visibility = View.GONE
            // Processing rows use the orange background and 10dp text so the two-line countdown
            // fits. Other pending rows use the blue background at 13dp.
            if (clockIn.processing == 1) {
                holder.itemView.findViewById<LinearLayout>(R.id.item_sign_card_layout)
                    .setBackgroundResource(R.drawable.round_rect_ffbd65_ff860a_5dp)
                holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(10f).toFloat())
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
                // leftTime is multiplied by 1000 because the timer takes milliseconds: leftTime 90
                // runs for 90000 ms with a tick each second.
                countDownTimer = SignCardCountDownTimer(holder, clockIn, clockIn.leftTime * 1000L)
                countDownTimer!!.start()
                countDownHolder = holder
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(13f).toFloat())
                holder.itemView.findViewById<LinearLayout>(R.id.item_sign_card_layout)
                    .setBackgroundResource(R.drawable.round_rect_6cb4ff_278ffb_5dp)
            }
        } else if (clockIn.status == 1 || clockIn.status == 3) {
            // A countdown running on this row is cancelled before a claimable or done state is drawn.
            if (countDownTimer != null && countDownHolder === holder) {
                countDownTimer!!.cancel()
            }
            holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(13f).toFloat())
            //可以领取
            if (clockIn.status == 1) {
                holder.itemView.findViewById<LinearLayout>(R.id.item_sign_card_layout)
                    .setBackgroundResource(R.drawable.round_rect_ffbd65_ff860a_5dp)
                holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                    .setText("点我打卡")
                holder.itemView.findViewById<ImageView>(R.id.item_sign_card_iv).visibility = View.GONE
                // Only the first step uses the listener that also sends the double flag, the
                // multiple and the reward amount.
                if (position == 0) {
                    holder.itemView.setOnClickListener(
                        FirstSignCardClickListener(
                            holder.itemView,
                            800,
                            clockIn
                        )
                    )
                } else {
                    holder.itemView.setOnClickListener(
                        SignCardClickListener(
                            holder.itemView,
                            800,
                            clockIn
                        )
                    )
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                    .setText("已打卡")
                holder.itemView.findViewById<ImageView>(R.id.item_sign_card_iv).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.item_sign_card_layout)
                    .setBackgroundResource(R.drawable.round_rect_6cb4ff_278ffb_5dp)
            }
        } else {
            // Any other status draws the same done look as status 3.
            holder.itemView.findViewById<LinearLayout>(R.id.item_sign_card_layout)
                .setBackgroundResource(R.drawable.round_rect_6cb4ff_278ffb_5dp)
            holder.itemView.findViewById<ImageView>(R.id.item_sign_card_iv).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                .setText("已打卡")
            holder.itemView.findViewById<TextView>(R.id.item_sign_card_tv)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(13f).toFloat())
        }

        holder.itemView.findViewById<TextView>(R.id.item_sign_card_price_tv)
            .setText(clockIn.subTitle)
        holder.itemView.findViewById<TextView>(R.id.item_sign_card_time_tv)
            .setText(clockIn.title)

        // The last step hides its connector image with INVISIBLE, which keeps its layout space.
        // Other rows show it again because holders are reused.
        if (position == list.size - 1) {
            holder.itemView.findViewById<ImageView>(R.id.item_sign_card_step_iv)
                .visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_sign_card_step_iv).visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Cancelling here stops ticks from writing to views after the list goes away. Clearing both
     * fields drops the references to the timer and the holder.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        countDownTimer?.cancel()
        countDownTimer = null
        countDownHolder = null
    }

    class SignCardBagsSubRecyclerViewAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
