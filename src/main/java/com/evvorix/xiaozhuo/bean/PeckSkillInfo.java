package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * 小啄技巧列表 (ApiUrls.PECK_SKILL_URL)。content is HTML, or the video URL for the item titled
 * "小啄技巧-视频教程".
 */
public class PeckSkillInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
