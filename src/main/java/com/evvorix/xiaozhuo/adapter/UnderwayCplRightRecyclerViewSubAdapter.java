/*
 * Binds a list of task entries to rows of layout_landscape_item in a RecyclerView, one row per
 * element of the list passed to the constructor. onCreateViewHolder inflates a row and the holder
 * binds its views. onBindViewHolder then fills the text, resizes the price background, and toggles
 * badges, the cover and the recharge-card lines from the entry's fields and from the isGrabActive
 * flag read through SpUtil. A row tap shows the entry's toast, opens RedPackageDetailActivity, or
 * reports the task id to the OnTaskActionListener, depending on the cover and the new-user flag.
 */
package com.evvorix.xiaozhuo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;

import java.util.List;

@SuppressLint("SetTextI18n")
public class UnderwayCplRightRecyclerViewSubAdapter
        extends RecyclerView.Adapter<UnderwayCplRightRecyclerViewSubAdapter.UnderwayCplRightRecyclerViewSubAdapterViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as is, not copied; getItemCount and every bind read it, so the
     * caller must notify the adapter after changing it.
     */
    private List<UnderwayCplTaskNewInfo.TaskData> taskList;
    /**
     * May be null, in which case row taps do nothing at all, including the cover toast and the
     * red-packet screen.
     */
    private OnTaskActionListener listener;

    public UnderwayCplRightRecyclerViewSubAdapter(
            Context context, List<UnderwayCplTaskNewInfo.TaskData> taskList, OnTaskActionListener listener) {
        this.context = context;
        this.taskList = taskList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(
            UnderwayCplRightRecyclerViewSubAdapterViewHolder holder, int position) {
        UnderwayCplTaskNewInfo.TaskData data = taskList.get(position);
        // The flag is read on every bind and cast to boolean, so the stored value must be a
        // Boolean; the default passed in is false.
        boolean grabRedBaging = (boolean) SpUtil.get("isGrabActive", false);
        if (grabRedBaging) {
            holder.grabRedBagTag.setVisibility(View.VISIBLE);
        } else {
            holder.grabRedBagTag.setVisibility(View.GONE);
        }
        holder.itemTvTitle.setText(data.appName);
        holder.itemTvSubTitle.setText(data.subTitle);
        holder.itemTotalPrice.setText(data.totalReward);
        // The background under the total price is sized to the measured pixel width of the reward
        // text in that view's paint. For example, a measured width of 57.8 becomes 57 after the
        // int cast, so the background ends where the text ends.
        float textLength = holder.itemTotalPrice.getPaint().measureText(data.totalReward);
        ViewGroup.LayoutParams layoutParams = holder.itemTotalFloorBg.getLayoutParams();
        layoutParams.width = (int) textLength;
        holder.itemTotalFloorBg.setLayoutParams(layoutParams);
        holder.taskRewardTagTv.setText("¥" + data.currentTaskReward);
        holder.taskRewardDesc.setText(data.currentTask);
        holder.rechangeRewardTagTv.setText("¥" + data.currentRechargeReward);
        holder.rechangeRewardDesc.setText(data.currentRecharge);
        // The recharge tag shows only for a non-null amount other than exactly "0" or "0.0";
        // "0.00" would still show it, because the check compares strings, not numbers.
        if (!"0".equals(data.currentRechargeReward) && data.currentRechargeReward != null && !"0.0".equals(data.currentRechargeReward)) {
            holder.rechangeRewardTagTv.setVisibility(View.VISIBLE);
        } else {
            holder.rechangeRewardTagTv.setVisibility(View.GONE);
        }


        Glide.with(context).load(taskList.get(position).iconUrl).into(holder.itemIvIcon);
        // The handler checks the cover's visibility at tap time, and that visibility is set
        // further down in this method from isCanTryplay. A covered row therefore shows the entry's
        // toast instead of acting.
        holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        if (holder.coverLayout.getVisibility() == View.VISIBLE) {
                            ToastHelper.showBottomToast(data.toast);
                        } else {
                            // Entries with isNewUserRedPacket equal to 1 open the red-packet
                            // detail screen with their packet type; all others report action -5
                            // with the task id.
                            if(taskList.get(position).isNewUserRedPacket == 1){
                                RedPackageDetailActivity.Companion.start(context,taskList.get(position).newUserRedPacketType);
                            }else{
                                listener.onTaskAction(-5, taskList.get(position).taskId);
                            }

                        }
                    }
                }
        );
        holder.toppingImage.setVisibility(data.isRank == 1 ? View.VISIBLE : View.GONE);
        holder.newTaskImage.setVisibility(data.isNewAdvert == 1 ? View.VISIBLE : View.GONE);
        // Type 0 hides the label image, and types 1 and 3 show it.
        switch (data.labelType) {
            case 0:
                holder.simpleImage.setVisibility(View.GONE);
                break;
            case 1:
            case 3:
                holder.simpleImage.setVisibility(View.VISIBLE);
                break;
        }
        // Both rule flags are strings, and only exactly "1" shows the related view.
        if ("1".equals(data.getIsHasDayRules())) {
            holder.highReturnImage.setVisibility(View.VISIBLE);
        } else {
            holder.highReturnImage.setVisibility(View.GONE);
        }
        if ("1".equals(data.getIsHasExtendRules())) {
            holder.rechangeActivityTv3.setVisibility(View.VISIBLE);
        } else {
            holder.rechangeActivityTv3.setVisibility(View.GONE);
        }

        // A value of 1 hides the cover and lets a tap proceed; any other value shows the cover.
        if (data.isCanTryplay == 1) {
            holder.coverLayout.setVisibility(View.GONE);
        } else {
            holder.coverLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty card list hides the whole recharge block. One card shows only the first
        // line, and two or more show the first two lines. For three cards, lines one and two get
        // cards 0 and 1, and card 2 is not shown.
        if (data.rechargeCard != null) {
            if (data.rechargeCard.length == 0) {
                holder.rechangeActivityLayout.setVisibility(View.GONE);
            } else {
                holder.rechangeActivityLayout.setVisibility(View.VISIBLE);
            }
            if (data.rechargeCard.length > 0) {
                holder.rechangeActivityTv1.setVisibility(View.VISIBLE);
                holder.rechangeActivityTv2.setVisibility(View.GONE);
                holder.rechangeActivityTv1.setText(data.rechargeCard[0]);
            }
            if (data.rechargeCard.length > 1) {
                holder.rechangeActivityTv1.setVisibility(View.VISIBLE);
                holder.rechangeActivityTv2.setVisibility(View.VISIBLE);
                holder.rechangeActivityTv1.setText(data.rechargeCard[0]);
                holder.rechangeActivityTv2.setText(data.rechargeCard[1]);
            }

        } else {
            holder.rechangeActivityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public UnderwayCplRightRecyclerViewSubAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new UnderwayCplRightRecyclerViewSubAdapterViewHolder(LayoutInflater.from(context).
                inflate(R.layout.layout_landscape_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Holds the row's views; the ButterKnife call in the constructor fills every BindView field
     * before the first bind.
     */
    class UnderwayCplRightRecyclerViewSubAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_icon)
        ImageView itemIvIcon;
        @BindView(R.id.item_tv_title)
        TextView itemTvTitle;
        @BindView(R.id.item_tv_sub_title)
        TextView itemTvSubTitle;
        @BindView(R.id.item_total_price)
        TextView itemTotalPrice;
        @BindView(R.id.item_total_float_bg)
        View itemTotalFloorBg;
        @BindView(R.id.task_reward_tag_tv)
        TextView taskRewardTagTv;
        @BindView(R.id.task_reward_desc)
        TextView taskRewardDesc;
        @BindView(R.id.rechange_reward_tag_tv)
        TextView rechangeRewardTagTv;
        @BindView(R.id.rechange_reward_desc)
        TextView rechangeRewardDesc;
        @BindView(R.id.high_return_image)
        ImageView highReturnImage;
        @BindView(R.id.simple_image)
        ImageView simpleImage;

        @BindView(R.id.topping_image)
        ImageView toppingImage;
        @BindView(R.id.new_task_image)
        ImageView newTaskImage;
        @BindView(R.id.rechange_activity_layout)
        LinearLayout rechangeActivityLayout;
        @BindView(R.id.rechange_activity_tv1)
        TextView rechangeActivityTv1;
        @BindView(R.id.rechange_activity_tv2)
        TextView rechangeActivityTv2;
        @BindView(R.id.rechange_activity_tv3)
        TextView rechangeActivityTv3;

        @BindView(R.id.cover_layout)
        RelativeLayout coverLayout;

        @BindView(R.id.grab_red_bag_tag)
        TextView grabRedBagTag;

        public UnderwayCplRightRecyclerViewSubAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives row taps; the only action type this adapter sends is -5.
     */
    public interface OnTaskActionListener {
        /**
         * @param taskId     任务id
         */
        void onTaskAction(int actionType, int taskId);
    }
}
