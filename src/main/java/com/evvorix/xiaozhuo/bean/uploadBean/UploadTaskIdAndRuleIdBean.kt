/*
 * Plain class rather than a data class, so it gets no generated equals, hashCode, toString or
 * copy.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

class UploadTaskIdAndRuleIdBean(val taskId: Int = 0, val ruleId: Int = 0) :
    UploadBaseInfo()
