/*
 * Shows withdrawal options as red-envelope cards and reports taps on them through
 * OnPacketClickListener. Each bind first restores default visibility, then styles the type tip by
 * the option's type, builds the money text, shows the received mark for status 2, and installs a
 * debounced click listener. Types 3 to 10 get colored tip styles; any other type shows the channel
 * icon loaded by ImageLoader2 and hides the money and tip views. The debounce keeps the last
 * accepted click time on the item view itself through the getLastClickTime and setLastClickTime
 * extensions, so it still applies after the row is rebound with a new listener.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.WithDrawaStepTwoActivity3Bean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class WithDrawRedEnvelopAdapter(val activity: Activity, val options: List<WithDrawaStepTwoActivity3Bean.Data.Option>) :
    RecyclerView.Adapter<WithDrawRedEnvelopAdapter.WithDrawRedEnvelopAdapterViewHolder>() {
    /**
     * Stays null until setListener is called; taps made before then are dropped silently.
     */
    private var listener: OnPacketClickListener? = null

    class WithDrawRedEnvelopAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithDrawRedEnvelopAdapterViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.with_draw_red_envelop_item, parent, false)
        return WithDrawRedEnvelopAdapterViewHolder(view)
    }


    override fun onBindViewHolder(holder: WithDrawRedEnvelopAdapterViewHolder, position: Int) {
        val view = holder.itemView

        val bean = options[position]

        val channelIconIv = view.findViewById<ImageView>(R.id.item_packet_alipay_iv)
        // These defaults are restored on every bind because a recycled card may have been bound
        // before to an unlisted type, which hides the money views and shows the channel icon.
        ViewVisibilityUtils.hide(channelIconIv)
        ViewVisibilityUtils.show(view.findViewById<TextView>(R.id.tv_money_tip))
        ViewVisibilityUtils.show(view.findViewById<TextView>(R.id.tv_money_count))

        // An empty label makes the tip INVISIBLE rather than GONE, so the tip keeps its space in
        // the layout.
        if (bean.label == "") {
            view.findViewById<TextView>(R.id.tv_type_tip).visibility = View.INVISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_type_tip).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_type_tip).text = bean.label
        }

        // Each type group sets the tip's text color, background and text size, and also the money
        // tip's color; the tip's text comes from the label set above.
        when(bean.type) {

            3 -> {
                view.findViewById<TextView>(R.id.tv_type_tip).setTextColor(Color.parseColor("#FF4F49"))
                view.findViewById<TextView>(R.id.tv_type_tip).setBackgroundResource(R.drawable.bg_item_packet_type_tip2)
                view.findViewById<TextView>(R.id.tv_money_tip).setTextColor(Color.parseColor("#FF4F49"))
                view.findViewById<TextView>(R.id.tv_type_tip).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }

            4, 5, 6, 7 -> {
                view.findViewById<TextView>(R.id.tv_type_tip).setTextColor(Color.parseColor("#FF7800"))
                view.findViewById<TextView>(R.id.tv_type_tip).setBackgroundResource(R.drawable.bg_item_packet_type_tip1)
                view.findViewById<TextView>(R.id.tv_money_tip).setTextColor(Color.parseColor("#FF7800"))
                view.findViewById<TextView>(R.id.tv_type_tip).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }

            8, 9 -> {
                view.findViewById<TextView>(R.id.tv_type_tip).setTextColor(Color.WHITE)
                view.findViewById<TextView>(R.id.tv_type_tip).setBackgroundResource(R.drawable.bg_item_packet_type_tip3)
                view.findViewById<TextView>(R.id.tv_money_tip).setTextColor(Color.parseColor("#FF7800"))
                view.findViewById<TextView>(R.id.tv_type_tip).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }

            // Type 10 is the only style with an 8 dp tip text; the other listed types use 10 dp.
            10 -> {
                view.findViewById<TextView>(R.id.tv_type_tip).setTextColor(Color.WHITE)
                view.findViewById<TextView>(R.id.tv_type_tip).setBackgroundResource(R.drawable.bg_item_packet_type_tip4)
                view.findViewById<TextView>(R.id.tv_type_tip).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                view.findViewById<TextView>(R.id.tv_money_tip).setTextColor(Color.parseColor("#FF4F49"))
            }

            else -> {
                // Any type not listed above, such as 0 or 11, shows the channel icon and hides the
                // money, tip and received views, whatever the label check chose.
                ViewVisibilityUtils.show(channelIconIv)
                val receivedIconIv = view.findViewById<ImageView>(R.id.item_packet_received_iv)
                ViewVisibilityUtils.hide(receivedIconIv)
                val moneyTip = view.findViewById<TextView>(R.id.tv_money_tip)
                ViewVisibilityUtils.hide(moneyTip)
                val moneyCount = view.findViewById<TextView>(R.id.tv_money_count)
                ViewVisibilityUtils.hide(moneyCount)
                val typeTip = view.findViewById<TextView>(R.id.tv_type_tip)
                ViewVisibilityUtils.hide(typeTip)
                ImageLoader2.loadActivityImage(activity,bean.iconUrl, view.findViewById<ImageView>(R.id.item_packet_alipay_iv))
            }
        }

        // When lowUnit is not empty it is appended and passed to sizeRegex with size 10; for
        // example, money 5, unit "元" and lowUnit "x" give "5元x" before styling.
        if ("" != bean.lowUnit) {
            view.findViewById<TextView>(R.id.tv_money_count).text = "${bean.money}${bean.unit}${bean.lowUnit}".sizeRegex(bean.lowUnit, 10)
        } else {
            view.findViewById<TextView>(R.id.tv_money_count).text = "${bean.money}${bean.unit}"
        }


        // The subtitle is set even for unlisted types, where this view was just hidden.
        view.findViewById<TextView>(R.id.tv_money_tip).text = bean.subTitle

        // This check runs after the type branch, so status 2 shows the received icon even for an
        // unlisted type that hid it above.
        when(bean.status) {
            2 -> view.findViewById<ImageView>(R.id.item_packet_received_iv).visibility = View.VISIBLE
            else -> view.findViewById<ImageView>(R.id.item_packet_received_iv).visibility = View.GONE
        }
        // A new listener is attached on every bind, with an 800 ms window and the holder and
        // option of this bind.
        holder.itemView.setOnClickListener(object : DebouncedClickListener(holder.itemView, 800, holder, bean) {
            override fun onDebouncedClick(v: View, holder: WithDrawRedEnvelopAdapterViewHolder, bean: WithDrawaStepTwoActivity3Bean.Data.Option) {
                // Passes six fields of the option to the listener; does nothing while no listener
                // is set.
                listener?.onPacketClicked(bean.type, bean.status, bean.toast, bean.jumpType, bean.adPlatform, bean.adCode)
            }
        })
    }

    override fun getItemCount(): Int = options.size

    interface OnPacketClickListener {
        fun onPacketClicked(type: Int, status: Int, toast: String, jumpType: Int, adPlatform: Int, adCode: String)
    }

    fun setListener(listener: OnPacketClickListener) {
        this.listener = listener
    }

    /**
     * Base click listener that drops taps arriving within debounceMillis of the last accepted tap
     * on targetView, and then delivers the remaining taps to onDebouncedClick.
     */
    abstract class DebouncedClickListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val viewHolder: WithDrawRedEnvelopAdapter.WithDrawRedEnvelopAdapterViewHolder,
        private val option: WithDrawaStepTwoActivity3Bean.Data.Option
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The time is read from the view and not kept in this object, so the window still
            // holds when a rebind replaces the listener.
            val lastClickTime = targetView.getLastClickTime()

            // 检查是否在防抖动时间内
            if ((currentTime - lastClickTime > debounceMillis) || targetView is Checkable) {
                // The time is only updated for accepted taps, so the window counts from the last
                // accepted tap. With 800 ms, a tap at t is accepted, one at t+500 is ignored and
                // one at t+900 is accepted. A Checkable target skips the window.
                targetView.setLastClickTime(currentTime)

                // 检查当前 View 是否仍然附加到 RecyclerView
                val adapterPosition = viewHolder.adapterPosition
                // The timestamp above is already saved even when the holder no longer has a
                // position and the tap is not delivered.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // 只有在 View 仍然附加到 RecyclerView 后，才执行点击事件
                    onDebouncedClick(v, viewHolder, option)
                }
            }
        }

        /**
         * Receives the holder and option captured at bind time, not ones looked up again from the
         * current adapter position.
         */
        protected abstract fun onDebouncedClick(v: View, holder: WithDrawRedEnvelopAdapter.WithDrawRedEnvelopAdapterViewHolder, option: WithDrawaStepTwoActivity3Bean.Data.Option)
    }
}
