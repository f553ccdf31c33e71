/*
 * Shows reward groups as numbered cards. Each card holds a nested, non-scrolling list of ranked
 * users that can be expanded or collapsed. onBindViewHolder fills the texts, pads the group's user
 * list with blank entries up to its rank count, and gives the nested list a new
 * CplRecyclerViewTwoItemAdapter seeded with that position's expanded flag. expandedStates keeps
 * each position's flag across rebinds, and a tap on the status bar changes the nested adapter, the
 * flag, the label and the arrow together.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskInfo;

import java.util.List;

public class CplRecyclerViewTwoAdapter extends RecyclerView.Adapter<CplRecyclerViewTwoAdapter.MyViewHolder> {

    private Context context;
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> groups;
    /**
     * Keyed by adapter position. get returns false for absent keys, so every group starts
     * collapsed.
     */
    private SparseBooleanArray expandedStates;

    public CplRecyclerViewTwoAdapter(Context context, List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> groups) {
        this.context = context;
        this.groups = groups;
        expandedStates = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_reward_group_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Card numbers are 1-based: position 0 shows "1".
        holder.itemFlag.setText(String.valueOf(position + 1));
        holder.itemTitle.setText(groups.get(position).getTitle());
        // For example, a reward of 5 shows "+5元".
        holder.itemPrice.setText(new StringBuilder()
                .append("+")
                .append(groups.get(position).getRewardMoney())
                .append("元")
        );
        holder.itemDescription.setText(groups.get(position).getDescription());
        List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean> userList = groups.get(position).getUserList();
        // Pads the group's own list in place, e.g. 2 users and rankNum 5 make diff 2 and 3 blank
        // entries, giving 5. Later binds find the list already full and add nothing. getUserList()
        // must be non-null.
        if (userList.size() < groups.get(position).getRankNum()) {
            // The starting size is saved because the list grows inside the loop; using
            // userList.size() in the condition would stop the padding early.
            int diff = userList.size();
            for (int i = 0; i < (groups.get(position).getRankNum() - diff); i++) {
                userList.add(new TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean());
            }
        }
        // A new inner adapter is built on each bind, starting from the stored expanded flag for
        // this position.
        final CplRecyclerViewTwoItemAdapter itemAdapter = new CplRecyclerViewTwoItemAdapter(context, userList, expandedStates.get(position));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.itemRecyclerView.setLayoutManager(linearLayoutManager);
        holder.itemRecyclerView.setAdapter(itemAdapter);
        // Keeps the nested list from taking focus in touch mode.
        holder.itemRecyclerView.setFocusableInTouchMode(false);
        // The label and arrow are set from the stored flag, so a rebound card matches its saved
        // state.
        holder.itemRecyclerViewStatusText.setText(expandedStates.get(position) ? "点击折叠列表" : "点击查看更多");
        holder.itemRecyclerViewStatusImage.setImageResource(expandedStates.get(position) ? R.mipmap.icon_top : R.mipmap.icon_bottom);
        holder.itemRecyclerViewStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the itemAdapter from this bind, so the toggle reaches the nested list that
                // is showing now.
                itemAdapter.toggleExtraItem();
                // 切换内部RecyclerView的数据
                if (!expandedStates.get(position)) {
                    expandedStates.put(position, true);
                    holder.itemRecyclerViewStatusText.setText("点击折叠列表");
                    holder.itemRecyclerViewStatusImage.setImageResource(R.mipmap.icon_top);
                } else {
                    expandedStates.put(position, false);
                    holder.itemRecyclerViewStatusText.setText("点击查看更多");
                    holder.itemRecyclerViewStatusImage.setImageResource(R.mipmap.icon_bottom);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_flag)
        TextView itemFlag;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.item_description)
        TextView itemDescription;
        @BindView(R.id.item_recycler_view)
        RecyclerView itemRecyclerView;
        @BindView(R.id.item_recycler_view_status_text)
        TextView itemRecyclerViewStatusText;
        @BindView(R.id.item_recycler_view_status_image)
        ImageView itemRecyclerViewStatusImage;
        @BindView(R.id.item_recycler_view_status)
        LinearLayout itemRecyclerViewStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
