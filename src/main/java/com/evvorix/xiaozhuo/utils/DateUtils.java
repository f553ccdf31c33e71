/*
 * Date helpers: a whole-day difference between two dates, and a coarse relative-time label for a
 * timestamp given in seconds.
 */
package com.evvorix.xiaozhuo.utils;

import java.util.Date;

public class DateUtils {
    /**
     * 计算两个日期之间相差的天数
     *
     * @param smallDate 较小的时间
     * @param bigDate   较大的时间
     * @return 相差天数
     */
    public static int daysBetween(Date smallDate,Date bigDate){
        long from = smallDate.getTime();
        long to = bigDate.getTime();
        // The result truncates toward zero: 36 hours gives 1, and swapping the two dates gives a
        // negative count.
        return (int) ((to - from) / (1000 * 60 * 60 * 24));
    }
    //多久之前
    public static String timeAgo (long time){
        Date date=new Date();
        long currentTime=date.getTime();
        // time is in seconds while the clock is in milliseconds, hence the factor of 1000.
        long spaceTime=currentTime-time*1000;
        long yearToSec=12L*31*24*60*60*1000;
        long monthToSec=31L*24*60*60*1000;
        long dayToSec=24*60*60*1000;
        long H=60*60*1000;
        // A year counts as 12 × 31 days and a month as 31 days. Each test is strict, so 90 minutes
        // gives 1 hour, while one hour or less, or a future time, gives the just-now label.
        if(spaceTime>yearToSec){
            return spaceTime/yearToSec+"年前";
        }
        if(spaceTime>monthToSec){
            return spaceTime/monthToSec+"个月前";
        }
        if(spaceTime>dayToSec){
            return spaceTime/dayToSec+"天前";
        }
        if(spaceTime>H){
            return spaceTime/H+"个小时前";
        }
        return "刚刚";

    }
}
