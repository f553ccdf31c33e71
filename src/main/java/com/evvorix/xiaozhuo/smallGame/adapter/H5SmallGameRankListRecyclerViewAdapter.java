/*
 * Lists the challenge ranking. Each row is inflated from item_h5_small_game_rank_list and filled
 * from the entry at its position in the constructor's list: rank number, an avatar loaded by
 * Glide, nickname and score with a 分 suffix. The list is kept by reference, so its size at each
 * layout pass decides the row count.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankListDataBean;

import java.util.List;

/**
 * 挑战赛排行榜: rank, avatar, nickname and score of each player.
 */
public class H5SmallGameRankListRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameRankListRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<H5SmallGameRankListDataBean.DataBean.MyScoreBean> rankList;

    public H5SmallGameRankListRecyclerViewAdapter(Context context, List<H5SmallGameRankListDataBean.DataBean.MyScoreBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h5_small_game_rank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        H5SmallGameRankListDataBean.DataBean.MyScoreBean item = rankList.get(position);
        holder.itemRankTv.setText(item.getRankNum());
        // The default header image shows while the avatar loads and again if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_login_def_header)
                .error(R.drawable.ic_login_def_header);
        // Loading into the holder's ImageView replaces any earlier request on it, so a recycled
        // row does not keep the previous player's avatar.
        Glide.with(context).load(item.getHeadImgUrl()).apply(options).into(holder.itemIconIv);
        holder.itemNameTv.setText(item.getNickName());
        // Concatenation turns the score into text, e.g. a score of 120 shows as "120分".
        holder.itemScoreTv.setText(item.getScore() + "分");
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemRankTv;
        ImageView itemIconIv;
        TextView itemNameTv;
        TextView itemScoreTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRankTv = itemView.findViewById(R.id.item_rank_tv);
            itemIconIv = itemView.findViewById(R.id.item_icon_iv);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            itemScoreTv = itemView.findViewById(R.id.item_score_tv);
        }
    }
}
