/*
 * Plain holder for a count, three money strings and a list of Extra records. Each Extra keeps both
 * a numeric created value and a createDate string, alongside reward type, reward data and status.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class DiamondsTaskAddRewardInfo {

    public int count;
    public String money1;
    public String money2;
    public String money3;
    public List<Extra> list;

    public static class Extra {

        public String createDate;
        public long created;
        public int dateId;
        public int effectiveTime;
        public int id;
        public String rewordData;
        public int rewordType;
        public int source;
        public String title;
        public int userId;
        public int status;
        public int createdHour;
    }
}
