/*
 * Shows a numbered list of text steps, with a button group and a shaking hand icon only on the
 * first row. Callers supply the tap handler through setOnGoWxClickListener and an optional tip
 * through setNotice. Both values are read at bind or click time, and setNotice does not notify the
 * adapter, so a new notice only reaches rows bound afterwards.
 */
package com.evvorix.xiaozhuo.adapter.active

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class ActiveLeakRequestAdapter(
    context: Context,
    list: List<String>,
) : BaseRecyclerAdapter<String>(context, list, R.layout.item_active_leak_request) {

    private var listener3: OnGoWxClickListener? = null
    private var notice = ""

    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // Numbers start at one: position 0 shows "1" and position 2 shows "3".
        itemView.findViewById<TextView>(R.id.activity_leak_tv_one).text = (holder.adapterPosition + 1).toString()
        itemView.findViewById<TextView>(R.id.activity_leak_tv_desc).text = itemData

        // 仅第一项显示按钮
        val groupView = itemView.findViewById<androidx.constraintlayout.widget.Group>(R.id.btn_group)
        ViewVisibilityUtils.setVisible(groupView, holder.adapterPosition == 0)
        // This check runs after the group's visibility is applied, and the shake is attached only
        // while the hand icon is visible.
        if (itemView.findViewById<ImageView>(R.id.leak_iv_hand).visibility == View.VISIBLE) {
            itemView.findViewById<ImageView>(R.id.leak_iv_hand).setAnimation(
                AnimatorHelper.createHorizontalShakeAnimation(2, -1)
            )
        }

        // An empty notice leaves the tips text as the layout or an earlier bind set it.
        if (notice != "") {
            itemView.findViewById<TextView>(R.id.item_active_tips).text = notice
        }

        val wxBtn = itemView.findViewById<TextView>(R.id.activity_leak_go_wx_btn)
        // Taps within 800 ms of the last accepted tap are dropped without updating the stored
        // time, so the window is measured from the last accepted tap.
        wxBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 获取当前系统时间
                val currentTime = System.currentTimeMillis()

                // 800ms 内的重复点击忽略
                if (currentTime - wxBtn.getLastClickTime() > 800 || wxBtn is Checkable) {
                    wxBtn.setLastClickTime(currentTime)

                    listener3?.onGoWxClick()
                }
            }
        })
    }

    fun setOnGoWxClickListener(listener: OnGoWxClickListener) {
        listener3 = listener
    }

    fun setNotice(notice: String) {
        this.notice = notice
    }

    interface OnGoWxClickListener {
        fun onGoWxClick()
    }
}
