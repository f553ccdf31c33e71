/*
 * Shows the time left as up to three value-and-unit pairs after a day label, or a single fixed
 * message once no time is left. Either constructor calls initViews, which inflates the layout into
 * this horizontal LinearLayout and keeps its TextViews in fields. setTime then switches their
 * visibility and text on every call. TimeUtils splits the milliseconds into hour, minute and
 * second strings, and any pair whose string comes back empty is hidden.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.CountDownTime;
import com.evvorix.xiaozhuo.utils.TimeUtils;

//倒计时显示View
public class CountDownText extends LinearLayout {

    /**
     * Child views found in initViews. In setTime the first, second and third pairs carry the
     * hours, minutes and seconds strings.
     */
    private TextView dayLabel;
    private TextView finishedMessage;
    private TextView firstValue;
    private TextView firstUnit;
    private TextView secondValue;
    private TextView secondUnit;
    private TextView thirdValue;
    private TextView thirdUnit;

    public CountDownText(Context context) {
        super(context);
        initViews(context);
    }

    public CountDownText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    //根据剩余时间显示
    public void setTime(long millis) {
        // Zero or negative time hides every countdown view, the day label included, and shows only
        // the finished message. The else branch undoes each of these changes, so repeated calls
        // can switch between the two states in either direction.
        if (millis <= 0) {
            dayLabel.setVisibility(GONE);
            firstValue.setVisibility(GONE);
            firstUnit.setVisibility(GONE);
            secondValue.setVisibility(GONE);
            secondUnit.setVisibility(GONE);
            thirdValue.setVisibility(GONE);
            thirdUnit.setVisibility(GONE);
            finishedMessage.setVisibility(VISIBLE);
            finishedMessage.setText("\u6bcf\u5929\u8bd5\u73a9,\u6bcf\u5929\u9886\u5956\uff01");
        } else
        {
            finishedMessage.setVisibility(GONE);
            dayLabel.setVisibility(VISIBLE);
            CountDownTime dateTime = TimeUtils.Companion.toMinutesSecondsAlone(millis);
            // The hours pair is hidden only when the hours string is empty.
            if (TextUtils.isEmpty(dateTime.getHours())) {
                firstValue.setVisibility(GONE);
                firstUnit.setVisibility(GONE);
            } else
            {
                firstValue.setText(dateTime.getHours());
                firstValue.setVisibility(VISIBLE);
                firstUnit.setVisibility(VISIBLE);
            }
            // Minutes stay visible whenever hours are shown, even if the minutes string is empty,
            // so the middle slot never drops out between two visible pairs. The pair is hidden
            // only when both the hours and minutes strings are empty.
            if (TextUtils.isEmpty(dateTime.getHours()) && TextUtils.isEmpty(dateTime.getMinutes())) {
                secondValue.setVisibility(GONE);
                secondUnit.setVisibility(GONE);
            } else
            {
                secondValue.setText(dateTime.getMinutes());
                secondValue.setVisibility(VISIBLE);
                secondUnit.setVisibility(VISIBLE);
            }
            // Seconds depend only on their own string, regardless of the other two pairs.
            if (TextUtils.isEmpty(dateTime.getSeconds())) {
                thirdValue.setVisibility(GONE);
                thirdUnit.setVisibility(GONE);
            } else
            {
                thirdValue.setText(dateTime.getSeconds());
                thirdValue.setVisibility(VISIBLE);
                thirdUnit.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Inflating with this as the root attaches the layout's children straight to this view. The
     * lookups must come after inflation, and setTime relies on every field found here being
     * non-null.
     */
    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_countdown_text, this);
        dayLabel = view.findViewById(R.id.day_label);
        finishedMessage = view.findViewById(R.id.countdown_finished_message);
        firstValue = view.findViewById(R.id.first_value);
        firstUnit = view.findViewById(R.id.first_unit);
        secondValue = view.findViewById(R.id.second_value);
        secondUnit = view.findViewById(R.id.second_unit);
        thirdValue = view.findViewById(R.id.third_value);
        thirdUnit = view.findViewById(R.id.third_unit);
    }
}
