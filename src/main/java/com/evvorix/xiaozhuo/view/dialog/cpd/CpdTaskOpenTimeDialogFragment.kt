/*
 * Shows a prompt for an app trial: newInstance packs the app name, icon string, reward, and the
 * required and elapsed seconds into the arguments. setupViews renders them into the icon, the
 * title, the action button and the instruction text. The action button's only handler is
 * OpenTimeButtonListener, which notifies the host listener and dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CpdTaskOpenTimeDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object OpenTimeDialogFactory {
        fun newInstance(
            appName:String,
            appIcon :String,
            reward: String,
            needTime:Long,
            time:Long,
        ): CpdTaskOpenTimeDialogFragment {
            val fragment = CpdTaskOpenTimeDialogFragment()
            val args = Bundle()
            args.putString("appName",appName)
            args.putString("appIcon",appIcon)
            args.putString("reward", reward)
            args.putLong("needTime",needTime)
            args.putLong("time",time)
            fragment.arguments = args
            return fragment
        }

        fun getCallback(fragment: CpdTaskOpenTimeDialogFragment): TaskActionListener? {
            return fragment.getListener()
        }
    }

    override fun getLayoutId(): Int {
        // Layout resource id
        return R.layout.dialog_cpd_task_open_time
    }
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        // Without arguments, setup stops here, so no text is filled and the action button gets no
        // click handler.
        val bundle = arguments ?: return
        val reward = bundle.getString("reward", "")
        val appName = bundle.getString("appName", "")
        // Names longer than 6 characters are cut for the title: an 8-character name shows its
        // first 6 characters plus "...", while a 6-character name is shown whole.
        val appName2 = if (appName.length > 6){
            appName.substring(0, 6) + "..."
        }else appName
        val appIcon = bundle.getString("appIcon", "")
        ImageLoader2.loadFragmentImage(this,appIcon,requireView().findViewById<ImageView>(R.id.dialog_task_icon_iv))
        val tvName: TextView = requireView().findViewById(R.id.dialog_task_name_tv)
        tvName.text = appName2
        val tvDes: TextView = requireView().findViewById(R.id.dialog_task_desc_tv)
        val tvExType: Button = requireView().findViewById(R.id.dialog_action_button)
        tvDes.text = "正在等你试玩..."
        // The button shows the elapsed seconds; a missing key reads as 0.
        tvExType.text = "应用已试玩${bundle.getLong("time")}秒"
        val tvNeed: TextView = requireView().findViewById(R.id.dialog_request_tv)
        // The instruction uses the full, untruncated name and the needTime seconds. Its second
        // line is repeated verbatim in reward2 below, which is passed to colorLiteral with the
        // colour, so edits must change both strings alike.
        val needText = ("1.先打开试玩【$appName】APP${bundle.getLong("needTime")}秒" +
                "\n2.再返回小啄赚钱，领$reward" + "元余额 ！")
        val reward2 = "2.再返回小啄赚钱，领$reward" + "元余额 ！"
        tvNeed.text = needText.colorLiteral(reward2, Color.parseColor("#ff7800"))
        val ivClose: View = requireView().findViewById(R.id.dialog_action_button)
        ivClose.setOnClickListener(OpenTimeButtonListener(ivClose,800,this))
    }


}
