/*
 * Shows a consent dialog in which the agreement and privacy titles inside two text views become
 * blue, underlined, tappable links that open BrowserActivity, and three action views decide what
 * happens next. The left action finishes everything in ActivityStack. The tourist action dismisses
 * the dialog and opens TouristsModeMainActivity. The right action dismisses the dialog and then
 * branches on the type that newInstance stores in the arguments. Type 0 records agreement, shows
 * the permission-explain dialog and calls actionInitPrivacySDK; any other type notifies the
 * listener. The type is read in setupViews, and the click handlers read it only when a click
 * happens.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.utils.ActivityStack
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.escapeRegex
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineMatches
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.TouristsModeMainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.android.synthetic.main.dialog_check_person_retain.*

class CheckPersonRetainDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * The type is stored under the "type" key, which setupViews reads back with a default of
         * 0, so an instance built without newInstance behaves as type 0.
         */
        fun newInstance(type: Int) = CheckPersonRetainDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type) // type：0初始使用
            }
        }
    }

    // Stays 0 until setupViews copies it from the arguments; 0 selects the first-use branch of the
    // right action.
    private var dialogType: Int = 0

    // Styles both text views first, then loads dialogType, then registers the click listeners.
    override fun setupViews(view: View) {
        configureDialog()
        // Without LinkMovementMethod, the ClickableSpans below would be drawn but would never
        // receive taps.
        dialog_content_tv1.movementMethod =
            LinkMovementMethod.getInstance()
        // The layout text is flattened to a String, so any styling from the layout is lost. The
        // colour helpers return a spannable that the apply block then mutates in place with
        // setSpan.
        dialog_content_tv1.text =
            dialog_content_tv1.text
                .toString()
                .colorLiteral("《示例应用用户服务协议》", Color.parseColor("#008CFF"))
                .colorMatches("《示例应用隐私协议》", Color.parseColor("#008CFF"))
                .apply {
                    // The title is regex-escaped so it matches literally. The matcher runs over
                    // the same spannable, so start and end are valid span offsets. Each occurrence
                    // gets its own span, and if the title is absent the loop adds none.
                    val userAgreements = "《示例应用用户服务协议》".escapeRegex().toPattern().matcher(this)
                    while (userAgreements.find()) {
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    startActivity(
                                        Intent(requireContext(), BrowserActivity::class.java)
                                            .putExtra("isOurUrl", true)
                                            .putExtra(
                                                "url",
                                                "https://activity.app.example/user-agreement/"
                                            )
                                    )
                                }

                                // The default ClickableSpan draw state applies the link colour and
                                // an underline. Skipping super keeps the colour set by the helper
                                // above and turns the underline off for this span.
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            userAgreements.start(),
                            userAgreements.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Same matching and span loop as above, but for the privacy title and its
                    // page.
                    val privacies = "《示例应用隐私协议》".escapeRegex().toPattern().matcher(this)
                    while (privacies.find()) {
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    startActivity(
                                        Intent(requireContext(), BrowserActivity::class.java)
                                            .putExtra("isOurUrl", true)
                                            .putExtra(
                                                "url",
                                                "https://activity.app.example/user-privacy/"
                                            )
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            privacies.start(),
                            privacies.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Underlines are added by a separate helper once the click spans are in place.
                    underlineMatches("《示例应用用户服务协议》")
                    underlineMatches("《示例应用隐私协议》")
                }

        // The second text view goes through the same steps with the same titles and pages, so a
        // change to one block needs the same change in the other.
        dialog_content_tv3.movementMethod =
            LinkMovementMethod.getInstance()
        dialog_content_tv3.text =
            dialog_content_tv3.text
                .toString()
                .colorLiteral("《示例应用用户服务协议》", Color.parseColor("#008CFF"))
                .colorMatches("《示例应用隐私协议》", Color.parseColor("#008CFF"))
                .apply {
                    val userAgreements = "《示例应用用户服务协议》".escapeRegex().toPattern().matcher(this)
                    while (userAgreements.find()) {
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    startActivity(
                                        Intent(requireContext(), BrowserActivity::class.java)
                                            .putExtra("isOurUrl", true)
                                            .putExtra(
                                                "url",
                                                "https://activity.app.example/user-agreement/"
                                            )
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            userAgreements.start(),
                            userAgreements.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    val privacies = "《示例应用隐私协议》".escapeRegex().toPattern().matcher(this)
                    while (privacies.find()) {
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    startActivity(
                                        Intent(requireContext(), BrowserActivity::class.java)
                                            .putExtra("isOurUrl", true)
                                            .putExtra(
                                                "url",
                                                "https://activity.app.example/user-privacy/"
                                            )
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            privacies.start(),
                            privacies.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    underlineMatches("《示例应用用户服务协议》")
                    underlineMatches("《示例应用隐私协议》")
                }


        // With no arguments, dialogType keeps its default of 0.
        arguments?.let {
            dialogType = it.getInt("type", 0)
        }

        // Clicks within 800 ms of the previous one are ignored, except on checkable views
        val leftActionView = dialog_left_action_tv
        leftActionView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, with a last click at 1000 ms, a click at 1700 ms gives 700, which is
            // not over 800, so it is ignored. A click at 1900 ms gives 900, passes, and becomes
            // the new last-click time for this view.
            if (currentTimeMillis - leftActionView.getLastClickTime() > 800L || leftActionView is Checkable) {
                leftActionView.setLastClickTime(currentTimeMillis)
                // Finishes every activity tracked by ActivityStack, so the whole visible app
                // closes rather than only this dialog.
                ActivityStack.finishAllActivities()
            }
        }

        val rightActionView = dialog_right_action_tv
        rightActionView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightActionView.getLastClickTime() > 800L || rightActionView is Checkable) {
                rightActionView.setLastClickTime(currentTimeMillis)
                // Allowing state loss lets the dismissal go ahead even after the host has saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
                if (dialogType == 0) {
                    // The agreement flag is written under "isAgreeUserAgreement" before the
                    // follow-up dialog is shown and the privacy SDK call is made.
                    SpUtil.put("isAgreeUserAgreement", true)

                    activity?.supportFragmentManager?.let {
                        // Uses the host activity's fragment manager because this dialog is being
                        // dismissed. If the fragment is no longer attached, activity is null and
                        // the explain dialog is not shown.
                        CheckPermissionExplainDialogFragment().show(it, "")
                    }

                    MyApplicationLike.sApplication.actionInitPrivacySDK()
                } else {
                    // If no listener has been set, getListener returns null and nothing is
                    // notified.
                    getListener()?.onTaskClosed()
                }
            }
        }

        val touristView = dialog_tourist_tv
        touristView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - touristView.getLastClickTime() > 800L || touristView is Checkable) {
                touristView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                // The tourist path records no agreement flag; it only dismisses the dialog and
                // starts the tourist-mode activity.
                startActivity(Intent(requireContext(), TouristsModeMainActivity::class.java))
            }
        }
    }

    // The layout named here supplies the synthetic view properties used above.
    override fun getLayoutId() = R.layout.dialog_check_person_retain
}
