/*
 * Lists task reward entries, each row showing a date text, a reward text and an optional badge
 * chosen from the item's iconTag. The reserveIconSpace flag decides whether a row without a badge
 * keeps the badge's space or collapses it. The flag is read at bind time, so changing it affects
 * only rows bound afterwards.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskDialogListInfo;

import java.util.List;

public class TaskDialogRecyclerViewAdapter extends RecyclerView.Adapter<TaskDialogRecyclerViewAdapter.MyHolder> {

    private List<TaskDialogListInfo.TaskListBean> taskList;

    private Context context;

    private boolean reserveIconSpace;

    public TaskDialogRecyclerViewAdapter(List<TaskDialogListInfo.TaskListBean> taskList, Context context) {
        this.taskList = taskList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        String priceDesc = taskList.get(position).getPriceDesc();

        // The daily-limit note is removed only when it appears with exactly this text, brackets
        // included. For example, a priceDesc of "5元(每日限量100份)" displays as "+5元". priceDesc must
        // not be null here.
        priceDesc = priceDesc.replace("(每日限量100份)","");

        holder.itemMoney.setText("+" + priceDesc);

        holder.itemTime.setText(new StringBuilder(taskList.get(position).getDateDesc()));

        String iconTag = taskList.get(position).iconTag;

        // Tag matching is exact and case-sensitive. "isHighRecharge" and "isSimple" each get their
        // own drawable, and any other tag, or null, shows no badge.
        if ("isHighRecharge".equals(iconTag)) {
            holder.itemIcon.setVisibility(View.VISIBLE);
            holder.itemIcon.setImageResource(R.drawable.icon_cpl_task_level_progress_0);

        } else if ("isSimple".equals(iconTag)) {
            holder.itemIcon.setVisibility(View.VISIBLE);
            holder.itemIcon.setImageResource(R.drawable.icon_cpl_task_simple);

        } else {

            // INVISIBLE keeps the icon's width so the texts line up with rows that have a badge;
            // GONE gives the space back. Every branch sets visibility because holders are reused.
            if (reserveIconSpace) {
                holder.itemIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.itemIcon.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_task_dialog_recycler, parent, false);

        return new MyHolder(view);
    }

    public void setReserveIconSpace(boolean reserveIconSpace) {
        this.reserveIconSpace = reserveIconSpace;
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated fields from the row view.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_money)
        TextView itemMoney;
        @BindView(R.id.item_icon)
        ImageView itemIcon;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
