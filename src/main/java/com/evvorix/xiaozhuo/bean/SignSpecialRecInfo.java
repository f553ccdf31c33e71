/*
 * Envelope whose data is an array of recommended tasks. RecTaskInfo is an inner class, so building
 * one directly needs an enclosing SignSpecialRecInfo instance.
 */
package com.evvorix.xiaozhuo.bean;

public class SignSpecialRecInfo {

	public int code;
	public String message;
	public RecTaskInfo[] data;

	public class RecTaskInfo{
        public String addRewardMoney;
        public String appName;
        public String iconUrl;
        public int isAddRewardMoney;
        public int isMainTask;
        public String price;
        public int taskId;
		public int contentSubType;
	}
}
