/*
 * Shows new-user packet tasks as a single-choice list on top of BaseRecyclerAdapter, which calls
 * bindItem for each row. selectedPosition starts at 0, so the first task is highlighted until the
 * user taps another one. A tap reports the old and new positions to listener2, stores the new
 * position and rebinds the whole list so the old row loses its highlight. Non-video tasks all show
 * the shared packetMoney set through setPacketMoney, while video tasks show their own money.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NewUserPacketResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class NewUserPacketTaskAdapter(
    mContext: Context,
    mList: MutableList<NewUserPacketResponseBean.Data.Task>
) : BaseRecyclerAdapter<NewUserPacketResponseBean.Data.Task>(mContext, mList, R.layout.item_new_user_packet_task) {

    /**
     * Rows read this only while binding, so changing it leaves rows already on screen unchanged
     * until the list is refreshed.
     */
    var packetMoney: String = ""

    /**
     * 获取当前选中的位置
     */
    var selectedPosition: Int = 0
        /**
         * Only the click handler in bindItem moves the selection; the private setter keeps outside
         * code from doing so.
         */
        private set

    /**
     * 设置选中item时的回调
     *
     * @param listener 回调接口
     */
    @JvmName("setListener2Fn") fun setListener2(listener: OnItemSelectedListener) {
        // The JvmName avoids a JVM signature clash with the setter Kotlin generates for the
        // listener2 property, which would also compile to setListener2.
        this.listener2 = listener
    }

    @SuppressLint("SetTextI18n")
    public override fun bindItem(itemData: NewUserPacketResponseBean.Data.Task, holder: RecyclerView.ViewHolder) {
        val mData = itemData

        ImageLoader2.loadImage(
            holder.itemView.context, mData.iconUrl,
            holder.itemView
                .findViewById<ImageFilterView>(
                    R.id.item_icon_iv
                )
        )

        // Both branches set the background, check icon and all three text colours, so a recycled
        // row always matches its own selection state.
        if (selectedPosition == holder.adapterPosition) {
            // 选中状态
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_content_layout)
                .setBackgroundResource(R.drawable.round_rect_fffaf2_10dp_border_ff9f46_2dp)
            ViewVisibilityUtils.show(holder.itemView.findViewById<ImageView>(R.id.item_select_iv))

            holder.itemView.findViewById<TextView>(R.id.item_name_tv)
                .setTextColor(Color.parseColor("#ff7b00"))
            holder.itemView.findViewById<TextView>(R.id.item_reward)
                .setTextColor(Color.parseColor("#ff7b00"))
            holder.itemView.findViewById<TextView>(R.id.item_reward_unit)
                .setTextColor(Color.parseColor("#ff7b00"))
        } else {
            // 非选中状态
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_content_layout)
                .setBackgroundResource(R.drawable.round_rect_border_e7e7e7_10dp)
            ViewVisibilityUtils.hide(holder.itemView.findViewById<ImageView>(R.id.item_select_iv))

            holder.itemView.findViewById<TextView>(R.id.item_name_tv)
                .setTextColor(Color.parseColor("#333333"))
            holder.itemView.findViewById<TextView>(R.id.item_reward)
                .setTextColor(Color.parseColor("#333333"))
            holder.itemView.findViewById<TextView>(R.id.item_reward_unit)
                .setTextColor(Color.parseColor("#333333"))
        }

        // isVideo 1 uses the task's own title and money; any other value uses itemName and the
        // shared packetMoney.
        if (mData.isVideo == 1) {//视频任务

            holder.itemView.findViewById<TextView>(R.id.item_name_tv)
                .setText(mData.title)
            holder.itemView.findViewById<TextView>(R.id.item_reward)
                .setText(mData.money)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_name_tv)
                .setText(mData.itemName)
            holder.itemView.findViewById<TextView>(R.id.item_reward)
                .setText(packetMoney)
        }

        val itemView = holder.itemView
        // A fresh listener is attached on every bind; it reads holder.adapterPosition when clicked
        // rather than the bound position, so it follows the item if rows move.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val now: Long = System.currentTimeMillis()

                // 防止800毫秒内重复点击
                if ((now - getLastClickTime(itemView)) > 800 || itemView is Checkable) {
                    setLastClickTime(itemView, now)

                    // -1 is RecyclerView's NO_POSITION, reported when the holder is no longer tied
                    // to an adapter item.
                    if (holder.adapterPosition != -1) {
                        // 点击的位置和当前位置不一样
                        if (selectedPosition != holder.adapterPosition) {
                            val listener = this@NewUserPacketTaskAdapter.listener2
                            // The listener fires before selectedPosition changes, so tapping row 2
                            // while row 0 is selected reports (0, 2).
                            listener?.onSelectionChanged(
                                selectedPosition,
                                holder.adapterPosition
                            )

                            // notifyDataSetChanged rebinds every row, which is what turns the old
                            // row back to its unselected style.
                            selectedPosition = holder.adapterPosition
                            // 刷新列表
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    var listener2: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        /**
         * 选择改变监听
         *
         * @param oldPosition 上一个选中的位置
         * @param newPosition 新选中的位置
         */
        fun onSelectionChanged(oldPosition: Int, newPosition: Int)
    }

    /**
     * The JvmName stops this from clashing with the setter generated for the public packetMoney
     * property.
     */
    @JvmName("setPacketMoneyFn") fun setPacketMoney(packetMoney: String) {
        this.packetMoney = packetMoney
    }
}
