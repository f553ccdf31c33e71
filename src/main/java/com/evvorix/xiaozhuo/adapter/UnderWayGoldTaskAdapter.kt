/*
 * Binds a list of gold task entries into a RecyclerView, picking one of four row layouts from each
 * entry's taskTypeId and filling in icons, name, reward text and a status button. getItemViewType
 * and onCreateViewHolder share the codes 17, 20 and 21, and any other code falls through to the
 * plain task row. onBindViewHolder branches on the holder class, and the plain, daily and combined
 * branches pass their numeric rewardType through bindTaskStatus. Every bind also replaces the
 * row's click listener. That listener reads the current adapter position and then shows a dialog,
 * shows a toast, starts an activity or calls the listener given through setItemClickListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity
import com.evvorix.xiaozhuo.view.dialog.normal.CommonSuccessDialogFragment

class UnderWayGoldTaskAdapter(val context: Context, mDatas: List<UnderWayTaskBean.GoldTaskDetailBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every bind and click reads this list by index, so any change to it must be followed by a
     * matching notify call to keep positions in step.
     */
    val goldTaskList: List<UnderWayTaskBean.GoldTaskDetailBean> = mDatas
    /**
     * Null until setItemClickListener is called; while it is null, clicks that would reach it do
     * nothing.
     */
    private var itemClickListener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener? = null

    fun setItemClickListener(itemClickListener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return goldTaskList.size
    }

    /**
     * The codes 21, 17 and 20 must match the branches in onCreateViewHolder; any other taskTypeId
     * gets the default type 0 from super, which creates an UnderWayTaskHolder.
     */
    override fun getItemViewType(position: Int): Int {
        when (goldTaskList[position].taskTypeId) {
            //组合任务
            70 -> return 21

            61 -> return 17

            999 -> return 20
        }
        return super.getItemViewType(position)
    }

    /**
     * Binding is chosen by holder class, not by taskTypeId again; a placeholder row gets no data,
     * only the click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UnderWayTaskHolder) {
            val underWayTaskBean = goldTaskList[position];
            ImageLoader2.loadImageWithOptions(
                context,
                underWayTaskBean.iconUrl,
                holder.itemView.findViewById(R.id.item_icon),
                ImageLoader2.createRoundedOptions(context)
            )

            holder.itemView.findViewById<TextView>(R.id.item_name).text = underWayTaskBean.itemName;
            holder.itemView.findViewById<TextView>(R.id.item_reward_price).text =
                underWayTaskBean.rewardMoney;
            // Only an exact match on that literal shrinks the text to 10sp; every other value sets
            // 12sp back, since a recycled row keeps its old size.
            if ("黄金红包" == underWayTaskBean.rewardMoney) {
                holder.itemView.findViewById<TextView>(R.id.item_reward_price).textSize = 10f;
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_reward_price).textSize = 12f;
            }
            // The row is activated only for rewardType 1, the same status that activates the
            // button in bindTaskStatus.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_root_view).isActivated =
                underWayTaskBean.rewardType == 1
            //设置按钮的状态
            val taskStatus = underWayTaskBean.rewardType
            val taskBtn = holder.itemView.findViewById<TextView>(R.id.item_task_btn);
            bindTaskStatus(taskStatus, taskBtn)
        } else if (holder is UnderWayDailyTaskHolder) {
            val underWayTaskBean = goldTaskList[position];
            Glide.with(context).load(underWayTaskBean.iconUrl)
                .into(holder.iconView)
            holder.rootView.isActivated = underWayTaskBean.rewardType == 1
            holder.rewardPriceView.text = underWayTaskBean.rewardMoney
            holder.nameView.text = underWayTaskBean.itemName;
            bindTaskStatus(underWayTaskBean.rewardType, holder.taskButton)
            // The number of task ids in allTask decides which sub-task icon group is shown.
            bindDailyTaskIcons(underWayTaskBean.allTask, holder);
        } else if (holder is CombinedTaskViewHolder) {
            val bean = goldTaskList[position]
            val view = holder.itemView
            // Combined rows reuse the daily layout but always show the two-icon group, so layout 1
            // is hidden and layout 2 shown on each bind; layout 3 is not touched.
            ViewVisibilityUtils.hide(view.findViewById<FrameLayout>(R.id.item_daily_task_layout_1))
            ViewVisibilityUtils.show(view.findViewById<FrameLayout>(R.id.item_daily_task_layout_2))
            ImageLoader2.loadRoundedImage(
                view.context,
                bean.mainIconUrl,
                view.findViewById<CircleImageView>(R.id.item_daily_task_icon_2_1)
            )
            ImageLoader2.loadRoundedImage(
                view.context,
                bean.secondIconUrl,
                view.findViewById<CircleImageView>(R.id.item_daily_task_icon_2_2)
            )
            view.findViewById<TextView>(R.id.item_name).text = "组合任务"
            // The reward text here comes from price, not rewardMoney.
            view.findViewById<TextView>(R.id.item_reward_price).text = bean.price
            //设置按钮的状态
            val taskStatus = bean.rewardType
            val taskBtn = view.findViewById<TextView>(R.id.item_task_btn);
            bindTaskStatus(taskStatus, taskBtn)
        }

        // Read the position again at click time so that a row moved since binding uses current
        // data; NO_POSITION clicks are ignored.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            //点击任务占位布局
            if (holder is UnderWayTaskPlaceHolder) {
                EventDispatcher.postRedPackageAndOpenMain(context)
                return@setOnClickListener
            }
            // Combined rows open only for rewardType 0 to 3; statuses 4 to 7 are ignored.
            if(holder is CombinedTaskViewHolder){
                if (goldTaskList[position].rewardType > 3){
                    return@setOnClickListener
                }
                CombinedTasksActivity.start(
                    context,
                    0,
                    goldTaskList[position].mainTaskId,
                    0,
                    goldTaskList[position].secondTaskId
                )
                return@setOnClickListener
            }
            //点击新手任务，特殊处理
            if (goldTaskList[position].taskTypeId == 888) {
                if (goldTaskList[position].rewardType == 6) {
                    showAlert(goldTaskList[position].alertMsg)
                } else {
                    NewUserPacketActivity.start(context)
                }
                return@setOnClickListener
            }
            // With no alertMsg, rewardType 5 shows a fixed toast and every other status goes to
            // the listener. With a message, statuses 6 and 7 show it in the dialog and any other
            // status shows it as a toast; for example, rewardType 3 with a message only shows a
            // toast.
            if (TextUtils.isEmpty(goldTaskList[position].alertMsg)) {
                //明天试玩特殊处理
                if (goldTaskList[position].rewardType == 5) {
                    ToastHelper.showBottomToast("明天再来试玩赚钱喔")
                } else if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(
                        goldTaskList[position].taskDataId,
                        goldTaskList[position].taskId,
                        goldTaskList[position].allTask
                    )
                }
            } else {
                if (goldTaskList[position].rewardType == 6
                    || goldTaskList[position].rewardType == 7
                ) {
                    showAlert(goldTaskList[position].alertMsg)
                } else {
                    ToastHelper.showBottomToast(goldTaskList[position].alertMsg)
                }
            }
        }

    }

    /**
     * The dialog goes through MainActivity.showDialogFragment; when the context is any other type
     * nothing is shown.
     */
    private fun showAlert(message: String) {
        if (context is MainActivity) {
            context.showDialogFragment(
                CommonSuccessDialogFragment.newInstance(
                    "温馨提示",
                    message,
                    "啄一下继续赚钱",
                    "peck_red_package"
                )
            )
        }
    }

    /**
     * 绑定按钮状态
     */
    private fun bindTaskStatus(taskStatus: Int, taskBtn: TextView) {
        // Each branch sets text, activated and selected together: only status 1 is activated, and
        // 3, 4, 6 and 7 are selected. A value outside 0 to 7 matches no branch, so the button
        // keeps whatever it last showed.
        when (taskStatus) {
            0 -> {
                taskBtn.text = "继续赚"
                taskBtn.isActivated = false
                taskBtn.isSelected = false
            }

            1 -> {
                taskBtn.text = "待领取"
                taskBtn.isActivated = true
                taskBtn.isSelected = false
            }

            2 -> {
                taskBtn.text = "开始赚"
                taskBtn.isActivated = false
                taskBtn.isSelected = false
            }

            3 -> {
                taskBtn.text = "待审核"
                taskBtn.isActivated = false
                taskBtn.isSelected = true
            }

            4 -> {
                taskBtn.text = "已超时"
                taskBtn.isActivated = false
                taskBtn.isSelected = true
            }

            5 -> {
                taskBtn.text = "明天试玩"
                taskBtn.isActivated = false
                taskBtn.isSelected = false
            }

            6 -> {
                taskBtn.text = "已领取"
                taskBtn.isActivated = false
                taskBtn.isSelected = true
            }

            7 -> {
                taskBtn.text = "已超时"
                taskBtn.isActivated = false;
                taskBtn.isSelected = true;
            }
        }
    }

    /**
     * All three groups are hidden first so a recycled row drops its old group, then the group
     * matching the number of task ids is shown. iconUrl is read at the same indexes, so it needs
     * at least that many entries; for example, two ids show layout 2 with iconUrl[0] and
     * iconUrl[1]. Zero, or more than three, ids leave every group hidden.
     */
    private fun bindDailyTaskIcons(
        allTaskBean: UnderWayTaskBean.DailyTaskBean,
        holder: UnderWayDailyTaskHolder
    ) {
        holder.layout1.visibility = View.GONE
        holder.layout2.visibility = View.GONE
        holder.layout3.visibility = View.GONE
        when (allTaskBean.taskId.size) {
            1 -> {
                holder.layout1.visibility = View.VISIBLE
                Glide.with(context).load(allTaskBean.iconUrl[0])
                    .into(holder.icon1View)
            }

            2 -> {
                holder.layout2.visibility = View.VISIBLE
                Glide.with(context).load(allTaskBean.iconUrl[0])
                    .into(holder.icon2View1)
                Glide.with(context).load(allTaskBean.iconUrl[1])
                    .into(holder.icon2View2)
            }

            3 -> {
                holder.layout3.visibility = View.VISIBLE
                Glide.with(context).load(allTaskBean.iconUrl[0])
                    .into(holder.icon3View1)
                Glide.with(context).load(allTaskBean.iconUrl[1])
                    .into(holder.icon3View2)
                Glide.with(context).load(allTaskBean.iconUrl[2])
                    .into(holder.icon3View3)
            }
        }
    }

    /**
     * Type 21 inflates the same layout as type 17, which is why the combined bind can find the
     * daily icon groups by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            17 -> UnderWayDailyTaskHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_under_way_gold_daily_task, parent, false)
            )

            20 -> UnderWayTaskPlaceHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_under_way_gold_task_place, parent, false)
            )

            21 -> CombinedTaskViewHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_under_way_gold_daily_task, parent, false)
            )

            else -> UnderWayTaskHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_under_way_gold_task, parent, false)
            )
        }
    }

    class UnderWayTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
    /**
     * Looks up its views once in init, so binds don't repeat findViewById; the three groups hold
     * one, two or three sub-task icons.
     */
    class UnderWayDailyTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView
        val rootView: RelativeLayout
        val taskButton: TextView
        val rewardPriceView: TextView
        val nameView: TextView

        val layout1: FrameLayout
        val icon1View: CircleImageView
        val layout2: FrameLayout
        val icon2View1: CircleImageView
        val icon2View2: CircleImageView
        val layout3: FrameLayout
        val icon3View1: CircleImageView
        val icon3View2: CircleImageView
        val icon3View3: CircleImageView

        init {
            iconView = itemView.findViewById<ImageView>(R.id.item_icon)
            rootView = itemView.findViewById<RelativeLayout>(R.id.item_root_view)
            taskButton = itemView.findViewById<TextView>(R.id.item_task_btn)
            rewardPriceView = itemView.findViewById<TextView>(R.id.item_reward_price)
            nameView = itemView.findViewById<TextView>(R.id.item_name)
            //特殊
            layout1 = itemView.findViewById<FrameLayout>(R.id.item_daily_task_layout_1)
            icon1View = itemView.findViewById<CircleImageView>(R.id.item_daily_task_icon_1_1)

            layout2 = itemView.findViewById<FrameLayout>(R.id.item_daily_task_layout_2)
            icon2View1 = itemView.findViewById<CircleImageView>(R.id.item_daily_task_icon_2_1)
            icon2View2 = itemView.findViewById<CircleImageView>(R.id.item_daily_task_icon_2_2)

            layout3 = itemView.findViewById<FrameLayout>(R.id.item_daily_task_layout_3)
            icon3View1 = itemView.findViewById<CircleImageView>(R.id.item_daily_task_icon_3_1)
            icon3View2 = itemView.findViewById<CircleImageView>(R.id.item_daily_task_icon_3_2)
            icon3View3 = itemView.findViewById<CircleImageView>(R.id.item_daily_task_icon_3_3)
        }
    }

    /**
     * Binds no data; its click calls EventDispatcher.postRedPackageAndOpenMain.
     */
    class UnderWayTaskPlaceHolder(view: View) : RecyclerView.ViewHolder(view)

    class CombinedTaskViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
