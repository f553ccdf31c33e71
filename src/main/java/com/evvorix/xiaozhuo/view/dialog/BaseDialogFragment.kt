/*
 * Base for the dialogs. Subclasses supply a layout id and a setupViews hook. The base inflates the
 * layout with no title and makes the window background transparent. After setupViews it may append
 * a banner ad area. onAttach stores the host Activity for subclasses. onViewCreated calls
 * setupViews before loadAdvert, so subclass lookups see the layout before the ad container is
 * added. configureDialog is an opt-in helper that blocks outside touches, cancel and the back key.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.UiConstants
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Assigned in onAttach. Reading it, or any of the three accessors below, before attach throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mAttachActivity: Activity

    // 宿主 Activity: subclasses read it as attachActivity, getAttachActivity() or getHostActivity()
    @get:JvmName("attachActivityOf")
    val attachActivity: Activity
        get() = mAttachActivity

    fun getAttachActivity(): Activity = mAttachActivity

    fun getHostActivity(): Activity = mAttachActivity


    /**
     * Subclasses override this to choose the code id that loadAdvert passes to showBanner.
     */
    open fun getAdPosition(): Int {
        return 88
    }


    /**
     * Finds the ad container in the inflated layout and asks AdRegistry to fill it. Every call
     * registers one more BannerAdvertLifecycle observer on this fragment's lifecycle for the
     * object AdRegistry hands back.
     */
    private fun showBanner(codeId: Int) {
        val dialogCommonAdvertLayout =
            view?.findViewById<ViewGroup>(R.id.dialog_common_advert_layout)
        AdRegistry.showBannerWithListener(
            requireActivity(),
            codeId,
            0,
            0,
            dialogCommonAdvertLayout
        ) { o -> lifecycle.addObserver(BannerAdvertLifecycle(o)) }
    }

    @SuppressLint("InflateParams")
    private fun loadAdvert(view: View, adPos: Int) {
        // These dialogs never get the ad area (matched by name, so this base needs none of them to compile).
        if (javaClass.simpleName in setOf("NewUserPacketRewardDialogFragment", "NumbRuleDialogFragment", "PeckTaskDialogFragment2", "WxLoginErrorFragment", "UnderWayCplTaskDialogFragment")) {
            return
        }
        //添加广告位
        if (view is LinearLayout) {
            // Inflated with no parent, so its size comes from the LayoutParams set below.
            val adParent = LayoutInflater.from(requireActivity()).inflate(
                R.layout.layout_common_advert_dialog,
                null,
                false
            )
            view.setMinimumWidth(DensityUtils.dpToPx(360f))
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.topMargin = DensityUtils.dpToPx(15f)
            layoutParams.gravity = Gravity.CENTER
            view.addView(adParent, layoutParams)
            //刷新广告位
            val adLoopLeftTime = SpUtil.get(UiConstants.adLoopLeftTimeKey, 10) as Int
            val leftTime = adLoopLeftTime * 1000L
            // The ad type comes from the entry keyed 88, whatever adPos is. If there is no entry,
            // no banner is shown.
            val config = AdRegistry.getAdSlots()[88]
            if (config != null) {
                if (config.adType == 8) {
                    // Re-shows the banner every leftTime ms. lifecycleScope cancels this loop when
                    // the fragment is destroyed. Other ad types show once.
                    lifecycleScope.launch(Dispatchers.Main) {
                        while (!isDetached) {
                            showBanner(adPos)
                            delay(leftTime)
                        }
                    }
                } else {
                    showBanner(adPos)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context is not an Activity.
        mAttachActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog's content is set, which is why this
        // is done here rather than later.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The layout's own background
        // becomes the visible one.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        loadAdvert(view, getAdPosition())
    }

    /**
     * 提取的公共方法：配置 Dialog 的基本属性
     */
    protected fun configureDialog() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // The listener consumes both down and up events for the back key, so back never closes the
        // dialog. Other keys pass through.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent ->
            isBackKey(
                dialogInterface,
                i,
                keyEvent
            )
        })
    }

    /**
     * 提供 layout resource id
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 在这里做 findViewById / 事件绑定
     */
    protected abstract fun setupViews(view: View)

    companion object {
        private fun isBackKey(
            dialogInterface: DialogInterface,
            i: Int,
            keyEvent: KeyEvent
        ): Boolean {
            return i == KeyEvent.KEYCODE_BACK
        }
    }
}
