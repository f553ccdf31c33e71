/*
 * Builds a dialog that asks the user to open another app for a trial and then come back for a
 * reward. newInstance packs the app details, reward, type and seconds into the fragment's
 * arguments, and setupViews reads them back under the same keys to fill the icon, a shortened
 * name, a two-line instruction with its second line highlighted, and a shaking hand image. The
 * action button gets an OpenTaskClickListener, which reaches the protected callback through the
 * companion's getCallback and then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newUserPacket

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.android.synthetic.main.fragment_dialog_new_user_packet_open_task.*

class NewUserPacketOpenTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object OpenTaskFragmentFactory {
        /**
         * The key strings used below must match those read in setupViews; second is only shown in
         * the text when type is 1.
         */
        fun newInstance(
            appName: String,
            appIcon: String,
            appDesc: String,
            reward: String,
            type: Int = 0,
            second: Long = 0
        ) = NewUserPacketOpenTaskDialogFragment()
            .apply {
                arguments = Bundle().also {
                    it.putString("appName", appName)
                    it.putString("appIcon", appIcon)
                    it.putString("appDesc", appDesc)
                    it.putString("reward", reward)
                    //红包类型：0-普通红包，1-余额红包
                    it.putInt("type", type)
                    it.putLong("second", second)
                }
            }

        // 供点击监听器取得受保护的回调
        fun getCallback(fragment: NewUserPacketOpenTaskDialogFragment): TaskActionListener? {
            return fragment.getCallback()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        // With null arguments the whole block is skipped, so no view is filled and the button gets
        // no listener.
        arguments?.let {
            val reward = it.getString("reward", "")
            val appName = it.getString("appName", "")
            val type = it.getInt("type")
            // Names longer than six characters are cut to the first six plus an ellipsis, e.g.
            // "ABCDEFGH" becomes "ABCDEF..."; the short form goes to the title and button, while
            // the instruction below keeps the full name.
            val string = if (appName.length > 6) "${appName.substring(0, 6)}..." else appName
            ImageLoader2.loadFragmentImage(
                this,
                it.getString("appIcon", ""),
                dialog_task_icon_iv
            )

            dialog_task_name_tv.text = string
            dialog_task_desc_tv.text = "正在等你试玩..."
            dialog_action_button.text = "点击去打开【$string】"

            val redpacketType = if (type == 1) "余额" else "红包"
            // For type 1 with second 30 the suffix is "30" plus the seconds unit, appended after
            // the app name; any other type adds nothing.
            val tipTimeStr =
                if (type == 1) it.getLong("second").toString() + "秒" else ""
            //规则提示引导语
            val str =
                "1.先打开试玩【$appName】APP${tipTimeStr}\n2.再返回示例应用，领${reward}元${redpacketType} ！"
            //高亮的文字部分
            val mRequestMatchText = "2.再返回示例应用，领${reward}元${redpacketType} ！"

            // The highlighted text must stay identical to the second line of str, so a change to
            // one needs the same change to the other.
            dialog_request_tv.text = str.colorLiteral(mRequestMatchText, Color.parseColor("#ff7800"))

            dialog_hand_iv.animation = AnimatorHelper.createHorizontalShakeAnimation(2, -1)
            val actionButton = dialog_action_button
            // 800 ms is the minimum gap the listener requires between accepted clicks.
            actionButton.setOnClickListener(
                OpenTaskClickListener(actionButton, 800L, this)
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_dialog_new_user_packet_open_task
}
