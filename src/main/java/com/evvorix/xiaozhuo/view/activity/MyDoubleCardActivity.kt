/*
 * Shows a screen of three card fragments in a swipeable pager, with three custom tab headers above
 * it that are kept in step with the pager. Tapping a tab and swiping a page both end in
 * updateNavigationTabs, which restyles the headers and moves the pager. Tab numbers run from 1 to
 * 3, while pager positions run from 0 to 2, so every crossing between them adds or subtracts one.
 * setTaskCount lets the first tab's label be rewritten from outside with a count.
 */
package com.evvorix.xiaozhuo.view.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CollectionViewPagerAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.view.fragment.DoubleCardFragment1
import com.evvorix.xiaozhuo.view.fragment.DoubleCardFragment2
import com.evvorix.xiaozhuo.view.fragment.DoubleCardFragment3

import kotlinx.android.synthetic.main.activity_my_double_card.*

class MyDoubleCardActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    companion object{
        const val TYPE_WAIT_USER = 1
        const val TYPE_ALEARED_USER = 2
        const val TYPE_NO_VALID = 3
    }

    override fun createView(): BaseView = this

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun getLayoutId(): Int = R.layout.activity_my_double_card

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs an analytics event every time this activity is created, and that includes a
        // re-creation after a configuration change.
        MobclickAgent.onEvent(this,"jump_my_card")

        StatusBarUtils.initStatusBar(this)
        status_bar_title.text = getString(R.string.my_card)
        initNavigationClicks()
        // Highlights tab 1 at start-up, so the headers match the pager's first page.
        updateNavigationTabs(1)
        initViewPager()

    }

    private fun initViewPager(){
        val fragmentList = mutableListOf<Fragment>()
        val fragment1 = DoubleCardFragment1()
        val fragment2 = DoubleCardFragment2()
        val fragment3 = DoubleCardFragment3()

        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)

        // With three pages, the farthest page is two positions away, so a limit of 3 keeps all
        // three fragments alive and switching tabs never rebuilds one.
        view_pager.offscreenPageLimit = 3
        view_pager.adapter = CollectionViewPagerAdapter(supportFragmentManager, fragmentList)
        // Converts the pager's 0-based position to a 1-based tab number, so swiping to position 2
        // highlights tab 3.
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                updateNavigationTabs(p0 + 1)
            }
        })
    }

    private fun initNavigationClicks(){
        icon_back.setOnClickListener {
            finish()
        }

        navigation_layout_1.setOnClickListener {
            selectTab(1)
        }

        navigation_layout_2.setOnClickListener {
            selectTab(2)
        }

        navigation_layout_3.setOnClickListener {
            selectTab(3)
        }
    }

    // First resets all three headers to 14sp, normal weight and no underline. It then gives only
    // the chosen tab 16sp, bold and a visible underline. A value outside 1 to 3 leaves every
    // header reset and does not move the pager.
    private fun updateNavigationTabs(tab : Int){
        navigation_title_1.textSize = 14f
        navigation_title_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        navigation_line_1.visibility = View.GONE
        navigation_title_2.textSize = 14f
        navigation_title_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        navigation_line_2.visibility = View.GONE
        navigation_title_3.textSize = 14f
        navigation_title_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        navigation_line_3.visibility = View.GONE

        when(tab){
            1 -> {
                navigation_title_1.textSize = 16f
                navigation_title_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                navigation_line_1.visibility = View.VISIBLE
                // For example, tab 1 moves the pager to position 0.
                view_pager.setCurrentItem(tab - 1)
            }
            2 -> {
                navigation_title_2.textSize = 16f
                navigation_title_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                navigation_line_2.visibility = View.VISIBLE
                view_pager.setCurrentItem(tab - 1)

            }
            3 -> {
                navigation_title_3.textSize = 16f
                navigation_title_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                navigation_line_3.visibility = View.VISIBLE
                view_pager.setCurrentItem(tab - 1)

            }
        }
    }

    // When the pager's page changes, onPageSelected fires and runs updateNavigationTabs a second
    // time with the same tab, which gives the same styling again.
    private fun selectTab(index : Int){
        updateNavigationTabs(index)
        view_pager.setCurrentItem(index - 1)
    }

    // Sets tab 1's label to the formatted string resource with count as its argument. The tab's
    // size, weight and underline stay as they were.
    fun setTaskCount(count : String){
        navigation_title_1.text = getString(R.string.doudle_wait_user_tip,count)
    }
}
