/*
 * Hosts two child fragments, NewUnderwayFragment and DiscoverFragment, in one container and
 * switches between them with two tab labels, next to a service button. tabIndex holds the chosen
 * tab. Each tab click is debounced and ignored if that tab is already chosen. Otherwise
 * resetTabStyles clears both labels, the chosen label is highlighted, and showTabFragment hides
 * both children and then adds or shows the chosen one. Children are found again by tag so they are
 * reused, and a MainActivity host is told to show or hide its underway float as this fragment is
 * shown or hidden.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentTransaction
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.view.activity.MainActivity

/**
 * 进行中+发现
 */
class UnderWayAndDiscoverFragment : BaseFragment<BaseView, BasePresenter<BaseView>>(), BaseView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_under_way_and_discover, container, false)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return this
    }

    /**
     * The hidden flag is passed straight through, so the float call gets true when this fragment
     * is hidden and false when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Any host other than MainActivity is left alone.
        if (hostActivity is MainActivity) {
            (hostActivity as MainActivity).showUnderWayTaskFloat(hidden)
        }
    }

    /**
     * 0 is the underway tab and 1 is discover; showTabFragment hides both children and shows
     * neither for any other value.
     */
    private var tabIndex = 0
    /**
     * Cached child references; they stay null until a child is first added or found by its tag.
     */
    private var underwayFragment: NewUnderwayFragment? = null
    private var discoverFragment: DiscoverFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabClicks()
        // Reset every time the view is created, so a new view always opens on the underway tab,
        // whatever was chosen before.
        tabIndex = 0
        resetTabStyles()
        requireView().findViewById<TextView>(R.id.fragment_tv_underway).isSelected = true
        requireView().findViewById<TextView>(R.id.fragment_tv_underway).setTextColor(Color.parseColor("#FF7B00"))
        requireView().findViewById<TextView>(R.id.fragment_tv_underway).typeface = Typeface.DEFAULT_BOLD
        showTabFragment(tabIndex)
        if (hostActivity is MainActivity) {
            (hostActivity as MainActivity).showUnderWayTaskFloat(false)
        }
    }

    private fun setupTabClicks() {
        requireView().findViewById<View>(R.id.iv_service).setOnClickListener {
            val now = System.currentTimeMillis()
            // A click within 800 ms of the last recorded click on the same view is dropped unless
            // the view is Checkable. Example: clicks at 1000 and 1700 are 700 ms apart, so the
            // second is dropped without updating the time, and a click at 1900 passes.
            if (now - it.getLastClickTime() <= 800L && it !is Checkable) return@setOnClickListener
            it.setLastClickTime(now)
            it as ImageFilterView
            // Opens the service screen through FragmentHelper, with this fragment passed as the
            // caller.
            FragmentHelper.openService(this)
        }

        requireView().findViewById<View>(R.id.fragment_tv_underway).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() <= 800L && it !is Checkable) return@setOnClickListener
            it.setLastClickTime(now)
            it as TextView
            // Clicking the tab that is already chosen only records the click time and starts no
            // transaction.
            if (tabIndex == 0) return@setOnClickListener
            tabIndex = 0
            resetTabStyles()
            requireView().findViewById<TextView>(R.id.fragment_tv_underway).isSelected = true
            requireView().findViewById<TextView>(R.id.fragment_tv_underway).setTextColor(Color.parseColor("#FF7B00"))
            requireView().findViewById<TextView>(R.id.fragment_tv_underway).typeface = Typeface.DEFAULT_BOLD
            showTabFragment(tabIndex)
        }

        requireView().findViewById<View>(R.id.fragment_tv_discover).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() <= 800L && it !is Checkable) return@setOnClickListener
            it.setLastClickTime(now)
            it as TextView
            if (tabIndex == 1) return@setOnClickListener
            tabIndex = 1
            resetTabStyles()
            requireView().findViewById<TextView>(R.id.fragment_tv_discover).isSelected = true
            requireView().findViewById<TextView>(R.id.fragment_tv_discover).setTextColor(Color.parseColor("#FF7B00"))
            requireView().findViewById<TextView>(R.id.fragment_tv_discover).typeface = Typeface.DEFAULT_BOLD
            showTabFragment(tabIndex)
        }
    }

    /**
     * Both labels are set to unselected, white and regular, and callers then style only the chosen
     * one, so one label is highlighted at a time.
     */
    private fun resetTabStyles() {
        requireView().findViewById<TextView>(R.id.fragment_tv_underway).isSelected = false
        requireView().findViewById<TextView>(R.id.fragment_tv_underway).setTextColor(Color.WHITE)
        requireView().findViewById<TextView>(R.id.fragment_tv_underway).typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.fragment_tv_discover).isSelected = false
        requireView().findViewById<TextView>(R.id.fragment_tv_discover).setTextColor(Color.WHITE)
        requireView().findViewById<TextView>(R.id.fragment_tv_discover).typeface = Typeface.DEFAULT
    }

    private fun showTabFragment(tabIndex: Int) {
        val transaction = childFragmentManager.beginTransaction()
        // The tag lookup finds children the child fragment manager already holds, for instance
        // after recreation, so a second instance is not added on top of them.
        if (underwayFragment == null) underwayFragment = childFragmentManager.findFragmentByTag("underwayFragment") as? NewUnderwayFragment
        if (discoverFragment == null) discoverFragment = childFragmentManager.findFragmentByTag("discoverFragment") as? DiscoverFragment
        // Both children are hidden before the chosen one is added or shown, so only one is
        // visible.
        hideAllFragments(transaction)
        when (tabIndex) {
            0 -> {
                if (underwayFragment == null) {
                    underwayFragment = NewUnderwayFragment()
                    // Added under the tag the lookup above searches for, so later calls reuse it.
                    transaction.add(R.id.welfare_fragment_container, underwayFragment!!, "underwayFragment")
                } else transaction.show(underwayFragment!!)
            }

            1 -> {
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFragment()
                    transaction.add(R.id.welfare_fragment_container, discoverFragment!!, "discoverFragment")
                } else transaction.show(discoverFragment!!)
            }
        }
        // Unlike commit, this does not throw if state has already been saved, but the change may
        // be lost if that state is restored.
        transaction.commitAllowingStateLoss()
    }


    /**
     * Only children that exist are hidden, so before the first add this does nothing.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        underwayFragment?.let { transaction.hide(it) }
        discoverFragment?.let { transaction.hide(it) }
    }

}
