/*
 * Carries a task response (a code, a message and a nested DataBean) and moves it across Android
 * Parcels. The outer object writes its two fields, then a 1/0 presence flag, then the DataBean
 * inline. DataBean does the same for its ContentData and then appends its label list. Reading
 * follows the exact write order at every level, so a field added on one side must be added at the
 * same position on the other.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InviteTaskInfo implements Parcelable {

    /**
     * Rebuilds an InviteTaskInfo from a parcel by delegating to the protected constructor;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<InviteTaskInfo> CREATOR = new Creator<InviteTaskInfo>() {
        @Override
        public InviteTaskInfo createFromParcel(Parcel in) {
            return new InviteTaskInfo(in);
        }

        @Override
        public InviteTaskInfo[] newArray(int size) {
            return new InviteTaskInfo[size];
        }
    };

    public int code;
    public String message;
    public DataBean data;


    /**
     * Reads code, message, then data, in the same order writeToParcel writes them. Swapping either
     * side misaligns the parcel.
     */
    protected InviteTaskInfo(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // The flag read first decides whether a DataBean follows; a 0 means nothing of the nested
        // object was written, so no constructor runs and data stays null.
        data = in.readInt() != 0 ? new DataBean(in) : null;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        // Writes 1 or 0 ahead of the nested object; a null data writes only the 0 and nothing
        // else.
        dest.writeInt(data != null ? 1 : 0);
        if (data != null) data.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested payload written inline by the outer writeToParcel rather than through
     * writeParcelable, so no class name goes into the parcel and the reader calls this constructor
     * directly.
     */
    public class DataBean implements Parcelable {

        public int isToast;
        public String toast;
        public int contentType;
        public int contentSubType;
        public int taskLableId;
        public int taskStatus;
        public ContentData contentData;
        public List<TaskLabelInfo> lableList;


        protected DataBean(Parcel in) {
            isToast = in.readInt();
            toast = in.readString();
            contentType = in.readInt();
            contentSubType = in.readInt();
            taskLableId = in.readInt();
            taskStatus = in.readInt();
            // Same presence-flag scheme as the outer class: a 0 leaves contentData null and reads
            // nothing more for it.
            contentData = in.readInt() != 0 ? new ContentData(in) : null;
            // Reads what writeTypedList produced, rebuilding each element through
            // TaskLabelInfo.CREATOR; a list written as null comes back as null.
            lableList = in.createTypedArrayList(TaskLabelInfo.CREATOR);
        }

        public final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isToast);
            dest.writeString(toast);
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeInt(taskLableId);
            dest.writeInt(taskStatus);
            dest.writeInt(contentData != null ? 1 : 0);
            if (contentData != null) contentData.writeToParcel(dest, flags);
            // Must stay last to match the read order, because the list's length prefix and
            // elements come after the content flag and content fields.
            dest.writeTypedList(lableList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Ten flat string and int fields with no presence flags; writeString and readString carry null
     * strings through unchanged, and the read order must match this write order field for field.
     */
    public class ContentData implements Parcelable {

        public String price;
        public int isMainTask;
        public String startDate;
        public String endDate;
        public String iconUrl;
        public String title;
        public int inviteSuccess;
        public int inviteUnderway;
        public int inviteTotal;
        public String jumpUrl;

        protected ContentData(Parcel in) {
            price = in.readString();
            isMainTask = in.readInt();
            startDate = in.readString();
            endDate = in.readString();
            iconUrl = in.readString();
            title = in.readString();
            inviteSuccess = in.readInt();
            inviteUnderway = in.readInt();
            inviteTotal = in.readInt();
            jumpUrl = in.readString();
        }

        public final Creator<ContentData> CREATOR = new Creator<ContentData>() {
            @Override
            public ContentData createFromParcel(Parcel in) {
                return new ContentData(in);
            }

            @Override
            public ContentData[] newArray(int size) {
                return new ContentData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeInt(isMainTask);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeString(iconUrl);
            dest.writeString(title);
            dest.writeInt(inviteSuccess);
            dest.writeInt(inviteUnderway);
            dest.writeInt(inviteTotal);
            dest.writeString(jumpUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
