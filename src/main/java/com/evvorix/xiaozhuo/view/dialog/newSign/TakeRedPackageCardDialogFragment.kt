/*
 * Shows a red-package card dialog from a TaskSuccessInfo.PopItemData that is held in a lateinit
 * field rather than in the arguments. newInstance sets that field through a private extension.
 * setupViews fills the title, description, card number, rules list and button text only when the
 * field is set, then binds the button to onActionClick. onActionClick posts an event to open the
 * main screen unless the item is marked isCpl, and then dismisses the dialog. A fragment built
 * without newInstance finds the field unset and fills nothing.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.TakeRedPackageCardDialogAdapter
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class TakeRedPackageCardDialogFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(data: TaskSuccessInfo.PopItemData): TakeRedPackageCardDialogFragment {
            return TakeRedPackageCardDialogFragment().apply {
                setPopData(data)
            }
        }

        /**
         * This is a private extension inside the companion, so newInstance can assign the private
         * mDatas through it.
         */
        private fun TakeRedPackageCardDialogFragment.setPopData(data: TaskSuccessInfo.PopItemData) {
            mDatas = data
        }

        /**
         * When isCpl is true, the event is skipped and the dialog is only dismissed. Otherwise
         * attachActivity is handed to the dispatcher first.
         */
        private fun TakeRedPackageCardDialogFragment.onActionClick(view: View?) {
            if (!mDatas.isCpl) {
                EventDispatcher.postRedPackageAndOpenMain(this.attachActivity)
            }
            this.dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_take_red_package_card

    private lateinit var mDatas: TaskSuccessInfo.PopItemData

    override fun setupViews(view: View) {
        // Reading a lateinit field before it is assigned throws, so every access below depends on
        // this guard.
        if (this::mDatas.isInitialized) {
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = mDatas.title
            requireView().findViewById<TextView>(R.id.dialog_sub_title_tv).text =
                mDatas.popDescription?.let {
                    it.colorLiteral(
                        mDatas.lightPopDescription,
                        Color.parseColor("#FE1F00")
                    )
                }
            requireView().findViewById<TextView>(R.id.dialog_card_number).text = mDatas.number
            requireView().findViewById<TextView>(R.id.dialog_explain_title_tv).text =
                mDatas.rulesTitle
            requireView().findViewById<Button>(R.id.dialog_action_button).text =
                mDatas.buttonDesc
            requireView().findViewById<RecyclerView>(R.id.dialog_explain_rv).layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.dialog_explain_rv).adapter =
                TakeRedPackageCardDialogAdapter().apply {
                    // The rules are copied into a new mutable list before the adapter receives
                    // them.
                    setNewInstance(mDatas.rules.toMutableList())
                }
            // 判断弹框是否可用通过其他方式关闭
            if (mDatas.isCanClose != 1) {
                // This runs for every isCanClose value except 1, including 0.
                configureDialog()
            }

            requireView().findViewById<Button>(R.id.dialog_action_button)
                .setOnClickListener { onActionClick(it) }
        }
    }
}
