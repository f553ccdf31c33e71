/*
 * Feeds a RecyclerView list of in-progress tasks and picks one of three row kinds from each item's
 * taskTypeId: 61 gives a daily row with up to three sub-task icons, 70 gives a combined row that
 * reuses the daily layout, and any other value gives a normal row. onCreateViewHolder inflates a
 * layout for that view type. onBindViewHolder fills the texts, images and shared status label,
 * then attaches a click handler. A click shows a toast, opens an activity directly, or goes to the
 * TaskClickListener given through setListener. The adapter only reads its list and never changes
 * it.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.changeVisibility
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity

/**
 * context is used to inflate rows, load images and start activities.
 */
class UnderWayDialogTaskAdapter(private val context: Context,
                                private val dataList: List<UnderWayRecTaskBean.DataBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until setListener is called, and every listener call uses ?., so clicks that
     * need the listener are dropped until then.
     */
    private var listener: TaskClickListener? = null

    /**
     * Normal rows keep no view references, so onBindViewHolder looks up each view by id on every
     * bind.
     */
    class UnderWayTaskDialogNormalHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    /**
     * All views are looked up once when the holder is created, so rebinding a recycled daily row
     * skips findViewById; the getters only expose them to onBindViewHolder and bindDailyIcons.
     */
    class UnderWayTaskDialogDailyHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.item_icon)
        private val name: TextView = itemView.findViewById(R.id.item_name)
        private val price: TextView = itemView.findViewById(R.id.item_price)
        private val status: TextView = itemView.findViewById(R.id.dialog_task_status)
        /**
         * These are three alternative icon groups for one, two or three sub-tasks; bindDailyIcons
         * makes at most one of them visible.
         */
        private val layout1: FrameLayout = itemView.findViewById(R.id.item_daily_task_layout_1)
        private val icon1: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_1_1)
        private val layout2: FrameLayout = itemView.findViewById(R.id.item_daily_task_layout_2)
        private val icon2_1: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_2_1)
        private val icon2_2: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_2_2)
        private val layout3: FrameLayout = itemView.findViewById(R.id.item_daily_task_layout_3)
        private val icon3_1: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_3_1)
        private val icon3_2: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_3_2)
        private val icon3_3: CircleImageView = itemView.findViewById(R.id.item_daily_task_icon_3_3)

        fun getIcon(): ImageView {
            return icon
        }

        fun getName(): TextView {
            return name
        }

        fun getPrice(): TextView {
            return price
        }

        fun getStatus(): TextView {
            return status
        }

        fun getIcon1(): CircleImageView {
            return icon1
        }

        fun getIcon2_1(): CircleImageView {
            return icon2_1
        }

        fun getIcon2_2(): CircleImageView {
            return icon2_2
        }

        fun getIcon3_1(): CircleImageView {
            return icon3_1
        }

        fun getIcon3_2(): CircleImageView {
            return icon3_2
        }

        fun getIcon3_3(): CircleImageView {
            return icon3_3
        }

        fun getLayout1(): FrameLayout {
            return layout1
        }

        fun getLayout2(): FrameLayout {
            return layout2
        }

        fun getLayout3(): FrameLayout {
            return layout3
        }
    }

    /**
     * Holds no view references; it is inflated from the daily layout and bound through id lookups.
     */
    class CombinedTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * onItemClick gets the row's allTask, whose type is nullable, so hosts must handle a missing
     * value; showMessage gets the alertMsg of normal rows whose rewardType is 7.
     */
    interface TaskClickListener {
        fun onItemClick(taskDataId: Int, taskId: Int, allTask: UnderWayTaskBean.DailyTaskBean?)

        fun onResetClick(taskDataId: Int, taskId: Int)

        fun showMessage(alertMsg: String)
    }

    fun getContext(): Context {
        return context
    }

    fun getDataList(): List<UnderWayRecTaskBean.DataBean> {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Maps taskTypeId to a view type; because TYPE_DAILY and TYPE_COMBINED equal 61 and 70, those
     * ids pass through unchanged. Any other id falls back to the base view type, 0, which
     * onCreateViewHolder sends to the normal layout. Example: taskTypeId 12 returns 0 and gets a
     * normal row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position].taskTypeId) {
            61 -> {
                TYPE_DAILY
            }
            70 -> {
                TYPE_COMBINED
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    fun setListener(listener: TaskClickListener) {
        this.listener = listener
    }

    /**
     * Branches on the holder class rather than the view type, so these three branches must stay in
     * step with onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList[position]
        when(holder) {
            is UnderWayTaskDialogNormalHolder -> {
                ImageLoader2.loadImage(
                    context,
                    bean.iconUrl,
                    holder.itemView.findViewById(R.id.item_icon)
                )
                holder.itemView.findViewById<TextView>(R.id.item_name).text = bean.itemName
                holder.itemView.findViewById<TextView>(R.id.item_price).text = bean.rewardMoney
                bindStatus(holder.itemView.findViewById(R.id.dialog_task_status), bean.rewardType)
                // Checked in order: rewardType 7 hands alertMsg to the listener, 6 shows the
                // already-claimed toast, a non-empty alertMsg is toasted, packetType 6 opens
                // NewUserTaskActivity, and only what remains reaches onItemClick. Example:
                // rewardType 2 with an empty alertMsg and packetType 1 ends in onItemClick.
                holder.itemView.setOnClickListener {
                    if (bean.rewardType == 7) {
                        listener?.showMessage(bean.alertMsg)
                    } else if (bean.rewardType == 6) {
                        ToastHelper.showBottomToast("奖励已领取，看看其他任务奖励吧~")
                    } else {
                        if (!TextUtils.isEmpty(bean.alertMsg)) {
                            ToastHelper.showBottomToast(bean.alertMsg)
                        } else if (bean.packetType == 6) {
                                context.startActivity(Intent(context, NewUserTaskActivity::class.java))
                            }
                            else listener?.onItemClick(dataList[position].taskDataId, dataList[position].taskId, dataList[position].allTask)
                    }
                }
            }
            is UnderWayTaskDialogDailyHolder -> {
                ImageLoader2.loadImage(
                    context,
                    bean.iconUrl,
                    holder.getIcon()
                )
                holder.getName().text = bean.itemName
                holder.getPrice().text = bean.rewardMoney
                bindStatus(holder.getStatus(), bean.rewardType)

                // allTask goes straight to bindDailyIcons, which reads taskId.size and iconUrl
                // from it.
                val data = bean.allTask
                bindDailyIcons(data, holder)
                // Unlike normal rows, alertMsg is checked before rewardType 6 and there is no
                // rewardType 7 branch, so a row with both an alertMsg and rewardType 6 toasts
                // alertMsg.
                holder.itemView.setOnClickListener {
                    if (!TextUtils.isEmpty(bean.alertMsg)) {
                        ToastHelper.showBottomToast(bean.alertMsg)
                    } else if (bean.rewardType == 6) {
                        ToastHelper.showBottomToast("奖励已领取，看看其他任务奖励吧~")
                    } else {
                        if (bean.packetType == 6) {
                                context.startActivity(Intent(context, NewUserTaskActivity::class.java))
                            }
                            else listener?.onItemClick(dataList[position].taskDataId, dataList[position].taskId, dataList[position].allTask)
                    }
                }
            }
            is CombinedTaskViewHolder -> {
                // The combined row reuses the daily layout but only works with its two-icon group:
                // it gives that group its own background and loads the main and second task icons
                // into it.
                holder.itemView.findViewById<FrameLayout>(R.id.item_daily_task_layout_2)
                    .changeVisibility()
                holder.itemView.findViewById<FrameLayout>(R.id.item_daily_task_layout_2)
                    .setBackgroundResource(R.drawable.bg1_right_corner_transparent_v4)
                ImageLoader2.loadImage(
                    holder.itemView.context,
                    bean.mainIconUrl,
                    holder.itemView.findViewById(R.id.item_daily_task_icon_2_1)
                )
                ImageLoader2.loadImage(
                    holder.itemView.context,
                    bean.secondIconUrl,
                    holder.itemView.findViewById(R.id.item_daily_task_icon_2_2)
                )
                // The name is fixed text, and the price comes from bean.price rather than
                // rewardMoney.
                holder.itemView.findViewById<TextView>(R.id.item_name).text = "组合任务"
                holder.itemView.findViewById<TextView>(R.id.item_price).text = bean.price
                bindStatus(holder.itemView.findViewById(R.id.dialog_task_status), bean.rewardType)
                // 点击事件
                holder.itemView.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A click within 800 ms of the time stored on the item view is ignored
                        // unless the view is Checkable, and the stored time is refreshed only when
                        // a click passes. Example: clicks at 1000 ms and 1500 ms differ by 500, so
                        // the second one is dropped.
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - holder.itemView.getLastClickTime() > 800 || holder.itemView is Checkable) {
                            holder.itemView.setLastClickTime(currentTime)
                            if (bean.rewardType == 6) {
                                ToastHelper.showBottomToast("奖励已领取，看看其他任务奖励吧~")
                                return
                            }
                            // Only a rewardType below 4 opens CombinedTasksActivity with the main
                            // and second task ids; 4, 5 and 7 pass the debounce check but do
                            // nothing.
                            if (bean.rewardType < 4) {
                                CombinedTasksActivity.start(holder.itemView.context,
                                    0,
                                    bean.mainTaskId,
                                    0,
                                    bean.secondTaskId
                                )
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * TYPE_DAILY and TYPE_COMBINED both inflate the daily layout, and every other type gets the
     * normal layout. Inflating with attachToRoot false leaves adding the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_DAILY ->
                UnderWayTaskDialogDailyHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_task_dialog_daily, parent, false))
            TYPE_COMBINED ->
                CombinedTaskViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_task_dialog_daily, parent, false))
            else ->
                UnderWayTaskDialogNormalHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_task_dialog_normal, parent, false))
        }
    }

    /**
     * Sets the label text plus isActivated and isSelected, which the layout's state drawables can
     * react to. Only 1 is activated, and only 0, 1 and 2 are selected; 4 and 7 share the same
     * label and states. A value outside 0 to 7 leaves the view untouched, so a recycled row keeps
     * its earlier label.
     */
    private fun bindStatus(view: TextView?, rewardType: Int) {
        when (rewardType) {
            0 -> { // 继续赚
                view?.text = "继续赚"
                view?.isActivated = false
                view?.isSelected = true
            }
            1 -> { // 待领取
                view?.text = "待领取"
                view?.isActivated = true
                view?.isSelected = true
            }
            2 -> { // 开始赚
                view?.text = "开始赚"
                view?.isActivated = false
                view?.isSelected = true
            }
            3 -> { // 待审核
                view?.text = "待审核"
                view?.isActivated = false
                view?.isSelected = false
            }
            4 -> { // 已超时
                view?.text = "已超时"
                view?.isActivated = false
                view?.isSelected = false
            }
            5 -> { // 明天试玩
                view?.text = "明天试玩"
                view?.isActivated = false
                view?.isSelected = false
            }
            6 -> { // 已领取
                view?.text = "已领取"
                view?.isActivated = false
                view?.isSelected = false
            }
            7 -> { // 已超时
                view?.text = "已超时"
                view?.isActivated = false
                view?.isSelected = false
            }
        }
    }

    /**
     * All three groups are hidden first because holders are recycled. Then the group matching
     * taskId.size is shown, and that many icons are loaded from iconUrl by index. A size of 0 or
     * more than 3 leaves all groups hidden. Example: two task ids show layout2 and load iconUrl[0]
     * and iconUrl[1].
     */
    private fun bindDailyIcons(bean: UnderWayTaskBean.DailyTaskBean, holder: UnderWayTaskDialogDailyHolder) {
        holder.getLayout1().visibility = View.GONE
        holder.getLayout2().visibility = View.GONE
        holder.getLayout3().visibility = View.GONE
        when(bean.taskId.size) {
            1 -> {
                holder.getLayout1().visibility = View.VISIBLE
                Glide.with(context)
                    .load(bean.iconUrl[0])
                    .into(holder.getIcon1())
            }
            2 -> {
                holder.getLayout2().visibility = View.VISIBLE
                Glide.with(context)
                    .load(bean.iconUrl[0])
                    .into(holder.getIcon2_1())
                Glide.with(context)
                    .load(bean.iconUrl[1])
                    .into(holder.getIcon2_2())
            }
            3 -> {
                holder.getLayout3().visibility = View.VISIBLE
                Glide.with(context)
                    .load(bean.iconUrl[0])
                    .into(holder.getIcon3_1())
                Glide.with(context)
                    .load(bean.iconUrl[1])
                    .into(holder.getIcon3_2())
                Glide.with(context)
                    .load(bean.iconUrl[2])
                    .into(holder.getIcon3_3())
            }
        }
    }

    /**
     * The view type ids equal the taskTypeId values they stand for.
     */
    companion object {

        private const val TYPE_DAILY = 61

        private const val TYPE_COMBINED = 70

    }
}
