/*
 * Shows score games three per page and repeats the pages without end. The item count is
 * Integer.MAX_VALUE, and each position maps back to a page by modulo. Each bind builds a vertical
 * list adapter over that page's slice. Inner taps are tagged with the page index, not the raw
 * position, and forwarded to the LevelItemClickListener.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

public class H5SmallGameLevelRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameLevelRecyclerViewAdapter.H5SmallGameLevelRecyclerViewViewHolder> {
    private Context context;
    private List<H5SmallGameBean.ScoreGameListBean> scoreGames;
    private int pageSize = 3;//每页显示3个
    private LevelItemClickListener itemClickListener;

    public H5SmallGameLevelRecyclerViewAdapter(Context context, List<H5SmallGameBean.ScoreGameListBean> scoreGames) {
        this.context = context;
        this.scoreGames = scoreGames;
    }

    @NonNull
    @Override
    public H5SmallGameLevelRecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new H5SmallGameLevelRecyclerViewViewHolder(LayoutInflater.from(context).inflate(R.layout.little_game_item_sub_recycler_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // Effectively unbounded, so positions keep cycling through the pages; the real page count
        // is computed in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameLevelRecyclerViewViewHolder holder, final int position) {
        // With no games the page count below would be 0 and the modulo would divide by zero, so
        // the holder is left unbound.
        if (scoreGames.size() == 0) { // 针对异常情况 避免处理
            return;
        }
        // Wraps the position into a page: 7 games give ceil(7 / 3.0) = 3 pages, so position 5 maps
        // to page 5 % 3 = 2.
        final int pageIndex = (position % (int) Math.ceil((double) scoreGames.size() / pageSize));
        holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A short last page takes what remains: page 2 of 7 games would need 9, so it shows
        // subList(6, 7), one game.
        if (scoreGames.size() < pageSize * (pageIndex + 1)) {//游戏个数小于当前页应该显示的个数
            H5SmallGameLevelSubRecyclerViewAdapter adapter = new H5SmallGameLevelSubRecyclerViewAdapter(context, scoreGames.subList(pageSize * pageIndex, scoreGames.size()));
            holder.itemRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition) {
                    if (itemClickListener != null) {
                        // pageIndex is reported instead of position, so the listener finds the
                        // game at scoreGames index pageIndex * 3 + subPosition whichever repeat of
                        // the page was tapped.
                        itemClickListener.onNestedItemClick(pageIndex, subPosition);
                    }
                }
            });
        } else {
            H5SmallGameLevelSubRecyclerViewAdapter adapter = new H5SmallGameLevelSubRecyclerViewAdapter(context, scoreGames.subList(pageIndex * pageSize, pageSize * (pageIndex + 1)));
            holder.itemRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onNestedItemClick(pageIndex, subPosition);
                    }
                }
            });
        }
        // Keeps the inner list from scrolling by itself or taking focus on touch, leaving gestures
        // to the outer list.
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        holder.itemRecyclerView.setFocusableInTouchMode(false);
    }

    public void setItemClickListener(LevelItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class H5SmallGameLevelRecyclerViewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recycler_view)
        RecyclerView itemRecyclerView;

        public H5SmallGameLevelRecyclerViewViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface LevelItemClickListener {
        void onNestedItemClick(int positionInOuterAdapter, int positionInInnerAdapter);
    }
}
