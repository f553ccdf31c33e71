package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告位配置 (UploadPositionBean -> AdvertBean): which platform/code to play at a position, and for
 * the recommended-task pop-up the task it shows.
 */
public class AdvertBean {
    public int code;
    public String message;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Parcelable {
        /** 广告平台 (RewardAdvertHelper adType) */
        public int advertPlatform;
        /** 广告位代码 */
        public String advertCode;
        /** 5 = 激励视频 */
        public int advertType;
        /** "10" = 推荐任务带规则价 */
        public String advertTypeId;
        /** 1 = 需要点击广告才发奖励 */
        public int isNeedClick;
        public String needClickMsg;
        public int itemId;
        public int taskId;
        public String itemName;
        public String iconUrl;
        public String title;
        public String popDescription;
        public String ruleText;
        public String rulePrice;
        public String price;
        public String buttonText;

        public int getAdvertPlatform() {
            return advertPlatform;
        }

        public String getAdvertCode() {
            return advertCode;
        }

        public String getAdvertTypeId() {
            return advertTypeId;
        }

        public int isNeedClick() {
            return isNeedClick;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getPopDescription() {
            return popDescription;
        }

        public String getRuleText() {
            return ruleText;
        }

        public String getPrice() {
            return price;
        }

        public String getButtonText() {
            return buttonText;
        }

        public Data() {
        }

        protected Data(Parcel in) {
            advertPlatform = in.readInt();
            advertCode = in.readString();
            advertType = in.readInt();
            advertTypeId = in.readString();
            isNeedClick = in.readInt();
            needClickMsg = in.readString();
            itemId = in.readInt();
            taskId = in.readInt();
            itemName = in.readString();
            iconUrl = in.readString();
            title = in.readString();
            popDescription = in.readString();
            ruleText = in.readString();
            rulePrice = in.readString();
            price = in.readString();
            buttonText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(advertPlatform);
            dest.writeString(advertCode);
            dest.writeInt(advertType);
            dest.writeString(advertTypeId);
            dest.writeInt(isNeedClick);
            dest.writeString(needClickMsg);
            dest.writeInt(itemId);
            dest.writeInt(taskId);
            dest.writeString(itemName);
            dest.writeString(iconUrl);
            dest.writeString(title);
            dest.writeString(popDescription);
            dest.writeString(ruleText);
            dest.writeString(rulePrice);
            dest.writeString(price);
            dest.writeString(buttonText);
        }

        @Override
        public int describeContents() {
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
    }
}
