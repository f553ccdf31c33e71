/*
 * Shows rank-range rewards in a RecyclerView. Each row is inflated from
 * item_h5_small_game_rank_award and bound from the entry at its position in the list given to the
 * constructor. The adapter only reads that list and never changes it, so rows show whatever the
 * list holds when a bind happens.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankDataBean;

import java.util.List;

/**
 * 挑战赛第4-100名奖励: one row per rank range with its reward.
 */
public class H5SmallGameRankAwardRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameRankAwardRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount follows the list's current size, and a null
     * list makes it throw.
     */
    private List<H5SmallGameRankDataBean.FourToOneHundredRewardBean> awardList;

    public H5SmallGameRankAwardRecyclerViewAdapter(Context context, List<H5SmallGameRankDataBean.FourToOneHundredRewardBean> awardList) {
        this.context = context;
        this.awardList = awardList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the XML layout params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h5_small_game_rank_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        H5SmallGameRankDataBean.FourToOneHundredRewardBean award = awardList.get(position);
        holder.itemRankTv.setText(award.getRank());
        // 有文案时显示文案, 否则显示金额
        holder.itemAwardTv.setText(award.getRewardText() != null && !award.getRewardText().isEmpty()
                ? award.getRewardText() : award.getRewardMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return awardList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemRankTv;
        TextView itemAwardTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRankTv = itemView.findViewById(R.id.item_rank_tv);
            itemAwardTv = itemView.findViewById(R.id.item_award_tv);
        }
    }
}
