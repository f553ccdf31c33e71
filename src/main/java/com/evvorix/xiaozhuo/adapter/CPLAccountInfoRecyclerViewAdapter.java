/*
 * Shows a list of account fields, one text row per entry, each reading as label, full-width colon,
 * value and unit. The adapter reads the caller's list directly, so the number of rows follows that
 * list's current size.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskInfo;

import java.util.List;

public class CPLAccountInfoRecyclerViewAdapter extends RecyclerView.Adapter<CPLAccountInfoRecyclerViewAdapter.MyHolder> {

    private Context context;
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplDataRegAccountBean> regAccounts;

    public CPLAccountInfoRecyclerViewAdapter(Context context, List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplDataRegAccountBean> regAccounts) {
        this.context = context;
        this.regAccounts = regAccounts;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row out of the parent; RecyclerView attaches it itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_account_info, parent , false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // For example, label "等级", value "10" and unit "级" give "等级：10级". A null value or unit is
        // appended by StringBuilder as the text "null".
        holder.itemContent.setText(new StringBuilder(regAccounts.get(position).getFieldText())
                .append("：")
                .append(regAccounts.get(position).getFieldValue())
                .append(regAccounts.get(position).getFieldUnit())
        );
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return regAccounts.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_content)
        TextView itemContent;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Fills itemContent through the matching _ViewBinding class, which must find
            // item_content in the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
