package com.evvorix.xiaozhuo.view.activity.combined

import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData

/**
 * 创建一个可变的规则列表 [CombinedTaskData.Data.TaskInfo.TaskRule.Rule]。
 */
internal val RuleListFactory : () -> MutableList<CombinedTaskData.Data.TaskInfo.TaskRule.Rule> = { mutableListOf() }
