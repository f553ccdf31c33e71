/*
 * Carries a response made of an int code, a message and a nested data tree (content details plus a
 * task list) so the whole tree can travel inside an Android Parcel. Every level implements
 * Parcelable in the same way: writeToParcel writes its fields in a fixed order, a protected
 * constructor reads them back in that same order, and a static CREATOR calls that constructor.
 * Nested objects go through writeParcelable and readParcelable with the nested class's loader,
 * while the task entries go through writeTypedList and createTypedArrayList. Because reading is
 * purely positional, each writeToParcel and its constructor must change together. The getters and
 * setters only expose the fields.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class H5WebTaskInfo implements Parcelable {

    /**
     * Top-level status value, written first to the parcel; nothing in this class checks or
     * interprets it.
     */
    private int code;
    /**
     * Root of the nested tree; it may be null, and writeParcelable then stores a null marker that
     * readParcelable turns back into null.
     */
    private DataBean data;
    private String message;

    /**
     * Rebuilds the object from a parcel by reading code, data and message in exactly the order
     * writeToParcel wrote them; reading them in another order would make each read consume the
     * bytes of a different field.
     */
    protected H5WebTaskInfo(Parcel in) {
        code = in.readInt();
        // The DataBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored ahead of the nested fields.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Used by the framework, and by any parcel read of this type, to build instances;
     * createFromParcel hands the parcel to the protected constructor, which is the only way shown
     * to create the object.
     */
    public static final Creator<H5WebTaskInfo> CREATOR = new Creator<H5WebTaskInfo>() {
        @Override
        public H5WebTaskInfo createFromParcel(Parcel in) {
            return new H5WebTaskInfo(in);
        }

        @Override
        public H5WebTaskInfo[] newArray(int size) {
            // Only allocates the array, so every slot starts as null until filled.
            return new H5WebTaskInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it show up in this
     * response.
     */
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
     * Returns 0 because none of the fields is a file descriptor, the only special content this bit
     * mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, data and message in the order the constructor reads them; flags are passed on
     * so the nested DataBean is written with the same flags as its parent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * Payload of the response: three int content values, one string, and two nested Parcelable
     * parts, ContentDataBean and TaskListBeanX, each serialised by its own writeToParcel inside
     * this one.
     */
    public static class DataBean implements Parcelable {

        private int contentType;
        private int contentSubType;
        private int contentKey;
        private String markedWords;
        private ContentDataBean contentData;
        private TaskListBeanX taskList;

        /**
         * Reads three ints, one string, then contentData before taskList, matching
         * DataBean.writeToParcel. If the two readParcelable calls were swapped, the class name
         * stored for one part would be read where the other was expected, and the round trip would
         * break.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            markedWords = in.readString();
            contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
            taskList = in.readParcelable(TaskListBeanX.class.getClassLoader());
        }

        /**
         * Creates DataBean instances for readParcelable in the outer constructor and for any other
         * parcel read of this type.
         */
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
         * Returns the nested object itself rather than a copy, so a caller that edits it changes
         * this DataBean.
         */
        public ContentDataBean getContentData() {
            return contentData;
        }

        public int getContentKey() {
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

        /**
         * Returns the task summary holder; it is null when the sender wrote null.
         */
        public TaskListBeanX getTaskList() {
            return taskList;
        }

        public void setContentData(ContentDataBean contentData) {
            this.contentData = contentData;
        }

        public void setContentKey(int contentKey) {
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

        public void setTaskList(TaskListBeanX taskList) {
            this.taskList = taskList;
        }

        /**
         * Returns 0 since nothing here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is contentType, contentSubType, contentKey, markedWords, contentData,
         * taskList; the constructor relies on this exact sequence, so a new field must be added at
         * the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeInt(contentKey);
            dest.writeString(markedWords);
            dest.writeParcelable(contentData, flags);
            dest.writeParcelable(taskList, flags);
        }

        /**
         * Detail record for one content item: mostly int ids, counters and status values, a
         * taskMode string and a nested WebpageBean. Its parcel layout is set by writeToParcel and
         * the constructor, not by the order in which the fields are declared.
         */
        public static class ContentDataBean implements Parcelable {

            /**
             * Declaration order here differs from parcel order; for example, userTaskStatus is
             * declared first but is written eleventh, so moving these lines has no effect on
             * serialisation.
             */
            private int userTaskStatus;
            private int remainQuantityRate;
            private int userStartTime;
            private int rewordType;
            private int itemId;
            private int userTaskSubStatus;
            private int userTaskDataId;
            private int isSeven;
            private int peckId;
            private String taskMode;
            private int taskTypeId;
            private int taskId;
            /**
             * Nested page description; it is written with writeParcelable and so can be null after
             * a round trip.
             */
            private WebpageBean webpage;
            private int onDay;
            private int timeOutLimit;
            private int weight;
            private List<?> webPageDisplayRule;

            /**
             * Reads seven ints (taskId through timeOutLimit), then the taskMode string, then the
             * nested webpage, then seven more ints (userTaskDataId through isSeven), matching
             * writeToParcel position by position. For example, timeOutLimit is the seventh int
             * written and must be the seventh int read, before taskMode.
             */
            protected ContentDataBean(Parcel in) {
                taskId = in.readInt();
                itemId = in.readInt();
                rewordType = in.readInt();
                taskTypeId = in.readInt();
                onDay = in.readInt();
                weight = in.readInt();
                timeOutLimit = in.readInt();
                taskMode = in.readString();
                // The WebpageBean class loader lets readParcelable find the class whose name was
                // written just before the page fields.
                webpage = in.readParcelable(WebpageBean.class.getClassLoader());
                userTaskDataId = in.readInt();
                userTaskStatus = in.readInt();
                userTaskSubStatus = in.readInt();
                userStartTime = in.readInt();
                remainQuantityRate = in.readInt();
                peckId = in.readInt();
                isSeven = in.readInt();
            }

            /**
             * Creates ContentDataBean instances when DataBean's constructor calls readParcelable.
             */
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

            public int getIsSeven() {
                return isSeven;
            }

            public int getItemId() {
                return itemId;
            }

            public int getOnDay() {
                return onDay;
            }

            public int getPeckId() {
                return peckId;
            }

            public int getRemainQuantityRate() {
                return remainQuantityRate;
            }

            public int getRewordType() {
                return rewordType;
            }

            public int getTaskId() {
                return taskId;
            }

            public String getTaskMode() {
                return taskMode;
            }

            public int getTaskTypeId() {
                return taskTypeId;
            }

            public int getTimeOutLimit() {
                return timeOutLimit;
            }

            public int getUserStartTime() {
                return userStartTime;
            }

            public int getUserTaskDataId() {
                return userTaskDataId;
            }

            public int getUserTaskStatus() {
                return userTaskStatus;
            }

            public int getUserTaskSubStatus() {
                return userTaskSubStatus;
            }

            /**
             * The wildcard element type means callers can only treat the elements as Object.
             */
            public List<?> getWebPageDisplayRule() {
                return webPageDisplayRule;
            }

            /**
             * Returns the nested page object itself; it may be null when the sender had none.
             */
            public WebpageBean getWebpage() {
                return webpage;
            }

            public int getWeight() {
                return weight;
            }

            public void setIsSeven(int isSeven) {
                this.isSeven = isSeven;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
            }

            public void setPeckId(int peckId) {
                this.peckId = peckId;
            }

            public void setRemainQuantityRate(int remainQuantityRate) {
                this.remainQuantityRate = remainQuantityRate;
            }

            public void setRewordType(int rewordType) {
                this.rewordType = rewordType;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setTaskMode(String taskMode) {
                this.taskMode = taskMode;
            }

            public void setTaskTypeId(int taskTypeId) {
                this.taskTypeId = taskTypeId;
            }

            public void setTimeOutLimit(int timeOutLimit) {
                this.timeOutLimit = timeOutLimit;
            }

            public void setUserStartTime(int userStartTime) {
                this.userStartTime = userStartTime;
            }

            public void setUserTaskDataId(int userTaskDataId) {
                this.userTaskDataId = userTaskDataId;
            }

            public void setUserTaskStatus(int userTaskStatus) {
                this.userTaskStatus = userTaskStatus;
            }

            public void setUserTaskSubStatus(int userTaskSubStatus) {
                this.userTaskSubStatus = userTaskSubStatus;
            }

            public void setWebPageDisplayRule(List<?> webPageDisplayRule) {
                this.webPageDisplayRule = webPageDisplayRule;
            }

            public void setWebpage(WebpageBean webpage) {
                this.webpage = webpage;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Seven ints, then taskMode, then webpage with the caller's flags, then seven more
             * ints; the constructor reads them in this exact order, so any change here needs the
             * same change there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(taskId);
                dest.writeInt(itemId);
                dest.writeInt(rewordType);
                dest.writeInt(taskTypeId);
                dest.writeInt(onDay);
                dest.writeInt(weight);
                dest.writeInt(timeOutLimit);
                dest.writeString(taskMode);
                dest.writeParcelable(webpage, flags);
                dest.writeInt(userTaskDataId);
                dest.writeInt(userTaskStatus);
                dest.writeInt(userTaskSubStatus);
                dest.writeInt(userStartTime);
                dest.writeInt(remainQuantityRate);
                dest.writeInt(peckId);
                dest.writeInt(isSeven);
            }

            /**
             * Page details for the content item: an int h5Id, six strings, and a list of
             * screenshot strings, parcelled in that order.
             */
            public static class WebpageBean implements Parcelable {

                private String introduction;
                private String title;
                private String iconUrl;
                private String subtitle;
                private String categoryName;
                private int h5Id;
                private String urlLink;
                private List<String> screenshotFiles;

                /**
                 * Reads h5Id first and then the strings in writeToParcel order.
                 * createStringArrayList returns null when null was written; otherwise it returns a
                 * new ArrayList holding the same strings in the same order.
                 */
                protected WebpageBean(Parcel in) {
                    h5Id = in.readInt();
                    title = in.readString();
                    iconUrl = in.readString();
                    subtitle = in.readString();
                    categoryName = in.readString();
                    introduction = in.readString();
                    urlLink = in.readString();
                    screenshotFiles = in.createStringArrayList();
                }

                /**
                 * Creates WebpageBean instances for the readParcelable call in ContentDataBean's
                 * constructor.
                 */
                public static final Creator<WebpageBean> CREATOR = new Creator<WebpageBean>() {
                    @Override
                    public WebpageBean createFromParcel(Parcel in) {
                        return new WebpageBean(in);
                    }

                    @Override
                    public WebpageBean[] newArray(int size) {
                        return new WebpageBean[size];
                    }
                };

                public String getCategoryName() {
                    return categoryName;
                }

                public int getH5Id() {
                    return h5Id;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getIntroduction() {
                    return introduction;
                }

                /**
                 * Returns the list field itself, which can be null; edits to it change this
                 * object.
                 */
                public List<String> getScreenshotFiles() {
                    return screenshotFiles;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrlLink() {
                    return urlLink;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setH5Id(int h5Id) {
                    this.h5Id = h5Id;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setScreenshotFiles(List<String> screenshotFiles) {
                    this.screenshotFiles = screenshotFiles;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrlLink(String urlLink) {
                    this.urlLink = urlLink;
                }

                /**
                 * Returns 0 because no field is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes h5Id and then title, iconUrl, subtitle, categoryName, introduction and
                 * urlLink; writeStringList writes the element count (or a null marker) before the
                 * strings, which createStringArrayList reads first.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(h5Id);
                    dest.writeString(title);
                    dest.writeString(iconUrl);
                    dest.writeString(subtitle);
                    dest.writeString(categoryName);
                    dest.writeString(introduction);
                    dest.writeString(urlLink);
                    dest.writeStringList(screenshotFiles);
                }
            }
        }

        /**
         * Task summary: a cash total held as a string, a gold total held as an int, and the list
         * of TaskListBean entries.
         */
        public static class TaskListBeanX implements Parcelable {

            private String cashTotalReward;
            private int goldTotalReward;
            private List<TaskListBean> taskList;

            /**
             * Reads the cash string, then the gold int, then the list. createTypedArrayList uses
             * TaskListBean.CREATOR directly because writeTypedList stores no class names, only a
             * count and a present-or-null flag followed by each element's fields; an entry written
             * as null comes back as null, and a null list comes back as null.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                goldTotalReward = in.readInt();
                taskList = in.createTypedArrayList(TaskListBean.CREATOR);
            }

            /**
             * Creates TaskListBeanX instances for the readParcelable call in DataBean's
             * constructor.
             */
            public static final Creator<TaskListBeanX> CREATOR = new Creator<TaskListBeanX>() {
                @Override
                public TaskListBeanX createFromParcel(Parcel in) {
                    return new TaskListBeanX(in);
                }

                @Override
                public TaskListBeanX[] newArray(int size) {
                    return new TaskListBeanX[size];
                }
            };

            public String getCashTotalReward() {
                return cashTotalReward;
            }

            public int getGoldTotalReward() {
                return goldTotalReward;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries changes
             * what writeToParcel will write later.
             */
            public List<TaskListBean> getTaskList() {
                return taskList;
            }

            public void setCashTotalReward(String cashTotalReward) {
                this.cashTotalReward = cashTotalReward;
            }

            public void setGoldTotalReward(int goldTotalReward) {
                this.goldTotalReward = goldTotalReward;
            }

            public void setTaskList(List<TaskListBean> taskList) {
                this.taskList = taskList;
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order is cashTotalReward, goldTotalReward, then the typed list, which the
             * constructor mirrors; the list must stay last or the counts would be misread.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashTotalReward);
                dest.writeInt(goldTotalReward);
                dest.writeTypedList(taskList);
            }

            /**
             * One row of the task list: int ids, status values, onDay and weight, plus several
             * display strings; it is always parcelled through the enclosing writeTypedList rather
             * than on its own.
             */
            public static class TaskListBean implements Parcelable {

                /**
                 * As elsewhere, the declaration order is not the parcel order; the constructor and
                 * writeToParcel define the layout.
                 */
                private int weight;
                private String subStatusDesc;
                private String oneDayCountDesc;
                private String dateDesc;
                private String taskTypeDesc;
                private int itemId;
                private int taskId;
                private int onDay;
                private int dataId;
                private String priceDesc;
                private int subStatus;
                private int status;

                /**
                 * Reads subStatusDesc, then dataId, status and subStatus as ints, then four
                 * strings (dateDesc, taskTypeDesc, oneDayCountDesc, priceDesc), then itemId,
                 * taskId, onDay and weight, in the same order writeToParcel writes them.
                 */
                protected TaskListBean(Parcel in) {
                    subStatusDesc = in.readString();
                    dataId = in.readInt();
                    status = in.readInt();
                    subStatus = in.readInt();
                    dateDesc = in.readString();
                    taskTypeDesc = in.readString();
                    oneDayCountDesc = in.readString();
                    priceDesc = in.readString();
                    itemId = in.readInt();
                    taskId = in.readInt();
                    onDay = in.readInt();
                    weight = in.readInt();
                }

                /**
                 * createTypedArrayList in TaskListBeanX calls this creator once for each non-null
                 * entry.
                 */
                public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
                    @Override
                    public TaskListBean createFromParcel(Parcel in) {
                        return new TaskListBean(in);
                    }

                    @Override
                    public TaskListBean[] newArray(int size) {
                        return new TaskListBean[size];
                    }
                };

                public int getDataId() {
                    return dataId;
                }

                public String getDateDesc() {
                    return dateDesc;
                }

                public int getItemId() {
                    return itemId;
                }

                public int getOnDay() {
                    return onDay;
                }

                public String getOneDayCountDesc() {
                    return oneDayCountDesc;
                }

                public String getPriceDesc() {
                    return priceDesc;
                }

                public int getStatus() {
                    return status;
                }

                public int getSubStatus() {
                    return subStatus;
                }

                public String getSubStatusDesc() {
                    return subStatusDesc;
                }

                public int getTaskId() {
                    return taskId;
                }

                public String getTaskTypeDesc() {
                    return taskTypeDesc;
                }

                public int getWeight() {
                    return weight;
                }

                public void setDataId(int dataId) {
                    this.dataId = dataId;
                }

                public void setDateDesc(String dateDesc) {
                    this.dateDesc = dateDesc;
                }

                public void setItemId(int itemId) {
                    this.itemId = itemId;
                }

                public void setOnDay(int onDay) {
                    this.onDay = onDay;
                }

                public void setOneDayCountDesc(String oneDayCountDesc) {
                    this.oneDayCountDesc = oneDayCountDesc;
                }

                public void setPriceDesc(String priceDesc) {
                    this.priceDesc = priceDesc;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setSubStatus(int subStatus) {
                    this.subStatus = subStatus;
                }

                public void setSubStatusDesc(String subStatusDesc) {
                    this.subStatusDesc = subStatusDesc;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public void setTaskTypeDesc(String taskTypeDesc) {
                    this.taskTypeDesc = taskTypeDesc;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                /**
                 * Returns 0 because no field is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes one string, three ints, four strings, then four ints; any field added
                 * here must be read at the same position in the constructor, or every later entry
                 * in the typed list would be read from the wrong offset.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(subStatusDesc);
                    dest.writeInt(dataId);
                    dest.writeInt(status);
                    dest.writeInt(subStatus);
                    dest.writeString(dateDesc);
                    dest.writeString(taskTypeDesc);
                    dest.writeString(oneDayCountDesc);
                    dest.writeString(priceDesc);
                    dest.writeInt(itemId);
                    dest.writeInt(taskId);
                    dest.writeInt(onDay);
                    dest.writeInt(weight);
                }
            }
        }
    }
}
