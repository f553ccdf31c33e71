/*
 * Tells the user that the named task was already played and, on a press, sends them back to
 * MainActivity's sign section. newInstance stores the task name under "content", and setupViews
 * builds the message from it. The button starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * posts an EventBus "fragment" event carrying SELECT_SIGN. It then dismisses the dialog and
 * finishes the host activity.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.MainActivity
import org.greenrobot.eventbus.EventBus

class CPLUnStartFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(
            content: String
        ): CPLUnStartFragment {
            val cplUnStartFragment = CPLUnStartFragment()
            val b = Bundle()
            b.putString("content", content)
            cplUnStartFragment.arguments = b
            return cplUnStartFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_task_ucs_cpl_unstart
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()

        val b = arguments
        if (b != null) {
            // The task name is placed inside a fixed reminder sentence; with no arguments the
            // layout's own text stays.
            this.view?.findViewById<TextView>(R.id.dialog_content)!!.text =
                "【温馨提示】您已试玩过${b.getString("content")}，重新啄一下继续赚钱~"
        }

        val dialogButton = this.view?.findViewById<View>(R.id.dialog_button)!!
        dialogButton.setOnClickListener {
            //800毫秒内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // Same 800 ms guard as the other dialogs: a press within 800 ms of the last accepted
            // one is ignored unless the button is Checkable.
            if (currentTimeMillis - dialogButton.getLastClickTime() > 800L || dialogButton is Checkable) {
                dialogButton.setLastClickTime(currentTimeMillis)
                val mainIntent = Intent(context, MainActivity::class.java)
                // With CLEAR_TOP, if MainActivity is already in the task, every activity above it
                // is closed.
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(mainIntent)
                val bundle = Bundle()
                // The "fragment" event carrying SELECT_SIGN is posted after MainActivity is started.
                bundle.putInt("fragment", MainActivity.SELECT_SIGN)
                val eventBusEntity = EventBusEntity("fragment", bundle)
                EventBus.getDefault().post(eventBusEntity)
                dismissAllowingStateLoss()
                // The host activity is finished last, after the dialog has been dismissed.
                attachActivity.finish()
            }
        }
    }
}
