/*
 * One services grid cell: a label and a drawable resource id.
 */
package com.evvorix.xiaozhuo.bean

/**
 * “我的”页常用服务的一格：名称 + 图标
 */
class AppServiceBean {
    var name: String = ""
    var iconRes: Int = 0
}
