// Stand-in for gcssloop's PagerConfig (scroll speed of the pager; the stand-in pages without animation).
package com.gcssloop.widget;

public class PagerConfig {
    private static float millisecondsPreInch = 60f;

    public static void setMillisecondsPreInch(float value) {
        millisecondsPreInch = value;
    }
}
