/*
 * Holds an item id with two URL strings, url and originUrl, set together by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadTaskUrlInfo extends UploadBaseInfo {
    public int itemId;
    public String url;
    public String originUrl;

    public UploadTaskUrlInfo(int itemId, String url,String originUrl) {
        this.itemId = itemId;
        this.url = url;
        this.originUrl = originUrl;
    }
}
