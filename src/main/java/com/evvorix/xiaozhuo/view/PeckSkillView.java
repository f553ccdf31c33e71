/*
 * Callback interface with one method receiving loaded PeckSkillInfo data on success.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.PeckSkillInfo;

public interface PeckSkillView extends BaseView {

    //获取啄木鸟信息成功
    void getPeckSkillDataSuccess(PeckSkillInfo peckSkillInfo);
}
