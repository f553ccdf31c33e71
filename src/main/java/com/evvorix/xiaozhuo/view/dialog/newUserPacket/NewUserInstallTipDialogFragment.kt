/*
 * Shows a dialog that tells the user which option to pick in the system installer, styled per
 * phone brand, and reports a confirm tap back through the base class callback. A caller builds it
 * with newInstance, which packs a numeric type and a task record into the fragment arguments.
 * setupViews reads them back, picks one of four layout variants by type and fills in the task's
 * name and icon. Both buttons get listeners that ignore repeat taps within 800 ms and then dismiss
 * the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newUserPacket

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.NewUserPacketResponseBean
import com.evvorix.xiaozhuo.utils.BuildUtils
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class NewUserInstallTipDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_install_tip
    }
    companion object {
        /**
         * Stores the type under "type" and the task under "data"; setupViews reads back exactly
         * these two keys, so renaming one side alone leaves the dialog empty.
         */
        fun newInstance(type: Int, data: NewUserPacketResponseBean.Data.Task): NewUserInstallTipDialogFragment {
            val fragment = NewUserInstallTipDialogFragment()
            val args = Bundle().apply {
                putInt("type", type)
                putParcelable("data", data)
            }
            fragment.arguments = args
            return fragment
        }
        /**
         * Maps the device brand to the layout codes that setupViews switches on, comparing
         * case-insensitively, so "redmi" and "Redmi" both give 4 and "realme" gives 3. Any brand
         * not listed, for example "Samsung", gives 0, which matches no branch in setupViews.
         */
        fun getBrandType():Int{
            val brand = BuildUtils.getBrand()
            return if(brand.equals("HONOR",true) || brand.equals("Nova",true) || brand.equals("Huawei",true)){
                1
            }else if(brand.equals("vivo",true)){
                2
            }else if(brand.equals("OPPO",true) || brand.equals("realme",true)){
                3
            }else if(brand.equals("Xiaomi",true) || brand.equals("redmi",true)){
                4
            }else{
                0
            }
        }
    }
    /**
     * Lint is silenced because the branches below set hard-coded Chinese strings and concatenated
     * text directly on TextViews.
     */
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Dialog-level setup runs first, before any view content is filled in.
        configureDialog()
        arguments?.apply {
            val data = getParcelable<NewUserPacketResponseBean.Data.Task>("data")
            // A missing task leaves the whole branch unrun, so no content block is made visible;
            // the button listeners further down are still attached.
            data?:return@apply
            // Type 0, a missing type or any value outside 1 to 4 hits no branch and leaves the
            // layout in its default state.
            when(getInt("type",0)){
                2->{
                    // Builds a two-line notice and passes the first-line heading and the button
                    // phrase "继续安装" to the colouring helpers with red, so the user can spot the
                    // option to tap.
                    requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = "*星光助手提供的任务应用都来自于官方正规渠道*\n安装应用时选择继续安装即可获取应用奖励".colorLiteral("*星光助手提供的任务应用都来自于官方正规渠道*", Color.parseColor("#ff0000")).colorMatches("继续安装", Color.parseColor("#ff0000"))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.ll_content_layout1))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_iv_tip))
                    requireView().findViewById<TextView>(R.id.dialog_tv_name).text = data.itemName
                    ImageLoader2.loadActivityImage(getAttachActivity(),data.iconUrl,requireView().findViewById(R.id.dialog_iv_icon))
                    requireView().findViewById<ImageView>(R.id.dialog_iv_tip).setImageResource(R.drawable.ic_install_tip_type_2)
                    requireView().findViewById<TextView>(R.id.dialog_tv_source).apply {
                        text = "来自“星光助手”"
                        setTextColor(Color.parseColor("#FF1E0C"))
                    }
                    // Each cast assumes the view sits directly in a LinearLayout; any other parent
                    // type makes the cast throw ClassCastException. The params are then assigned
                    // back so the new size and margin take effect.
                    val layoutParams = requireView().findViewById<ImageFilterView>(R.id.dialog_iv_icon).layoutParams as LinearLayout.LayoutParams
                    // This branch sizes the icon at 51 dp with an 8 dp top margin, sitting between
                    // the larger type 1 icon and the smaller type 3 icon.
                    layoutParams.height = DensityUtils.dpToPx(51f)
                    layoutParams.width = DensityUtils.dpToPx(51f)
                    layoutParams.topMargin = DensityUtils.dpToPx(8f)
                    requireView().findViewById<ImageFilterView>(R.id.dialog_iv_icon).layoutParams = layoutParams

                    val layoutParams1 = requireView().findViewById<TextView>(R.id.dialog_tv_name).layoutParams as LinearLayout.LayoutParams
                    layoutParams1.topMargin = DensityUtils.dpToPx(6f)
                    requireView().findViewById<TextView>(R.id.dialog_tv_name).layoutParams = layoutParams1

                    val layoutParams2 = requireView().findViewById<TextView>(R.id.dialog_tv_source).layoutParams as LinearLayout.LayoutParams
                    layoutParams2.topMargin = DensityUtils.dpToPx(3f)
                    layoutParams2.bottomMargin = DensityUtils.dpToPx(10f)
                }
                // Same structure as type 2, but the highlighted phrase is "无视风险安装", with a
                // separate tip drawable, a dark source colour and a 38 dp icon with wider margins.
                3->{
                    requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = "*星光助手提供的任务应用都来自于官方正规渠道*\n安装应用时选择无视风险安装即可获取应用奖励".colorLiteral("*星光助手提供的任务应用都来自于官方正规渠道*", Color.parseColor("#ff0000")).colorMatches("无视风险安装", Color.parseColor("#ff0000"))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.ll_content_layout1))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_iv_tip))
                    requireView().findViewById<TextView>(R.id.dialog_tv_name).text = data.itemName
                    ImageLoader2.loadActivityImage(getAttachActivity(),data.iconUrl,requireView().findViewById(R.id.dialog_iv_icon))
                    requireView().findViewById<ImageView>(R.id.dialog_iv_tip).setImageResource(R.drawable.ic_install_tip_type_3)
                    requireView().findViewById<TextView>(R.id.dialog_tv_source).apply {
                        text = "来自“星光助手”"
                        setTextColor(Color.parseColor("#060606"))
                    }
                    val layoutParams = requireView().findViewById<ImageFilterView>(R.id.dialog_iv_icon).layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = DensityUtils.dpToPx(38f)
                    layoutParams.width = DensityUtils.dpToPx(38f)
                    layoutParams.topMargin = DensityUtils.dpToPx(17f)
                    requireView().findViewById<ImageFilterView>(R.id.dialog_iv_icon).layoutParams = layoutParams

                    val layoutParams1 = requireView().findViewById<TextView>(R.id.dialog_tv_name).layoutParams as LinearLayout.LayoutParams
                    layoutParams1.topMargin = DensityUtils.dpToPx(8f)
                    requireView().findViewById<TextView>(R.id.dialog_tv_name).layoutParams = layoutParams1

                    val layoutParams2 = requireView().findViewById<TextView>(R.id.dialog_tv_source).layoutParams as LinearLayout.LayoutParams
                    layoutParams2.topMargin = DensityUtils.dpToPx(5f)
                    layoutParams2.bottomMargin = DensityUtils.dpToPx(19f)
                }
                // Same content block as types 2 and 3, but the source text reads as an
                // install-source label in grey and the icon is the largest at 59 dp with a 15 dp
                // gap above the name.
                1->{
                    requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = "*星光助手提供的任务应用都来自于官方正规渠道*\n安装应用时选择继续安装即可获取应用奖励".colorLiteral("*星光助手提供的任务应用都来自于官方正规渠道*", Color.parseColor("#ff0000")).colorMatches("继续安装", Color.parseColor("#ff0000"))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.ll_content_layout1))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_iv_tip))
                    requireView().findViewById<TextView>(R.id.dialog_tv_name).text = data.itemName
                    ImageLoader2.loadActivityImage(getAttachActivity(),data.iconUrl,requireView().findViewById(R.id.dialog_iv_icon))
                    requireView().findViewById<ImageView>(R.id.dialog_iv_tip).setImageResource(R.drawable.ic_install_tip_type_1)
                    requireView().findViewById<TextView>(R.id.dialog_tv_source).apply {
                        text = "安装来源：星光助手"
                        setTextColor(Color.parseColor("#666769"))
                    }
                    val layoutParams = requireView().findViewById<ImageFilterView>(R.id.dialog_iv_icon).layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = DensityUtils.dpToPx(59f)
                    layoutParams.width = DensityUtils.dpToPx(59f)
                    layoutParams.topMargin = DensityUtils.dpToPx(11f)
                    requireView().findViewById<ImageFilterView>(R.id.dialog_iv_icon).layoutParams = layoutParams

                    val layoutParams1 = requireView().findViewById<TextView>(R.id.dialog_tv_name).layoutParams as LinearLayout.LayoutParams
                    layoutParams1.topMargin = DensityUtils.dpToPx(15f)
                    requireView().findViewById<TextView>(R.id.dialog_tv_name).layoutParams = layoutParams1

                    val layoutParams2 = requireView().findViewById<TextView>(R.id.dialog_tv_source).layoutParams as LinearLayout.LayoutParams
                    layoutParams2.topMargin = DensityUtils.dpToPx(1f)
                    layoutParams2.bottomMargin = DensityUtils.dpToPx(12f)
                }
                // The only branch that uses the separate xm views: it shows that block and its tip
                // image, fills the name, icon and source there, highlights "授权本次安装", and leaves
                // the icon size and margins as the layout defines them.
                4->{
                    requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = "*星光助手提供的任务应用都来自于官方正规渠道*\n安装应用时选择授权本次安装即可获取应用奖励".colorLiteral("*星光助手提供的任务应用都来自于官方正规渠道*", Color.parseColor("#ff0000")).colorMatches("授权本次安装", Color.parseColor("#ff0000"))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.rl_xm_content_layout))
                    ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_iv_xm_tip1))
                    requireView().findViewById<TextView>(R.id.dialog_xm_task_name).text = data.itemName
                    ImageLoader2.loadActivityImage(getAttachActivity(),data.iconUrl,requireView().findViewById(R.id.dialog_xm_task_icon))
                    requireView().findViewById<TextView>(R.id.dialog_tv_xm_source).apply {
                        text = "安装来源：星光助手"
                        setTextColor(Color.parseColor("#666769"))
                    }
                }
            }
        }
        // Listeners are attached whatever the type or data, so the buttons work even when no
        // content branch ran; 800 is the minimum gap in milliseconds between handled taps.
        requireView().findViewById<View>(R.id.dialog_tv_btn).setOnClickListener(new_user_install_tip_confirm(requireView().findViewById(R.id.dialog_tv_btn),800,this@NewUserInstallTipDialogFragment))
        requireView().findViewById<View>(R.id.dialog_close_iv).setOnClickListener(new_user_install_tip_close(requireView().findViewById(R.id.dialog_close_iv),800,this@NewUserInstallTipDialogFragment))
    }
    /**
     * Close listener that only dismisses the dialog and never calls the callback.
     */
    class new_user_install_tip_close(private val targetView: View,private val delayMillis: Long,private val fragment:NewUserInstallTipDialogFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            // Timing example for both listeners: with a stored last click at 1000 and a tap at
            // 1500 the gap of 500 is not above 800, so the tap is ignored; a tap at 1900 gives 900
            // and is handled.
            val now = System.currentTimeMillis()
            val last = targetView.getLastClickTime()
            // 防重复点击：间隔内的再次点击被忽略，Checkable 视图除外
            if (now - last > delayMillis || targetView is Checkable) {
                // The new time is stored before dismissing, so a second tap arriving before the
                // dialog is gone falls inside the window.
                targetView.setLastClickTime(now)
                val targetView = targetView as ImageView
                // The state-loss variant does not throw when the host has already saved its
                // instance state.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
    /**
     * Confirm listener: applies the same tap window as the close button, then reports the start to
     * the callback and closes.
     */
    class new_user_install_tip_confirm(private val targetView: View,private val delayMillis: Long,private val fragment:NewUserInstallTipDialogFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            val last = targetView.getLastClickTime()
            // 防重复点击：间隔内的再次点击被忽略，Checkable 视图除外
            if (now - last > delayMillis || targetView is Checkable) {
                targetView.setLastClickTime(now)
                val targetView = targetView as TextView
                // Runs before the dismiss, while the fragment is still attached; if no callback is
                // set, the safe call skips it and the dialog still closes.
                fragment.getCallback()?.onTaskStart()
                fragment.dismissAllowingStateLoss()
            }
        }
    }

}
