/*
 * Carries four upload parameters set once in the constructor: type, isFirstClock and
 * isClickInVoice as ints, and timePeriod as a boxed Long that, unlike the others, may be null.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadFinishBagsBean extends UploadBaseInfo {

    private int type;
    private int isFirstClock;
    private Long timePeriod;
    private int isClickInVoice;

    public UploadFinishBagsBean(int type, int isFirstClock, Long timePeriod, int isClickInVoice) {
        this.type = type;
        this.isFirstClock = isFirstClock;
        this.timePeriod = timePeriod;
        this.isClickInVoice = isClickInVoice;
    }
}
