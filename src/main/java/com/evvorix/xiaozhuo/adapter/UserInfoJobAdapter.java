/*
 * Shows a list of user labels with single selection: each row gets the label's name, an icon
 * loaded by Glide, and a cover image shown only on the selected row. Row clicks go to the adapter
 * itself, which reads the holder back from the view tag, moves the selection, redraws every row
 * and reports the new label's tagId as a string to an optional listener.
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

public class UserInfoJobAdapter extends RecyclerView.Adapter<UserInfoJobAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Starts at 0, so the first label shows as selected until a click moves the selection.
     */
    private int selectedPosition;
    private List<UserLabelInfo.UserLabel> labelList;
    private OnItemClickListener listener;

    public UserInfoJobAdapter(Context context, List<UserLabelInfo.UserLabel> labelList) {
        this.context = context;
        this.labelList = labelList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        UserLabelInfo.UserLabel labelInfo = labelList.get(position);
        holder.itemNameTv.setText(labelInfo.tagName);

        Glide.with(context)
                .load(labelInfo.iconUrl)
                .into(holder.itemIcon);

        holder.itemCover.setVisibility(position==selectedPosition ? View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(this);
        // The tag lets onClick map the clicked view back to its holder, and so to its current
        // adapter position.
        holder.itemView.setTag(holder);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userjob,parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

    @Override
    public void onClick(View v) {

        MyHolder holder = (MyHolder) v.getTag();
        int position = holder.getAdapterPosition();
        // A row that is being removed or is not yet laid out reports NO_POSITION and is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Clicking the row that is already selected does nothing and fires no callback; the full
        // notifyDataSetChanged makes the old row hide its cover as well as the new row show it.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();

            if (listener != null){
                listener.onItemClick(String.valueOf(labelList.get(selectedPosition).tagId));
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String tagId);
    }

    class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ct_title)
        TextView itemNameTv;

        @BindView(R.id.ct_icon)
        ImageView itemIcon;

        @BindView(R.id.ct_cover)
        ImageView itemCover;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
