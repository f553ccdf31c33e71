/*
 * Groups UserLabel entries into three lists under data, beside a code and a message; UserLabel is
 * static and can be built on its own, while DataBean needs an enclosing instance.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class UserLabelInfo {

    public DataBean data;
    public int code;
    public String message;
    public class DataBean {
        public List<UserLabel> sex;
        public List<UserLabel> job;
        public List<UserLabel> interest;
    }

    public static class UserLabel {

        public String iconUrl;
        public int tagId;
        public String tagName;
        public int isSelected;

    }
}
