/*
 * Shows user labels as rows with a name and a Glide-loaded icon, and covers each selected label
 * with an overlay. Every row shares the adapter itself as its click listener. A tap finds the
 * holder through the view's tag, flips that label's isSelected flag in place and redraws all rows.
 */
package com.evvorix.xiaozhuo.adapter;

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
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.UserLabelInfo;

import java.util.List;

public class UserInfoInterestAdapter extends RecyclerView.Adapter<UserInfoInterestAdapter.MyHolder> implements View
        .OnClickListener {
    private List<UserLabelInfo.UserLabel> labels;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        UserLabelInfo.UserLabel label = labels.get(i);
        myHolder.itemNameTv.setText(label.tagName);
        Glide.with(context).load(label.iconUrl).into(myHolder.itemIcon);
        myHolder.itemCover.setVisibility(label.isSelected == 1 ? View.VISIBLE : View.GONE);
        // The holder is stored as the tag so the shared onClick can recover the row's current
        // adapter position.
        myHolder.itemView.setOnClickListener(this);
        myHolder.itemView.setTag(myHolder);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info_interest, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null label list counts as empty.
        return labels == null ? 0 : labels.size();
    }

    @Override
    public void onClick(View v) {
        MyHolder holder = (MyHolder) v.getTag();
        int position = holder.getAdapterPosition();
        UserLabelInfo.UserLabel label = labels.get(position);
        // Any value other than 0 becomes 0, so the flag is 0 or 1 after a tap.
        if (label.isSelected == 0) {
            label.isSelected = 1;
        } else {
            label.isSelected = 0;
        }
        // Redraws every row, so the changed label's cover appears or disappears when it is
        // rebound.
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_cover)
        ImageView itemCover;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
