/*
 * Keeps a dot indicator in step with a paged grid and drives its automatic paging. A qualifying
 * page-size change rebuilds the indicator after a delay and swaps in a fresh scheduler, while each
 * selected page maps to a dot by modulo.
 */
package com.evvorix.xiaozhuo.adapter

import android.os.Handler
import com.gcssloop.widget.PagerGridLayoutManager
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 轮播图切换监听器
 * a(int)：每页切换时调用
 */
class IndicatorPageChangeListener(
    private val taskList: List<NewSignDetailBean.Data.TaskListItem>,
    private val indicatorView: CustomIndicatorView?,
    private val pagerLayoutManager: PagerGridLayoutManager
) : PagerGridLayoutManager.PageListener {
    /**
     * Owned by this listener; any previous instance is shut down before a new one is made, so two
     * schedulers do not both advance pages.
     */
    private var scheduledExecutor: ScheduledThreadPoolExecutor? = null

    companion object {
        /**
         * Gives one dot per task and resets the selection to the first dot.
         */
        private fun initIndicator(
            view: CustomIndicatorView?,
            taskList: List<NewSignDetailBean.Data.TaskListItem>
        ) {
            view?.setIndicators(taskList.size, R.drawable.selector_custom_indicator_two)
            view?.setSelected(0)
        }
    }

    /**
     * @param i：滚动后停留的位置
     */
    override fun onPageSelect(i: Int) {
        if (taskList.isNotEmpty()) {
            // The modulo keeps the dot index in range even for large page numbers: with 3 tasks,
            // page 4 selects dot 1.
            indicatorView?.setSelected(i % taskList.size)
        }
    }

    override fun onPageSizeChanged(i: Int) {
        val newState = i
        // 为 0 或 1 时不处理
        if (newState != 0 && newState != 1) {
            // An empty task list leaves both the indicator and the scheduler untouched.
            if (taskList.isEmpty()) return
            // Posted to the calling thread's looper and run 200 ms later.
            Handler().postDelayed({ initIndicator(indicatorView, taskList) }, 200)
            //启动自动轮播,每3秒一次
            scheduledExecutor?.shutdown()
            scheduledExecutor = ScheduledThreadPoolExecutor(1)
            //定义一个定时器
            val autoScrollTask = AutoScrollTask(pagerLayoutManager)
            // The first scroll fires with no initial delay, then repeats on a fixed-rate schedule.
            scheduledExecutor?.scheduleAtFixedRate(
                autoScrollTask,
                0L,
                3000L,
                TimeUnit.MILLISECONDS
            )
        }
    }

}
