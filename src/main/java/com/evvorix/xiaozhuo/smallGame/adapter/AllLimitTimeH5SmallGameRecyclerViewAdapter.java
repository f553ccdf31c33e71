/*
 * Shows time-limited games as rows with an icon, a name, a player count, a "new" badge and a
 * left-to-right gradient background. The adapter keeps the list passed to its constructor and
 * reads it on each bind and count without copying it, so changes reach the screen only after the
 * caller notifies the adapter. Row clicks go to the listener set with setOnItemClickListener,
 * which receives the row's adapter position rather than the game bean.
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
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllLimitTimeH5SmallGameDataBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;

import java.util.List;

public class AllLimitTimeH5SmallGameRecyclerViewAdapter extends RecyclerView.Adapter<AllLimitTimeH5SmallGameRecyclerViewAdapter.AllH5SmallGameRecyclerViewAdapterViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount returns its size, so it must not be null.
     */
    private List<AllLimitTimeH5SmallGameDataBean.DataBean.GameListBean> gameList;

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    class AllH5SmallGameRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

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


        public AllH5SmallGameRecyclerViewAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public AllLimitTimeH5SmallGameRecyclerViewAdapter(Context context, List<AllLimitTimeH5SmallGameDataBean.DataBean.GameListBean> gameList) {

        this.context = context;
        this.gameList = gameList;
    }


    @NonNull
    @Override
    public AllH5SmallGameRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's root parameters are resolved against it.
        return new AllH5SmallGameRecyclerViewAdapterViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_item_h5_small_game_limit_time_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AllH5SmallGameRecyclerViewAdapterViewHolder holder, int position) {
        // The same drawable is shown while the icon loads and if loading fails. Glide clears any
        // earlier request on the same ImageView, so a recycled row does not end up with the icon
        // of the game it showed before.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.h5_small_game_icon_placeholder)
                .error(R.drawable.h5_small_game_icon_placeholder);
        Glide.with(context)
                .load(gameList.get(position).getIconPath())
                .apply(requestOptions)
                .into(holder.itemIconIv);

        holder.itemNameTv.setText(gameList.get(position).getName());
        // Example: a playUser of 120 shows "120 人在玩".
        holder.itemNumberTv.setText(gameList.get(position).getPlayUser() + " 人在玩");

        // Both branches set visibility because a recycled holder may still show the badge from an
        // earlier row; only an isNew of exactly 1 shows it.
        if (gameList.get(position).getIsNew() == 1) {
            holder.itemNewFlagTv.setVisibility(View.VISIBLE);
        } else {
            holder.itemNewFlagTv.setVisibility(View.GONE);
        }

        //渐变色
        int[] colors = new int[2];
        // If either colour is null or empty, both fall back to the default pair. Color.parseColor
        // throws IllegalArgumentException for any other string that is not a valid colour.
        if (gameList.get(position).getStartThemeColor() != null && gameList.get(position).getEndThemeColor() != null
                && !"".equals(gameList.get(position).getStartThemeColor()) && !"".equals(gameList.get(position).getEndThemeColor())) {
            colors[0] = Color.parseColor(gameList.get(position).getStartThemeColor());
            colors[1] = Color.parseColor(gameList.get(position).getEndThemeColor());
        } else {
            colors[0] = Color.parseColor("#ff566c");
            colors[1] = Color.parseColor("#ff7889");
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//create a new gradient color
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//set the type of the gradient. linear gradient
        holder.itemContentLayout.setBackground(gradientDrawable);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is RecyclerView.NO_POSITION, returned when the row has been removed or the
                // adapter has changes not yet laid out. The position is read at click time rather
                // than taken from the bind argument, so it stays correct after inserts or
                // removals.
                if (itemClickListener != null && holder.getAdapterPosition() != -1) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null && holder.getAdapterPosition() != -1) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    /**
     * Can be called before or after rows are bound, because each click reads the field when it
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
