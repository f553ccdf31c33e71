/*
 * Marker view interface adding no methods beyond those inherited from BaseView.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;

public interface ChannelView extends BaseView {
}
