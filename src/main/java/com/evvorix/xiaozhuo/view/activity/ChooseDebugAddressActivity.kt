/*
 * Debug screen that lists test server base addresses in a RecyclerView. It uses a plain
 * BasePresenter and the activity itself as the view. onCreate makes the status bar transparent,
 * sets the title and back button, attaches the adapter and then fills the list.
 */
package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.ChooseDebugAddressAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.utils.StatusBarUtils

class ChooseDebugAddressActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    /**
     * The adapter holds this list instance, so entries are added in place and announced once with
     * a single notify.
     */
    private val addressList:MutableList<String> = mutableListOf()  //开发地址列表
    private val adapter by lazy { ChooseDebugAddressAdapter(this, addressList) }


    override fun getLayoutId(): Int {
        return R.layout.choose_debug_address_layout
    }

    override fun createView(): BaseView {
        return this
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)

        //找控件
        this.findViewById<ImageView>(R.id.icon_back).setOnClickListener {
            finish()
        }
        this.findViewById<TextView>(R.id.status_bar_title).text="测试地址选择"
        //配置RecyclerView
        this.findViewById<RecyclerView>(R.id.recycler_view).layoutManager=LinearLayoutManager(this)
        // The adapter is attached while the list is still empty; buildAddressList fills it
        // afterwards.
        this.findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
        //构造列表
        buildAddressList()

    }

    // 第一个为默认测试地址，其后为编号 2 到 11 的测试地址
    private fun buildAddressList(){
        // The counter is increased before each add and checked after it, so i runs from 1 to 11.
        // The loop returns at i=11, leaving 11 entries.
        var i=0
        while (true){
            i++
            if (i==1){
                addressList.add("https://apitest.server.example/")
            }else{
                addressList.add("https://apitest${i}.server.example/")
            }
            if (i>10){
                adapter.notifyDataSetChanged()
                return
            }
        }
    }
    
}
