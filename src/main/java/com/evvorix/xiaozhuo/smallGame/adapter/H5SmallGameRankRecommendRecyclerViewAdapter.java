/*
 * Recommended game list that reuses H5SmallGameRecyclerViewAdapter's ViewHolder, row layout and
 * static bind. Its cells therefore look and click like the main game grid while reading
 * H5SmallGameBean.ListBean items. The click listener is handed to bind on each bind, so set it
 * before rows are bound.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

/**
 * 推荐的挑战赛游戏列表: icon, name, player count and new flag; a tap reports the position.
 */
public class H5SmallGameRankRecommendRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<H5SmallGameBean.ListBean> list;
    /**
     * Null until setItemClickListener is called; bind captures the value current at bind time, and
     * while it is null, taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public H5SmallGameRankRecommendRecyclerViewAdapter(Context context, List<H5SmallGameBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public H5SmallGameRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new H5SmallGameRecyclerViewAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_limit_time_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameRecyclerViewAdapter.ViewHolder holder, int position) {
        H5SmallGameBean.ListBean game = list.get(position);
        H5SmallGameRecyclerViewAdapter.bind(context, holder, game.getIconPath(), game.getName(), game.getPlayUser(),
                game.getIsNew(), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
