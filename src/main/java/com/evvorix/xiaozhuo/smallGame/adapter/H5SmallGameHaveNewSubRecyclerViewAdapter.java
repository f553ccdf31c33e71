/*
 * Shows up to six new games as tiles. Each tile has an icon loaded by Glide with rounded corners,
 * the game name, and a corner flag chosen by reward type. The adapter works on the slice handed to
 * it by its outer page adapter. Taps are reported, by position within that slice, to the listener
 * set through setItemClickListener.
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
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.List;

public class H5SmallGameHaveNewSubRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameHaveNewSubRecyclerViewAdapter.H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder> {
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Usually a subList of the outer adapter's list, so index 0 here is the first game of the
     * page, not of the whole list.
     */
    private List<NewH5SmallGameBean.DataBean.NewGameBean> games;

    public H5SmallGameHaveNewSubRecyclerViewAdapter(Context context, List<NewH5SmallGameBean.DataBean.NewGameBean> games) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.little_game_little_game_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Caps the count at six to match the outer page size; a slice of 2 shows 2 tiles, while a
        // longer list shows only its first 6.
        return games.size() > 6 ? 6 : games.size();//最多6个显示
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder holder, int position) {
        // The placeholder and the error image are both the default icon, so a slow load and a
        // failed load look the same; the corner radius is 10 dp converted to pixels.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.little_game_default_icon)
                .error(R.drawable.little_game_default_icon)
                .transform(new RoundedCorners(DensityUtils.dpToPx(10.0F)));
        Glide.with(context)
                .load(games.get(position).getIconPath())
                .apply(options)
                .into(holder.itemIconIv);
        holder.itemNameTv.setText(games.get(position).getName());
        //根据奖励类型显示不同角标
        if (games.get(position).getRewardType() == 1) {
            holder.itemFlagIv.setBackgroundResource(R.drawable.little_game_have_new_little_game_flag1);
        } else {
            holder.itemFlagIv.setBackgroundResource(R.drawable.little_game_have_new_little_game_flag0);
        }
        /* --------item的点击事件-------- */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the holder is being removed or its data is
                // pending, so such taps are dropped. Reading it at tap time, instead of capturing
                // position, keeps the reported index current.
                if (itemClickListener != null && holder.getAdapterPosition() != -1) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_flag_iv)
        ImageView itemFlagIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;

        public H5SmallGameHaveNewSubRecyclerViewAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
