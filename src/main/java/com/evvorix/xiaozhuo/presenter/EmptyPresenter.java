/*
 * Binds ChannelView to BasePresenter without adding any request methods.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.view.ChannelView;

public class EmptyPresenter extends BasePresenter<ChannelView> {
}
