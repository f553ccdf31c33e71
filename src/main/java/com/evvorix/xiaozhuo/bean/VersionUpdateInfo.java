/*
 * Carries a version-update response of code, message and a DataBean holding version text, a
 * download address, a description and two integer fields, and lets it cross a Parcel. Each class
 * writes its fields in writeToParcel and reads them back in the same order in its Parcel
 * constructor, which its CREATOR calls. The outer class hands data to DataBean through
 * readParcelable.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionUpdateInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String message;

    /**
     * Reads int, Parcelable, String in the order writeToParcel wrote them; a data written as null
     * reads back as null through readParcelable.
     */
    protected VersionUpdateInfo(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    public static final Creator<VersionUpdateInfo> CREATOR = new Creator<VersionUpdateInfo>() {
        @Override
        public VersionUpdateInfo createFromParcel(Parcel in) {
            return new VersionUpdateInfo(in);
        }

        @Override
        public VersionUpdateInfo[] newArray(int size) {
            return new VersionUpdateInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // Passes flags on unchanged; DataBean's writeToParcel does not use them.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * Five values in a fixed order: latestVersion, updateApkUrl, isUpdate, desc, isForcedUpdate.
     * Strings and ints are interleaved, so both sides must keep each type in its slot.
     */
    public static class DataBean implements Parcelable {

        private String latestVersion;
        private String updateApkUrl;
        private int isUpdate;
        private String desc;
        private int isForcedUpdate;

        /**
         * Reads string, string, int, string, int; swapping isUpdate and desc on one side only
         * would read an int where a string was written and would misalign isForcedUpdate as well.
         */
        protected DataBean(Parcel in) {
            latestVersion = in.readString();
            updateApkUrl = in.readString();
            isUpdate = in.readInt();
            desc = in.readString();
            isForcedUpdate = in.readInt();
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

        public String getDesc() {
            return desc;
        }

        public int getIsForcedUpdate() {
            return isForcedUpdate;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getUpdateApkUrl() {
            return updateApkUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIsForcedUpdate(int isForcedUpdate) {
            this.isForcedUpdate = isForcedUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setUpdateApkUrl(String updateApkUrl) {
            this.updateApkUrl = updateApkUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Keep this order in step with the Parcel constructor above, since it is the only format
         * both sides share.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(latestVersion);
            dest.writeString(updateApkUrl);
            dest.writeInt(isUpdate);
            dest.writeString(desc);
            dest.writeInt(isForcedUpdate);
        }
    }
}
