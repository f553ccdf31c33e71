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
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

/**
 * 推荐的挑战赛游戏列表: icon, name, player count and new flag; a tap reports the position.
 */
public class H5SmallGameRankRecommendRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameRankRecommendRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<H5SmallGameBean.ListBean> list;
    private OnItemClickListener itemClickListener;

    public H5SmallGameRankRecommendRecyclerViewAdapter(Context context, List<H5SmallGameBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_limit_time_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        H5SmallGameBean.ListBean game = list.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image_big)
                .error(R.mipmap.default_image_big);
        Glide.with(context).load(game.getIconPath()).apply(options).into(holder.itemIconIv);
        holder.itemNameTv.setText(game.getName());
        holder.itemNumberTv.setText(game.getPlayUser() + " 人在玩");
        holder.itemNewFlagTv.setVisibility(game.getIsNew() == 1 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIconIv;
        TextView itemNameTv;
        TextView itemNumberTv;
        TextView itemNewFlagTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemIconIv = itemView.findViewById(R.id.item_icon_iv);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            itemNumberTv = itemView.findViewById(R.id.item_number_tv);
            itemNewFlagTv = itemView.findViewById(R.id.item_new_flag_tv);
        }
    }
}
