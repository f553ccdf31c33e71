// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (how a header/footer moves; unused by the stand-in layout).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
