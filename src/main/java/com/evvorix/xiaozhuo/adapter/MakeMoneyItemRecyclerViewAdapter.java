/*
 * Fills a RecyclerView with one row per money entry of the list given at construction.
 * onCreateViewHolder inflates the row layout, and MyHolder's constructor binds its views.
 * onBindViewHolder then fills the icon, styled amount, title and time from the entry at that
 * position. The adapter holds the caller's list itself, not a copy, so getItemCount and every bind
 * read its current contents. After changing the list, the caller must notify the adapter.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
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
import com.evvorix.xiaozhuo.bean.MakeMoneyDetailInfo;
import com.evvorix.xiaozhuo.customview.RoundImageView;
import com.evvorix.xiaozhuo.utils.SpanUtil;

import java.util.List;

public class MakeMoneyItemRecyclerViewAdapter extends RecyclerView.Adapter<MakeMoneyItemRecyclerViewAdapter.MyHolder> {

    private Context context;
    private List<MakeMoneyDetailInfo.DataBean.DaylistBean.ListBean> detailList;

    public MakeMoneyItemRecyclerViewAdapter(Context context, List<MakeMoneyDetailInfo.DataBean.DaylistBean.ListBean> detailList) {
        this.context = context;
        this.detailList = detailList;
    }

    @Override
    public void onBindViewHolder(MakeMoneyItemRecyclerViewAdapter.MyHolder holder, int position) {
        // Glide shows img_not_appear while the icon loads and sign_avatar_default if loading
        // fails; these options are rebuilt on every bind.
        RequestOptions option = new RequestOptions()
                .error(R.drawable.sign_avatar_default)
                .placeholder(R.drawable.img_not_appear);
        Glide.with(context)
                .load(detailList.get(position).getIconUrl())
                .apply(option)
                .into(holder.makeMoneyItemIcon);
        // Without this replacement, mark.length() in the span ranges below would throw a
        // NullPointerException.
        String mark = detailList.get(position).getVipRewarddMark();
        if (mark == null) {
            mark = "";
        }
        String money = "+" + detailList.get(position).getMoney() + "元" + mark;
        // Only the trailing mark gets size 11 and the colour; the amount before it keeps the
        // view's own style. Example: "+1.5元" plus mark "VIP" gives "+1.5元VIP" (length 9), so the
        // range is 6..9. An empty mark gives an empty range and nothing is styled. A null mark
        // is treated as empty.
        SpannableString spannableString = SpanUtil.setAbsoluteSize(money, 11, money.length() - mark.length(), money.length());
        SpanUtil.applyColorToSpan(spannableString, Color.parseColor("#ffa800"), money.length() - mark.length(), money.length());
        holder.makeMoneyItemMoney.setText(spannableString);
        holder.makeMoneyItemName.setText(detailList.get(position).getTitle());
        holder.makeMoneyItemTime.setText(detailList.get(position).getCreatedTime());

        // The else branch is needed because holders are recycled: a holder last bound as the final
        // row would otherwise keep its divider hidden. With three entries, rows 0 and 1 show the
        // divider and row 2 hides it.
        if (position == detailList.size() - 1) {
            holder.makeMoneyItemDivider.setVisibility(View.GONE);
        } else {
            holder.makeMoneyItemDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MakeMoneyItemRecyclerViewAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the layout params from the XML
        // while leaving it to RecyclerView to attach the view.
        return new MakeMoneyItemRecyclerViewAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_make_money, parent, false));
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.make_money_item_icon)
        RoundImageView makeMoneyItemIcon;
        @BindView(R.id.make_money_item_money)
        TextView makeMoneyItemMoney;
        @BindView(R.id.make_money_item_name)
        TextView makeMoneyItemName;
        @BindView(R.id.make_money_item_time)
        TextView makeMoneyItemTime;
        @BindView(R.id.make_money_item_divider)
        View makeMoneyItemDivider;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
