/*
 * Builds a modal loading dialog from the dialog_loading layout, with an animated GIF from a
 * drawable resource and an optional message, and wraps show and dismiss around it. The constructor
 * does all the setup. Dismiss drops the dialog reference, so once an instance is dismissed, later
 * show and dismiss calls do nothing.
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

public class LoadingDialog {

    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.loading_image);
        messageView = (TextView) v.findViewById(R.id.loading_message);
        // A null or empty msg leaves the message text that the layout itself defines.
        if (!"".equals(msg) && msg!=null ) {
            messageView.setText(msg);
        }
        // Glide is bound to the application context rather than the passed one, so the GIF load
        // follows the application lifecycle and not that of the calling screen.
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
        if (dialog != null){
            dialog.dismiss();
            // Clearing the field makes a repeated dismiss harmless and turns show into a no-op
            // afterwards.
            dialog = null;
        }
    }
    public void show() {
        if (dialog != null)
            dialog.show();
    }
}
