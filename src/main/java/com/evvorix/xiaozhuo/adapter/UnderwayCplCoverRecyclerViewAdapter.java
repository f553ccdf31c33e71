/*
 * Shows a list of text labels in which at most one row is highlighted with a flag icon, orange
 * text and a selected background. selectedPosition starts at -1, so no row matches. It is set only
 * from outside through setSelectedPosition and read at bind time; the adapter never changes it on
 * a click. Each row click is passed to the optional listener with the row's position, and the
 * listener is responsible for any change of selection.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;

import java.util.List;

public class UnderwayCplCoverRecyclerViewAdapter extends RecyclerView.Adapter<UnderwayCplCoverRecyclerViewAdapter.UnderwayCplCoverRecyclerViewAdapterViewHolder> {

    private Context context;

    private List<String> labels;

    private OnItemClickListener onItemClickListener;

    /**
     * -1 matches no row index, so nothing is highlighted until a caller sets a position.
     */
    private int selectedPosition = -1;

    public UnderwayCplCoverRecyclerViewAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public void onBindViewHolder(UnderwayCplCoverRecyclerViewAdapterViewHolder holder, final int position) {
        holder.itemTextViewName.setText(labels.get(position));

        // Both branches set the flag, the text color and the background because recycled holders
        // keep the previous row's styling.
        if (selectedPosition == position) {
            holder.itemImageViewFlag.setVisibility(View.VISIBLE);
            holder.itemTextViewName.setTextColor(Color.parseColor("#ff7800"));
            holder.itemTextViewName.setBackgroundResource(R.drawable.bg_underway_cpl_cover_name_selected);

        } else {
            holder.itemImageViewFlag.setVisibility(View.GONE);
            holder.itemTextViewName.setTextColor(Color.parseColor("#666666"));
            holder.itemTextViewName.setBackgroundResource(R.drawable.bg_underway_cpl_cover_name);
        }

        // A new listener is created on every bind. The click reports the position the row was
        // bound with and does nothing when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public UnderwayCplCoverRecyclerViewAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnderwayCplCoverRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_underway_cpl_cover, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    /**
     * Only stores the index; rows change their highlight after the caller notifies the adapter and
     * they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    /**
     * Its two fields are filled by ButterKnife.bind from the inflated row in the constructor.
     */
    class UnderwayCplCoverRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_text_view_name)
        TextView itemTextViewName;
        @BindView(R.id.item_image_view_flag)
        ImageView itemImageViewFlag;

        public UnderwayCplCoverRecyclerViewAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
