/*
 * Holds the reply of the advert position query: code, message and the one advert in data. Data
 * carries the advert's ids, type, platform and code, the click rules, and the texts of the
 * recommended task popup. Data is Parcelable so it can travel in an Intent or Bundle, and its
 * Parcel constructor reads the fields back in exactly the order writeToParcel wrote them.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告位查询 (advert/position) 的返回：一个广告位当前的广告
 */
public class AdvertBean {

    public int code;
    public String message;
    /**
     * Starts as an empty Data, so getData() returns an object, not null, until the field is
     * replaced.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {
        private int itemId;
        private int taskId;
        private int position;
        private int advertType;
        private int advertPlatform;
        /**
         * Strings start empty, so a Data made with the no-argument constructor and left unfilled
         * returns empty strings rather than null.
         */
        private String advertCode = "";
        private int isNeedClick;
        private String needClickMsg = "";
        private int isAsyncCheck;
        private int isCache;
        // 推荐任务弹窗
        private String advertTypeId = "";
        private String itemName = "";
        private String iconUrl = "";
        private String ruleText = "";
        private String price = "";
        private String buttonText = "";
        private String title = "";
        private String popDescription = "";
        private String packageName = "";

        public Data() {
        }

        public int getItemId() { return itemId; }
        public int getTaskId() { return taskId; }
        public int getPosition() { return position; }
        public int getAdvertType() { return advertType; }
        public int getAdvertPlatform() { return advertPlatform; }
        public String getAdvertCode() { return advertCode; }
        /**
         * Returns the raw int flag, not a boolean, so callers compare it with a value themselves;
         * isAsyncCheck() and isCache() work the same way.
         */
        public int isNeedClick() { return isNeedClick; }
        public String getNeedClickMsg() { return needClickMsg; }
        public int isAsyncCheck() { return isAsyncCheck; }
        public int isCache() { return isCache; }
        public String getAdvertTypeId() { return advertTypeId; }
        public String getItemName() { return itemName; }
        public String getIconUrl() { return iconUrl; }
        public String getRuleText() { return ruleText; }
        public String getPrice() { return price; }
        public String getButtonText() { return buttonText; }
        public String getTitle() { return title; }
        public String getPopDescription() { return popDescription; }
        public String getPackageName() { return packageName; }

        /**
         * Reads in the same order as writeToParcel: 5 ints, a string, an int, a string, 2 ints,
         * then 10 strings ending with rulePrice. Adding, removing or moving a field on only one
         * side shifts every later read.
         */
        protected Data(Parcel in) {
            itemId = in.readInt();
            taskId = in.readInt();
            position = in.readInt();
            advertType = in.readInt();
            advertPlatform = in.readInt();
            // readString returns null where a null was written, so after unparceling a string
            // field can be null despite its empty default.
            advertCode = in.readString();
            isNeedClick = in.readInt();
            needClickMsg = in.readString();
            isAsyncCheck = in.readInt();
            isCache = in.readInt();
            advertTypeId = in.readString();
            itemName = in.readString();
            iconUrl = in.readString();
            ruleText = in.readString();
            price = in.readString();
            buttonText = in.readString();
            title = in.readString();
            popDescription = in.readString();
            packageName = in.readString();
            // rulePrice is declared below CREATOR, but Java runs field initializers before this
            // body, so the value read here is not overwritten.
            rulePrice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(itemId);
            dest.writeInt(taskId);
            dest.writeInt(position);
            dest.writeInt(advertType);
            dest.writeInt(advertPlatform);
            dest.writeString(advertCode);
            dest.writeInt(isNeedClick);
            dest.writeString(needClickMsg);
            dest.writeInt(isAsyncCheck);
            dest.writeInt(isCache);
            dest.writeString(advertTypeId);
            dest.writeString(itemName);
            dest.writeString(iconUrl);
            dest.writeString(ruleText);
            dest.writeString(price);
            dest.writeString(buttonText);
            dest.writeString(title);
            dest.writeString(popDescription);
            dest.writeString(packageName);
            dest.writeString(rulePrice);
        }

        @Override
        public int describeContents() {
            // 0, because none of the fields is a file descriptor.
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        // 推荐任务弹窗的总奖 (TaskRecommendeDialogFragment)
        private String rulePrice = "";
        public String getRulePrice() { return rulePrice; }
    }
}
