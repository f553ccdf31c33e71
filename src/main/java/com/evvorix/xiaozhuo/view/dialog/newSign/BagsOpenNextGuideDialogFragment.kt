/*
 * Shows a guide dialog whose texts come from a CommonPop passed through the fragment arguments,
 * and sends its main button to a next task chosen by nextActionType. newInstance puts the pop and
 * type into a Bundle, and setupViews reads the pop back from those arguments, so the views get
 * data only when the fragment is built through newInstance. When notShow3s is not 1, the main
 * button and bottom tip stay disabled through a three-second countdown. Every click handler goes
 * through setNoRepeatClickListener, and each one ends by dismissing the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BagsTryPlayTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

// Ignores clicks that follow the previous one within 800 ms, unless the view is Checkable
private inline fun <T : View> T.setNoRepeatClickListener(crossinline onClick: (T) -> Unit) {
  setOnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    // The last-click time is updated only when a click passes the check. For example, clicks at
    // 1000 ms and then 1500 ms: the second is dropped because 500 is not above 800.
    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
      setLastClickTime(currentTimeMillis)
      onClick(this)
    }
  }
}

class BagsOpenNextGuideDialogFragment : BaseDialogFragment() {
  companion object {
    fun newInstance(
        pop: OpenBagsBean.Data.CommonPop?,
        type: Int = 0
    ) =
        BagsOpenNextGuideDialogFragment().apply {
          val args = Bundle()

          args.putParcelable("data", pop)
          args.putInt("type", type)

          arguments = args
        }
  }

  /**
   * Read once and cached, so every getPop() call returns the same object. It is null when there
   * are no arguments or no "data" entry.
   */
  private val popLazy by lazy {
    arguments?.getParcelable<OpenBagsBean.Data.CommonPop>("data")
  }

  private fun getPop() = popLazy

  private val typeLazy by lazy {
    arguments?.getInt("type", 0)
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_bags_open_next_guide
  }

  override fun setupViews(view: View) {
    // A null pop gives null, which is not 0, so a missing pop shows the close icon instead of
    // calling configureDialog.
    if (getPop()?.isOpenClose == 0) {
      configureDialog()
    } else {
      requireView().findViewById<ImageView>(R.id.dialog_close_iv).visibility = View.VISIBLE
      requireView().findViewById<View>(R.id.dialog_close_iv).setNoRepeatClickListener {
        dismissAllowingStateLoss()
      }
    }

    requireView().findViewById<TextView>(R.id.dialog_request_tv).text = getPop()?.subTitle
    requireView().findViewById<Button>(R.id.dialog_button).text = getPop()?.btnDesc
    requireView().findViewById<TextView>(R.id.dialog_tips_tv).text =
        "该福袋可拆得${getPop()?.bagMoney}元".colorLiteral(
            getPop()?.bagMoney,
            Color.parseColor("#ff5f5a")
        )
    requireView().findViewById<TextView>(R.id.dialog_sub_tips_tv).text =
        getPop()?.openLuckyBagTitle
    requireView().findViewById<TextView>(R.id.dialog_center_tips_tv).text =
        getPop()?.bottomBoxDesc

    // A null pop also fails the check against 1, so the countdown runs in that case too.
    if (getPop()?.notShow3s != 1) {
      requireView().findViewById<Button>(R.id.dialog_button)?.isEnabled = false
      requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.isEnabled = false
      // The label counts down by ticks, not from millisUntilFinished. Each onTick shows time and
      // then decrements it, giving "(3)", "(2)", "(1)" for the ticks that fire, before onFinish
      // puts back the plain btnDesc.
      var time = 3
      val finalDoTaskDesc = getPop()?.btnDesc
      object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
          // view is read through ?. so that a tick arriving after the fragment's view is gone does
          // nothing.
          this@BagsOpenNextGuideDialogFragment.view?.findViewById<Button>(R.id.dialog_button)?.text =
              "${finalDoTaskDesc}(${time--})"
        }

        override fun onFinish() {
          this@BagsOpenNextGuideDialogFragment.view?.findViewById<Button>(R.id.dialog_button)?.isEnabled = true
          this@BagsOpenNextGuideDialogFragment.view?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.isEnabled = true
          this@BagsOpenNextGuideDialogFragment.view?.findViewById<Button>(R.id.dialog_button)?.text =
              finalDoTaskDesc
        }
      }.start()
    }

    // Next step depends on nextActionType
    requireView().findViewById<View>(R.id.dialog_button).setNoRepeatClickListener {
      // A null action, or a value with no branch such as 6 or 13, posts nothing, but the dialog is
      // still dismissed below. Actions 2, 14, 15 and 16 all post "doVideoBagsTask" and differ only
      // by the type put into the Bundle, which is 1 to 4.
      when (getPop()?.nextActionType) {
        1 -> {
          context?.let { NewUserPacketActivity.start(it) }
        }

        2 -> {
          Bundle().also {
            it.putInt("type", 1)
            EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", it))
          }
        }

        3 -> {
          EventDispatcher.postOpenLittleVideo()
        }

        4, 5, 10, 11, 12 -> {
          EventDispatcher.postDefaultPeckRedPackage()
        }

        7 -> {
          context?.let { RedPackageDetailActivity.start(it, 2) }
        }

        8 -> {
          context?.let { RedPackageDetailActivity.start(it, 3) }
        }

        9 -> {
          startActivity(Intent(context, BagsTryPlayTaskActivity::class.java))
        }

        14 -> {
          Bundle().also {
            it.putInt("type", 2)
            EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", it))
          }
        }

        15 -> {
          Bundle().also {
            it.putInt("type", 3)
            EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", it))
          }
        }

        16 -> {
          Bundle().also {
            it.putInt("type", 4)
            EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", it))
          }
        }
      }
      dismissAllowingStateLoss()
    }

    // The underlined bottom tip is set up only for actions 1 to 3 when notShowGoPeck is 0. In all
    // other cases it keeps its layout visibility and has no click handler. Its click always posts
    // the default peck event, whatever the next action is, and the countdown above can leave it
    // disabled for the first three seconds.
    if (getPop()?.notShowGoPeck == 0 && (getPop()?.nextActionType == 1 || getPop()?.nextActionType == 2 || getPop()?.nextActionType == 3)) {
      requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.paint?.flags =
          Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
      requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)
          ?.setNoRepeatClickListener {
            EventDispatcher.postDefaultPeckRedPackage()
            dismissAllowingStateLoss()
          }
    }
  }
}
