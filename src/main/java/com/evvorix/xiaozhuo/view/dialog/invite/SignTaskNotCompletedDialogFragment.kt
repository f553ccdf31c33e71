/*
 * Shows a dialog listing tasks still left to do, filled from a UserInviteNeedFinishTaskBean.Data
 * that newInstance stores in the arguments under "data" and setupViews reads back. The text fields
 * are copied straight from the bean. The number of icons decides how many of the three task rows
 * are shown and which image views get icons. The main button posts
 * EventDispatcher.postPeckOneAndOpenMain and closes the dialog, while the close icon only closes
 * it. Both buttons share an 800 ms debounce against the last stored click time.
 */
package com.evvorix.xiaozhuo.view.dialog.invite

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.UserInviteNeedFinishTaskBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.utils.view.visible
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class SignTaskNotCompletedDialogFragment : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_sign_task_not_completed

    override fun setupViews(view: View) {
        configureDialog()

        // If the arguments or the "data" parcelable are missing, every text and row stays as the
        // layout defines it, but the click listeners below are still attached.
        arguments?.let { bundle ->
            bundle.getParcelable<UserInviteNeedFinishTaskBean.Data>("data")?.let { data ->
                requireView().findViewById<TextView>(R.id.dialog_tv_title).text = data.title
                requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = data.subTitle
                requireView().findViewById<TextView>(R.id.dialog_tv_content).text = data.description
                requireView().findViewById<TextView>(R.id.dialog_tv_btn).text = data.buttonMsg
                // Only sizes 1, 2 and 3 match a branch. With more than three icons no case runs,
                // so no icons load and the rows keep their layout visibility. Example: two icons
                // call visible() on rows 1 and 2, gone() on row 3, and load iconList[0] and
                // iconList[1] into the first two image views.
                if(data.iconList.isNotEmpty()){
                    when(data.iconList.size){
                        1->{
                            requireView().findViewById<View>(R.id.dialog_task_tv1).visible()
                            requireView().findViewById<View>(R.id.dialog_task_tv2).gone()
                            requireView().findViewById<View>(R.id.dialog_task_tv3).gone()
                            ImageLoader2.loadActivityImage( getAttachActivity(),data.iconList[0],requireView().findViewById<ImageView>(R.id.dialog_task_iv1))
                        }
                        2->{
                            requireView().findViewById<View>(R.id.dialog_task_tv1).visible()
                            requireView().findViewById<View>(R.id.dialog_task_tv2).visible()
                            requireView().findViewById<View>(R.id.dialog_task_tv3).gone()
                            ImageLoader2.loadActivityImage( getAttachActivity(),data.iconList[0],requireView().findViewById<ImageView>(R.id.dialog_task_iv1))
                            ImageLoader2.loadActivityImage( getAttachActivity(),data.iconList[1],requireView().findViewById<ImageView>(R.id.dialog_task_iv2))
                        }
                        3->{
                            requireView().findViewById<View>(R.id.dialog_task_tv1).visible()
                            requireView().findViewById<View>(R.id.dialog_task_tv2).visible()
                            requireView().findViewById<View>(R.id.dialog_task_tv3).visible()
                            ImageLoader2.loadActivityImage( getAttachActivity(),data.iconList[0],requireView().findViewById<ImageView>(R.id.dialog_task_iv1))
                            ImageLoader2.loadActivityImage( getAttachActivity(),data.iconList[1],requireView().findViewById<ImageView>(R.id.dialog_task_iv2))
                            ImageLoader2.loadActivityImage( getAttachActivity(),data.iconList[2],requireView().findViewById<ImageView>(R.id.dialog_task_iv3))
                        }
                    }

                }
            }
        }
        requireView().findViewById<View>(R.id.dialog_tv_btn).apply {
            setOnClickListener {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // A click passes only when more than 800 ms have passed since the stored time. For
                // example, clicks at 1000 and 1500 ms leave a 500 ms gap, so the second is
                // dropped. Checkable views skip the debounce.
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    // Storing the new time before acting is what blocks the next click inside the
                    // window. The close button reads the same getLastClickTime, so a tap on one
                    // also holds off the other.
                    setLastClickTime(currentTimeMillis)
                    // The event is posted with the attached activity before dismissing, and
                    // dismissAllowingStateLoss lets the dismiss go through even after state has
                    // been saved.
                    EventDispatcher.postPeckOneAndOpenMain(getAttachActivity())
                    dismissAllowingStateLoss()
                }
            }
        }

        requireView().findViewById<View>(R.id.dialog_iv_close).apply {
            setOnClickListener {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
    companion object {
        /**
         * Packs the bean under "data", the key setupViews reads, so the dialog only gets its
         * content when built here.
         */
        fun newInstance(data: UserInviteNeedFinishTaskBean.Data): SignTaskNotCompletedDialogFragment {
            val fragment = SignTaskNotCompletedDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
