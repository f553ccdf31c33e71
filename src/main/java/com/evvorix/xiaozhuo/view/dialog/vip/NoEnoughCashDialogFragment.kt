/*
 * Dialog that shows a not-enough-cash message built from a WithDrawalCashItemCheckBean.Data.
 * newInstance stores the data in a field, and setupViews copies its titles, button labels and
 * first item into the layout. The left button posts an EventBus message and closes. The right
 * button closes and hands off to EventDispatcher, and the close icon only dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog.vip

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.WithDrawalCashItemCheckBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class NoEnoughCashDialogFragment : BaseDialogFragment() {
    /**
     * The data is kept in a plain field, not in fragment arguments, so it exists only on the
     * instance built here.
     */
    companion object  Factory {
        fun newInstance(data: WithDrawalCashItemCheckBean.Data): NoEnoughCashDialogFragment {
            val localDialog = NoEnoughCashDialogFragment()
            localDialog.setData(data)
            return localDialog
        }
    }

    private var data:WithDrawalCashItemCheckBean.Data? = null

    private fun setData(data: WithDrawalCashItemCheckBean.Data) {
        this.data = data
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_no_enough_cash
    }

    override fun setupViews(view: View) {
        // This listener is set before the null check, so the dialog can still be closed when data
        // is null. In that case nothing else is filled in or wired.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClicked(it) }
        if (data != null) {
            val d = this.data!!
            requireView().findViewById<TextView>(R.id.tv_title).text = d.title
            requireView().findViewById<TextView>(R.id.tv_select_text).text = d.subtitle

            requireView().findViewById<Button>(R.id.btn_sign_bag).text = d.leftBtn
            requireView().findViewById<Button>(R.id.btn_zhuo_task).text = d.rightBtn

            // Only the first entry of items is shown, so the list must hold at least one entry or
            // this indexing throws.
            val item = d.items[0]
            requireView().findViewById<TextView>(R.id.tv_sign_title).text = item.title
            requireView().findViewById<TextView>(R.id.tv_sign_reward_count).text = "${item.money}${item.uint}"
            requireView().findViewById<TextView>(R.id.tv_sign_desc).text = item.subtitle
            // The span runs from index 0 up to tipTitle.length, so only the tipTitle prefix of the
            // joined text gets the size and colour. For example, tipTitle "Tip:" with tip "x"
            // styles characters 0 to 4 of "Tip:x".
            requireView().findViewById<TextView>(R.id.tv_sign_tip).text = SpanUtil.setSizeAndColor(item.tipTitle + item.tip,8,Color.parseColor("#FF7800"),0,item.tipTitle.length)

            requireView().findViewById<Button>(R.id.btn_sign_bag).setOnClickListener { onSignBagClicked(it) }
            requireView().findViewById<Button>(R.id.btn_zhuo_task).setOnClickListener { onTaskClicked(it) }
        }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSignBagClicked(view: View) {
        // The event is posted before dismissing, and subscribers elsewhere match on this exact
        // message text.
        EventBus.getDefault().post(EventBusEntity("cashnoenoughsigh", null))
        dismissAllowingStateLoss()
    }

    private fun onTaskClicked(view: View) {
        dismissAllowingStateLoss()
        EventDispatcher.postPeckOneAndOpenMain(context)
    }
}
