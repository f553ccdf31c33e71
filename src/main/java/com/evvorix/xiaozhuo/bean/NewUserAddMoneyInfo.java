/*
 * Carries five public fields and implements Parcelable by writing them to a Parcel and reading
 * them back in the same order through the protected constructor, which CREATOR calls.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewUserAddMoneyInfo implements Parcelable {

    public String addRewardMoney;
    public int effectiveTime;
    public String effectiveTxt;
    public String preRewardMoney;
    public int rewordType;

    /**
     * Reads in exactly the order writeToParcel writes: String, int, String, String, int.
     * Reordering either side, or adding a field to only one side, would shift every later value.
     */
    protected NewUserAddMoneyInfo(Parcel in) {
        addRewardMoney = in.readString();
        effectiveTime = in.readInt();
        effectiveTxt = in.readString();
        preRewardMoney = in.readString();
        rewordType = in.readInt();
    }

    public static final Creator<NewUserAddMoneyInfo> CREATOR = new Creator<NewUserAddMoneyInfo>() {
        @Override
        public NewUserAddMoneyInfo createFromParcel(Parcel in) {
            return new NewUserAddMoneyInfo(in);
        }

        @Override
        public NewUserAddMoneyInfo[] newArray(int size) {
            return new NewUserAddMoneyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addRewardMoney);
        dest.writeInt(effectiveTime);
        dest.writeString(effectiveTxt);
        dest.writeString(preRewardMoney);
        dest.writeInt(rewordType);
    }
}
