/*
 * Builds SpannableStrings with colour, size, bold, underline and image spans, either over a fixed
 * index range (spanRange) or over every regex match (spanMatches). Both start from of(), which
 * reuses a SpannableString passed in, so spans are added to the caller's object and that same
 * object is returned. This reuse is what lets calls be chained or applied in a loop.
 */
package com.evvorix.xiaozhuo.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 文字样式 (SpannableString). start/end are char indices, end exclusive; sizes are in dp.
 * A "regex" that doesn't compile (e.g. "+5") is matched as plain text; a null or empty target adds nothing.
 */
public class SpanUtil {
    private static final int FLAG = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    private static SpannableString of(CharSequence text) {
        // Returning the same object means callers holding it see the new spans; a null text
        // becomes an empty string.
        if (text instanceof SpannableString) return (SpannableString) text;
        return new SpannableString(text == null ? "" : text);
    }

    private static Matcher matcher(String regex, CharSequence text) {
        Pattern pattern;
        try {
            pattern = Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            // Quoting turns the text into a literal pattern, so an invalid expression is searched
            // for character by character.
            pattern = Pattern.compile(Pattern.quote(regex));
        }
        return pattern.matcher(text);
    }

    /** Puts each span of what on every match of regex. */
    private static SpannableString spanMatches(CharSequence text, String regex, Object... what) {
        SpannableString span = of(text);
        // A null or empty regex returns the text unstyled; an empty pattern would otherwise match
        // at every position.
        if (regex == null || regex.isEmpty()) return span;
        Matcher m = matcher(regex, span);
        // For example, \d+ on 得100元 matches 100 once, giving the range 1 to 4.
        while (m.find()) {
            for (Object w : what) {
                // A new span is made for each match because one span object can sit on only one
                // range at a time. The passed spans serve only as templates, so a StyleSpan always
                // becomes bold and any other unrecognised type becomes an underline.
                span.setSpan(w instanceof StyleSpan ? new StyleSpan(Typeface.BOLD)
                        : w instanceof ForegroundColorSpan ? new ForegroundColorSpan(((ForegroundColorSpan) w).getForegroundColor())
                        : w instanceof RelativeSizeSpan ? new RelativeSizeSpan(((RelativeSizeSpan) w).getSizeChange())
                        : w instanceof AbsoluteSizeSpan ? new AbsoluteSizeSpan(((AbsoluteSizeSpan) w).getSize(), true)
                        : new UnderlineSpan(), m.start(), m.end(), FLAG);
            }
        }
        return span;
    }

    private static SpannableString spanRange(CharSequence text, Object what, int start, int end) {
        SpannableString span = of(text);
        // Out-of-range or reversed indices add nothing and raise no error; for text of length 3,
        // an end of 4 is ignored.
        if (start >= 0 && start <= end && end <= span.length()) {
            span.setSpan(what, start, end, FLAG);
        }
        return span;
    }

    // ---------- 颜色 ----------

    public static SpannableString colorText(CharSequence text, int color, int start, int end) {
        return spanRange(text, new ForegroundColorSpan(color), start, end);
    }

    /** Colours a range of an existing SpannableString (the same object comes back). */
    public static SpannableString applyColorToSpan(SpannableString span, int color, int start, int end) {
        return colorText(span, color, start, end);
    }

    public static SpannableString colorSpan(SpannableString span, int color, int start, int end) {
        return colorText(span, color, start, end);
    }

    public static SpannableString colorRegex(CharSequence text, String regex, int color) {
        return spanMatches(text, regex, new ForegroundColorSpan(color));
    }

    // ---------- 大小 ----------

    public static SpannableString setAbsoluteSize(CharSequence text, int sizeDp, int start, int end) {
        return spanRange(text, new AbsoluteSizeSpan(sizeDp, true), start, end);
    }

    public static SpannableString setSizeAndColor(CharSequence text, int sizeDp, int color, int start, int end) {
        // Both spans land on the one SpannableString that setAbsoluteSize returns.
        return colorText(setAbsoluteSize(text, sizeDp, start, end), color, start, end);
    }

    /** 最后一个字 (e.g. "元") 设为 sizeDp */
    public static SpannableString sizeLastChar(CharSequence text, int sizeDp) {
        int length = text == null ? 0 : text.length();
        // Covers the last character: for 5元 the range is 1 to 2.
        return setAbsoluteSize(text, sizeDp, Math.max(length - 1, 0), length);
    }

    public static SpannableString sizeRegex(CharSequence text, String regex, int sizeDp) {
        return spanMatches(text, regex, new AbsoluteSizeSpan(sizeDp, true));
    }

    // ---------- 高亮 (颜色 + 缩放 [+ 加粗]) ----------

    public static SpannableString highlightRegexWithScale(CharSequence text, String regex, String colorHex, float scale) {
        return highlightRegexStyled(text, regex, colorHex, scale, false);
    }

    public static SpannableString highlightRegexStyled(CharSequence text, String regex, String colorHex, float scale, boolean bold) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as a hex
        // string without its leading #.
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor(colorHex));
        RelativeSizeSpan size = new RelativeSizeSpan(scale);
        return bold ? spanMatches(text, regex, color, size, new StyleSpan(Typeface.BOLD))
                : spanMatches(text, regex, color, size);
    }

    public static SpannableString highlightRegexes(CharSequence text, String colorHex, float scale, String... regexes) {
        SpannableString span = of(text);
        for (String regex : regexes) {
            // The return value can be ignored because each pass adds its spans to span itself.
            highlightRegexWithScale(span, regex, colorHex, scale);
        }
        return span;
    }

    // ---------- 加粗 / 下划线 / 图片 ----------

    public static SpannableString setBoldRegex(CharSequence text, String regex) {
        return spanMatches(text, regex, new StyleSpan(Typeface.BOLD));
    }

    public static SpannableString underlineRange(CharSequence text, int start, int end) {
        return spanRange(text, new UnderlineSpan(), start, end);
    }

    /** 给 TextView 现有的文字加下划线 */
    public static void underlineText(TextView textView) {
        if (textView == null) return;
        CharSequence text = textView.getText();
        // Replaces the view's text with an underlined copy that covers its full length.
        textView.setText(underlineRange(text, 0, text.length()));
    }

    public static SpannableString setImageSpan(CharSequence text, ImageSpan imageSpan, int start, int end) {
        return spanRange(text, imageSpan, start, end);
    }
}
