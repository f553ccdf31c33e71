/*
 * Shows a sign-in success dialog built from a DoSignBean.Data passed in through the fragment
 * arguments, and fills its title, price, receive-way texts and button label from it. While
 * binding, it also writes two values into SpUtil, makes the dialog non-cancelable and swallows the
 * back key. The action button stays disabled for a three-second countdown that appends the
 * remaining seconds to its label. A click on the button, debounced by SignButtonClickListener,
 * calls the listener's onTaskStart and then dismisses the dialog, so setListener has to be called
 * before the user clicks.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.DoSignBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

private class SignButtonClickListener(
        var view: View,
        var intervalTime: Long,
        var dialogFragment: NewSignSuccessDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        // Debounces by comparing with the time stored on the stored view, not on v. With an
        // interval of 800, clicks at 1000 ms and 1500 ms differ by 500, which is not above 800, so
        // the second click is ignored. Checkable views always pass.
        if (curClickTime - view.getLastClickTime() > intervalTime || view is Checkable) {
            view.setLastClickTime(curClickTime)
            // 进行点击事件后的逻辑操作
            val callback = dialogFragment.getListener()
            // If setListener was never called, the callback is null and the click only dismisses
            // the dialog. The callback runs before the dismissal.
            callback?.onTaskStart()
            dialogFragment.dismissAllowingStateLoss()
        }
    }
}

class NewSignSuccessDialogFragment : DialogFragment() {
    private val data: DoSignBean.Data? by lazy { this.arguments?.getParcelable("data") }
    private var listener: TaskActionListener? = null
    private fun configureDialog() {
        // Together with the key listener below, this leaves the button as the only way to close
        // the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(
                DialogInterface.OnKeyListener(
                        fun(
                                dialog: DialogInterface, keyCode: Int, event: KeyEvent
                        ): Boolean {
                            return isBackKeyEvent(dialog, keyCode, event)
                        }
                )
        )
    }

    private fun isBackKeyEvent(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returns true for both the down and the up event of the back key, which consumes them so
        // the dialog stays open. Every other key returns false and keeps its default handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The window feature has to be requested before any content is added to the dialog window,
        // which is why it happens before the layout is inflated.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_dialog_new_sign_success_layout, container, false)
    }

    override fun onStart() {
        super.onStart()

        //设置背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments hold no data, nothing is bound, the button gets no click listener and
        // configureDialog is never reached.
        getData()?.let {
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = it.title

            // The arguments 15, 0 and 1 are passed to SpanUtil, and index 0 of the string is the
            // "￥" sign.
            requireView().findViewById<TextView>(R.id.dialog_price_tv).text = SpanUtil.setAbsoluteSize(
                    "￥${it.totalMoney}",
                    15, 0, 1
            )
            requireView().findViewById<TextView>(R.id.dialog_receive_way_tv).text = it.receiveWay

            requireView().findViewById<TextView>(R.id.dialog_way_title_tv).text = it.receivePopTitle

            requireView().findViewById<TextView>(R.id.dialog_way_sub_title_tv).text =
                    it.receivePopSubTitle

            SpUtil.put(
                    "subscribeTomorrowCachePrice",
                    it.receivePopDownMoney.toString()
            )

            SpUtil.put(
                    "subscribeTomorrowCacheTitle",
                    it.receivePopUpTitle
            )

            requireView().findViewById<View>(R.id.dialog_button).setOnClickListener(
                    SignButtonClickListener(
                            requireView().findViewById(R.id.dialog_button), 800, this
                    )
            )

            configureDialog()

            requireView().findViewById<Button>(R.id.dialog_button).text = it.signRecordListBtnDesc


            // The button is disabled so the click listener cannot fire until the countdown's
            // onFinish enables it again.
            requireView().findViewById<Button>(R.id.dialog_button).isEnabled = false

            // The first tick fires right at start, so the label reads "desc(3)" and then
            // "desc(2)". Post-decrementing jishi shows the value before it is lowered. After 3000
            // ms, onFinish restores the plain label and enables the button.
            object : CountDownTimer(3000, 1000) {
                //设置总时间和计时单位
                var jishi = 3
                val btnDesc = it.signRecordListBtnDesc
                override fun onFinish() {
                    // The fragment's view is looked up through a null-safe call because the timer
                    // keeps running even if the view has been destroyed before it fires.
                    this@NewSignSuccessDialogFragment.view?.findViewById<Button>(R.id.dialog_button)?.isEnabled = true
                    this@NewSignSuccessDialogFragment.view?.findViewById<Button>(R.id.dialog_button)?.text =
                            btnDesc
                }

                override fun onTick(p0: Long) {
                    //计时过程显示
                    this@NewSignSuccessDialogFragment.view?.findViewById<Button>(R.id.dialog_button)?.text =
                            "${btnDesc}" + "(" + jishi-- + ")"
                }
            }.start()

        }
    }

    fun setListener(listener: TaskActionListener) {
        this.listener = listener
    }

    /**
     * Read by SignButtonClickListener at click time, not when the listener is constructed.
     */
    fun getListener() = this.listener

    @JvmName("getDataFn") private fun getData() = this.data

    companion object {
        /**
         * Data goes into the arguments Bundle, so the lazy data property reads it back even after
         * the fragment has been recreated.
         */
        fun newInstance(data: DoSignBean.Data?): NewSignSuccessDialogFragment {
            val fragment = NewSignSuccessDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
