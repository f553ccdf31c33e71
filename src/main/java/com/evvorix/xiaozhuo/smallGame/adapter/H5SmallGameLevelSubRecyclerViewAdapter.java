/*
 * Fills a list of at most three score-game rows, each with a rounded icon, name, new-item flag, up
 * to four reward amounts, total reward, received-amount text and a progress picture.
 * onBindViewHolder reads the game at the row's position from the list given to the constructor and
 * sets every view on each bind, so recycled rows carry over no earlier values. Row taps reach the
 * listener from setOnItemClickListener as adapter positions. Taps are ignored when no listener is
 * set or the row has left the adapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.SpanUtil;

import java.util.List;

public class H5SmallGameLevelSubRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameLevelSubRecyclerViewAdapter.H5SmallGameLevelSubRecyclerViewAdapterViewHolder> {

    private Context context;
    /**
     * Kept by reference from the caller, not copied; getItemCount and onBindViewHolder read it
     * directly, so the caller must notify the adapter after changing it.
     */
    private List<H5SmallGameBean.ScoreGameListBean> scoreGames;
    private OnItemClickListener itemClickListener;

    public H5SmallGameLevelSubRecyclerViewAdapter(Context context, List<H5SmallGameBean.ScoreGameListBean> scoreGames) {
        this.context = context;
        this.scoreGames = scoreGames;
    }

    @NonNull
    @Override
    public H5SmallGameLevelSubRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_level_sub, parent, false);
        return new H5SmallGameLevelSubRecyclerViewAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameLevelSubRecyclerViewAdapterViewHolder holder, int position) {
        H5SmallGameBean.ScoreGameListBean scoreGameListBean = scoreGames.get(position);
        // The corner radius is 11 dp converted to pixels, and the same default image shows both
        // while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(DensityUtils.dpToPx(11.0F)))
                .placeholder(R.mipmap.default_image_big)
                .error(R.mipmap.default_image_big);

        Glide.with(context).load(scoreGameListBean.getIconPath()).apply(options).into(holder.itemIconIv);

        //是否是新品
        if (scoreGameListBean.getIsNew() == 1) {
            //是新品
            holder.itemNewFlagTv.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the flag takes no space; the reset matters because a
            // recycled row may have shown it before.
            holder.itemNewFlagTv.setVisibility(View.GONE);
        }

        holder.itemNameTv.setText(scoreGames.get(position).getName());
        // There are four price slots. A slot shows a price only when the reward list has an entry at
        // that index, so two rewards fill slots 1 and 2 and clear slots 3 and 4.
        if (scoreGameListBean.getRewardList().size() > 0) {
            holder.itemPriceTv1.setText("￥" + scoreGameListBean.getRewardList().get(0).getRewardMoney());
        } else {
            holder.itemPriceTv1.setText("");
        }
        if (scoreGameListBean.getRewardList().size() > 1) {
            holder.itemPriceTv2.setText("￥" + scoreGameListBean.getRewardList().get(1).getRewardMoney());
        } else {
            holder.itemPriceTv2.setText("");
        }
        if (scoreGameListBean.getRewardList().size() > 2) {
            holder.itemPriceTv3.setText("￥" + scoreGameListBean.getRewardList().get(2).getRewardMoney());
        } else {
            holder.itemPriceTv3.setText("");
        }
        if (scoreGameListBean.getRewardList().size() > 3) {
            holder.itemPriceTv4.setText("￥" + scoreGameListBean.getRewardList().get(3).getRewardMoney());
        } else {
            holder.itemPriceTv4.setText("");
        }

        // This total comes from the bean itself and is not a sum of the four slot amounts above.
        holder.itemAllPriceTv.setText(SpanUtil.setAbsoluteSize("￥" + scoreGameListBean.getTotalRewardMoney(), 13, 0, 1));
        holder.itemCurrentPriceTv.setText(scoreGameListBean.getTotalReceiveMoneyText());

        // Counts only the leading rewards whose receive status is the string "1" and stops at the
        // first other status, so statuses "1","1","0","1" give 2, not 3.
        int currentProgress = 0;
        for (int i = 0; i < scoreGameListBean.getRewardList().size(); i++) {
            if ("1".equals(scoreGameListBean.getRewardList().get(i).getReceiveStatus())) {
                currentProgress++;
                continue;
            }
            break;
        }

        // Counts above 4 reuse the fourth picture, so a reward list longer than the four slots
        // still shows a full bar; an empty list gives 0 and the first picture.
        switch (currentProgress) {
            case 0:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_0);
                break;
            case 1:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_1);
                break;
            case 2:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_2);
                break;
            case 3:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_3);
                break;
            case 4:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_4);
                break;
            default:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_4);
                break;
        }

        // A new listener is set on every bind and reads the holder's adapter position at tap time
        // rather than capturing position, which can be out of date after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: five games give 3, two give 2, so binding never reads past index
        // 2.
        return scoreGames.size() <= 3 ? scoreGames.size() : 3;
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * in the constructor fills all ten fields.
     */
    class H5SmallGameLevelSubRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_new_flag_tv)
        TextView itemNewFlagTv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_progress_iv)
        ImageView itemProgressIv;
        @BindView(R.id.item_price_tv_1)
        TextView itemPriceTv1;
        @BindView(R.id.item_price_tv_2)
        TextView itemPriceTv2;
        @BindView(R.id.item_price_tv_3)
        TextView itemPriceTv3;
        @BindView(R.id.item_price_tv_4)
        TextView itemPriceTv4;
        @BindView(R.id.item_all_price_tv)
        TextView itemAllPriceTv;
        @BindView(R.id.item_current_price_tv)
        TextView itemCurrentPriceTv;

        public H5SmallGameLevelSubRecyclerViewAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
