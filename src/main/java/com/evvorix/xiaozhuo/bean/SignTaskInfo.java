/*
 * Sign-in task response whose envelope and nested inner classes all implement Serializable.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;
import java.util.List;

public class SignTaskInfo implements Serializable{

	public int code;
	public DataBean data;
	public String message;

	/**
	 * Because these are inner classes, each nested instance holds a hidden reference to its
	 * SignTaskInfo, so serializing one also writes that outer object.
	 */
	public class DataBean implements Serializable{

		public String price;
		public int status;
		public App app;
		public AddRewardData addRewardData;
		/**
		 * This field is named taskList but typed NewUserData, which itself holds the actual
		 * taskList list.
		 */
		public NewUserData taskList;

	}
	public class App implements Serializable{

		public String icon;
		public String name;
		public String subName;
	}

	public class AddRewardData implements Serializable{

		public String price;
		public String[] cardList;
		public RewardItemData[] list;
	}

	public class RewardItemData implements Serializable {

		public String effectiveTime;
		public String effectiveTxt;
		public String takeDate;
		public String iconUrl;
		public String addRewardMoney;
		public int rewordType;
		public String preRewardMoney;
	}

	public class NewUserData implements Serializable {

		public int successCount;
		public int count;
		public List<NewSignTaskInfo> taskList;
	}
}
