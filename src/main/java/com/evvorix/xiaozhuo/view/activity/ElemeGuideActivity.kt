/*
 * Shows a guide screen whose recommendation text, rule list, link and share data come from
 * ElemeGuidePresenter through setElemeGuideMainData, after onCreate asks it to load. The activity
 * keeps that data in fields: elemeUrl feeds the step-3 image tap, descriptionList backs the rule
 * list adapter, and shareData feeds sharing. A share tap loads the share icon as a bitmap on a
 * single-thread executor. The bitmap is sent through the handler as a message with what = 1, and
 * the handler passes it to ShareUtils.shareWebPage. onCreate builds the handler before the
 * listeners can start a load, and onDestroy shuts the executor down.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.ElemeGuideRuleRecyclerViewAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.ElemeGuideMainBean
import com.evvorix.xiaozhuo.presenter.ElemeGuidePresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.view.ElemeGuideView

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ElemeGuideActivity : BaseActivity<ElemeGuideView, ElemeGuidePresenter>(),
    ElemeGuideView {


    /**
     * Set in initHandler during onCreate, so startIconLoad needs onCreate to have run before any
     * share tap sends a message.
     */
    private lateinit var handler: WeakActivityHandler

    /**
     * Null until setElemeGuideMainData runs. It is read twice, once when the icon loads and again
     * when the handler builds the share, so data that arrives in between changes what a pending
     * share sends.
     */
    private var shareData: ElemeGuideMainBean.DataBean.ShareDataBean? = null

    /**
     * The adapter holds this same list instance, so setElemeGuideMainData must clear and refill it
     * in place rather than assign a new list.
     */
    private val descriptionList: MutableList<String> by lazy { ArrayList<String>() }

    private val adapter by lazy { ElemeGuideRuleRecyclerViewAdapter(this, descriptionList) }

    /**
     * Created on the first share tap, then reused for later taps; onDestroy sets it back to null
     * after shutdownNow.
     */
    private var executor: ExecutorService? = null

    /**
     * The step-3 tap does nothing while this still holds its empty default.
     */
    private var elemeUrl: String = ""

    companion object {
        /**
         * Starts the screen with no extras; all content is loaded after creation.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ElemeGuideActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_eleme_guide
    }

    override fun createPresenter(): ElemeGuidePresenter {
        return ElemeGuidePresenter()
    }

    override fun createView(): BaseView {
        return asView()
    }

    protected fun asView(): ElemeGuideView {
        return this
    }

    /**
     * The copy button and the long presses on the recommendation text and on its tips label all
     * copy the recommendation view's current text, which is whatever setElemeGuideMainData last
     * put there.
     */
    fun initListener() {
        // share
        findViewById<Button>(R.id.fragment_eleme_guide_share_button).setOnClickListener { view ->
            startIconLoad()
        }
        // step 3 image
        findViewById<ImageView>(R.id.fragment_eleme_guide_step3_iv).setOnClickListener { view ->
            if (elemeUrl != "") {
                // The link is handed to whatever app resolves ACTION_VIEW for this URI, not opened
                // inside this screen.
                val uri = Uri.parse(elemeUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
        // copy button
        findViewById<Button>(R.id.fragment_eleme_guide_copy_button).setOnClickListener { view ->
            AppHelper.copyToClipboard(
                findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text.toString()
            )
            ToastUtils.showLong("复制成功")
        }

        findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).setOnLongClickListener { view ->
            AppHelper.copyToClipboard(
                findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text.toString()
            )
            ToastUtils.showLong("复制成功")
            // Returning true consumes the long press, so no click fires after it.
            true
        }

        findViewById<TextView>(R.id.fragment_eleme_guide_commend_tips_tv).setOnLongClickListener { view ->
            AppHelper.copyToClipboard(
                findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text.toString()
            )
            ToastUtils.showLong("复制成功")
            true
        }
    }

    fun initView() {
        findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).adapter = adapter
        findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).isFocusableInTouchMode = false
        findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).isNestedScrollingEnabled =
            false
        // The back icon and title use safe calls, so a layout without them is simply skipped.
        findViewById<ImageView>(R.id.icon_back)?.setOnClickListener { view -> finish() }
        findViewById<TextView>(R.id.status_bar_title)?.text = "饿了吗红包劵"
        StatusBarUtils.setupStatusBar(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initView attaches the adapter before data can arrive, and initHandler
        // sets the handler before initListener enables the share button that leads to it. The load
        // request comes last.
        initView()
        initHandler()
        initListener()
        presenter!!.loadElemeGuideMain()
    }

    /**
     * Replaces all displayed data. For example, if descriptionData has 3 entries, the list is
     * emptied, refilled with those 3, and the rule list redraws as 3 rows.
     */
    override fun setElemeGuideMainData(data: ElemeGuideMainBean.DataBean) {
        elemeUrl = data.elemeUrl
        // recommend word
        findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text =
            data.recommendWords
        shareData = data.shareData
        descriptionList.clear()
        descriptionList.addAll(data.descriptionData)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // shutdownNow interrupts a load that is still running; the blocking get() then throws, and
        // the catch in startIconLoad handles it.
        executor?.shutdownNow()
        executor = null
        super.onDestroy()
    }

    /**
     * Glide's get() blocks, so the icon loads on a background executor. The bitmap then goes back
     * through the handler as a message with what = 1. One executor is reused across share taps
     * and shut down at destroy.
     */
    private fun startIconLoad() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        // When canShare returns false, nothing is loaded and no toast is shown.
        if (ShareUtils.canShare(this)) {
            executor?.execute {
                // Center crop together with submit(150, 150) below gives a 150 by 150 bitmap.
                val options = RequestOptions()
                options.centerCrop()
                try {
                    // shareData is null until setElemeGuideMainData has run. Any exception from
                    // the load is caught below: no message is sent and a toast says so.
                    val targetBitmap =
                        Glide.with(this).asBitmap().load(shareData?.iconUrl).apply(options)
                            .submit(150, 150).get()
                    // what = 1 is the only code the handler acts on; obtain takes a message from
                    // the pool instead of allocating a new one.
                    val result = Message.obtain()
                    result.what = 1
                    result.obj = targetBitmap
                    handler.sendMessage(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("分享失败，请稍后重试")
                }
            }
        }
    }

    private fun initHandler() {
        handler = WeakActivityHandler(this) { msg ->
            if (msg.what == 1) {
                // An obj that is missing or is not a Bitmap becomes null, and the message is then
                // dropped without sharing.
                val targetBitmap = if (msg.obj != null && msg.obj is Bitmap) {
                    msg.obj as Bitmap?
                } else {
                    null
                }
                if (targetBitmap != null) {
                    // Link, title and description are read from shareData at this moment and may
                    // be null; only the bitmap comes from the message.
                    ShareUtils.shareWebPage(
                        "分享至好友",
                        shareData?.linkUrl,
                        shareData?.title,
                        shareData?.description,
                        targetBitmap
                    )
                }
            }
        }
    }
}
