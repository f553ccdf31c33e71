package com.evvorix.xiaozhuo.view.activity.combined

import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData

/**
 * 创建一个可变的 [CombinedTaskData.Data.AllTaskDays] 列表。
 */
internal val AllTaskDaysFactory : () -> MutableList<CombinedTaskData.Data.AllTaskDays> = { mutableListOf() }
