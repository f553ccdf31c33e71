/*
 * Shows ranked games. Each row has a rounded icon, a name, today's total reward and the rank
 * threshold for a prize, and the last two use styled text spans. The start button passes the row's
 * adapter position to the listener from setOnItemClickListener. The underlined detail link starts
 * H5SmallGameRankActivity itself, with the game's id as the "gameId" extra. Rows are read straight
 * from the list given to the constructor.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllRankH5SmallGameDataBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameRankActivity;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.List;

public class AllRankH5SmallGameRecyclerViewAdapter extends RecyclerView.Adapter<AllRankH5SmallGameRecyclerViewAdapter.AllRankH5SmallGameRecyclerViewAdapterViewHolder> {

    private Context context;
    /**
     * Read on every bind, click and count. The adapter keeps no copy, so the caller must notify it
     * after changing the list.
     */
    private List<AllRankH5SmallGameDataBean.DataBean> rankList;

    /**
     * Set through setOnItemClickListener and read at click time.
     */
    private OnItemClickListener itemClickListener;

    class AllRankH5SmallGameRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_all_price_tv)
        TextView itemAllPriceTv;
        @BindView(R.id.item_rank_tv)
        TextView itemRankTv;
        @BindView(R.id.item_start_button)
        Button itemStartButton;
        @BindView(R.id.item_go_detail_tv)
        TextView itemGoDetailTv;


        public AllRankH5SmallGameRecyclerViewAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public AllRankH5SmallGameRecyclerViewAdapter(Context context, List<AllRankH5SmallGameDataBean.DataBean> rankList) {

        this.context = context;
        this.rankList = rankList;
    }


    @NonNull
    @Override
    public AllRankH5SmallGameRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllRankH5SmallGameRecyclerViewAdapterViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_all_rank_h5_small_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AllRankH5SmallGameRecyclerViewAdapterViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.h5_small_game_icon_placeholder)
                .placeholder(R.drawable.h5_small_game_icon_placeholder);
        // The corner radius is DensityUtils.dpToPx(7f) pixels; the placeholder and the error
        // drawable are the same image.
        requestOptions = requestOptions.centerCrop();
        requestOptions = requestOptions.transform(new RoundedCorners(DensityUtils.dpToPx(7f)));
        Glide.with(context)
                .load(rankList.get(position).getIconPath())
                .apply(requestOptions)
                .into(holder.itemIconIv);

        holder.itemNameTv.setText(rankList.get(position).getName());

        // The prefix "今日总奖励：" is six characters, so the span from 6 to the length covers the
        // amount and "元". For a total of 50 the text is "今日总奖励：50元" and the span runs from 6 to 9.
        String itemAllPrice = "今日总奖励：" + rankList.get(position).getTotalRewardMoney() + "元";
        holder.itemAllPriceTv.setText(SpanUtil.setSizeAndColor(itemAllPrice, 15, Color.parseColor("#ff7800"), 6, itemAllPrice.length()));

        // Here the span starts at 5, the index of "前", so it covers "前", the number and "名". For a
        // startVal of 3 the text "领奖规则：前3名" has length 8 and the span runs from 5 to 8.
        String itemRankStr = "领奖规则：前" + rankList.get(position).getStartVal() + "名";
        holder.itemRankTv.setText(SpanUtil.colorText(itemRankStr, Color.parseColor("#333333"), 5, itemRankStr.length()));

        // setFlags replaces all of the paint's flags with underline plus anti-aliasing, which
        // gives the detail link its underlined look.
        holder.itemGoDetailTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        holder.itemStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skipped when the position is -1 (RecyclerView.NO_POSITION), as for a row that is
                // being removed.
                if (holder.getAdapterPosition() != -1) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }

            }
        });

        holder.itemGoDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is read at the current adapter position, not the bound one, so the right
                // game opens even after items shift.
                if (holder.getAdapterPosition() != -1) {
                    Intent intent = new Intent(context, H5SmallGameRankActivity.class);
                    intent.putExtra("gameId", rankList.get(holder.getAdapterPosition()).getId());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
