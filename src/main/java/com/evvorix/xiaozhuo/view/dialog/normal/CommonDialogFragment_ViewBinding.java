/*
 * Connects CommonDialogFragment's annotated fields and click handler to the views of an inflated
 * layout, and undoes that on request. The constructor looks up each view by id, casts it and
 * stores it in the fragment's field. It also attaches a debouncing listener to the confirm button
 * and the task area, forwarding to clickEvent. unbind, reached through the Unbinder the fragment
 * keeps, nulls those fields and detaches the listeners, and may succeed only once.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as spent.
     */
    private CommonDialogFragment target;

    /**
     * The two clickable views are also kept here because unbind nulls the fragment's fields but
     * still needs these to remove the listeners.
     */
    private View viewDialogConfirm;
    private View viewRecTaskLayout;

    @UiThread
    public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'clickEvent'");
        target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
        viewDialogConfirm = view;
        // DebouncingOnClickListener ignores clicks that follow a handled one until the main
        // thread's next pass, so a double tap does not run clickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rec_task_layout, "field 'recTaskLayout' and method 'clickEvent'");
        target.recTaskLayout = Utils.castView(view, R.id.rec_task_layout, "field 'recTaskLayout'", RelativeLayout.class);
        viewRecTaskLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.recommendTaskIcon = Utils.findRequiredViewAsType(source, R.id.recommend_task_icon, "field 'recommendTaskIcon'", ImageView.class);
        target.recommendTaskName = Utils.findRequiredViewAsType(source, R.id.recommend_task_name, "field 'recommendTaskName'", TextView.class);
        target.recommendTaskStage = Utils.findRequiredViewAsType(source, R.id.recommend_task_stage, "field 'recommendTaskStage'", TextView.class);
        target.recommendSurplusTime = Utils.findRequiredViewAsType(source, R.id.recommend_surplus_time, "field 'recommendSurplusTime'", TextView.class);
        target.recommendTaskAllMoney = Utils.findRequiredViewAsType(source, R.id.recommend_task_all_money, "field 'recommendTaskAllMoney'", TextView.class);
        target.recommendTaskCurrentMoney = Utils.findRequiredViewAsType(source, R.id.recommend_task_current_money, "field 'recommendTaskCurrentMoney'", TextView.class);
        target.recommendTaskItemPrice = Utils.findRequiredViewAsType(source, R.id.recommend_task_item_price, "field 'recommendTaskItemPrice'", TextView.class);
        target.recommendTaskItemRule = Utils.findRequiredViewAsType(source, R.id.recommend_task_item_rule, "field 'recommendTaskItemRule'", TextView.class);
        target.recommendTaskMarquee = Utils.findRequiredViewAsType(source, R.id.recommend_task_marquee, "field 'recommendTaskMarquee'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonDialogFragment target = this.target;
        // A second call throws here, which is why the fragment nulls its Unbinder after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.dialogConfirm = null;
        target.recTaskLayout = null;
        target.recommendTaskIcon = null;
        target.recommendTaskName = null;
        target.recommendTaskStage = null;
        target.recommendSurplusTime = null;
        target.recommendTaskAllMoney = null;
        target.recommendTaskCurrentMoney = null;
        target.recommendTaskItemPrice = null;
        target.recommendTaskItemRule = null;
        target.recommendTaskMarquee = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // classes.
        viewDialogConfirm.setOnClickListener(null);
        viewDialogConfirm = null;
        viewRecTaskLayout.setOnClickListener(null);
        viewRecTaskLayout = null;
    }
}
