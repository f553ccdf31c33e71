/*
 * Shows a new-user red package tip built from a RedPackageDetailBean passed as a serializable
 * argument. It fills an icon, a title, a horizontal list of packets, the button label and a
 * highlighted description. Tapping the root layout or the button dismisses it. Every dismissal
 * then asks the host to openOtherAppAndUpload when the host is a RedPackageDetailActivity.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewUserRedPackageRegisterTipAdapter
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class NewUserRedPackageRegisterTipDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(bean: RedPackageDetailBean?): NewUserRedPackageRegisterTipDialogFragment {
            return NewUserRedPackageRegisterTipDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", bean)
                }
            }
        }
    }

    override fun setupViews(view: View) {
        val serializable = arguments?.getSerializable("data")
        // Anything other than a RedPackageDetailBean, including a missing or null argument,
        // becomes null. In that case no view is filled and no click listener is set.
        val bean = if (serializable !is RedPackageDetailBean) null else serializable
        bean?.let { it ->
            ImageLoader2.loadActivityImage(
                attachActivity,
                it.data.popDescriptionIcon,
                requireView().findViewById(R.id.dialog_iv_icon)
            )
            requireView().findViewById<TextView>(R.id.dialog_title).text = it.data.popTitle
            // With no context the adapter is null and the list shows nothing.
            val adapter = if (context == null) null else {
                // The packet list is copied into a new mutable list for the adapter.
                NewUserRedPackageRegisterTipAdapter(it.data.packetList.toMutableList(),attachActivity)
            }
            requireView().findViewById<RecyclerView>(R.id.dialog_bottom_new_user_gift_rv).layoutManager = LinearLayoutManager(attachActivity, RecyclerView.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.dialog_bottom_new_user_gift_rv).adapter = adapter
            requireView().findViewById<Button>(R.id.dialog_button).text = it.data.popButtonDescription
            // popDescription goes through colorLiteral with the highlight text and the color
            // #FF4F4A, then through boldTarget with the same highlight text.
            requireView().findViewById<TextView>(R.id.dialog_tips).text = it.data.popDescription.colorLiteral(
                    it.data.popDescriptionHighLight,
                    Color.parseColor("#FF4F4A")
                ).boldTarget(it.data.popDescriptionHighLight)

            requireView().findViewById<LinearLayout>(R.id.dialog_root_view).setOnClickListener(this::onCloseClick)
            requireView().findViewById<Button>(R.id.dialog_button).setOnClickListener(this::onButtonClick)

        }

    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onButtonClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_red_package_register_tip
    }

    /**
     * Runs on any dismissal, including both click handlers. Hosts that are not a
     * RedPackageDetailActivity get no call, because as? yields null for them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (attachActivity as? RedPackageDetailActivity)?.openOtherAppAndUpload()
    }
}
