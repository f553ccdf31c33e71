/*
 * Holds a response made of a code, a message and a DataBean of user and device values. DataBean is
 * an inner, non-static class, so creating one needs an enclosing UserDevicesInfo.
 */
package com.evvorix.xiaozhuo.bean;

public class UserDevicesInfo {

    public int code;
    public DataBean data;
    public String message;

    public class DataBean {

        public String mobile;
        public String nickName;
        public String userId;
        public String uuid;
        public int isNewDevice;
        public int status;
        public String headImgUrl;
        public String isEmulator;

        /**
         * No setter exists, so this default string stays unless code inside DataBean changes it.
         */
        private String customerService = "https://wpa1.qq.com/PLACEHOLDER?_type=wpa&qidian=true";
        private int isShowCustomerServicePop = 0;

        public String getCustomerService() {
            return customerService;
        }

        public int getIsShowCustomerServicePop() {
            return isShowCustomerServicePop;
        }

    }
}
