/*
 * Shows a single-choice list of labels, marks the selected row and reports a new selection to a
 * listener. The selected index is held in selectedPosition. onBindViewHolder draws each row as
 * activated or not from that index, and onClick changes the index and redraws every row.
 * setRestriction can block changes: with mode 1 a tap only shows the restriction message.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean;
import com.evvorix.xiaozhuo.utils.ToastHelper;

import java.util.List;

public class TaskDialogAdapter extends RecyclerView.Adapter<TaskDialogAdapter.LabelViewHolder> implements View.OnClickListener {
    private List<PeckOneResponseBean.DataBean.PeckLabelBean> labels;
    private Context context;
    /**
     * Zero-based index of the highlighted row, derived from the one-based one_label. For example,
     * one_label 3 selects index 2, the third row, and one_label 0 gives -1, which matches no row.
     */
    private int selectedPosition;
    /**
     * Only the value 1 blocks selection; the default 0 allows it.
     */
    private int restrictMode;
    private String restrictMessage;
    private OnLabelClickListener listener;

    public TaskDialogAdapter(List<PeckOneResponseBean.DataBean.PeckLabelBean> labels, Context context, int one_label) {

        this.labels = labels;
        this.context = context;
        selectedPosition = one_label - 1;
    }

    @Override
    public TaskDialogAdapter.LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_task_dialog, parent, false);
        LabelViewHolder holder = new LabelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {

        String labelName = labels.get(position).getLabelName();
        holder.labelText.setText(labelName);
        labels.get(position).getLabelId();
        // Both branches set all three states because holders are recycled; without the else branch
        // a reused row would keep a stale check mark.
        if (position == selectedPosition) {
            holder.frameLayout.setActivated(true);
            holder.labelText.setActivated(true);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.frameLayout.setActivated(false);
            holder.labelText.setActivated(false);
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The click listener is on the label text only, so taps elsewhere in the row don't reach
        // onClick.
        holder.labelText.setTag(holder);
        holder.labelText.setOnClickListener(this);

    }

    public void setRestriction(int restrictMode, String restrictMessage) {
        this.restrictMode = restrictMode;
        this.restrictMessage = restrictMessage;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }


    static class LabelViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout frameLayout;
        private TextView labelText;
        private ImageView checkIcon;

        public LabelViewHolder(final View itemView) {
            super(itemView);


            frameLayout = (FrameLayout) itemView.findViewById(R.id.label_view);

            labelText = (TextView) itemView.findViewById(R.id.label_text);
            checkIcon = (ImageView) itemView.findViewById(R.id.icon);

        }
    }

    @Override
    public void onClick(View v) {

        // The restriction is checked first, so a blocked tap never changes the selection or calls
        // the listener.
        if (restrictMode == 1) {
            ToastHelper.showBottomToast(restrictMessage);
            return;
        }
        LabelViewHolder holder = (LabelViewHolder) v.getTag();
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Tapping the row that is already selected does nothing, so the listener hears only real
        // changes. notifyDataSetChanged rebinds every row, which clears the old highlight and
        // draws the new one.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
            // An exception thrown by the listener is printed and swallowed, and the new selection
            // stays in place.
            try {

                if (listener != null) {
                    listener.onLabelClick(labels.get(position));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {

        void onLabelClick(PeckOneResponseBean.DataBean.PeckLabelBean peckLabelBean);
    }
}
