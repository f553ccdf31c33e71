package com.evvorix.xiaozhuo.bean;

/**
 * 看视频奖励 (VIDEO_AWARD) 的返回；调用方只看是否成功
 */
public class VideoAwardInfo {
    public int code;
    public String message;
}
