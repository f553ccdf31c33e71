/*
 * Binds SettingsPromptView to BasePresenter and declares no members of its own.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.view.SettingsPromptView;

public class PlaceholderPresenter extends BasePresenter<SettingsPromptView> {
}
