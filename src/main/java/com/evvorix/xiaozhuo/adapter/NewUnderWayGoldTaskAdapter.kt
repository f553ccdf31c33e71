/*
 * Shows a list of gold-reward tasks in a RecyclerView, picking one of four row layouts from each
 * task's type id and styling each row by its reward status. getItemViewType maps taskTypeId to a
 * view-type constant, onCreateViewHolder inflates the matching layout inside a holder class, and
 * onBindViewHolder fills the row and attaches a click handler. That handler routes by holder
 * class, type id, reward status and alert message to an event post, an activity start, a dialog, a
 * toast or the listener set through setListener. The adapter reads mDatas directly on every bind
 * and click, so positions in it must match what the RecyclerView was last notified of.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.utils.view.visible
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity
import com.evvorix.xiaozhuo.view.dialog.normal.CommonSuccessDialogFragment

/**
 * Both the Context and the list are public vals; context is used for inflation, image loading,
 * starting activities and, when it is a MainActivity, for showing dialogs.
 */
class NewUnderWayGoldTaskAdapter(val context: Context, val mDatas: List<UnderWayTaskBean.GoldTaskDetailBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The three view-type values only need to differ from each other and from 0, which
     * super.getItemViewType returns for every other task type; 0 leads to the normal gold layout.
     */
    private val VIEW_TYPE_BASE = 20
    private val VIEW_TYPE_BASE_1 = 17
    private val VIEW_TYPE_BASE_2 = 21
    /**
     * Stays null until setListener is called, so the listener branch in the click handler does
     * nothing before that.
     */
    private var listener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener? = null

    fun setListener(listener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Example: taskTypeId 61 gives 17 (daily layout), 70 gives 21 (combined layout), 999 gives 20
     * (placeholder), and any other id, such as 888, gives 0 (normal layout).
     */
    override fun getItemViewType(position: Int): Int {
        return when (mDatas[position].taskTypeId) {
            61 -> VIEW_TYPE_BASE_1
            70 -> VIEW_TYPE_BASE_2
            999 -> VIEW_TYPE_BASE
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Fills the row's views for the holder's class and then replaces the row's click listener on
     * every bind; placeholder rows get no view binding, only the click handler.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read at adapterPosition, and the click handler below indexes mDatas with
        // the position current at click time.
        val item = mDatas[holder.adapterPosition]
        // Each rewardType branch below sets the receive label, the background, the complete mark
        // and the status container, because a recycled row keeps whatever an earlier bind left
        // visible.
        if (holder is GoldNormalViewHolder) {
            with(holder.itemView) {
                findViewById<TextView>(R.id.item_tv_reward).text = "+${item.rewardMoney}"
                findViewById<TextView>(R.id.item_tv_name).text = item.itemName
                ImageLoader2.loadImage(context, item.iconUrl, findViewById(R.id.item_icon))
                // Status 1 is the only case that shows the receive label and uses the highlighted
                // background; every other status uses the plain background.
                when (item.rewardType) {
                    1 -> {
                        findViewById<TextView>(R.id.item_tv_receive).visible()
                        holder.itemView.setBackgroundResource(R.drawable.rec_under_way_gold_task_bg)
                        findViewById<ImageFilterView>(R.id.iv_complete).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container).gone()
                    }
                    //待审核
                    3 -> {
                        findViewById<TextView>(R.id.item_tv_receive).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container).visible()
                        findViewById<TextView>(R.id.item_tv_status).text = "待审核"
                        findViewById<ImageView>(R.id.item_iv_status).setImageResource(R.drawable.ic_under_way_task_to_review)
                    }
                    //已超时
                    4, 7 -> {
                        findViewById<TextView>(R.id.item_tv_receive).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container).visible()
                        findViewById<TextView>(R.id.item_tv_status).text = "已超时"
                        findViewById<ImageView>(R.id.item_iv_status).setImageResource(R.drawable.ic_under_way_task_timeout)
                    }
                    //已完成的任务都显示已完成
                    6 -> {
                        findViewById<TextView>(R.id.item_tv_receive).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete).visible()
                        findViewById<ConstraintLayout>(R.id.fl_status_container).gone()
                    }
                    else -> {
                        findViewById<TextView>(R.id.item_tv_receive).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container).gone()
                    }
                }
            }
        } else if (holder is GoldDailyViewHolder) {
            with(holder.itemView) {
                findViewById<TextView>(R.id.item_tv_reward1).text = "+${item.rewardMoney}"
                findViewById<TextView>(R.id.item_tv_name1).text = "每日任务"
                when (item.rewardType) {
                    1 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).visible()
                        holder.itemView.setBackgroundResource(R.drawable.rec_under_way_gold_task_bg)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).gone()
                    }
                    //待审核
                    3 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).visible()
                        findViewById<TextView>(R.id.item_tv_status1).text = "待审核"
                        findViewById<ImageView>(R.id.item_iv_status1).setImageResource(R.drawable.ic_under_way_task_to_review)
                    }
                    //已超时
                    4, 7 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).visible()
                        findViewById<TextView>(R.id.item_tv_status1).text = "已超时"
                        findViewById<ImageView>(R.id.item_iv_status1).setImageResource(R.drawable.ic_under_way_task_timeout)
                    }
                    //已完成的任务都显示已完成
                    6 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).visible()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).gone()
                    }
                    else -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).gone()
                    }
                }
                //显示图标
                findViewById<FrameLayout>(R.id.fl_icon1).gone()
                findViewById<FrameLayout>(R.id.fl_icon2).gone()
                findViewById<FrameLayout>(R.id.fl_icon3).gone()
                // The number of icons shown follows the size of allTask.taskId while the images
                // come from allTask.iconUrl at the same indexes; a size of 0 or above 3 leaves
                // every frame hidden.
                when(item.allTask.taskId.size) {
                    3 -> {
                        findViewById<FrameLayout>(R.id.fl_icon1).visible()
                        findViewById<FrameLayout>(R.id.fl_icon2).visible()
                        findViewById<FrameLayout>(R.id.fl_icon3).visible()
                        ImageLoader2.loadImage(context, item.allTask.iconUrl[0], findViewById(R.id.item_icon1))
                        ImageLoader2.loadImage(context, item.allTask.iconUrl[1], findViewById(R.id.item_icon2))
                        ImageLoader2.loadImage(context, item.allTask.iconUrl[2], findViewById(R.id.item_icon3))
                    }
                    2 -> {
                        findViewById<FrameLayout>(R.id.fl_icon1).visible()
                        findViewById<FrameLayout>(R.id.fl_icon2).visible()
                        ImageLoader2.loadImage(context, item.allTask.iconUrl[0], findViewById(R.id.item_icon1))
                        ImageLoader2.loadImage(context, item.allTask.iconUrl[1], findViewById(R.id.item_icon2))
                    }
                    // A single task uses the third slot, not the first, so with one icon only
                    // fl_icon3 is visible.
                    1 -> {
                        findViewById<FrameLayout>(R.id.fl_icon3).visible()
                        ImageLoader2.loadImage(context, item.allTask.iconUrl[0], findViewById(R.id.item_icon3))
                    }
                    else -> {}
                }
            }
        } else if (holder is CombinedTaskViewHolder) {
            with(holder.itemView) {
                findViewById<TextView>(R.id.item_tv_name1).text = "组合任务"
                // The reward here comes from item.price, while the normal and daily rows show
                // item.rewardMoney.
                findViewById<TextView>(R.id.item_tv_reward1).text = "+${item.price}"
                when (item.rewardType) {
                    1 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).visible()
                        holder.itemView.setBackgroundResource(R.drawable.rec_under_way_gold_task_bg)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).gone()
                    }
                    //待审核
                    3 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).visible()
                        findViewById<TextView>(R.id.item_tv_status1).text = "待审核"
                        findViewById<ImageView>(R.id.item_iv_status1).setImageResource(R.drawable.ic_under_way_task_to_review)
                    }
                    //已超时
                    4, 7 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).visible()
                        findViewById<TextView>(R.id.item_tv_status1).text = "已超时"
                        findViewById<ImageView>(R.id.item_iv_status1).setImageResource(R.drawable.ic_under_way_task_timeout)
                    }
                    //已完成的任务都显示已完成
                    6 -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).visible()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).gone()
                    }
                    else -> {
                        findViewById<TextView>(R.id.item_tv_receive1).gone()
                        holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_radius_12)
                        findViewById<ImageFilterView>(R.id.iv_complete1).gone()
                        findViewById<ConstraintLayout>(R.id.fl_status_container1).gone()
                    }
                }
                //显示图标
                findViewById<FrameLayout>(R.id.fl_icon3).gone()
                ImageLoader2.loadImage(context, item.mainIconUrl, findViewById(R.id.item_icon1))
                ImageLoader2.loadImage(context, item.secondIconUrl, findViewById(R.id.item_icon2))
            }
        }
        val itemView = holder.itemView
        // The listener reads holder.adapterPosition at click time, not the bind-time position, so
        // a row that has moved since binding still acts on its current item.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore repeated clicks within 800 ms
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = itemView.getLastClickTime()
                val isCheckable = itemView is Checkable
                // Example: a click at 1000 ms after an accepted click at 500 ms differs by 500,
                // which is at most 800, so it is dropped; the stored time is not updated, so the
                // window always counts from the last accepted click. Checkable rows skip this
                // check.
                if (currentClickTime - lastClickTime <= 800 && !isCheckable) return
                itemView.setLastClickTime(currentClickTime)
                val position = holder.adapterPosition
                // NO_POSITION means the row is being removed or the data changed and the layout
                // has not been refreshed yet, so there is no item to read.
                if (position == RecyclerView.NO_POSITION) return
                // The holder-class checks come before any data check, so a placeholder row posts
                // its event whatever its reward status or alert message.
                if (holder is UnderWayTaskPlaceHolder) {
                    EventDispatcher.postRedPackageAndOpenMain(context)
                } else if (holder is CombinedTaskViewHolder) {
                    // Combined tasks open their activity only for status 3 or below; a click on
                    // any higher status does nothing.
                    if (mDatas[position].rewardType <= 3) {
                        CombinedTasksActivity.start(context, 0, mDatas[position].mainTaskId, 0, mDatas[position].secondTaskId)
                    }
                } else if (mDatas[position].taskTypeId == 888) {
                    // Status 6 shows the stored alert message in a dialog; any other status opens
                    // the new-user packet screen.
                    if (mDatas[position].rewardType == 6) {
                        showRewardDialog(mDatas[position].alertMsg)
                    } else {
                        NewUserPacketActivity.start(context)
                    }
                } else {
                    // With no alert message the action depends on status alone; a non-empty
                    // message takes priority and is shown either as a dialog or as a toast.
                    if (TextUtils.isEmpty(mDatas[position].alertMsg)) {
                        when (mDatas[position].rewardType) {
                            5 -> {
                                ToastHelper.showBottomToast("明天再来试玩赚钱喔")
                            }
                            // Status 6 with no message is deliberately inert, so a click on such a
                            // row has no effect.
                            6 -> {
                                // nothing to do
                            }
                            else -> {
                                // Every remaining status, including 1 and 3, forwards the task's
                                // data id, task id and allTask to the listener, which is skipped
                                // while it is null.
                                listener?.onItemClick(mDatas[position].taskDataId, mDatas[position].taskId,
                                    mDatas[position].allTask)
                            }
                        }
                    } else if (mDatas[position].rewardType == 6 || mDatas[position].rewardType == 7) {
                        showRewardDialog(mDatas[position].alertMsg)
                    } else {
                        ToastHelper.showBottomToast(mDatas[position].alertMsg)
                    }
                }
            }
        })
    }


    /**
     * The viewType here is always one returned by getItemViewType, so every unknown task type ends
     * in the else branch with the normal layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BASE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_new_under_way_gold_task_place, parent, false)
                UnderWayTaskPlaceHolder(view)
            }
            VIEW_TYPE_BASE_1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_new_under_way_gold_daily_task, parent, false)
                GoldDailyViewHolder(view)
            }
            // Uses the same layout as the daily type; only the holder class differs, and the bind
            // and click code branch on that class.
            VIEW_TYPE_BASE_2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_new_under_way_gold_daily_task, parent, false)
                CombinedTaskViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_new_under_way_gold_task, parent, false)
                GoldNormalViewHolder(view)
            }
        }
    }

    /**
     * The four holder classes add nothing to ViewHolder; they exist only so onBindViewHolder and
     * the click handler can branch with is checks.
     */
    class GoldNormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class GoldDailyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class CombinedTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class UnderWayTaskPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows the message in a success dialog with a fixed title, button text and tag.
     */
    private fun showRewardDialog(message: String) {
        /**
         * When the adapter's context is not a MainActivity the dialog is skipped and the click has
         * no visible effect.
         */
        if (context is MainActivity) {
            context.showDialogFragment(
                CommonSuccessDialogFragment.newInstance("温馨提示",
                    message, "啄一下继续赚钱", "peck_red_package"
                )
            )
        }
    }
}
