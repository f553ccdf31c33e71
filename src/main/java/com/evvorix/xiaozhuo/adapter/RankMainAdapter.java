/*
 * Shows a ranking list in a RecyclerView, one row per user rank entry, and styles the first three
 * rows with a tag, a crown and an avatar border. setCollapsed hides rows from index 5 onwards
 * without removing them. When the adapter is built expandable, each row also gets a two-column
 * grid of its detail items that a tap on the row opens or closes. The adapter itself is the click
 * listener and stores each row's holder as its view tag, so onClick can find the arrow and detail
 * views. Open or closed state lives only in the arrow's activated flag, and a rebind resets it.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.RankMainInfo;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.ImageLoader2;

import java.util.List;

public class RankMainAdapter extends RecyclerView.Adapter<RankMainAdapter.RankViewHolder>
        implements View.OnClickListener {
    private List<RankMainInfo.UserRankInfo> rankList;
    private Context context;

    /**
     * Starts true, so until setCollapsed(false) only the first five rows are visible.
     */
    private boolean collapsed = true;
    /**
     * Fixed at construction. When false, the detail grid is never set up and the arrow is GONE.
     */
    private boolean expandable;

    public RankMainAdapter(List<RankMainInfo.UserRankInfo> rankList, Context context, boolean expandable) {
        this.rankList = rankList;
        this.context = context;
        this.expandable = expandable;
    }

    /**
     * 设置是否折叠（折叠时只显示前5条）
     *
     * @param collapsed 是否折叠
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rank_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        RankMainInfo.UserRankInfo rankInfo = rankList.get(position);
        Glide.with(context)
                .load(rankInfo.headimgUrl)
                .apply(ImageLoader2.getDefaultOptions())
                .into(holder.itemAvatar);
        // The rank number is position + 1, so position 3 shows NO.4. The top three hide it and
        // show a tag instead.
        holder.itemRankDesc.setText("NO." + (position + 1));
        holder.itemUserName.setText(rankInfo.nickName);
        holder.itemTotalIncome.setText(rankInfo.reciveMoney);
        holder.itemRankReward.setText(rankInfo.rewardMoney);
        // For the top three the number is INVISIBLE rather than GONE, so the row keeps the space
        // the number would take.
        if (position == 0) {
            holder.itemRankSpecialTag.setVisibility(View.VISIBLE);
            holder.itemRankSpecialTag.setImageResource(R.drawable.rank_item_header_1_txt);
            holder.itemCrown.setVisibility(View.VISIBLE);
            holder.itemCrown.setImageResource(R.drawable.rank_item_crown_1);
            holder.itemRankDesc.setVisibility(View.INVISIBLE);
            holder.itemAvatar.setBorderColor(Color.parseColor("#FF932F"));
            holder.itemAvatar.setBorderWidth(DensityUtils.dpToPx(2.0F));
        } else if (position == 1) {
            holder.itemRankSpecialTag.setVisibility(View.VISIBLE);
            holder.itemRankSpecialTag.setImageResource(R.drawable.rank_item_header_2_txt);
            holder.itemCrown.setVisibility(View.VISIBLE);
            holder.itemRankDesc.setVisibility(View.INVISIBLE);
            holder.itemCrown.setImageResource(R.drawable.rank_item_crown_2);
            holder.itemAvatar.setBorderColor(Color.parseColor("#82A6E0"));
            holder.itemAvatar.setBorderWidth(DensityUtils.dpToPx(2.0F));
        } else if (position == 2) {
            holder.itemRankSpecialTag.setVisibility(View.VISIBLE);
            holder.itemRankSpecialTag.setImageResource(R.drawable.rank_item_header_3_txt);
            holder.itemCrown.setVisibility(View.VISIBLE);
            holder.itemRankDesc.setVisibility(View.INVISIBLE);
            holder.itemCrown.setImageResource(R.drawable.rank_item_crown_3);
            holder.itemAvatar.setBorderColor(Color.parseColor("#F28E62"));
            holder.itemAvatar.setBorderWidth(DensityUtils.dpToPx(2.0F));
        } else {
            holder.itemRankDesc.setVisibility(View.VISIBLE);
            holder.itemRankSpecialTag.setVisibility(View.GONE);
            holder.itemCrown.setVisibility(View.GONE);
            holder.itemAvatar.setBorderWidth(DensityUtils.dpToPx(0.0F));
        }
        // Collapsed rows still count in getItemCount. They are hidden by zero size and GONE rather
        // than removed, so expanding only needs a rebind.
        if (collapsed && position >= 5) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Restores the row's full size when rebinding a holder that was shrunk while
            // collapsed.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // A new two-column grid and a new adapter for this entry's detail items are created on
        // every bind. Nested scrolling is turned off for the inner grid.
        if (expandable) {
            //list
            holder.itemDetailList.setLayoutManager(new GridLayoutManager(context, 2));
            RankTaskDetailAdapter adapter = new RankTaskDetailAdapter(rankInfo.itemInfo, context);
            holder.itemDetailList.setNestedScrollingEnabled(false);
            holder.itemDetailList.setHasFixedSize(true);
            holder.itemDetailList.setItemViewCacheSize(6);
            holder.itemDetailList.setAdapter(adapter);
            // 默认展开第一项
            if (position == 0 && rankInfo.itemInfo.size() != 0) {
                holder.arrowIcon.setActivated(true);
                holder.itemDetailLayout.setVisibility(View.VISIBLE);
            } else {
                holder.arrowIcon.setActivated(false);
                holder.itemDetailLayout.setVisibility(View.GONE);
            }
            // The shared onClick reads the holder back from this tag.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(this);
            // INVISIBLE keeps the arrow's space when there is nothing to open; when the adapter is
            // not expandable, the arrow is GONE instead.
            if (rankInfo.itemInfo.size() == 0) {
                holder.arrowIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry even when collapsed; rows from index 5 are shrunk in onBindViewHolder
        // instead.
        return rankList.size();
    }

    @Override
    public void onClick(View v) {
        RankViewHolder holder = (RankViewHolder) v.getTag();
        // The adapter position can be NO_POSITION while the list is being updated, and the click
        // is then ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Rows without detail items ignore taps. The arrow's activated flag doubles as the open
        // state: activated means open, and a tap flips both.
        if (rankList.get(position).itemInfo.size() != 0) {
            if (holder.arrowIcon.isActivated()) {
                holder.arrowIcon.setActivated(false);
                holder.itemDetailLayout.setVisibility(View.GONE);
            } else {
                holder.arrowIcon.setActivated(true);
                holder.itemDetailLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_avatar)
        CircleImageView itemAvatar;
        @BindView(R.id.item_crown)
        ImageView itemCrown;
        @BindView(R.id.item_rank_desc)
        TextView itemRankDesc;
        @BindView(R.id.item_rank_special_tag)
        ImageView itemRankSpecialTag;
        @BindView(R.id.item_user_name)
        TextView itemUserName;
        @BindView(R.id.itemTotalIncome)
        TextView itemTotalIncome;
        @BindView(R.id.item_rank_reward)
        TextView itemRankReward;
        @BindView(R.id.arrow_icon)
        ImageView arrowIcon;
        private RecyclerView itemDetailList;
        private LinearLayout itemDetailLayout;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemDetailList = itemView.findViewById(R.id.item_detail_list);
            itemDetailLayout = itemView.findViewById(R.id.item_detail_layout);
        }
    }
}
