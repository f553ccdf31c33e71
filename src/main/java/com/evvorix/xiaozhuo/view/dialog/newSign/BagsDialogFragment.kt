/*
 * Shows a full-screen bag dialog that back presses and outside touches cannot cancel, titled from
 * a WaitReceiveBagsListBean.Data given to newInstance. Tapping the layout wobbles the bag image
 * and, one second later, posts an "openBag" EventBus event carrying the bag id. The fragment is
 * registered on EventBus from onViewCreated until onDestroy. It closes itself when a
 * "closeBagDialog" message arrives, so another EventBus poster decides when it goes away.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.WaitReceiveBagsListBean
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.setSingleClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BagsDialogFragment : DialogFragment() {
    /**
     * Read from the arguments on first use and kept after that; null when newInstance was given
     * null.
     */
    private val bagsData: Lazy<WaitReceiveBagsListBean.Data?> = lazy {
        arguments?.getParcelable<WaitReceiveBagsListBean.Data>("data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // closes the dialog. Every other key returns false and keeps its default handling.
        dialog?.setOnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK) {
                //禁用返回键点击事件
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return inflater.inflate(R.layout.dialog_bags, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<ImageView>(R.id.dialog_bags_iv)?.apply {
            clearAnimation()
        }
        // Matches the register call in onViewCreated, so EventBus stops delivering to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity){
      // Any message other than "closeBagDialog" is ignored.
      when(entity.msg){
          "closeBagDialog"->{
              dismissAllowingStateLoss()
          }
      }
    }

    override fun onStart() {
        super.onStart()
        // A transparent background plus MATCH_PARENT width and height make the dialog window fill
        // the screen. This is done in onStart, when the dialog window exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height =ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val titleTv = requireView().findViewById<TextView>(R.id.dialog_title_tv)
        titleTv.text = bagsData.value?.title
        val subTitleTv = requireView().findViewById<TextView>(R.id.dialog_sub_title_tv)
        subTitleTv.text = bagsData.value?.subTitle
        val dialogLayout = requireView().findViewById<View>(R.id.dialog_layout)
        // setSingleClickListener receives 3000 as its second argument. Each accepted tap starts
        // the wobble and queues sendOpenBagEvent 1000 ms later on the same layout view.
        dialogLayout.setSingleClickListener({
            //播放摇头动画
            playShakeAnimation()
            // 延迟1秒后发送事件
            requireView().findViewById<LinearLayout>(R.id.dialog_layout).postDelayed({
                sendOpenBagEvent()
            }, 1000)
        },3000)
    }

    /**
     * 播放摇头动画
     */
    private fun playShakeAnimation() {
        // 创建动画
        val animation = AnimatorHelper.createWobbleAnimation(10)

        // 找到要应用动画的视图
        val imageView = view?.findViewById<ImageView>(R.id.dialog_bags_iv)

        // 开始动画
        imageView?.startAnimation(animation)
    }

    /**
     * 发送打开福袋事件
     * */
    private fun sendOpenBagEvent(){
        // With no bag data the bundle stays empty, so the "openBag" event carries no bagId.
        EventBus.getDefault().post(EventBusEntity("openBag", Bundle().apply {
            bagsData.value?.let {
                putInt("bagId", it.bagId)
            }
        }))
    }
    companion object {
        /**
         * Data may be null. putParcelable then stores null, which leaves both titles empty and the
         * bagId out of the event.
         */
        fun newInstance(data: WaitReceiveBagsListBean.Data?): BagsDialogFragment {
            val fragment = BagsDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
