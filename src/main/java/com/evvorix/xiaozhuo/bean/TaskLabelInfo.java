/*
 * A task label that Gson fills from JSON and that also travels as a Parcelable. It writes id,
 * label and showPrice in the same order the constructor reads them.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskLabelInfo implements Parcelable {

    public int id;
    /**
     * Maps the JSON key title to the field label, so renaming the field does not change the JSON
     * name.
     */
    @SerializedName("title")
    public String label;
    public String showPrice;

    protected TaskLabelInfo(Parcel in) {
        id = in.readInt();
        label = in.readString();
        showPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.showPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskLabelInfo> CREATOR = new Creator<TaskLabelInfo>() {
        @Override
        public TaskLabelInfo createFromParcel(Parcel in) {
            return new TaskLabelInfo(in);
        }

        @Override
        public TaskLabelInfo[] newArray(int size) {
            return new TaskLabelInfo[size];
        }
    };
}
