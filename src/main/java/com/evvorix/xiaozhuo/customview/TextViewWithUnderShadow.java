/*
 * Compound view that inflates a single text view from its layout, sets its text and its size in
 * pixels from XML attributes, and lets callers change the text through setTextContent.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;

public class TextViewWithUnderShadow extends FrameLayout {
    private TextView textView;

    private String text;
    private float textSize;

    public TextViewWithUnderShadow(Context context) {
        this(context,null);
    }

    public TextViewWithUnderShadow(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextViewWithUnderShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithUnderShadow, defStyleAttr, 0);
        this.text=typedArray.getString(R.styleable.TextViewWithUnderShadow_ts0Text);
        // The size is read as a plain float and used as pixels, so the 12 dp default is converted
        // first, while an XML value is taken as a pixel count as written.
        this.textSize=typedArray.getFloat(R.styleable.TextViewWithUnderShadow_ts1TextSize,DensityUtils.dpToPx(12f));
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_text_view_with_under_shadow, this);
        textView=inflate.findViewById(R.id.text_view_shadow);
        // The selected state lets a TextView run its marquee when the layout sets marquee
        // ellipsizing.
        textView.setSelected(true);
        if(!TextUtils.isEmpty(this.text)) {
            textView.setText(this.text);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.textSize);
    }
    public void setTextContent(String content){
        this.text=content;
        // Null or empty content still replaces the stored field, but the view keeps showing the
        // previous text.
        if(!TextUtils.isEmpty(this.text)) {
            textView.setText(this.text);
        }
    }
}
