/*
 * Shows a red-packet dialog with a title, an amount, a fixed "新手红包" label and a horizontal packet
 * list, all taken from a CheckSignNeedPlayVideoBean.Data. Tapping anywhere on the root layout
 * picks a destination from packetType and then always dismisses the dialog. The hosting Activity
 * is captured in onAttach and used only to open the packet detail screen.
 */
package com.evvorix.xiaozhuo.view.dialog.talentProcess

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.talentProcess.TalentPackageListAdapter
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class TalentNotSignDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

  /**
   * Set in onAttach by casting the context, so attaching to a context that is not an Activity
   * throws ClassCastException.
   */
  private lateinit var activity: Activity

  override fun onAttach(context: Context) {
    super.onAttach(context)
    activity = context as Activity
  }

  companion object {
    fun newInstance(data: CheckSignNeedPlayVideoBean.Data) = TalentNotSignDialogFragment().apply {
      arguments = Bundle().apply {
        putParcelable("data", data)
      }
    }
  }

  override fun getLayoutId() = R.layout.dialog_not_sign

  override fun setupViews(view: View) {
    arguments?.getParcelable<CheckSignNeedPlayVideoBean.Data>("data")?.let {
      requireView().findViewById<TextView>(R.id.dialog_title).text = it.packetTitle
      requireView().findViewById<TextView>(R.id.dialog_price).text = it.packetMoney
      requireView().findViewById<TextView>(R.id.dialog_red_package_type).text = "新手红包"
      requireView().findViewById<RecyclerView>(R.id.dialog_red_package_rv).layoutManager =
        LinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
      requireView().findViewById<RecyclerView>(R.id.dialog_red_package_rv).adapter =
        TalentPackageListAdapter(attachActivity, it.packetList)
      // The lambda parameter is ignored with _, so it inside still refers to the Data, not the
      // clicked View.
      requireView().findViewById<LinearLayout>(R.id.dialog_root_view).setOnClickListener { _ ->
        when(it.packetType){
          // 类型 4 不跳转，直接关闭
          4 -> {}
          10 -> NewUserTaskRedPacketActivity.start(attachActivity)
          else -> RedPackageDetailActivity.start(activity, it.packetType)
        }
        // Runs after every branch, including type 4, so each tap on the root closes the dialog.
        dismissAllowingStateLoss()
      }
    }
  }

}
