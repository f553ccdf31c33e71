/*
 * Binds activity-center entries into rows showing an icon, a description line and a live tag.
 * Entries of type 5 turn the description into a red countdown that reports expiry through an
 * optional listener. Other types show static text colored by type.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.MineDataBean
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import kotlinx.android.synthetic.main.item_active_tab_new.view.*

@SuppressLint("SetTextI18n")
class ActiveTabAdapter(mContext: Context, mList: List<MineDataBean.MineDetailDataBean.ActivityCenter>)
    : BaseRecyclerAdapter<MineDataBean.MineDetailDataBean.ActivityCenter>(mContext, mList, R.layout.item_active_tab_new) {

    // Optional: when it is unset, a finished countdown still updates its row but notifies no one.
    private var timeOutListener: TimeOutListener? = null
    private val context: Context = mContext

    // Both branches set the description's color and its text or timer, because a recycled row may
    // still carry state from an earlier item.
    override fun bindItem(itemData: MineDataBean.MineDetailDataBean.ActivityCenter, holder: RecyclerView.ViewHolder) {
        holder.itemView.run {
            ImageLoader2.loadImage(this@ActiveTabAdapter.getContext(), itemData.blockImgUrl, findViewById<ImageFilterView>(R.id.item_iv_icon))
            if (itemData.activityType == 5) {//倒计时
                item_tv_desc.setTextColor(Color.parseColor("#FF5151"))
                item_tv_desc.startCountDown(itemData.leftTime, object : CountDownTv.OnCountDownListener {
                    override fun onFinish() {
                        super.onFinish()
                        // On expiry the text is pinned at zero and the timer is cancelled before
                        // the listener is called, so the listener sees a stopped row.
                        item_tv_desc?.text = "剩余时间：00:00"
                        item_tv_desc?.cancelTimer()
                        timeOutListener?.onTimeOut()
                    }

                    override fun onTick(millis: Long) {
                        super.onTick(millis)
                        // Seconds are left out of the shown text. For example, one hour, two
                        // minutes and five seconds remaining displays only its hour and minute
                        // fields.
                        val time = TimeUtils.toHoursMinutesSeconds(millis)
                        item_tv_desc?.text = "剩余时间：${time.hours}:${time.minutes}"
                    }
                })
            } else {
                // Cancelling first stops a countdown left on this recycled view from overwriting
                // the static description on its next tick.
                item_tv_desc.cancelTimer()
                item_tv_desc.text = itemData.description
                when (itemData.activityType) {
                    6 -> item_tv_desc.setTextColor(Color.parseColor("#FA673A"))
                    1 -> item_tv_desc.setTextColor(Color.parseColor("#FF7629"))
                    10 -> item_tv_desc.setTextColor(Color.parseColor("#FF7633"))
                    9 -> item_tv_desc.setTextColor(Color.parseColor("#993BEF"))
                    8 -> item_tv_desc.setTextColor(Color.parseColor("#FF5C30"))
                    else -> item_tv_desc.setTextColor(Color.parseColor("#666666"))
                }
            }

            // Set on every bind so that a recycled row hides the tag unless the entry's type is
            // 11.
            ViewVisibilityUtils.setVisible(item_live_tag, itemData.activityType == 11)

        }

    }

    fun getContext(): Context {
        return context
    }

    fun setTimeOutListener(timeOutListener: TimeOutListener) {
        this.timeOutListener = timeOutListener
    }

    // onTimeOut has an empty default body, so an implementer may leave it out.
    interface TimeOutListener {
        fun onTimeOut() {}
    }
}
