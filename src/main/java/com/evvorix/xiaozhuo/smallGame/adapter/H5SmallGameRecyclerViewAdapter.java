/*
 * Game grid adapter whose static bind fills one cell (icon, name, player count, new flag) and
 * wires its click; the recommend adapter reuses the same bind and ViewHolder. The list is held by
 * reference. setSelectPosition, which setSelectedIndex forwards to, records the tab and calls
 * notifyDataSetChanged so every cell rebinds against the list's current contents.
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
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

/**
 * 小游戏宫格 (推荐/分类): icon, name, player count and new flag of each game. The caller refills the
 * list it passed in, then calls setSelectPosition, which redraws the grid.
 */
public class H5SmallGameRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<NewH5SmallGameBean.DataBean.GameListBean> gameList;
    private OnItemClickListener itemClickListener;
    private int selectPosition = -1;// 当前分类 (-1 推荐)

    public H5SmallGameRecyclerViewAdapter(Context context, List<NewH5SmallGameBean.DataBean.GameListBean> gameList) {
        this.context = context;
        this.gameList = gameList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_limit_time_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewH5SmallGameBean.DataBean.GameListBean game = gameList.get(position);
        bind(context, holder, game.getIconPath(), game.getName(), game.getPlayUser(), game.getIsNew(), itemClickListener);
    }

    /** One game cell: icon, name, player count and new flag; a tap reports the position. */
    static void bind(Context context, ViewHolder holder, String iconPath, String name, int playUser, int isNew,
                     OnItemClickListener itemClickListener) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image_big)
                .error(R.mipmap.default_image_big);
        // The default image shows while the icon loads and if it fails; the new request replaces
        // any earlier one on this recycled ImageView.
        Glide.with(context).load(iconPath).apply(options).into(holder.itemIconIv);
        holder.itemNameTv.setText(name);
        // For example, playUser 1200 gives "1200 人在玩".
        holder.itemNumberTv.setText(playUser + " 人在玩");
        // Only isNew == 1 shows the flag; 0 or any other value hides it with GONE, so it takes no
        // space.
        holder.itemNewFlagTv.setVisibility(isNew == 1 ? View.VISIBLE : View.GONE);

        // Each bind replaces the previous click listener, which captures itemClickListener as
        // passed now, so a listener set later only takes effect after a rebind.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows can move after binding; NO_POSITION
            // means the holder is being removed or a layout is pending, so the tap is dropped.
            if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the tab the list was loaded for and redraws every cell.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // This gives no per-item change information, so every visible cell is rebound.
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        setSelectPosition(index);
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
