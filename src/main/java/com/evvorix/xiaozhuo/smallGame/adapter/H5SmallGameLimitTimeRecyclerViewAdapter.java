/*
 * Shows the limited-time game list as endlessly repeating pages, each a three-column grid of up to
 * six games driven by H5SmallGameLimitTimeSubRecyclerViewAdapter. For each outer position it works
 * out the page, gives that slice of the list to a fresh inner adapter, and passes inner taps on as
 * a page index and a position within the page. When the list is empty nothing is bound and the row
 * stays as inflated.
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
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

public class H5SmallGameLimitTimeRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameLimitTimeRecyclerViewAdapter.H5SmallGameLimitTimeRecyclerViewAdapterViewHolder> {

    private Context context;
    private List<H5SmallGameBean.ListBean> levels;

    private OnSubItemClickListener itemClickListener;
    //每页显示个数
    private int pageSize = 6;

    public H5SmallGameLimitTimeRecyclerViewAdapter(Context context, List<H5SmallGameBean.ListBean> levels) {
        this.context = context;
        this.levels = levels;
    }

    @NonNull
    @Override
    public H5SmallGameLimitTimeRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_limit_time, parent, false);
        return new H5SmallGameLimitTimeRecyclerViewAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameLimitTimeRecyclerViewAdapterViewHolder holder, int position) {
        if (levels.size() != 0) {
            // Outer positions wrap around the page count: 14 games make ceil(14/6) = 3 pages, so
            // position 7 shows page 7 % 3 = 1, indices 6 to 11.
            final int pageIndex = position % ((int) Math.ceil((double) levels.size() / pageSize));
            // A new layout manager and inner adapter are made on every bind, so a recycled row
            // never keeps the page it showed before.
            holder.itemRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            // The last page may be short: with 14 games page 2 needs 18, more than 14, so it
            // covers only indices 12 to 13.
            if (levels.size() < pageSize * (pageIndex + 1)) {
                // subList is a view over levels, so the inner adapter reads the same games the
                // outer list holds.
                final H5SmallGameLimitTimeSubRecyclerViewAdapter subVerticalRecyclerViewAdapter = new H5SmallGameLimitTimeSubRecyclerViewAdapter(context, levels.subList(pageSize * pageIndex, levels.size()));
                holder.itemRecyclerView.setAdapter(subVerticalRecyclerViewAdapter);
                subVerticalRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (itemClickListener != null) {
                            itemClickListener.onSubItemClick(pageIndex, position);
                        }
                    }
                });
            } else {
                final H5SmallGameLimitTimeSubRecyclerViewAdapter subVerticalRecyclerViewAdapter = new H5SmallGameLimitTimeSubRecyclerViewAdapter(context, levels.subList(pageSize * pageIndex, pageSize * (pageIndex + 1)));
                holder.itemRecyclerView.setAdapter(subVerticalRecyclerViewAdapter);
                subVerticalRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (itemClickListener != null) {
                            itemClickListener.onSubItemClick(pageIndex, position);
                        }
                    }
                });
            }
            // The inner grid does no nested scrolling and takes no focus in touch mode.
            holder.itemRecyclerView.setNestedScrollingEnabled(false);
            holder.itemRecyclerView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Integer.MAX_VALUE rows let the list scroll on without an end; the modulo in onBindViewHolder
     * maps each of them to a real page.
     */
    @Override
    public int getItemCount() {
        //设置循环播放
        return Integer.MAX_VALUE;
    }

    class H5SmallGameLimitTimeRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_view)
        RecyclerView itemRecyclerView;

        public H5SmallGameLimitTimeRecyclerViewAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnSubItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * page is the index worked out at bind time and position counts within that page, so the
     * game's index in the full list is page * 6 + position.
     */
    public interface OnSubItemClickListener {
        void onSubItemClick(int page, int position);
    }
}
