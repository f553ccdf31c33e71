/*
 * Splits a flat list of new games into pages of six and shows each page as one outer item holding
 * a three-column grid. Each bind builds a fresh inner adapter over a slice of the shared list.
 * That adapter's taps are tagged with the page position and forwarded to the one listener set
 * through setItemClickListener.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.ArrayList;

public class H5SmallGameHaveNewRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameHaveNewRecyclerViewAdapter.H5SmallGameHaveNewRecyclerViewAdapterViewHolder> {
    /**
     * Games per page; with the three-column grid set in onBindViewHolder, a full page fills two
     * rows.
     */
    private int pageSize = 6;//最新游戏页面显示6个
    private Context context;
    private HaveNewItemClickListener itemClickListener;
    /**
     * Held by reference; pages are cut from it on every bind, so its contents at bind time decide
     * what a page shows.
     */
    private ArrayList<NewH5SmallGameBean.DataBean.NewGameBean> gameList;

    public H5SmallGameHaveNewRecyclerViewAdapter(Context context, ArrayList<NewH5SmallGameBean.DataBean.NewGameBean> gameList) {
        this.context = context;
        this.gameList = gameList;
    }

    @NonNull
    @Override
    public H5SmallGameHaveNewRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new H5SmallGameHaveNewRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.little_game_item_sub_recycler_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // Rounds up so a partly filled last page still counts: 14 games give ceil(14 / 6.0) = 3
        // pages, and an empty list gives 0, so onBindViewHolder never runs.
        return (int) Math.ceil((double) gameList.size() / pageSize);
    }

    @Override
    public void onBindViewHolder(@NonNull final H5SmallGameHaveNewRecyclerViewAdapterViewHolder holder, final int position) {
        holder.itemRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        // The last page may be short: with 14 games, page 2 would need 18, so it takes subList(12,
        // 14), two games, instead of reading past the end.
        if (gameList.size() < pageSize * (position + 1)) {//游戏个数小于当前页应该显示的个数
            H5SmallGameHaveNewSubRecyclerViewAdapter adapter = new H5SmallGameHaveNewSubRecyclerViewAdapter(context, gameList.subList(pageSize * position, gameList.size()));
            holder.itemRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition) {
                    if (itemClickListener != null) {
                        // Reports the page position captured at bind time with the inner position;
                        // together they give gameList index position * pageSize + subPosition.
                        itemClickListener.onNestedItemClick(position, subPosition);
                    }
                }
            });
        } else {
            H5SmallGameHaveNewSubRecyclerViewAdapter adapter = new H5SmallGameHaveNewSubRecyclerViewAdapter(context, gameList.subList(pageSize * position, pageSize * (position + 1)));
            holder.itemRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int subPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onNestedItemClick(position, subPosition);
                    }
                }
            });
        }
        // The inner grid neither scrolls by itself nor takes focus on touch, so gestures stay with
        // the outer list.
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        holder.itemRecyclerView.setFocusableInTouchMode(false);
    }

    public void setItemClickListener(HaveNewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class H5SmallGameHaveNewRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recycler_view)
        RecyclerView itemRecyclerView;

        public H5SmallGameHaveNewRecyclerViewAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the outer page position and the tapped position inside that page's grid.
     */
    public interface HaveNewItemClickListener {
        void onNestedItemClick(int positionInOuterAdapter, int positionInInnerAdapter);
    }
}
