/*
 * Carries a response made of a code, a message and a DataBean, which holds content fields and a
 * list of ContentDataBean entries, and lets the whole tree cross a Parcel. Each level writes its
 * fields in writeToParcel and reads them back in the same order in its Parcel constructor, which
 * its CREATOR calls. The top level hands data to DataBean's CREATOR through readParcelable, and
 * DataBean hands its list to ContentDataBean's CREATOR. Getters and setters expose every field
 * with no checks on the values.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ValuableAdvertInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String message;

    /**
     * This is the only constructor; it reads int, Parcelable, String in exactly the order
     * writeToParcel writes them, so changing one side without the other shifts every later read.
     */
    protected ValuableAdvertInfo(Parcel in) {
        code = in.readInt();
        // DataBean's class loader lets the Parcel find DataBean by the class name written with it;
        // a data that was written as null comes back as null here.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Parcel readers use this to rebuild instances; newArray only sizes an array and leaves every
     * slot null.
     */
    public static final Creator<ValuableAdvertInfo> CREATOR = new Creator<ValuableAdvertInfo>() {
        @Override
        public ValuableAdvertInfo createFromParcel(Parcel in) {
            return new ValuableAdvertInfo(in);
        }

        @Override
        public ValuableAdvertInfo[] newArray(int size) {
            return new ValuableAdvertInfo[size];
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // Passes flags down unchanged, but DataBean's writeToParcel never reads them.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * Payload of the response: two integer type fields, two strings and a list of ContentDataBean
     * entries, all part of the Parcel round trip.
     */
    public static class DataBean implements Parcelable {

        private int contentType;
        private int contentSubType;
        private String contentKey;
        private String markedWords;
        private List<ContentDataBean> contentData;

        /**
         * Mirrors writeToParcel with two ints, two strings, then a typed list built through
         * ContentDataBean.CREATOR; a list written as null reads back as null, and an empty list
         * reads back as an empty ArrayList.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readString();
            markedWords = in.readString();
            contentData = in.createTypedArrayList(ContentDataBean.CREATOR);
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

        /**
         * Returns the stored list itself, so changes the caller makes to it change this bean.
         */
        public List<ContentDataBean> getContentData() {
            return contentData;
        }

        public String getContentKey() {
            return contentKey;
        }

        public int getContentSubType() {
            return contentSubType;
        }

        public int getContentType() {
            return contentType;
        }

        public String getMarkedWords() {
            return markedWords;
        }

        public void setContentData(List<ContentDataBean> contentData) {
            this.contentData = contentData;
        }

        public void setContentKey(String contentKey) {
            this.contentKey = contentKey;
        }

        public void setContentSubType(int contentSubType) {
            this.contentSubType = contentSubType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setMarkedWords(String markedWords) {
            this.markedWords = markedWords;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeString(contentKey);
            dest.writeString(markedWords);
            // writeTypedList writes the size and then each element through its own writeToParcel,
            // which the typed-list read in the constructor depends on.
            dest.writeTypedList(contentData);
        }

        /**
         * One content entry with thirteen values, eleven strings and two ints, all carried through
         * the Parcel.
         */
        public static class ContentDataBean implements Parcelable {
            /**
             * Reads the thirteen values in write order, with the ints in sixth and twelfth place;
             * for example, inserting a new string before openStatus in writeToParcel alone would
             * make openStatus read the wrong data and shift every value after it.
             */
            protected ContentDataBean(Parcel in) {
                id = in.readString();
                AppId = in.readString();
                appName = in.readString();
                packageName = in.readString();
                wakeUpUrl = in.readString();
                openStatus = in.readInt();
                title = in.readString();
                subTitle = in.readString();
                iconUrl = in.readString();
                linkUrl = in.readString();
                // count is kept as a String while peckCount is an int, so each one must use the
                // matching read and write call.
                count = in.readString();
                peckCount = in.readInt();
                pregString = in.readString();
            }

            public static final Creator<ContentDataBean> CREATOR = new Creator<ContentDataBean>() {
                @Override
                public ContentDataBean createFromParcel(Parcel in) {
                    return new ContentDataBean(in);
                }

                @Override
                public ContentDataBean[] newArray(int size) {
                    return new ContentDataBean[size];
                }
            };

            /**
             * These fields are declared after the constructor and CREATOR, which Java allows; they
             * start at null or 0 until the constructor or a setter assigns them.
             */
            private String id;
            private String AppId;
            private String appName;
            private String packageName;
            private String wakeUpUrl;
            private int openStatus;
            private String title;
            private String subTitle;
            private String iconUrl;
            private String linkUrl;
            private String count;
            private int peckCount;
            private String pregString;

            public String getAppId() {
                return AppId;
            }

            public String getAppName() {
                return appName;
            }

            public String getCount() {
                return count;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getId() {
                return id;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getOpenStatus() {
                return openStatus;
            }

            public String getPackageName() {
                return packageName;
            }

            public int getPeckCount() {
                return peckCount;
            }

            public String getPregString() {
                return pregString;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getWakeUpUrl() {
                return wakeUpUrl;
            }

            /**
             * The parameter uses the field's capitalised name AppId, so this. is needed to reach
             * the field.
             */
            public void setAppId(String AppId) {
                this.AppId = AppId;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setOpenStatus(int openStatus) {
                this.openStatus = openStatus;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setPeckCount(int peckCount) {
                this.peckCount = peckCount;
            }

            public void setPregString(String pregString) {
                this.pregString = pregString;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWakeUpUrl(String wakeUpUrl) {
                this.wakeUpUrl = wakeUpUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This write order is the format the Parcel constructor reads back; any added field
             * needs a matching line at the same position in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(AppId);
                dest.writeString(appName);
                dest.writeString(packageName);
                dest.writeString(wakeUpUrl);
                dest.writeInt(openStatus);
                dest.writeString(title);
                dest.writeString(subTitle);
                dest.writeString(iconUrl);
                dest.writeString(linkUrl);
                dest.writeString(count);
                dest.writeInt(peckCount);
                dest.writeString(pregString);
            }
        }
    }
}
