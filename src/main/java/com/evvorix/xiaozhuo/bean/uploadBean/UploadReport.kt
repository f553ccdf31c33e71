package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * location is a var, unlike the other beans' vals, so it can be reassigned.
 */
data class UploadReport(

    var location:Int = 0,//数据来源： 1:首页-最新和热评（原定单）; 2:首页-推荐榜（原定单）;  3:首页-招聘岗位（原有的招聘的3个入口）; 4:首页-提现活动区（原有的日赚千元）; 5:首页-精选区域（原有的推荐区）;
)  : UploadBaseInfo()
