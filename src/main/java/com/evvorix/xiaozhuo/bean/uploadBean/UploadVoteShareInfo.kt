package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 分享投票任务（VOTE_SHARE）的任务 id
 */
data class UploadVoteShareInfo(val id: Int) : UploadBaseInfo()
