/*
 * Lists reward stages as rows with a name, a tick for the selected stage and a divider.
 * selectedStage is shared by all rows: each bind compares the row's stage with it, and a tap or
 * setSelectedStage replaces it. A tap also reports the row's position to the registered listener.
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

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskInfo;

import java.util.List;

public class CPLRewardListRecyclerViewAdapter extends RecyclerView.Adapter<CPLRewardListRecyclerViewAdapter.MyViewHolder> {

    private Context context;
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.StageListBean> stages;
    /**
     * Stage key of the ticked row, compared with each row's getStage(); it may match no row.
     */
    private String selectedStage;
    public OnItemClickListener listener;

    public CPLRewardListRecyclerViewAdapter(Context context, List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.StageListBean> stages, String selectedStage) {
        this.context = context;
        this.stages = stages;
        this.selectedStage = selectedStage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_reward_stages, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The divider is hidden on the last row only, e.g. row 4 of 5.
        if (position == (stages.size() - 1)) {
            holder.itemLine.setVisibility(View.GONE);
        } else {
            holder.itemLine.setVisibility(View.VISIBLE);
        }
        // Reset first because recycled holders may still show the tick from another row.
        holder.itemTips.setVisibility(View.GONE);
        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row is tapped. position is the value captured at bind time. Only this row's tick is
        // shown here; other rows show the new selection only when they are rebound, for example
        // through setSelectedStage.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                selectedStage = stages.get(position).getStage();
                holder.itemTips.setVisibility(View.VISIBLE);
            }
        });
        holder.itemContent.setText(stages.get(position).getStageText());
        // getStage() must be non-null, because equals is called on it.
        if (stages.get(position).getStage().equals(selectedStage)) {
            holder.itemTips.setVisibility(View.VISIBLE);
            // The selection is kept so the tick shows again when this row is rebound. A tap or
            // setSelectedStage moves it to another stage.
        }
    }

    @Override
    public int getItemCount() {
        return stages.size();
    }

    public void setSelectedStage(String selectedStage) {
        this.selectedStage = selectedStage;
        // Rebinds every row, so the tick moves to the row whose stage matches the new value.
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_tips)
        ImageView itemTips;
        @BindView(R.id.item_line)
        View itemLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
