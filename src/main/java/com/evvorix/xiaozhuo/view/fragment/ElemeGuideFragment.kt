/*
 * Shows a guide screen whose content comes from the presenter. onViewCreated sets up a vertical
 * list of rule descriptions, a share handler and the click listeners, and only then asks the
 * presenter for data. The presenter answers through setElemeGuideMainData, which stores the link
 * and share data, fills the recommendation text and refills the list the adapter reads. Sharing
 * runs off the main thread: a tap queues a Glide load of the share icon on a single-thread
 * executor. The bitmap comes back as a what=1 Message to shareHandler, which hands it with
 * shareData to ShareUtils.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.ElemeGuideMainBean
import com.evvorix.xiaozhuo.presenter.ElemeGuidePresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.view.ElemeGuideView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ElemeGuideFragment : BaseFragment<ElemeGuideView, ElemeGuidePresenter>(), ElemeGuideView {
    /**
     * Stays empty until setElemeGuideMainData runs, and openElemeLink takes the empty string to
     * mean there is no link yet.
     */
    private var elemeUrl = ""

    /**
     * Null until data arrives, so the share call then passes null link, title and description
     * through the safe calls.
     */
    private var shareData: ElemeGuideMainBean.DataBean.ShareDataBean? = null
    private val descriptionsLazy = lazy { mutableListOf<String>() }
    /**
     * The adapter is built on first access and holds the same list instance as descriptionList, so
     * refilling that list and notifying the adapter updates the rows without a new adapter.
     */
    private val ruleAdapterLazy = lazy { ElemeGuideRuleRecyclerViewAdapter(hostActivity, descriptionList) }
    /**
     * initHandler assigns this during onViewCreated, before bindClickListeners, so no share tap
     * can reach loadShareBitmap first.
     */
    private lateinit var shareHandler: WeakActivityHandler
    /**
     * Created on the first share tap, then shut down and set back to null in onDestroy.
     */
    private var executor: ExecutorService? = null

    private val descriptionList: MutableList<String> get() = descriptionsLazy.value
    private val ruleAdapter: ElemeGuideRuleRecyclerViewAdapter get() = ruleAdapterLazy.value

    override fun createView(): ElemeGuideView = this

    override fun createPresenter(): ElemeGuidePresenter = ElemeGuidePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_eleme_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and handler are ready before the listeners are bound and before the load
        // starts, so the data callback finds the adapter already attached.
        initRecyclerView()
        initHandler()
        bindClickListeners()

        presenter!!.loadElemeGuideMain()
    }

    fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).layoutManager = LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).adapter = ruleAdapter
        view!!.findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).isFocusableInTouchMode = false
        // The list does not send nested scroll events, and focus in touch mode is turned off.
        view!!.findViewById<RecyclerView>(R.id.fragment_eleme_guide_rule_rv).isNestedScrollingEnabled = false
    }

    private fun initHandler() {
        // Only messages with what 1 and a Bitmap in obj are shared; any other message is ignored.
        shareHandler = WeakActivityHandler(hostActivity) { msg ->
            if (msg.what != 1) return@WeakActivityHandler
            val obj: Bitmap? = msg.obj as? Bitmap ?: return@WeakActivityHandler
            ShareUtils.shareToFriend("分享至好友", shareData?.linkUrl, shareData?.title, shareData?.description, obj)
        }
    }

    fun bindClickListeners() {
        view!!.findViewById<Button>(R.id.fragment_eleme_guide_share_button).setOnClickListener { onShareClicked(it) }
        view!!.findViewById<ImageView>(R.id.fragment_eleme_guide_step3_iv).setOnClickListener { openElemeLink(it) }
        view!!.findViewById<Button>(R.id.fragment_eleme_guide_copy_button).setOnClickListener { copyCommend(it) }
        view!!.findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).setOnLongClickListener { copyCommendLongClick(it) }
        view!!.findViewById<TextView>(R.id.fragment_eleme_guide_commend_tips_tv).setOnLongClickListener { copyCommendTipsLongClick(it) }
    }

    private fun onShareClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        loadShareIcon()
    }

    private fun openElemeLink(@Suppress("UNUSED_PARAMETER") v: View) {
        if (elemeUrl == "") return
        val uri = Uri.parse(elemeUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context?.startActivity(intent)
    }

    private fun copyCommend(@Suppress("UNUSED_PARAMETER") v: View) {
        AppHelper.copyToClipboard(view!!.findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text.toString())
        ToastUtils.showLong("复制成功")
    }

    /**
     * Returns true to consume the long press, so no click is fired after it.
     */
    private fun copyCommendLongClick(@Suppress("UNUSED_PARAMETER") v: View): Boolean {
        AppHelper.copyToClipboard(view!!.findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text.toString())
        ToastUtils.showLong("复制成功")
        return true
    }

    private fun copyCommendTipsLongClick(@Suppress("UNUSED_PARAMETER") v: View): Boolean {
        // Like the two handlers above, this copies the recommendation view's text.
        AppHelper.copyToClipboard(view!!.findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text.toString())
        ToastUtils.showLong("复制成功")
        return true
    }

    override fun onDestroy() {
        // shutdownNow interrupts a Glide get() that is running and drops loads still waiting in
        // the queue.
        executor?.shutdownNow()
        executor = null
        super.onDestroy()
    }

    /**
     * One single-thread executor is reused across share taps and shut down at destroy. When
     * WeChat is unavailable, no work is queued.
     */
    private fun loadShareIcon() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        if (!ShareUtils.isWeChatAvailable(hostActivity)) return
        executor?.execute { loadShareBitmap() }
    }

    private fun loadShareBitmap() {
        val op = RequestOptions()
        // With submit(150, 150) below, centerCrop produces a 150x150 bitmap cut from the centre of
        // the icon.
        op.centerCrop()
        try {
            // get() blocks until the load ends, so this runs on the executor. A failed or
            // interrupted load ends up in the catch below.
            val bitmap = Glide.with(hostActivity)
                .asBitmap()
                .load(shareData?.iconUrl)
                .apply(op)
                .submit(150, 150)
                .get()
            // what = 1 matches the filter in initHandler's callback.
            val message = Message.obtain()
            message.what = 1
            message.obj = bitmap
            shareHandler.sendMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("分享失败，请稍后重试")
        }
    }

    override fun setElemeGuideMainData(data: ElemeGuideMainBean.DataBean) {
        elemeUrl = data.elemeUrl
        view!!.findViewById<TextView>(R.id.fragment_eleme_guide_commend_tv).text = data.recommendWords
        shareData = data.shareData
        // Clearing before addAll means a second delivery replaces the rows instead of adding to
        // them.
        descriptionList.clear()
        descriptionList.addAll(data.descriptionData)
        ruleAdapter.notifyDataSetChanged()
    }
}
