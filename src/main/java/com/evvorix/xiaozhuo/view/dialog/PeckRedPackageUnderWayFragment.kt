/*
 * Shows a red packet dialog from a PeckOneRedPackageBean, which picks the top tag, bottom image,
 * label and price layout. packetList fills a horizontal list, and a tap on the root view opens a
 * screen chosen by packetType. newInstance stores the bean as JSON and the style in arguments, and
 * onAttach parses them back. Every view step in setupViews reads that bean. For packetType 4 the
 * tap only dismisses, and onDismiss then posts the sign-and-open-main event.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.PeckRedPackageDialogAdapter
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageBean
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class PeckRedPackageUnderWayFragment : BaseDialogFragment() {
    /**
     * Set by newInstance, which also puts it (as JSON) and the style in arguments; onAttach reads
     * them back when the system recreates the fragment.
     */
    private lateinit var mDatas: PeckOneRedPackageBean
    private var style = 0
    private lateinit var activity: Activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = context as Activity
        // With no arguments, mDatas keeps whatever newInstance set and style stays at its current
        // value (0 on a bare instance).
        arguments?.let {
            mDatas = JsonUtil.fromJson(it.getString("datas"), PeckOneRedPackageBean::class.java)
            style = it.getInt("style")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The check is needed because dismissal can happen when no bean was ever set, and reading
        // an unset lateinit throws.
        if (::mDatas.isInitialized && mDatas.data.packetType == 4) {
            EventDispatcher.postPeckSignAndOpenMain(attachActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Clears the window's default background so only the layout's own drawing shows around
            // the dialog.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun setupViews(view: View) {
        // Without a bean the layout keeps its XML defaults and gets no click listener.
        if (!::mDatas.isInitialized) {
            return
        }
        val tagIv = requireView().findViewById<View>(R.id.dialog_iv_top_tag)
        ViewVisibilityUtils.setVisible(
            tagIv,
            mDatas.data.packetType == 1
        )
        // Only style 1 can show the bottom image. For example, style 1 with type 1 gets
        // new_user_package_desc_image, style 1 with type 2 gets desc_image2, and style 1 with type
        // 4 hides it again. Any other style hides it.
        if (style == 1) {
            requireView().findViewById<ImageView>(R.id.dialog_red_package_bottom_iv).visibility =
                View.VISIBLE
            when (mDatas.data.packetType) {
                1 -> requireView().findViewById<ImageView>(R.id.dialog_red_package_bottom_iv)
                    .setImageResource(R.drawable.new_user_package_desc_image)
                4 -> ViewVisibilityUtils.setGone(
                    requireView().findViewById(
                        R.id.dialog_red_package_bottom_iv
                    )
                )
                else -> requireView().findViewById<ImageView>(
                    R.id.dialog_red_package_bottom_iv
                ).setImageResource(R.drawable.new_user_package_desc_image2)
            }
        } else {
            ViewVisibilityUtils.setGone(requireView().findViewById(R.id.dialog_red_package_bottom_iv))
        }

        // For isSingleMoney 2 the price text drops to 14sp, and the unit gets a 45dp left margin
        // and a 2dp right margin, converted to pixels.
        if (mDatas.data.isSingleMoney == 2){
            requireView().findViewById<TextView>(R.id.dialog_price).textSize = 14f
            val layoutParams = (requireView().findViewById<TextView>(R.id.dialog_price_unit).layoutParams as LinearLayout.LayoutParams)
            layoutParams.setMargins(DensityUtils.dpToPx(45f),0,DensityUtils.dpToPx(2f),0)
        }
        val tvPrice = requireView().findViewById<TextView>(R.id.dialog_price)
        tvPrice.text = mDatas.data.packetMoney
        requireView().findViewById<TextView>(R.id.dialog_title).text = mDatas.data.packetTitle

        requireView().findViewById<TextView>(R.id.dialog_red_package_type).text =
            when(mDatas.data.packetType){
                1 -> "新手红包"
                4 -> "首次签到红包"
                else -> "任务红包"
            }
        val list = mDatas.data.packetList
        // The adapter's flag is true only when tomorrowSignVip is exactly 1.
        val adapter = PeckRedPackageDialogAdapter(list, activity, mDatas.data.tomorrowSignVip == 1)
        requireView().findViewById<RecyclerView>(R.id.dialog_red_package_rv).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.dialog_red_package_rv).adapter = adapter
        // The whole root layout is the click target, not a single button.
        requireView().findViewById<LinearLayout>(R.id.dialog_root_view).setOnClickListener { v -> onRedPacketClick(v) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_peck_red_package_under_way
    }

    /**
     * Type 1 opens the new-user packet screen, 10 the task red packet screen, and other types the
     * detail screen with the type passed on. Type 4 opens nothing here. Every branch then
     * dismisses, allowing state loss so a click after state saving doesn't throw.
     */
    private fun onRedPacketClick(v: View){
        when(mDatas.data.packetType) {
            1 -> { NewUserPacketActivity.start(requireContext()) }
            4 -> {}
            10 -> NewUserTaskRedPacketActivity.launch(attachActivity)
            else -> RedPackageDetailActivity.start(attachActivity, mDatas.data.packetType)
        }
        dismissAllowingStateLoss()
    }

    companion object UnderWayFactory {
        /**
         * These private setters can write the private fields because the companion sits inside the
         * class.
         */
        private fun setDatas(
            fragment: PeckRedPackageUnderWayFragment,
            datas: PeckOneRedPackageBean
        ) {
            fragment.mDatas = datas
        }

        private fun setStyle(
            fragment: PeckRedPackageUnderWayFragment,
            style: Int
        ) {
            fragment.style = style
        }

        /**
         * Use this factory only; the no-arg constructor leaves data and style unset, and only this
         * puts them in arguments.
         */
        fun newInstance(datas: PeckOneRedPackageBean, style: Int): PeckRedPackageUnderWayFragment {
            val fragment = PeckRedPackageUnderWayFragment()
            fragment.arguments = Bundle().apply {
                putString("datas", JsonUtil.toJsonString(datas))
                putInt("style", style)
            }
            setDatas(fragment, datas)
            setStyle(fragment, style)
            return fragment
        }
    }
}
