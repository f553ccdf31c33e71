/*
 * Dialog that reports a failed cash withdrawal from a TaskSuccessInfo.DataBean passed to
 * newInstance. setupViews fills in the title and tip text and wires two buttons. The service
 * button dismisses and posts an EventBus message, and OK only dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog.vip

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class WithDrawalCashFailDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(data: TaskSuccessInfo.DataBean) : WithDrawalCashFailDialogFragment {
            val localDialog = WithDrawalCashFailDialogFragment()
            localDialog.setData(data)
            return localDialog
        }
    }

    /**
     * This is held only in this field, which newInstance sets before the dialog is shown.
     */
    private var data:TaskSuccessInfo.DataBean? = null

    private fun setData(data: TaskSuccessInfo.DataBean) {
        this.data = data
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_withdrawal_cash_fail
    }

    override fun setupViews(view: View) {
        // When data is null no listener is set, so neither button reacts.
        if (data != null) {
            val d = data!!
            requireView().findViewById<TextView>(R.id.tv_title).text = d.title
            requireView().findViewById<TextView>(R.id.tv_tip_content).text = d.subtitle
            requireView().findViewById<Button>(R.id.btn_call_service).setOnClickListener { onCallServiceClicked(it) }
            requireView().findViewById<Button>(R.id.btn_ok).setOnClickListener { onOkClicked(it) }
        }
    }

    private fun onCallServiceClicked(view: View) {
        // The dialog is dismissed before posting, and subscribers match on the exact message text.
        dismissAllowingStateLoss()
        EventBus.getDefault().post(EventBusEntity("cashfailshowservice",null))
    }

    private fun onOkClicked(view: View) {
        dismissAllowingStateLoss()
    }
}
