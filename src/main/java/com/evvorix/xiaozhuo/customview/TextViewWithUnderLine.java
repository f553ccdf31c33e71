/*
 * Compound view that shows text with a coloured line beneath it, sized to the text's drawn width.
 * Colours, text and size come from XML attributes, with colour-resource defaults. initView
 * inflates the layout into this frame and applies them, and setText later swaps the text and
 * resizes the line the same way.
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

import androidx.core.content.ContextCompat;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;

public class TextViewWithUnderLine extends FrameLayout {
    private TextView textView;
    private View underLine;

    private int textColor;
    private int underLineColor;
    private String text;
    private float textSize;

    public TextViewWithUnderLine(Context context) {
        this(context,null);
    }

    public TextViewWithUnderLine(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextViewWithUnderLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithUnderLine, defStyleAttr, 0);
        // The text size defaults to 13dp in px.
        this.textColor=typedArray.getColor(R.styleable.TextViewWithUnderLine_tu1TextColor,ContextCompat.getColor(context, R.color.text_view_under_line_text));
        this.underLineColor=typedArray.getColor(R.styleable.TextViewWithUnderLine_tu0UnderLineColor,ContextCompat.getColor(context, R.color.text_view_under_line_line));
        this.text=typedArray.getString(R.styleable.TextViewWithUnderLine_tu3Text);
        // getDimension returns pixels, which is why initView sets the size in pixel units.
        this.textSize=typedArray.getDimension(R.styleable.TextViewWithUnderLine_tu2TextSize,DensityUtils.dpToPx(13f));
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context){
        // Passing this as root attaches the children to this frame, so the returned view is the
        // frame itself and the lookups search inside it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_text_view_with_under_line, this);
        underLine=inflate.findViewById(R.id.under_line);
        textView=inflate.findViewById(R.id.text_view);
        underLine.setBackgroundColor(this.underLineColor);
        textView.setTextColor(this.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.textSize);
        if(!TextUtils.isEmpty(this.text)) {
            textView.setText(this.text);
            // Measured with the text view's paint after its size is set, so the line matches the
            // rendered text; with no text the line keeps its layout width.
            float width = textView.getPaint().measureText(this.text);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) underLine.getLayoutParams();
            layoutParams.width=(int)width;
            underLine.setLayoutParams(layoutParams);
        }
    }
    public void setText(String text){
        textView.setText(text);
        // Each call measures the text again, so a longer string gives a longer line; the stored
        // text field is not updated.
        float width = textView.getPaint().measureText(text);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) underLine.getLayoutParams();
        layoutParams.width=(int)width;
        underLine.setLayoutParams(layoutParams);
    }

    // Kotlin callers write view.text = ... (property needs a getter)
    public String getText() {
        // Reads back from the text view, so it reflects the latest setText rather than the XML
        // attribute.
        return textView.getText().toString();
    }
}
