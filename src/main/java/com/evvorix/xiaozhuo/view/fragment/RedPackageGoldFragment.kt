/*
 * Pairs RedPackagePresenter with this fragment as its RedPackageView and click listener, but every
 * callback body is empty, so task details, refreshes and item clicks passed here have no effect.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean
import com.evvorix.xiaozhuo.view.RedPackageView
import com.evvorix.xiaozhuo.presenter.RedPackagePresenter
import com.evvorix.xiaozhuo.utils.OnItemClickListener

class RedPackageGoldFragment : BaseFragment<RedPackageView, RedPackagePresenter>(), RedPackageView,
    OnItemClickListener {


    override fun createPresenter(): RedPackagePresenter {
        return RedPackagePresenter()
    }

    override fun createView(): RedPackageView {
        return this
    }


    /**
     * The bean, position and source arguments here and below are ignored.
     */
    override fun setTaskDetail(bean: RedPackageTaskStatusBean?, position: Int) {
    }

    override fun refreshTaskDetail(bean: RedPackageTaskStatusBean?, source: String) {

    }

    override fun onItemClick(position: Int) {

    }

    override fun refreshDetail() {
    }
}
