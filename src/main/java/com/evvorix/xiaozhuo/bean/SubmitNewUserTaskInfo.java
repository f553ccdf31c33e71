/*
 * Carries a new-user task submission result and can be passed between Android components as a
 * Parcelable. Each class writes its fields in writeToParcel and reads them back, in the same
 * order, in a Parcel constructor reached through its static CREATOR. The outer object nests
 * DataBean with writeParcelable. DataBean in turn nests AddRewardMoney and a typed list of
 * NewUserAddMoneyInfo.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubmitNewUserTaskInfo implements Parcelable {

    public int code;
    public DataBean data;
    public String message;

    /**
     * Reads code, message then data, mirroring writeToParcel. A new parceled field must go at the
     * same position in both.
     */
    protected SubmitNewUserTaskInfo(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // readParcelable needs DataBean's class loader to find its CREATOR. A null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // The flags pass down, so nested writers see the same write context.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android's Parcel APIs look up this public static field by the name CREATOR; newArray backs
     * array unparceling.
     */
    public static final Creator<SubmitNewUserTaskInfo> CREATOR = new Creator<SubmitNewUserTaskInfo>() {
        @Override
        public SubmitNewUserTaskInfo createFromParcel(Parcel in) {
            return new SubmitNewUserTaskInfo(in);
        }

        @Override
        public SubmitNewUserTaskInfo[] newArray(int size) {
            return new SubmitNewUserTaskInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        public int isSeven;
        public String userPrice;
        public String msg;
        public AddRewardMoney addRewardMoney;
        public List<NewUserAddMoneyInfo> addRewardMoneyList;
        public String encashTxt;

        /**
         * Reads in exactly the order writeToParcel writes: isSeven, userPrice, msg,
         * addRewardMoney, the list, then encashTxt. Any mismatch shifts every later read.
         */
        protected DataBean(Parcel in) {
            isSeven = in.readInt();
            userPrice = in.readString();
            msg = in.readString();
            addRewardMoney = in.readParcelable(AddRewardMoney.class.getClassLoader());
            // Relies on NewUserAddMoneyInfo.CREATOR. A null list written by writeTypedList is read
            // back as null rather than as an empty list.
            addRewardMoneyList = in.createTypedArrayList(NewUserAddMoneyInfo.CREATOR);
            encashTxt = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isSeven);
            dest.writeString(this.userPrice);
            dest.writeString(this.msg);
            dest.writeParcelable(this.addRewardMoney, flags);
            dest.writeTypedList(this.addRewardMoneyList);
            dest.writeString(this.encashTxt);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }

        };
    }

    public static class AddRewardMoney implements Parcelable {
        public String addRewardMoney;
        /**
         * effectiveTime is an int here and is parceled with writeInt and readInt to match.
         */
        public int effectiveTime;
        public String effectiveTxt;

        /**
         * The order is text, int, text, and writeToParcel must keep the same sequence.
         */
        protected AddRewardMoney(Parcel in) {
            addRewardMoney = in.readString();
            effectiveTime = in.readInt();
            effectiveTxt = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addRewardMoney);
            dest.writeInt(this.effectiveTime);
            dest.writeString(this.effectiveTxt);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AddRewardMoney> CREATOR = new Creator<AddRewardMoney>() {
            @Override
            public AddRewardMoney createFromParcel(Parcel in) {
                return new AddRewardMoney(in);
            }

            @Override
            public AddRewardMoney[] newArray(int size) {
                return new AddRewardMoney[size];
            }
        };
    }
}
