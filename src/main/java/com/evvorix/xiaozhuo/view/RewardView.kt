/*
 * Declares callbacks that give a reward screen its in-progress task and a user info result, both
 * possibly null.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.UserInfo

/**
 *  desc   : 领取奖励的View
 */
interface RewardView :BaseView{
    fun updateRecTaskView(data: UnderWayRecTaskBean?)
    fun getMobileResult(result: UserInfo?)
}
