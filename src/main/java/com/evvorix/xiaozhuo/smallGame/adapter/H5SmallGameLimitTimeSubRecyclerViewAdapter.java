/*
 * Fills a grid of up to six limited-time game cells, each with an icon, name, player count,
 * new-item flag and a left-to-right gradient background. onBindViewHolder reads the game at the
 * cell's position from the list it was given and sets all these views on every bind. Cell taps go
 * to the listener from setOnItemClickListener as positions within this list.
 * H5SmallGameLimitTimeRecyclerViewAdapter builds one of these for each page slice and converts
 * those positions to page-relative taps.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

public class H5SmallGameLimitTimeSubRecyclerViewAdapter extends RecyclerView.Adapter<H5SmallGameLimitTimeSubRecyclerViewAdapter.H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder> {

    private Context context;
    /**
     * The page slice handed in by the outer adapter; positions here start at 0 within that slice.
     */
    private List<H5SmallGameBean.ListBean> levels;
    private OnItemClickListener itemClickListener;

    public H5SmallGameLimitTimeSubRecyclerViewAdapter(Context context, List<H5SmallGameBean.ListBean> levels) {
        this.context = context;
        this.levels = levels;
    }

    @NonNull
    @Override
    public H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_limit_time_sub, parent, false);
        return new H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image_big)
                .error(R.mipmap.default_image_big);
        Glide.with(context).load(levels.get(position).getIconPath()).apply(options).into(holder.itemIconIv);
        holder.itemNameTv.setText(levels.get(position).getName());
        // The player count from the bean is followed by a fixed label that is set on every bind.
        holder.itemNumberTv.setText(levels.get(position).getPlayUser() + " 人在玩");

        if (levels.get(position).getIsNew() == 1) {
            //是新品
            holder.itemNewFlagTv.setVisibility(View.VISIBLE);
        } else {
            holder.itemNewFlagTv.setVisibility(View.GONE);
        }


        int[] colors = new int[2];
        // The theme colours are used only when both are present and non-empty; if either is
        // missing, both fall back to the fixed pair below, so one colour is never mixed with a
        // default.
        if (levels.get(position).getStartThemeColor() != null && levels.get(position).getEndThemeColor() != null
                && !"".equals(levels.get(position).getStartThemeColor()) && !"".equals(levels.get(position).getEndThemeColor())) {
            colors[0] = Color.parseColor(levels.get(position).getStartThemeColor());
            colors[1] = Color.parseColor(levels.get(position).getEndThemeColor());
        } else {
            colors[0] = Color.parseColor("#ff566c");
            colors[1] = Color.parseColor("#ff7889");
        }

        //创建渐变色的drawable
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        holder.itemContentLayout.setBackground(gradientDrawable);

        // The position is read from the holder when the tap happens; the listener is skipped when
        // none is set or the cell has left the adapter.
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
        // Caps the cells at six to match the outer page size: a nine-game list shows 6 and a
        // four-game list shows 4.
        return levels.size() <= 6 ? levels.size() : 6;
    }

    class H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_number_tv)
        TextView itemNumberTv;
        @BindView(R.id.item_content_layout)
        LinearLayout itemContentLayout;
        @BindView(R.id.item_new_flag_tv)
        TextView itemNewFlagTv;

        public H5SmallGameLimitTimeSubRecyclerViewAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
