/*
 * Shows a dialog with three title lines, two buttons and a horizontal task list, filled from a
 * TalentUnStartTaskBean.DataBean passed through newInstance. The click listeners are bound before
 * the data is read, so the buttons work even if the "data" argument is missing. The top button
 * calls listener.onTaskStart and the bottom button calls listener.onTaskFinished; both then
 * dismiss. The bottom button is hidden when its text from the data is an empty string.
 */
package com.evvorix.xiaozhuo.view.dialog.talentProcess

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.talentProcess.TalentDialogTaskListAdapter
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.SpaceItemDecoration
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class TalentProcessOtherTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment(){

    companion object {
        fun newInstance(data: TalentUnStartTaskBean.DataBean) = TalentProcessOtherTaskDialogFragment().apply {

            arguments = Bundle().apply {
                putParcelable("data" , data)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_talent_process_other_task

    override fun setupViews(view: View) {
       configureDialog()
        bindClickListeners()
        arguments?.getParcelable<TalentUnStartTaskBean.DataBean>("data")?.let {
            requireView().findViewById<TextView>(R.id.dialog_tv_title1).text = it.packetTitle
            // Only the part matching centerpacketTitleHighLight is coloured red; the rest of the
            // middle title keeps its layout colour.
            requireView().findViewById<TextView>(R.id.dialog_tv_title2).text = it.centerpacketTitle.colorLiteral(it.centerpacketTitleHighLight , Color.parseColor("#FFFF2930"))
            requireView().findViewById<TextView>(R.id.dialog_tv_title3).text = it.bottompacketTitle
            requireView().findViewById<TextView>(R.id.dialog_top_btn).text = it.buttonTextPeck
            // Only an exactly empty string hides the button; any other value, whitespace included,
            // is shown as its label. Once hidden with gone it takes no space and cannot be tapped,
            // though its listener stays bound.
            if (it.buttonTextSign == ""){
                requireView().findViewById<View>(R.id.dialog_bottom_btn).gone()
            }else{
                requireView().findViewById<TextView>(R.id.dialog_bottom_btn).text = it.buttonTextSign
            }
            requireView().findViewById<RecyclerView>(R.id.dialog_rv_task).layoutManager = LinearLayoutManager(attachActivity , LinearLayoutManager.HORIZONTAL , false)
            // Tasks are separated by 30 dp converted to pixels.
            requireView().findViewById<RecyclerView>(R.id.dialog_rv_task).addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(30f) , 0 , false))
            requireView().findViewById<RecyclerView>(R.id.dialog_rv_task).adapter = TalentDialogTaskListAdapter(attachActivity ,it.packetList )
        }
    }

    private fun bindClickListeners() {
        val topButton = requireView().findViewById<TextView>(R.id.dialog_top_btn)
        topButton.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // Accepts a tap only after more than 800 ms since the last accepted one, e.g. taps at
            // 2000 ms and 2900 ms both pass because 900 > 800.
            if (currentTimeMillis - topButton.getLastClickTime() > 800L || topButton is Checkable) {
                topButton.setLastClickTime(currentTimeMillis)
                // With no listener set the call is skipped, and the tap only closes the dialog.
                listener?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
        val bottomButton = requireView().findViewById<TextView>(R.id.dialog_bottom_btn)
        bottomButton.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - bottomButton.getLastClickTime() > 800L || bottomButton is Checkable) {
                bottomButton.setLastClickTime(currentTimeMillis)
                // Notifies the listener before dismissing, the same order as the top button.
                listener?.onTaskFinished()
                dismissAllowingStateLoss()
            }
        }
    }

}
