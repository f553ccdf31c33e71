/*
 * Lists score thresholds with their cash rewards and styles each row by its receive status string.
 * Rows with status "1" are grayed out, the rest use orange, and the first row gets a highlight
 * background unless it has already been received. Taps go, by current adapter position, to a
 * single OnItemClickListener.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

public class H5SmallGameLevelAwardRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameLevelAwardRecyclerViewAdapter.H5SmallGameLevelAwardRecyclerViewAdapterViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount returns its size, one row per rule.
     */
    private List<H5SmallGameLevelBean.RewardRuleBean> rewardRules;
    private OnItemClickListener itemClickListener;

    public H5SmallGameLevelAwardRecyclerViewAdapter(Context context, List<H5SmallGameLevelBean.RewardRuleBean> rewardRules) {
        this.context = context;
        this.rewardRules = rewardRules;
    }

    @NonNull
    @Override
    public H5SmallGameLevelAwardRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new H5SmallGameLevelAwardRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.little_game_item_level_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameLevelAwardRecyclerViewAdapterViewHolder holder, int position) {
        // Comparing with "1".equals sends a null status to the orange branch here instead of
        // failing.
        if ("1".equals(rewardRules.get(position).getReceiveStatus())) {//已领取的情况
            holder.itemLayout.setBackgroundResource(R.drawable.little_game_item_level_award_gray_background);
            holder.itemIconIv.setBackgroundResource(R.drawable.little_game_little_game_comlete_20);
            // Both branches set the background, the icon and all three text colors, so a recycled
            // row never keeps another row's styling.
            int color = Color.parseColor("#888888");
            holder.itemScoreTv.setTextColor(color);
            holder.itemAwardTv.setTextColor(color);
            holder.itemStatusTv.setTextColor(color);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.little_game_item_level_award_have_background);
            holder.itemIconIv.setBackgroundResource(R.drawable.little_game_little_game_complete_10);
            int color = Color.parseColor("#ff7800");
            holder.itemScoreTv.setTextColor(color);
            holder.itemAwardTv.setTextColor(color);
            holder.itemStatusTv.setTextColor(color);
        }
        // Statuses "0" and "1" show the ordinary status text with their own labels, and "2" hides
        // it and shows the special status view. Any other value leaves the visibility the holder
        // already had.
        switch (rewardRules.get(position).getReceiveStatus()) {
            case "0": //可领取
                holder.itemSpecialStatusTv.setVisibility(View.GONE);
                holder.itemStatusTv.setVisibility(View.VISIBLE);
                holder.itemStatusTv.setText("点击领取 · ");
                break;
            case "1": //已领取
                holder.itemSpecialStatusTv.setVisibility(View.GONE);
                holder.itemStatusTv.setVisibility(View.VISIBLE);
                holder.itemStatusTv.setText("已领取 · ");
                break;
            case "2":
                holder.itemSpecialStatusTv.setVisibility(View.VISIBLE);
                holder.itemStatusTv.setVisibility(View.GONE);
                break;
        }
        // Values are joined as returned: a condition score of 100 and a reward money of 5 read as
        // 到达100分 and 5元.
        holder.itemScoreTv.setText("到达" + rewardRules.get(position).getConditionScore() + "分");
        holder.itemAwardTv.setText(rewardRules.get(position).getRewardMoney() + "元");
        // Runs after the status-based background so it can override it: row 0 with status "0" or
        // "2" gets the highlight, while row 0 with "1" stays gray.
        if (position == 0) {//第一个高亮
            if (!"1".equals(rewardRules.get(position).getReceiveStatus())) { // 除了已领取都是高亮
                holder.itemLayout.setBackgroundResource(R.drawable.little_game_item_level_award_highlight_background);
            }
        }
        /* ---------item的监听---------- */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is RecyclerView.NO_POSITION, returned while the row is being removed. The
                // index is read at tap time, so it reflects the row's current place rather than
                // its place at bind time.
                if (itemClickListener != null && holder.getAdapterPosition() != -1) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardRules.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    class H5SmallGameLevelAwardRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_score_tv)
        TextView itemScoreTv;
        @BindView(R.id.item_award_tv)
        TextView itemAwardTv;
        @BindView(R.id.item_status_tv)
        TextView itemStatusTv;
        @BindView(R.id.item_special_status_tv)
        TextView itemSpecialStatusTv;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;

        public H5SmallGameLevelAwardRecyclerViewAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
