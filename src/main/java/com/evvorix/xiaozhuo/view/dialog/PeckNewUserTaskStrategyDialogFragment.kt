/*
 * Shows an information dialog built from a HomeDialogDataBean.Data passed through the arguments.
 * It fills the title, the underlined description, a bottom tip and a three-column grid of the
 * packet list. A throttled tap on the confirm button closes the dialog and opens
 * NewUserStrategyActivity. No callback is involved, and without data the dialog dismisses itself.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.PeckNewUserTaskStrategyRecyclerViewAdapter
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.customview.TextViewWithUnderLine
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.NewUserStrategyActivity

class PeckNewUserTaskStrategyDialogFragment : BaseDialogFragment() {

    /**
     * Read from the arguments once, on first access; null leads setupViews into the run branch,
     * which only dismisses.
     */
    private val dialogData: HomeDialogDataBean.Data? by lazy {
        arguments?.getParcelable(ARG_DATA)
    }

    override fun getLayoutId() = R.layout.dialog_peck_new_user_task_strategy

    override fun setupViews(view: View) {
        configureDialog()

        // The let block ends in a Unit-returning call, so the run branch is reached only when
        // dialogData is null.
        dialogData?.let { data ->
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = data.title
            requireView().findViewById<TextViewWithUnderLine>(R.id.dialog_desc).setText(data.subTitle)
            requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv).text = data.bottomDesc

            requireView().findViewById<RecyclerView>(R.id.dialog_content_rv).apply {
                // Three columns laid out top to bottom, not reversed, so the packets fill rows of
                // three from the top.
                layoutManager = GridLayoutManager(activity,3, LinearLayoutManager.VERTICAL,false)
                adapter = PeckNewUserTaskStrategyRecyclerViewAdapter().apply {
                    // The packet list is handed to the adapter through setList before the adapter is
                    // attached.
                    setList(data.packetList)
                }
            }

            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).text = data.btnDesc
            // 设置确认按钮点击回调
            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).let { confirmButton ->
                confirmButton.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // 800ms 内的重复点击不响应
                    if (currentTimeMillis - confirmButton.getLastClickTime() > 800L || confirmButton is Checkable) {
                        // The timestamp is stored before anything else, so a second tap within 800
                        // ms is ignored even while the dismissal and navigation are still in
                        // progress.
                        confirmButton.setLastClickTime(currentTimeMillis)
                        // Dismissal is requested first and the strategy screen is started right
                        // after, from the same click.
                        dismissAllowingStateLoss()
                        startActivity(Intent(activity, NewUserStrategyActivity::class.java))
                    }
                }
            }
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The same key must be used by newInstance to write the Data and by dialogData to read it.
         */
        private const val ARG_DATA = "data"

        fun newInstance(data: HomeDialogDataBean.Data) =
            PeckNewUserTaskStrategyDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DATA, data)
                }
            }
    }
}
