/*
 * Renders marquee rows for recommended tasks, each with an optional round avatar loaded through
 * Glide and a description text. Both view-holder creation and binding read the context, item list
 * and Glide request options held in fields. Only the avatar's visibility and source depend on the
 * item's data.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.RecommendTaskInfo;
import com.evvorix.xiaozhuo.customview.CircleImageView;

import java.util.List;

public class RecommendTaskMarqueeRecyclerViewAdapter extends RecyclerView.Adapter<RecommendTaskMarqueeRecyclerViewAdapter.RecommendTaskMarqueeViewHolder> {

    private Context context;

    private List<RecommendTaskInfo.DataBean.ListBean> items;

    private RequestOptions requestOptions;

    @Override
    public void onBindViewHolder(RecommendTaskMarqueeViewHolder holder, int position) {


        // Only an exact empty string hides the avatar; a null URL fails this equals check and
        // still goes to Glide. Visibility is set in both branches because a recycled row may still
        // carry the previous row's state.
        if ("".equals(items.get(position).getHeadImgUrl())) {

            holder.itemIcon.setVisibility(View.GONE);

        } else {

            holder.itemIcon.setVisibility(View.VISIBLE);
            // The same requestOptions field is applied to every avatar load.
            Glide.with(context).load(items.get(position).getHeadImgUrl()).apply(requestOptions).into(holder.itemIcon);

        }


        holder.itemContent.setText(items.get(position).getDescription());

    }

    @Override
    public RecommendTaskMarqueeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_task_marquee, parent, false);

        return new RecommendTaskMarqueeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the view shows nothing instead of throwing.
        return items == null ? 0 : items.size();
    }

    class RecommendTaskMarqueeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_marquee_icon)
        CircleImageView itemIcon;
        @BindView(R.id.item_content)
        TextView itemContent;

        public RecommendTaskMarqueeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
