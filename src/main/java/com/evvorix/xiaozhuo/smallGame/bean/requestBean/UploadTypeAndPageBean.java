/*
 * Holds the type, page number and page size of one paged request without a game id. All three are
 * ints, so their argument order must be kept.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadTypeAndPageBean extends UploadBaseInfo {

    /**
     * type 排行榜类型
     * page 当前页码
     * pageSize 当页展示条数
     */

    private int type;
    private int page;
    private int pageSize;

    public UploadTypeAndPageBean(int type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

}
