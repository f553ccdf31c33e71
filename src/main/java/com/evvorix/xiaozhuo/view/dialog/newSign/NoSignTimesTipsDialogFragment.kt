/*
 * Shows a tip dialog about the user's sign-in count, using a CanSignTipsDialogBean.Data taken from
 * the fragment arguments. BaseDialogFragment obtains the layout from getLayoutId and hands binding
 * to setupViews, which fills the title, subtitle, description, highlighted count and button text.
 * If the data is missing, it dismisses the dialog instead. The close icon and the action button
 * each get an 800 ms debounced listener. Both listeners dismiss the dialog, and the action button
 * also posts an event through EventDispatcher.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * @describe 签到次数管控弹窗
 */
class NoSignTimesTipsDialogFragment : BaseDialogFragment() {
    private val data: CanSignTipsDialogBean.Data? by lazy { this.arguments?.getParcelable("data") }
    override fun setupViews(view: View) {
        // The let block ends with setOnClickListener, which returns Unit and not null, so the
        // elvis dismissal runs only when the data is null.
        getData()?.let {
            // The title is first formatted into the dialog_title string resource. It is then
            // passed to colorLiteral together with the color #333333.
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = "${getString(R.string.dialog_title, it.title)}".colorLiteral(
                    it.title,
                    Color.parseColor("#333333")
            )

            requireView().findViewById<TextView>(R.id.dialog_sub_title_tv).text = it.subTitle

            requireView().findViewById<TextView>(R.id.dialog_content_tv).text = it.desc

            requireView().findViewById<TextView>(R.id.dialog_content_high_light_tv).text =
                    it.nowSignTimes

            requireView().findViewById<Button>(R.id.dialog_action_button).text = it.btnText

            requireView().findViewById<View>(R.id.dialog_close_iv).setOnClickListener(
                    CloseClickListener(
                            requireView().findViewById<View>(R.id.dialog_close_iv), 800, this
                    )
            )

            requireView().findViewById<View>(R.id.dialog_action_button).setOnClickListener(
                    ActionClickListener(
                            requireView().findViewById<View>(R.id.dialog_action_button), 800, this
                    )
            )
        } ?: dismissAllowingStateLoss()
    }

    @JvmName("getDataFn") private fun getData() = data
    override fun getLayoutId(): Int = R.layout.fragment_dialog_can_sign_tips_layout

    class ActionClickListener(
            var view: View,
            var intervalTime: Long,
            var dialogFragment: NoSignTimesTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val curClickTime = System.currentTimeMillis()
            // Same check as in CloseClickListener. A second click within 800 ms of the last
            // accepted one on this view is dropped, unless the view is Checkable.
            if (curClickTime - view.getLastClickTime() > intervalTime || view is Checkable) {
                view.setLastClickTime(curClickTime)
                // 进行点击事件后的逻辑操作
                dialogFragment.dismissAllowingStateLoss()
                // The dialog is dismissed first and the event is posted afterwards, so it does not
                // matter whether the fragment is still attached when the event is handled.
                EventDispatcher.postPeckOneWithEmptyData()
            }
        }
    }

    class CloseClickListener(
            var view: View,
            var intervalTime: Long,
            var dialogFragment: NoSignTimesTipsDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.getLastClickTime() > intervalTime || view is Checkable) {
                view.setLastClickTime(curClickTime)
                // 进行点击事件后的逻辑操作
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Unlike the success dialog, this factory takes non-null data, but setupViews still guards
         * against a null value in the arguments.
         */
        fun newInstance(data: CanSignTipsDialogBean.Data): NoSignTimesTipsDialogFragment {
            val fragment = NoSignTimesTipsDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
