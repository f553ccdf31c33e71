/*
 * Fills a ranking table in a RecyclerView from a list of user records. Row 0 is a fixed header,
 * and row n shows the user at index n - 1. Even rows get a background and odd rows stay
 * transparent. The first three ranked rows show medal images, and later rows show their number
 * over a shape. The row count depends on hasExtraItem, which toggleExtraItem flips before asking
 * the view to rebind every row.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskInfo;

import java.util.List;

public class CplRecyclerViewTwoItemAdapter extends RecyclerView.Adapter<CplRecyclerViewTwoItemAdapter.MyViewHolder> {

    private Context context;
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean> userList;
    /**
     * When true the table shows every user; otherwise it stays at the header plus three ranked
     * rows.
     */
    private boolean hasExtraItem = false;

    public CplRecyclerViewTwoItemAdapter(Context context, List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean.UserListBean> userList, boolean hasExtraItem){
        this.context = context;
        this.userList = userList;
        this.hasExtraItem = hasExtraItem;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_flag_image) ImageView itemFlagImage;
        @BindView(R.id.item_flag) TextView itemFlag;
        @BindView(R.id.item_content) TextView itemContent;
        @BindView(R.id.item_time) TextView itemTime;
        @BindView(R.id.item_layout) LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void toggleExtraItem() {
        hasExtraItem = !hasExtraItem;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row layout; the header is this same layout relabeled in
        // onBindViewHolder.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_cpl_queen_two, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //设置奇偶行颜色
        if (position % 2 == 0){
            if (position == 0){
                holder.itemLayout.setBackgroundResource(R.mipmap.task_cpl_queen_rect_start);
            }else if (position == userList.size()){
                // With the full list shown, the last row has index userList.size(), so an even
                // last row gets the bottom image. For example, 4 users give rows 0 to 4, and row 4
                // is capped.
                holder.itemLayout.setBackgroundResource(R.mipmap.task_cpl_queen_rect_bottom);
            }else {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#fff3dc"));  //浅棕色
            }
        }else {
            // A fully transparent color lets whatever lies behind the row show through.
            holder.itemLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // Every branch sets the visibility of both flag views, because a recycled holder may still
        // carry the state of a header or medal row.
        if (position == 0){
            holder.itemFlag.setVisibility(View.VISIBLE);
            holder.itemFlag.setTextColor(context.getResources().getColor(R.color.task_cpl_queen_title));
            holder.itemFlagImage.setVisibility(View.GONE);
            holder.itemFlag.setText("排行");
            holder.itemContent.setText("游戏帐号");
            holder.itemTime.setText("领取时间");
            holder.itemFlag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.00F);
            holder.itemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.00F);
            holder.itemTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.00F);
        }else {
            if (position == 1){
                holder.itemFlagImage.setVisibility(View.VISIBLE);
                holder.itemFlag.setVisibility(View.GONE);
                holder.itemFlagImage.setImageResource(R.mipmap.task_cpl_queen_list_one);
            }else if (position == 2){
                holder.itemFlag.setVisibility(View.GONE);
                holder.itemFlagImage.setVisibility(View.VISIBLE);
                holder.itemFlagImage.setImageResource(R.mipmap.task_cpl_queen_list_two);
            }else if (position == 3){
                holder.itemFlagImage.setVisibility(View.VISIBLE);
                holder.itemFlag.setVisibility(View.GONE);
                holder.itemFlagImage.setImageResource(R.mipmap.task_cpl_queen_list_three);
            }else {
                holder.itemFlagImage.setVisibility(View.VISIBLE);
                holder.itemFlagImage.setImageResource(R.mipmap.task_reward_details_shape);
                holder.itemFlag.setVisibility(View.VISIBLE);
                // Ranks from 4 upward show the row index itself as the rank number, so row 5 shows
                // "5".
                holder.itemFlag.setText(String.valueOf(position));
            }

            if (position > 0){
                // Two cases show "--" in both columns: a row past the end of the list, or a user
                // with no account name. The fixed count of 4 allows the first case when fewer than
                // three users exist. For example, with one user, rows 2 and 3 show dashes.
                if (position <= userList.size() && userList.get(position - 1).getAccountUserName() != null){
                    holder.itemContent.setText(userList.get(position - 1).getAccountUserName());
                    holder.itemTime.setText(userList.get(position - 1).getReciveTime());
                }else {
                    holder.itemContent.setText("--");
                    holder.itemTime.setText("--");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With the extra item on, the count is the users plus the header row. Otherwise it stays
        // at 4, the header and three ranks, whatever the list holds.
        if(hasExtraItem) {
            return userList.size() + 1;
        } else {
            return 4;
        }
    }
}
