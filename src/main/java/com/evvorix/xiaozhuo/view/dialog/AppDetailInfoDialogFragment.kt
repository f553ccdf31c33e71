/*
 * Shows a dialog describing the app or web page behind a task: icon, name, subtitle, HTML
 * introduction, screenshots and a one-line description. setupViews reads a "type" string and a
 * "taskInfo" parcelable from the fragment arguments. It picks the matching task class and copies
 * that task's fields into the views. For app tasks, the version, size, developer, permission text
 * and privacy link are packed into the nested AppInfo and passed to bindAppInfo. bindAppInfo
 * builds a spannable line in which two labels open the permission dialog or the browser. Two
 * throttled listeners close the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TaskInfo
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.escapeRegex
import com.evvorix.xiaozhuo.utils.underlineMatches
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import java.util.regex.Pattern

@SuppressLint("SetTextI18n")
class AppDetailInfoDialogFragment : BaseDialogFragment() {



    /**
     * The layout must contain every view id looked up below. The screenshot container must hold
     * only ImageView children, because each child is cast to ImageView.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_detail_info_view
    }

    /**
     * Listeners are attached before any data is bound, so the close buttons work even when the
     * arguments are missing or the type is not recognised.
     */
    override fun setupViews(view: View) {
        // Records an analytics event each time the views are set up, before anything else runs.
        MobclickAgent.onEvent(context,"dialog_app_detail")
        configureDialog()
        // Reads the fragment's view through !!, so it must run after that view exists or it
        // throws.
        bindClickListeners()
        // Lets a long introduction scroll inside its own TextView.
        view.findViewById<TextView>(R.id.app_content).movementMethod = ScrollingMovementMethod.getInstance()
        // With no arguments nothing is bound, and the dialog keeps its layout defaults.
        val b = arguments
        if (b != null) {
            // The type string decides which parcelable class "taskInfo" is read as, so it must
            // match what the caller stored. Any other value leaves all views unbound.
            val type = b.get("type")
            when (type) {
                "questionTaskFragment" -> {
                    val taskInfo = b.getParcelable<QuestionTaskInfo>("taskInfo")
                    // Any link in this chain may be null. A null app skips the whole branch,
                    // leaving icon, texts and screenshots at their layout defaults.
                    val appInfo = taskInfo?.data?.contentData?.app
                    appInfo?.let {
                            // The icon is loaded through ImageLoader2 with the attached activity,
                            // not the fragment.
                            ImageLoader2.loadActivityImage(
                                getAttachActivity(),
                                it.iconUrl,
                                view.findViewById(R.id.fragment_task_application_icon)
                            )
                            // Name and subtitle are set as plain text; only the introduction below
                            // is parsed as HTML.
                            view.findViewById<TextView>(R.id.fragment_task_application_name).text =
                                appInfo.appName
                            view.findViewById<TextView>(R.id.fragment_task_application_activities).text =
                                appInfo.subtitle
                            // The introduction is parsed as HTML, so tags in it render as
                            // formatting rather than literal text.
                            view.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(
                                appInfo.introduction
                            )
                            // Only the five fields bindAppInfo needs are copied; the same copy
                            // repeats in every app branch below.
                            val app = AppInfo()
                            app.version = appInfo.version
                            app.developUser = appInfo.developUser
                            app.packageSize = appInfo.packageSize
                            app.appRule = appInfo.appRule
                            app.privacyLink = appInfo.privacyLink
                            // bindAppInfo reads the fragment view with !!, which holds here
                            // because setupViews runs with the view in place.
                            bindAppInfo(app)
                            // Shows the smaller of the screenshot count and the number of slots in
                            // the container. With 5 URLs and 3 child views the count is 3. With 2
                            // URLs and 3 views it is 2, and the third view is left untouched.
                            if (appInfo.screenshotFiles.size > view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll).childCount) {
                                view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                    .childCount
                            } else {
                                appInfo.screenshotFiles.size
                            }.takeIf { it > 0 }?.let {
                                // index runs from 0 to count minus 1, so both getChildAt and
                                // screenshotFiles[index] stay in range.
                                repeat(it) { index ->
                                    val imageView = view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                        .getChildAt(index) as ImageView
                                    // Each filled slot is made visible; slots past the count keep
                                    // whatever visibility the layout gave them.
                                    imageView.visibility = View.VISIBLE
                                    // Glide is bound to this fragment, so these loads follow the
                                    // fragment's lifecycle.
                                    Glide.with(this).load(appInfo.screenshotFiles[index])
                                        .into(imageView)
                                }
                            }
                        }
                }
                "screenShotTaskFragment" -> {
                    // Same binding as the question branch, reading a ScreenShotTaskInfo instead.
                    val taskInfo = b.getParcelable<ScreenShotTaskInfo>("taskInfo")
                    val appInfo = taskInfo?.data?.contentData?.app
                    appInfo?.let {
                            ImageLoader2.loadActivityImage(
                                getAttachActivity(),
                                it.iconUrl,
                                view.findViewById(R.id.fragment_task_application_icon)
                            )
                            view.findViewById<TextView>(R.id.fragment_task_application_name).text=
                                appInfo.appName
                            view.findViewById<TextView>(R.id.fragment_task_application_activities).text =
                                appInfo.subtitle
                            view.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(
                                appInfo.introduction
                            )
                            val app = AppInfo()
                            app.version = appInfo.version
                            app.developUser = appInfo.developUser
                            app.packageSize = appInfo.packageSize
                            app.appRule = appInfo.appRule
                            app.privacyLink = appInfo.privacyLink
                            bindAppInfo(app)
                            // Same min-of-two count as above: screenshots beyond the container's
                            // child count are dropped.
                            if (appInfo.screenshotFiles.size > view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll).childCount) {
                                view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                    .childCount
                            } else {
                                appInfo.screenshotFiles.size
                            }.takeIf { it > 0 }?.let {
                                repeat(it) { index ->
                                    val imageView = view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                        .getChildAt(index) as ImageView
                                    imageView.visibility = View.VISIBLE
                                    Glide.with(this).load(appInfo.screenshotFiles[index])
                                        .into(imageView)
                                }
                            }
                        }
                }
                "h5screenShotTaskFragment" -> {
                    val taskInfo = b.getParcelable<H5ScreenShotTaskInfo>("taskInfo")
                    // Web-page tasks carry a webpage object instead of an app, and its title fills
                    // the name field.
                    val appInfo = taskInfo?.data?.contentData?.webpage
                    appInfo?.let {
                            ImageLoader2.loadActivityImage(
                                getAttachActivity(),
                                it.iconUrl,
                                view.findViewById(R.id.fragment_task_application_icon)
                            )
                            view.findViewById<TextView>(R.id.fragment_task_application_name).text =
                                appInfo.title
                            view.findViewById<TextView>(R.id.fragment_task_application_activities).text =
                                appInfo.subtitle
                            view.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(
                                appInfo.introduction
                            )

                            // No AppInfo is built here. The description line gets only the
                            // category name and a fixed size label, with no version, developer or
                            // clickable links.
                            view.findViewById<TextView>(R.id.dialog_task_desc).text= "${appInfo.categoryName}  |  0M"
                            if (appInfo.screenshotFiles.size > view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll).childCount) {
                                view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                    .childCount
                            } else {
                                appInfo.screenshotFiles.size
                            }.takeIf { it > 0 }?.let {
                                repeat(it) { index ->
                                    val imageView = view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                        .getChildAt(index) as ImageView
                                    imageView.visibility = View.VISIBLE
                                    Glide.with(this).load(appInfo.screenshotFiles[index])
                                        .into(imageView)
                                }
                            }
                        }
                }
                "tryPlayTaskFragment" -> {
                    // Same binding as the question branch, for try-play tasks.
                    val taskInfo = b.getParcelable<TryPlayTaskInfo>("taskInfo")
                    val appInfo = taskInfo?.data?.contentData?.app
                    appInfo?.let {
                            ImageLoader2.loadActivityImage(
                                getAttachActivity(),
                                it.iconUrl,
                                view.findViewById(R.id.fragment_task_application_icon)
                            )
                            view.findViewById<TextView>(R.id.fragment_task_application_name).text =
                                appInfo.appName
                            view.findViewById<TextView>(R.id.fragment_task_application_activities).text =
                                appInfo.subtitle
                            view.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(
                                appInfo.introduction
                            )
                            val app = AppInfo()
                            app.version = appInfo.version
                            app.developUser = appInfo.developUser
                            app.packageSize = appInfo.packageSize
                            app.appRule = appInfo.appRule
                            app.privacyLink = appInfo.privacyLink
                            bindAppInfo(app)
                            if (appInfo.screenshotFiles.size > view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll).childCount) {
                                view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                    .childCount
                            } else {
                                appInfo.screenshotFiles.size
                            }.takeIf { it > 0 }?.let {
                                repeat(it) { index ->
                                    val imageView = view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                        .getChildAt(index) as ImageView
                                    imageView.visibility = View.VISIBLE
                                    Glide.with(this).load(appInfo.screenshotFiles[index])
                                        .into(imageView)
                                }
                            }
                        }
                }
                "cplTaskFragment" -> {
                    // CPL tasks arrive as plain TaskInfo.
                    val taskInfo = b.getParcelable<TaskInfo>("taskInfo")
                    val appInfo = taskInfo?.data?.contentData?.app
                    appInfo?.let {
                            // The icon is loaded with Glide against the attached activity, not
                            // through ImageLoader2 as in the other branches.
                            Glide.with(getAttachActivity()).load(it.iconUrl)
                                .into(view.findViewById<ImageView>(R.id.fragment_task_application_icon))
                            view.findViewById<TextView>(R.id.fragment_task_application_name).text =
                                appInfo.appName
                            view.findViewById<TextView>(R.id.fragment_task_application_activities).text =
                                appInfo.subtitle

                            view.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(
                                appInfo.introduction
                            )
                            val app = AppInfo()
                            app.version = appInfo.version
                            app.developUser = appInfo.developUser
                            app.packageSize = appInfo.packageSize
                            app.appRule = appInfo.appRule
                            app.privacyLink = appInfo.privacyLink
                            bindAppInfo(app)
                            if (appInfo.screenshotFiles.size > view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll).childCount) {
                                view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                    .childCount
                            } else {
                                appInfo.screenshotFiles.size
                            }.takeIf { it > 0 }?.let {
                                repeat(it) { index ->
                                    val imageView = view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                        .getChildAt(index) as ImageView
                                    imageView.visibility = View.VISIBLE
                                    Glide.with(this).load(appInfo.screenshotFiles[index])
                                        .into(imageView)
                                }
                            }
                        }
                }
                "newTaskDailyFragment"->{
                    // Same binding as the question branch, for new daily tasks.
                    val taskInfo = b.getParcelable<NewDailyTaskInfo>("taskInfo")
                    val appInfo = taskInfo?.data?.contentData?.app
                    appInfo?.let {
                            ImageLoader2.loadActivityImage(
                                getAttachActivity(),
                                it.iconUrl,
                                view.findViewById(R.id.fragment_task_application_icon)
                            )
                            view.findViewById<TextView>(R.id.fragment_task_application_name).text =
                                appInfo.appName
                            view.findViewById<TextView>(R.id.fragment_task_application_activities).text =
                                appInfo.subtitle
                            view.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(
                                appInfo.introduction
                            )
                            val app = AppInfo()
                            app.version = appInfo.version
                            app.developUser = appInfo.developUser
                            app.packageSize = appInfo.packageSize
                            app.appRule = appInfo.appRule
                            app.privacyLink = appInfo.privacyLink
                            bindAppInfo(app)
                            if (appInfo.screenshotFiles.size > view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll).childCount) {
                                view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                    .childCount
                            } else {
                                appInfo.screenshotFiles.size
                            }.takeIf { it > 0 }?.let {
                                repeat(it) { index ->
                                    val imageView = view.findViewById<LinearLayout>(R.id.fragment_task_application_screen_ll)
                                        .getChildAt(index) as ImageView
                                    imageView.visibility = View.VISIBLE
                                    Glide.with(this).load(appInfo.screenshotFiles[index])
                                        .into(imageView)
                                }
                            }
                        }
                }
                else -> return
            }
            return
        }
    }

    /**
     * Both buttons close the dialog through listeners that ignore a repeat click within 800 ms of
     * the last accepted click on that button.
     */
    private fun bindClickListeners() {
        view?.findViewById<ImageView>(R.id.fragment_app_info_close)!!.let { closeBtn ->
            closeBtn.setOnClickListener(CloseClickListener(closeBtn, 800, this@AppDetailInfoDialogFragment))
        }
        view?.findViewById<ImageView>(R.id.dismiss_desc)!!.let { dismissBtn ->
            dismissBtn.setOnClickListener(DismissClickListener(dismissBtn, 800, this@AppDetailInfoDialogFragment))
        }
    }

    /**
     * 显示版本号、大小、开发者，并让“应用权限”“隐私政策”可点击
     */
    private fun bindAppInfo(appInfo: AppInfo) {
        // Without LinkMovementMethod, the ClickableSpans set below would not receive taps.
        view!!.findViewById<TextView>(R.id.dialog_task_desc).movementMethod = LinkMovementMethod.getInstance()
        val appInfoTv = view?.findViewById<TextView>(R.id.dialog_task_desc)
        // The two labels sit at the end of this template, after the field values. They are the
        // text the patterns below search for.
        val content = "版本号：${appInfo.version}  |  大小：${appInfo.packageSize}MB  |  开发者：${appInfo.developUser}  |  应用权限  |  隐私政策"
        val spannableString = SpannableString(content)
        val permissionReg = "应用权限"
        val permissionPattern =
            Pattern.compile(permissionReg.escapeRegex())
        // Every match gets its own span. If a version, size or developer value also contained this
        // label, that text would become clickable too.
        val permissionMatcher = permissionPattern.matcher(content)
        while (permissionMatcher.find()) {
            val permissionClickableSpan: ClickableSpan = object : ClickableSpan() {
                // Opens the permission dialog through the host activity. The host must be a
                // BaseActivity, or the cast throws.
                override fun onClick(widget: View) {
                    (getAttachActivity() as BaseActivity<*, *>).showDialogFragment(AppRuleDialogFragment.newInstance(appInfo.appRule))
                }
                // Overriding without calling super drops ClickableSpan's default link colour and
                // underline. The visible style comes from colorMatches and underlineMatches below.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // The matcher ran over content, whose characters and offsets equal the spannable's, so
            // start() and end() index it directly. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
            // growing when text is inserted at either edge.
            spannableString.setSpan(
                permissionClickableSpan,
                permissionMatcher.start(),
                permissionMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val sensitiveReg = "隐私政策"
        val sensitivePattern =
            Pattern.compile(sensitiveReg.escapeRegex())
        // This matcher searches the spannable itself. The text is the same as content, so offsets
        // line up with the first pass.
        val sensitiveMatcher = sensitivePattern.matcher(spannableString)
        while (sensitiveMatcher.find()) {
            val sensitiveClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the privacy link in BrowserActivity, passing isOurUrl as true
                    // alongside the url.
                    startActivity(
                        Intent(getAttachActivity(), BrowserActivity::class.java).putExtra(
                            "isOurUrl",
                            true
                        ).putExtra("url", appInfo.privacyLink)
                    )
                }
                // Same as the permission span: no super call, so the style is left to the helpers
                // below.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(
                sensitiveClickableSpan,
                sensitiveMatcher.start(),
                sensitiveMatcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Both labels get the same colour, applied after the click spans are already on the text.
        val coloredString = spannableString
            .colorMatches(permissionReg, Color.parseColor("#05D5FF"))
            .colorMatches(sensitiveReg, Color.parseColor("#05D5FF"))
        // The return value of underlineMatches is not kept, so it must act on coloredString itself
        // for the underline to show.
        coloredString.underlineMatches(permissionReg)
        coloredString.underlineMatches(sensitiveReg)
        // The spannable is assigned last, once every span is in place.
        appInfoTv!!.text = coloredString
    }

    /**
     * Carries the description-line fields from whichever task class was read, so bindAppInfo needs
     * only one input type.
     */
    data class AppInfo(
        var version: String = "",//版本号
        var packageSize: String = "",//安装包大小
        var developUser: String = "",//开发者
        var privacyLink: String = "",//隐私链接
        var appRule: String = ""//应用权限
    ) {

        /**
         * Labels the output APPInfo instead of using the data-class default form.
         */
        override fun toString(): String {
            return "APPInfo(version=$version, packageSize=$packageSize, developUser=$developUser, privacyLink=$privacyLink, appRule=$appRule)"
        }
    }
}
