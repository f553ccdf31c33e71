/*
 * Extends BaseView with callbacks for invite data, which may be null, and a non-null random invite
 * reward.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteDataBean
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteRandomInviteBean

interface NewInviteView : BaseView {

    fun getInviteData(data: NewInviteDataBean.Data?)
    fun getReward(data: NewInviteRandomInviteBean.Data)
}
