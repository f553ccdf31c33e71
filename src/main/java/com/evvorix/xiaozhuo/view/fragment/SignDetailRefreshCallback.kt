/*
 * After a sign action, decides how the screen refreshes. An isDumpNoSign value of 1 reloads the
 * sign detail through the presenter. Otherwise events are posted on the default EventBus to
 * refresh the detail, and when no sign times remain, the no-times dialog event is posted first.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.os.Bundle
import android.util.Log
import com.evvorix.xiaozhuo.bean.DoSignBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import org.greenrobot.eventbus.EventBus

class SignDetailRefreshCallback(
    private val data: DoSignBean.Data,
    private val fragment: NewSignDetailFragment
) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        if (data.isDumpNoSign == 1) {
            Log.e("xxx", "getNewSignDetailData4")
            (fragment.presenter as SignInPresenter).loadSignDetail()
        } else {
            if (data.leftSignTimes <= 0) {
                EventBus.getDefault().post(EventBusEntity("showNoSignTimesDialog", Bundle()))
            }
            EventBus.getDefault().post(EventBusEntity("refresh_new_sign_detail", Bundle()))
        }
    }
}
