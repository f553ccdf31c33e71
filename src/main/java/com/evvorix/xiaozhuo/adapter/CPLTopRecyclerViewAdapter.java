/*
 * Shows a ranked list of apps, each with a rounded icon loaded by Glide, its name and a
 * highlighted total prize. Tapping a row opens TaskActivity for that row's task id.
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
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.CPLTopListInfo;
import com.evvorix.xiaozhuo.utils.RoundedCornersTransformation;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;

import java.util.List;

public class CPLTopRecyclerViewAdapter extends RecyclerView.Adapter<CPLTopRecyclerViewAdapter.MyViewHolder> {

    private Context context;
    private List<CPLTopListInfo.DataBean> topList;
    private RequestOptions requestOptions;

    public CPLTopRecyclerViewAdapter(Context context, List<CPLTopListInfo.DataBean> topList) {
        this.context = context;
        this.topList = topList;
        // Built once and applied to every icon load, so all icons share the same corner
        // transformation.
        requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransformation(context, 10));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_top, parent , false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Glide's into() ties the load to the ImageView, replacing any earlier load when the
        // holder is recycled.
        Glide.with(context).load(topList.get(position).getIconUrl()).apply(requestOptions).into(holder.itemIcon);
        holder.itemName.setText(topList.get(position).getAppName());
        // The prefix "冲顶总奖金：" is 6 characters, so the span starts right after it.
        String str = "冲顶总奖金：" + topList.get(position).getRewardMoneyTotal() + "元";
        // For example, a total of "100" gives "冲顶总奖金：100元" of length 10; characters 6 to 10,
        // "100元", are drawn at size 16 in dark_red.
        holder.itemMoney.setText(SpanUtil.setSizeAndColor(str,16 , context.getResources().getColor(R.color.dark_red), 6, str.length()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTaskId() must hold a plain integer; any other text makes parseInt throw
                // NumberFormatException. position is the one captured when the row was bound.
                TaskActivity.Companion.launch(context, -6, Integer.parseInt(topList.get(position).getTaskId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return topList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_money)
        TextView itemMoney;
        @BindView(R.id.item_button)
        TextView itemButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
