/*
 * Shows the user's in-progress tasks that match a typed keyword, plus a horizontal row of
 * recommended tasks. Tapping the search button sends the text to SearchTaskPresenter, which
 * reports back through updateDetailView and updateRecTaskView. Those two callbacks copy results
 * into the two lists that the adapters were built on in onCreate, using clear and addAll, and then
 * notify the adapters. A loading dialog is shown before each request and hidden by either
 * callback, or by a sticky EventBus "close_loading_dialog" event. That event only arrives between
 * the register call in onCreate and the unregister call in onDestroy.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Explode
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.SearchResultAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayDiamondsTaskAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayRecTaskAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.SearchTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.view.SearchTaskView
import com.evvorix.xiaozhuo.presenter.SearchTaskPresenter
import com.evvorix.xiaozhuo.utils.ActivityUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity: BaseActivity<SearchTaskView, SearchTaskPresenter>(), SearchTaskView, UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener {

    /**
     * Backs SearchResultAdapter; it may already hold the "recTask" intent extra before any search
     * has run.
     */
    private val searchResults = mutableListOf<UnderWayTaskBean.SearchCplTaskBean>()
    /**
     * Backs the horizontal recommended-task adapter and is filled only by updateRecTaskView.
     */
    private val recTaskList = mutableListOf<UnderWayRecTaskBean.DataBean>()
    /**
     * Attached to the search box only when the screen opens with a "recTask" extra.
     */
    private val textWatcher = SearchTextWatcher()

    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // 不需要处理
        }

        // For example, tapping icon_delete empties the box, this fires with an empty sequence, and
        // the delete icon is hidden again.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // 根据文本是否为空来控制删除按钮的可见性
            findViewById<android.widget.ImageView>(R.id.icon_delete).visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable) {
            // 不需要处理
        }
    }

    private fun bindClickListeners() {
        findViewById<android.widget.ImageView>(R.id.icon_back).setOnClickListener { onClick(it) }
        findViewById<android.widget.ImageView>(R.id.icon_delete).setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.search_btn).setOnClickListener { onClick(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun createPresenter(): SearchTaskPresenter = SearchTaskPresenter()

    override fun createView(): BaseView {
        attachView()
        return this
    }

    /**
     * Routes the three views wired in bindClickListeners by their id.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.icon_back -> {
                finish()
                // The 0 means the screen underneath gets no enter animation, while this one plays
                // anim_search_exit.
                overridePendingTransition(0, R.anim.anim_search_exit)
            }
            R.id.search_btn -> {
                // 获取搜索框的内容，并调用网络请求
                val content = findViewById<EditText>(R.id.search_edit).text.toString()
                // The keyword and the recommended list are requested together, and each callback
                // hides the dialog, so it closes on whichever response comes first; the text is
                // sent as typed, even when empty.
                getPresenter().searchTasks(content)
                getPresenter().loadRecTasks()
                showLoadingDialog2()
            }
            R.id.icon_delete -> {
                findViewById<EditText>(R.id.search_edit).text =
                    Editable.Factory.getInstance().newEditable("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to run before a content view is set, so it comes ahead of
        // super.onCreate; the greater-than test applies the Explode transition from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            this.window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.enterTransition = Explode()
        }
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        ActivityUtils.setup(this)
        // When launched with a task, its itemName pre-fills the box and the task becomes the only
        // shown result until a search replaces it.
        if(intent.getSerializableExtra("recTask") != null) {
            val task = intent.getSerializableExtra("recTask") as UnderWayTaskBean.SearchCplTaskBean
            findViewById<EditText>(R.id.search_edit).setText(Editable.Factory.getInstance().newEditable(task.itemName))
            findViewById<TextView>(R.id.search_desc).visibility = View.GONE
            // Added after setText, so pre-filling the box does not itself change the delete icon.
            findViewById<EditText>(R.id.search_edit).addTextChangedListener(textWatcher)
            searchResults.add(task)
        }
        findViewById<RecyclerView>(R.id.search_result_rv).layoutManager = LinearLayoutManager(this)
        val searchResultAdapter = SearchResultAdapter(this, searchResults)
        // Item clicks come back to this activity through onItemClick.
        searchResultAdapter.setItemClickListener(this@SearchActivity)
        findViewById<RecyclerView>(R.id.search_result_rv).adapter = searchResultAdapter

        findViewById<RecyclerView>(R.id.rec_task_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recTaskAdapter = UnderWayRecTaskAdapter(this, recTaskList)
        recTaskAdapter.setItemClickListener(this@SearchActivity)
        findViewById<RecyclerView>(R.id.rec_task_rv).adapter = recTaskAdapter

        bindClickListeners()

    }

    fun attachView(): SearchTaskView {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, an event posted before registration is still delivered on register, always on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(entity: EventBusEntity) {
        when(entity.msg) {
            "close_loading_dialog" -> {
                hideLoadingDialog2()
            }
        }
    }

    /**
     * Uploads the tapped task with its daily task ids turned into a string; the dialog shown here
     * is closed by the close_loading_dialog event.
     */
    override fun onItemClick(position: Int, taskId: Int, taskInfo: UnderWayTaskBean.DailyTaskBean?) {
        UnderWayTaskLauncher.uploadUnderWayTask(this, position, taskId, UnderWayTaskLauncher.dailyTaskIdsToString(taskInfo))
        showLoadingDialog2()
    }

    override fun onResetTaskClick(
        position: Int,
        taskId: Int,
        taskInfo: UnderWayTaskBean.DailyTaskBean?
    ) {

    }

    override fun onRestart() {
        super.onRestart()
        // Returning to the screen while the empty state is showing keeps the results layout
        // hidden.
        if (findViewById<LinearLayout>(R.id.search_empty_layout).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.search_task_layout).visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateDetailView(result: SearchTaskBean?, keywords: String) {
        hideLoadingDialog2()
        result?.let {
            if (it.data.isEmpty()) {
                findViewById<LinearLayout>(R.id.search_task_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.search_empty_layout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.empty_desc).text = "您没有“${keywords}”相关任务在进行喔～"
            } else {
                findViewById<LinearLayout>(R.id.search_task_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.search_empty_layout).visibility = View.GONE

                findViewById<TextView>(R.id.search_desc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.search_desc).text = "正在进行的“${keywords}”任务"
                searchResults.clear()
                searchResults.addAll(it.data)
                findViewById<RecyclerView>(R.id.search_result_rv).adapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * A non-null result makes the recommended row visible even when its data is empty; a null
     * result leaves the row untouched.
     */
    override fun updateRecTaskView(result: UnderWayRecTaskBean?) {
        hideLoadingDialog2()
        result?.let {
            findViewById<LinearLayout>(R.id.search_rec_task_layout).visibility = View.VISIBLE
            recTaskList.clear()
            recTaskList.addAll(it.data)
            findViewById<RecyclerView>(R.id.rec_task_rv).adapter?.notifyDataSetChanged()
        }
    }
}
