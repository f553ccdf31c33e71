/*
 * Feeds the left-hand list of category labels, one row per string in itemTexts. The host sets a
 * selected position, an item click listener and whether sub-text is shown, and onBindViewHolder
 * then styles each row from those fields. The selected row gets the flag view, its own text color
 * and a white background. Two fixed labels are drawn as images instead of text.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.evvorix.xiaozhuo.utils.ImageLoader2;

import java.util.List;

public class UnderwayCplLeftRecyclerViewAdapter extends RecyclerView.Adapter<UnderwayCplLeftRecyclerViewAdapter.UnderwayCplLeftRecyclerViewAdapterViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected until set otherwise.
     */
    private int selectedPosition;
    private boolean showSubText;
    private List<String> itemTexts;
    private OnItemClickListener itemClickListener;
    private Context context;

    /**
     * Keeps the given list itself, so getItemCount and binding read its current contents.
     */
    public UnderwayCplLeftRecyclerViewAdapter(Context context, List<String> itemText) {
        this.context = context;
        this.itemTexts = itemText;
    }

    public void setShowSubText(boolean showSubText) {
        this.showSubText = showSubText;
    }

    @Override
    public UnderwayCplLeftRecyclerViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnderwayCplLeftRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_underway_cpl_task_left_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UnderwayCplLeftRecyclerViewAdapterViewHolder holder, int position) {
        holder.itemText.setText(itemTexts.get(position));
        // Both branches set every style, because a recycled holder may still carry the look of a
        // previously selected row.
        if (selectedPosition == position) {
            holder.itemFlag.setVisibility(View.VISIBLE);
            holder.itemText.setTextColor(Color.parseColor("#ff7800"));
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemFlag.setVisibility(View.GONE);
            holder.itemText.setTextColor(Color.parseColor("#666666"));
            holder.itemView.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }
        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row is clicked; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        // The label is read back from the TextView just set. The two matched labels hide the text
        // and show their drawable, and any other label shows the text and hides the icon.
        if ("正在试玩".equals(holder.itemText.getText().toString())) {
            holder.itemText.setVisibility(View.GONE);
            holder.textIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadResourceImage(context, R.drawable.img_task_playing, holder.textIcon);
        } else if ("宝藏任务".equals(holder.itemText.getText().toString())) {
            holder.itemText.setVisibility(View.GONE);
            holder.textIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadResourceImage(context, R.drawable.img_new_cpl_list_tag, holder.textIcon);
        } else {
            holder.itemText.setVisibility(View.VISIBLE);
            holder.textIcon.setVisibility(View.GONE);
        }
        // The sub-text appears only when enabled and the label matches this third fixed string;
        // otherwise it is hidden so recycled rows do not keep it.
        if (showSubText && "充值高返".equals(holder.itemText.getText().toString())) {
            holder.itemSubText.setVisibility(View.VISIBLE);
        } else {
            holder.itemSubText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return itemTexts.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the index; rows already on screen keep their old styling until the adapter
     * rebinds them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class UnderwayCplLeftRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_text)
        TextView itemText;
        @BindView(R.id.item_flag)
        View itemFlag;
        @BindView(R.id.item_sub_text)
        TextView itemSubText;
        @BindView(R.id.text_icon)
        ImageView textIcon;

        public UnderwayCplLeftRecyclerViewAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
