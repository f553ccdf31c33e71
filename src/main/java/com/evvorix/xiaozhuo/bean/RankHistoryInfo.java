package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * 排行榜历史 (RANK_HISTORY_URL): the past periods to pick from; for RankHistoryView and
 * HistoryRankSelectorAdapter.
 */
public class RankHistoryInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<PeriodsData> periodsData;
    }

    public static class PeriodsData {
        // 期数, 回传给 loadHistory
        public String perious;
        // 第N周
        public String week;
        public String startTimeView;
        public String endTimeView;
    }
}
