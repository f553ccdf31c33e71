/*
 * Builds a loading dialog from the dialog_loading layout, with a GIF and an optional message. Its
 * dismiss keeps the dialog reference and catches any exception thrown while dismissing, so the
 * same instance can be shown again after a dismiss.
 */
package com.evvorix.xiaozhuo.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;

public class SafeLoadingDialog {

    private Dialog dialog;
    private TextView messageView;

    public SafeLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.loading_image);
        messageView = (TextView) v.findViewById(R.id.loading_message);
        // A null or empty msg leaves the layout's own message text; calling equals on the literal
        // does not throw on null.
        if (!"".equals(msg) && msg!=null) {
            messageView.setText(msg);
        }
        com.bumptech.glide.Glide.with(MyApplicationLike.getContext())
                .asGif()
                .load(R.drawable.refresh_animation)     //本地资源
                .into(spaceshipImage);
        // 创建自定义样式dialog
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        dialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {

        // Any exception from dismissing is printed and swallowed, not passed to the caller.
        try {
            if (dialog != null){
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The field is never cleared, so this still shows the dialog after a dismiss.
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }
}
