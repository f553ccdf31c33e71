/*
 * Binds a list of three-day task entries to rows of item_task_3day_progerss_detail, one row per
 * list element. Each bind picks one of two formats by the mode field, then either highlights the
 * row as today or restores the holder's captured default colors. It also attaches a status click
 * that opens TaskActivity, calls statusListener, or shows a toast, according to the entry's
 * status, sub-status, data id and its date compared with the current day. The defaults captured in
 * MyHolder are what let a recycled row drop a previous row's highlight.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.UnderwayTaskPageInfo;
import com.evvorix.xiaozhuo.utils.DateUtils;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnderwayRecyclerViewItemAdapter extends RecyclerView.Adapter<UnderwayRecyclerViewItemAdapter.MyHolder> {

    /**
     * A value of 10 switches every row to the reward format; any other value uses the dated
     * progress format.
     */
    private int mode;
    /**
     * Must be set before a today row with a pending start is tapped, because that click calls it
     * without a null check.
     */
    public OnStatusClickListener statusListener;
    private List<UnderwayTaskPageInfo.DataBean.DataListBean.ThreeDayTaskListBean> dataList;

    private Context context;

    public UnderwayRecyclerViewItemAdapter(Context context, List<UnderwayTaskPageInfo.DataBean.DataListBean.ThreeDayTaskListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // This format hides the money view and puts the reward amount into the status text.
        if (mode == 10) {
            holder.itemMoney.setVisibility(View.GONE);
            holder.itemTime.setText(dataList.get(position).getMarkedWords());
            holder.itemStatus.setText("+" + dataList.get(position).getRewardMoney());
            holder.itemStatus.setTextColor(Color.parseColor("#74b5fd"));
            holder.itemTime.setTextColor(Color.parseColor("#74b5fd"));
            holder.itemPoint.setImageResource(R.drawable.round_point_yes);
        } else {
            holder.itemMoney.setVisibility(View.VISIBLE);
            // The date description and the daily count text are joined without a separator.
            holder.itemTime.setText(dataList.get(position).getDateDesc() + dataList.get(position).getOneDayCountDesc());
            holder.itemMoney.setText("+" + dataList.get(position).getPriceDesc());
            holder.itemStatus.setText(dataList.get(position).getSubStatusDesc());
            // 判断状态是否是今天，执行特殊变化
            if ("今天".equals(dataList.get(position).getDateDesc())) {
                holder.itemPoint.setImageResource(R.drawable.round_point_yes);
                holder.itemStatus.setTextColor(Color.parseColor("#74b5fd"));
                holder.itemMoney.setTextColor(Color.parseColor("#74b5fd"));
                holder.itemTime.setTextColor(Color.parseColor("#74b5fd"));
            } else {
                // Holders are reused, so a row that is not today resets its icon and colors to the
                // values captured when its holder was created; otherwise a recycled today row
                // would keep its blue.
                holder.itemPoint.setImageDrawable(holder.defaultPoint);
                holder.itemStatus.setTextColor(holder.defaultStatusColors);
                holder.itemMoney.setTextColor(holder.defaultMoneyColors);
                holder.itemTime.setTextColor(holder.defaultTimeColors);
            }
            // Applied after the color choice above, so this orange overrides both the today blue
            // and the defaults for the claim-reward status text.
            if ("点击领取奖励".equals(dataList.get(position).getSubStatusDesc())) {
                holder.itemStatus.setTextColor(context.getResources().getColor(R.color.color_FF9F01));
            }
            // Clears any listener left from the holder's previous row before the cases below may
            // set a new one.
            holder.itemStatus.setOnClickListener(null);
            // 状态为1时，点击进入任务页面
            if (dataList.get(position).getStatus() == 1) {
                // Both later branches require status 0, so this listener and theirs never apply to
                // the same entry.
                holder.itemStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskActivity.Companion.launchWithContent(context, dataList.get(position).getDataId(),
                                dataList.get(position).getContentType(),
                                dataList.get(position).getContentSubType(), "", -1, -1);
                    }
                });
            }
            // Formatting and then parsing the current time drops its time of day, so both the
            // entry date and today are parsed from yyyy-MM-dd text.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Only entries with data id 0, status 0 and sub-status -3 get a click here. A day
                // count of 0 calls statusListener with the row's position, and a negative count
                // shows a toast with the entry's date description. A positive count gets no click.
                int days = DateUtils.daysBetween(format.parse(dataList.get(position).getDate()),
                        format.parse(format.format(new Date(System.currentTimeMillis()))));
                // 判断如果是今天，并且满足条件，点击时回调监听
                if (days == 0 && dataList.get(position).getDataId() == 0 && dataList.get(position).getStatus() ==
                        0 && dataList.get(position).getSubStatus() == -3) {
                    holder.itemStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusListener.onStatusClick(holder.itemView, position);
                        }
                    });
                    // 判断如果不是今天，点击提示
                } else if (days < 0 && dataList.get(position).getDataId() == 0 && dataList.get(position).getStatus
                        () == 0 && dataList.get(position).getSubStatus() == -3) {
                    holder.itemStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort("任务于" + dataList.get(position).getDateDesc() + "可开始进行");
                        }
                    });
                }
            } catch (ParseException e) {
                // An unparseable date leaves the status without a click from this block and does
                // not stop the bind.
                e.printStackTrace();
            }
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_task_3day_progerss_detail, viewGroup, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_point)
        ImageView itemPoint;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_money)
        TextView itemMoney;
        @BindView(R.id.item_status)
        TextView itemStatus;
        Drawable defaultPoint;
        ColorStateList defaultStatusColors;
        ColorStateList defaultMoneyColors;
        ColorStateList defaultTimeColors;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding and before any bind recolors the views, so these are the
            // layout's own icon and colors.
            defaultPoint = itemPoint.getDrawable();
            defaultStatusColors = itemStatus.getTextColors();
            defaultMoneyColors = itemMoney.getTextColors();
            defaultTimeColors = itemTime.getTextColors();
        }
    }

    /**
     * position is the adapter position captured when the row was bound.
     */
    public interface OnStatusClickListener {
        void onStatusClick(View view, int position);
    }
}
