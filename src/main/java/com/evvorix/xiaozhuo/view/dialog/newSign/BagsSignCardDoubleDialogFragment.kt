/*
 * Offers to multiply a sign-in reward. It shows the base amount and the base times doubleNum, both
 * read lazily from the arguments that newInstance fills. The top button dismisses the dialog and
 * posts "showSignCardVideoAdvert" on EventBus. The bottom button dismisses it and posts
 * "finishBagsFirstSignCard" with isDouble and isNeedPlayVideo set to false. Both listeners
 * debounce clicks with a last-click time kept per view, using the 800 ms passed in setupViews.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class BagsSignCardDoubleDialogFragment : BaseDialogFragment() {
    private val doubleNum by lazy {
        arguments?.getInt("doubleNum", 0)
    }
    private val baseMoney by lazy {
        arguments?.getFloat("baseMoney", 0f)
    }

    override fun getLayoutId(): Int {
            return R.layout.dialog_new_first_get_reward
        }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        val title = "* 恭喜您! *"
        getView()?.findViewById<TextView>(R.id.dialog_title_tv)!!.apply {
            val newText = title.colorLiteral("恭喜您!", Color.parseColor("#333333"))
            text = newText
        }

        getView()?.findViewById<TextView>(R.id.dialog_current_money_tv)!!.apply {
            text = "${getBaseMoney()}元"
        }
        getView()?.findViewById<TextView>(R.id.dialog_need_money_tv)!!.apply {
            // Example: baseMoney 1.5 and doubleNum 3 give "4.5元"; sizeLastChar(16) is applied to
            // the whole formatted string.
            text = "${getBaseMoney()!! * getDoubleNum()!!}元".sizeLastChar(16)
        }
        getView()?.findViewById<Button>(R.id.dialog_top_button)!!.apply {
            text = "看30S视频 领${getDoubleNum()}倍奖励".sizeRegex("看30S视频", 9)
        }.setOnClickListener(TopButtonClickListener(this, 800L))

        getView()?.findViewById<Button>(R.id.dialog_bottom_button)!!.apply {
            text = "不翻倍 直接领取${getBaseMoney()}元"
        }.setOnClickListener(BottomButtonClickListener(this, 800L))
    }

    /**
     * Returns the lazily read value, which is null when there are no arguments.
     */
    @JvmName("getBaseMoneyFn") private fun getBaseMoney(): Float? {
        return baseMoney
    }

    @JvmName("getDoubleNumFn") private fun getDoubleNum(): Int? {
        return doubleNum
    }

    /**
     * The constructor duration overwrites the 500 ms initial value in init, so the shown call
     * sites debounce at 800 ms.
     */
    class TopButtonClickListener constructor(var fragment: BagsSignCardDoubleDialogFragment, duration: Long) : View.OnClickListener {
        private var mDuration = 500L

        init {
            mDuration = duration
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within mDuration milliseconds
            if (currentTime - v.getLastClickTime() > mDuration || v is Checkable) {
                v.setLastClickTime(currentTime)
                fragment.apply {
                    // The dialog is dismissed before the event is posted, so whatever handles the
                    // event runs with this dialog already closing.
                    dismissAllowingStateLoss()
                    EventBus.getDefault().post(EventBusEntity("showSignCardVideoAdvert", Bundle()))
                }
            }
        }
    }

    class BottomButtonClickListener constructor(var fragment: BagsSignCardDoubleDialogFragment, duration: Long) : View.OnClickListener {
        private var mDuration = 500L

        init {
            mDuration = duration
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within mDuration milliseconds
            if (currentTime - v.getLastClickTime() > mDuration || v is Checkable) {
                v.setLastClickTime(currentTime)
                fragment.apply {
                    dismissAllowingStateLoss()
                    val bundle1 = Bundle()
                    // Both flags are false, so the receiver is told to grant the base amount
                    // without doubling or playing a video.
                    bundle1.putBoolean("isDouble", false)
                    bundle1.putBoolean("isNeedPlayVideo", false)
                    EventBus.getDefault().post(EventBusEntity("finishBagsFirstSignCard", bundle1))
                }
            }
        }
    }

    companion object {
        /**
         * Both values are stored under the keys that the lazy doubleNum and baseMoney read back.
         */
        fun newInstance(doubleNum: Int, baseMoney: Float) =
            BagsSignCardDoubleDialogFragment().apply {
                val args = Bundle()
                args.putInt("doubleNum", doubleNum)
                args.putFloat("baseMoney", baseMoney)
                arguments = args
            }
    }
}
