/*
 * Forwards the icon tap to the fragment's presenter, which loads the waiting bags.
 */
package com.evvorix.xiaozhuo.utils.view

import com.evvorix.xiaozhuo.view.fragment.NewSignDetailFragment

/**
 * 签到页福袋图标：打开待领取福袋
 */
fun NewSignDetailFragment.handleImageClick() {
    presenter.loadWaitReceiveBags()
}
