/*
 * Models a server reply as a status code, a message and a nested data tree describing a task: type
 * keys and hint text, a detail record with app info and screenshot rules, a list of dated task
 * entries, and video reward content. Every level implements Parcelable the same way: writeToParcel
 * writes a fixed run of fields, the protected Parcel constructor reads them back in the same
 * order, and a static CREATOR calls that constructor. A parent writes each child with
 * writeParcelable or writeTypedList, and its constructor rebuilds the child through that child's
 * CREATOR. Only some fields go through the parcel; the rest come back as 0, false or null.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean;

import java.util.List;

/**
 * Outer envelope of the reply; its parcel form is just code, data and message in that order, with
 * the data subtree nested inside.
 */
public class ScreenShotTaskInfo implements Parcelable {

    /**
     * Numeric status of the reply; read and written as the first int of this object's parcel data.
     */
    private int code;
    /**
     * Root of the nested subtree; may be null, since writeParcelable and readParcelable both carry
     * a null marker instead of contents.
     */
    private DataBean data;
    private String message;

    /**
     * Reads exactly what writeToParcel wrote, in the same order: int, nested parcelable, string.
     * Parcel reads are positional, so reordering either side without the other would feed the next
     * read the wrong bytes.
     */
    protected ScreenShotTaskInfo(Parcel in) {
        code = in.readInt();
        // DataBean's class loader is passed so the platform can resolve the class name that
        // writeParcelable stored ahead of the nested contents.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * The platform calls createFromParcel when unmarshalling, for example from an Intent extra or
     * Bundle, and newArray when a typed array of this class is needed.
     */
    public static final Creator<ScreenShotTaskInfo> CREATOR = new Creator<ScreenShotTaskInfo>() {
        @Override
        public ScreenShotTaskInfo createFromParcel(Parcel in) {
            return new ScreenShotTaskInfo(in);
        }

        @Override
        public ScreenShotTaskInfo[] newArray(int size) {
            return new ScreenShotTaskInfo[size];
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
     * Zero declares that no file descriptors are written, which holds for every field here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags value is passed down unchanged to nested writes, so a return-value write marks the
     * whole subtree the same way.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeParcelable(data, i);
        parcel.writeString(message);
    }

    /**
     * Payload of the reply. Only contentType, contentSubType, contentKey, markedWords,
     * contentData, taskList and videoContent go through the parcel. packageMd5,
     * isScreenshotCertification, the toast fields, mergeTaskList, lableList and the other public
     * fields hold their Java defaults in an instance rebuilt from a parcel.
     */
    public static class DataBean implements Parcelable {

        private int contentType;
        private int contentSubType;
        private int contentKey;
        private String markedWords;
        private String packageMd5;
        /**
         * Public boolean field that shares its name with the isScreenshotCertification() getter
         * below; both refer to this one value.
         */
        public boolean isScreenshotCertification;
        private DataBean.ContentDataBean contentData;
        private TaskListBeanX taskList;
        /**
         * Public fields from here on can be set and read directly without accessors, and none of
         * them is written by writeToParcel.
         */
        public int isToast;
        public String toast;
        public VideoContent videoContent;
        public List<MergeTaskListBean> mergeTaskList;
        public int isSendNewUserCard;
        public String newUserCardMoney;
        public List<TaskLabelInfo> lableList;
        public int taskLableId;
        public int cpaGuideType;
        public int canAddVideoMoney;
        public String taskRedPacketMsg;
        public String taskRedPacketImg;
        public int taskRedPacketType;
        public boolean isTreasureTask;
        public int notCanDo;
        /**
         * Must mirror writeToParcel field for field: three ints, a string, then three nested
         * parcelables. Adding a parcelled field means inserting the read here at the same position
         * as its write.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            markedWords = in.readString();
            // Each nested read consumes a class name followed by that class's own data; a null
            // written for contentData comes back as null here.
            contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
            taskList = in.readParcelable(TaskListBeanX.class.getClassLoader());
            // videoContent is read last because it is written last; a field added after it must be
            // appended on both sides.
            videoContent = in.readParcelable(VideoContent.class.getClassLoader());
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

        public String getPackageMd5() {
            return packageMd5;
        }

        public TaskListBeanX getTaskList() {
            return taskList;
        }

        /**
         * Getter named after the public field it returns, so callers can use either form.
         */
        public boolean isScreenshotCertification() {
            return isScreenshotCertification;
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

        public void setPackageMd5(String packageMd5) {
            this.packageMd5 = packageMd5;
        }

        public void setScreenshotCertification(boolean screenshotCertification) {
            isScreenshotCertification = screenshotCertification;
        }

        public void setTaskList(TaskListBeanX taskList) {
            this.taskList = taskList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(contentType);
            parcel.writeInt(contentSubType);
            parcel.writeInt(contentKey);
            parcel.writeString(markedWords);
            parcel.writeParcelable(contentData, i);
            parcel.writeParcelable(taskList, i);
            parcel.writeParcelable(videoContent, i);
        }

        /**
         * Task detail record. All its private fields are parcelled, including the nested app and
         * screenshot rule list; public fields from cpaNewUser onward are not and hold defaults in
         * an instance rebuilt from a parcel.
         */
        public static class ContentDataBean implements Parcelable {

            private int taskId;
            private int itemId;
            private int rewordType;
            private int taskTypeId;
            private int onDay;
            private int weight;
            /**
             * Kept as long and sent with writeLong/readLong. Both sides must use the long form,
             * since an int read would take only half the bytes and shift every later field.
             */
            private long timeOutLimit;
            private String taskMode;
            /**
             * Nested app description, parcelled through AppBean's own CREATOR; may be null.
             */
            private AppBean app;
            private int userTaskDataId;
            private int userTaskStatus;
            private int userTaskSubStatus;
            /**
             * Long as well; like timeOutLimit it takes eight bytes in the parcel, so both sides
             * must keep the long calls in step.
             */
            private long userStartTime;
            private int remainQuantityRate;
            private int peckId;
            private String price;
            private int isSeven;
            private String welfareRewardText;
            private int isMainTask;
            private int sevenRecordId;
            private String isMainTaskTitle;
            private String userSubStatusLabel;
            private int isParallel;
            private int isVip;
            private String vipExtendReward;
            private int isForce;
            private int playTime;
            /**
             * Parcelled as a typed list: a count followed by each element's own fields, with no
             * class names, so every element is rebuilt as a ScreenshotsRuleBean.
             */
            private List<DataBean.ContentDataBean.ScreenshotsRuleBean> screenshotsRule;
            /**
             * The public fields below, including the String array and the luckyBagsRewardOptions
             * array, are outside the parcel format and read back as 0 or null after unmarshalling.
             */
            public int cpaNewUser;
            public long serverTime;
            public int showType;
            public int isNewUserAddMoney;
            public String newUserAddMoney;
            public String taskPrice;
            public String priceDesc;
            public String priceDescLight;
            public String priceDescLightOther;
            public String underwayPriceDesc;
            public String underwayPriceDescLight;
            public String installCountMsg;
            public int isHadRealTimeCard;
            public String realTimeCardAdDetailGuide;
            public String realTimeCardAdDetailGuideHighlight;
            public String[] realTimeCardPeckPopDesc;
            public String realTimeCardPeckPopCornerMark;
            public String realTimeCardPeckPopBubble;
            public TryPlayTaskInfo.RewardMethodBean[] luckyBagsRewardOptions;
            public String luckyBagsDesc;
            /**
             * Reads the 28 parcelled fields in the order writeToParcel emits them. The long reads
             * at timeOutLimit and userStartTime and the nested reads at app and screenshotsRule
             * are the steps most easily misaligned when editing.
             */
            protected ContentDataBean(Parcel in) {
                taskId = in.readInt();
                itemId = in.readInt();
                rewordType = in.readInt();
                taskTypeId = in.readInt();
                onDay = in.readInt();
                weight = in.readInt();
                timeOutLimit = in.readLong();
                taskMode = in.readString();
                app = in.readParcelable(AppBean.class.getClassLoader());
                userTaskDataId = in.readInt();
                userTaskStatus = in.readInt();
                userTaskSubStatus = in.readInt();
                userStartTime = in.readLong();
                remainQuantityRate = in.readInt();
                peckId = in.readInt();
                // createTypedArrayList reads the count that writeTypedList stored; a list written
                // as null comes back as null rather than an empty list, so readers of
                // getScreenshotsRule must handle both.
                screenshotsRule = in.createTypedArrayList(DataBean.ContentDataBean.ScreenshotsRuleBean.CREATOR);
                price = in.readString();
                isSeven = in.readInt();
                welfareRewardText = in.readString();
                isMainTask = in.readInt();
                sevenRecordId = in.readInt();
                isMainTaskTitle = in.readString();
                userSubStatusLabel = in.readString();
                isParallel = in.readInt();
                isVip = in.readInt();
                vipExtendReward = in.readString();
                isForce = in.readInt();
                playTime = in.readInt();
            }

            public AppBean getApp() {
                return app;
            }

            public int getIsForce() {
                return isForce;
            }

            public int getIsMainTask() {
                return isMainTask;
            }

            public String getIsMainTaskTitle() {
                return isMainTaskTitle;
            }

            public int getIsParallel() {
                return isParallel;
            }

            public int getIsSeven() {
                return isSeven;
            }

            public int getIsVip() {
                return isVip;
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

            public int getPlayTime() {
                return playTime;
            }

            public String getPrice() {
                return price;
            }

            public int getRemainQuantityRate() {
                return remainQuantityRate;
            }

            public int getRewordType() {
                return rewordType;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through the returned
             * reference change this object.
             */
            public List<DataBean.ContentDataBean.ScreenshotsRuleBean> getScreenshotsRule() {
                return screenshotsRule;
            }

            public int getSevenRecordId() {
                return sevenRecordId;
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

            public long getTimeOutLimit() {
                return timeOutLimit;
            }

            public long getUserStartTime() {
                return userStartTime;
            }

            public String getUserSubStatusLabel() {
                return userSubStatusLabel;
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

            public String getVipExtendReward() {
                return vipExtendReward;
            }

            public int getWeight() {
                return weight;
            }

            public String getWelfareRewardText() {
                return welfareRewardText;
            }

            public void setApp(AppBean app) {
                this.app = app;
            }

            public void setIsForce(int isForce) {
                this.isForce = isForce;
            }

            public void setIsMainTask(int isMainTask) {
                this.isMainTask = isMainTask;
            }

            public void setIsMainTaskTitle(String isMainTaskTitle) {
                this.isMainTaskTitle = isMainTaskTitle;
            }

            public void setIsParallel(int isParallel) {
                this.isParallel = isParallel;
            }

            public void setIsSeven(int isSeven) {
                this.isSeven = isSeven;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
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

            public void setPlayTime(int playTime) {
                this.playTime = playTime;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRemainQuantityRate(int remainQuantityRate) {
                this.remainQuantityRate = remainQuantityRate;
            }

            public void setRewordType(int rewordType) {
                this.rewordType = rewordType;
            }

            public void setScreenshotsRule(List<DataBean.ContentDataBean.ScreenshotsRuleBean> screenshotsRule) {
                this.screenshotsRule = screenshotsRule;
            }

            public void setSevenRecordId(int sevenRecordId) {
                this.sevenRecordId = sevenRecordId;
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

            public void setTimeOutLimit(long timeOutLimit) {
                this.timeOutLimit = timeOutLimit;
            }

            public void setUserStartTime(long userStartTime) {
                this.userStartTime = userStartTime;
            }

            public void setUserSubStatusLabel(String userSubStatusLabel) {
                this.userSubStatusLabel = userSubStatusLabel;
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

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setWelfareRewardText(String welfareRewardText) {
                this.welfareRewardText = welfareRewardText;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(taskId);
                parcel.writeInt(itemId);
                parcel.writeInt(rewordType);
                parcel.writeInt(taskTypeId);
                parcel.writeInt(onDay);
                parcel.writeInt(weight);
                parcel.writeLong(timeOutLimit);
                parcel.writeString(taskMode);
                // Nested write of app: its class name and then AppBean.writeToParcel contents,
                // with the same flags.
                parcel.writeParcelable(app, i);
                parcel.writeInt(userTaskDataId);
                parcel.writeInt(userTaskStatus);
                parcel.writeInt(userTaskSubStatus);
                parcel.writeLong(userStartTime);
                parcel.writeInt(remainQuantityRate);
                parcel.writeInt(peckId);
                // Typed list write: element count and then each element's fields, or a -1 marker
                // when the list is null, which the reader turns back into null.
                parcel.writeTypedList(screenshotsRule);
                parcel.writeString(price);
                parcel.writeInt(isSeven);
                parcel.writeString(welfareRewardText);
                parcel.writeInt(isMainTask);
                parcel.writeInt(sevenRecordId);
                parcel.writeString(isMainTaskTitle);
                parcel.writeString(userSubStatusLabel);
                parcel.writeInt(isParallel);
                parcel.writeInt(isVip);
                parcel.writeString(vipExtendReward);
                parcel.writeInt(isForce);
                parcel.writeInt(playTime);
            }

            /**
             * Declared after the methods; as a static final field it is set when the class
             * initializes, before any parcel read can use it.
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

            /**
             * One screenshot requirement. All ten fields, public and private, are parcelled, so an
             * instance comes back complete after a round trip.
             */
            public static class ScreenshotsRuleBean implements Parcelable {

                private int screenshotId;
                private int isUserScreenshot;
                private String screenshotDemand;
                private String screenshotFilePath;
                private String userScreenshotFilePath;
                public int imgWidth;
                public int imgHeight;
                public int extraType;
                public String extraTitle;
                public String extraContent;

                /**
                 * Mirrors writeToParcel: two ints, three strings, three ints, two strings, in that
                 * order.
                 */
                protected ScreenshotsRuleBean(Parcel in) {
                    screenshotId = in.readInt();
                    isUserScreenshot = in.readInt();
                    screenshotDemand = in.readString();
                    screenshotFilePath = in.readString();
                    userScreenshotFilePath = in.readString();
                    imgWidth = in.readInt();
                    imgHeight = in.readInt();
                    extraType = in.readInt();
                    extraTitle = in.readString();
                    extraContent = in.readString();
                }

                public static final Creator<ScreenshotsRuleBean> CREATOR = new Creator<ScreenshotsRuleBean>() {
                    @Override
                    public ScreenshotsRuleBean createFromParcel(Parcel in) {
                        return new ScreenshotsRuleBean(in);
                    }

                    @Override
                    public ScreenshotsRuleBean[] newArray(int size) {
                        return new ScreenshotsRuleBean[size];
                    }
                };

                /**
                 * Int field exposed as-is; the code here gives its values no meaning and never
                 * turns them into a boolean.
                 */
                public int getIsUserScreenshot() {
                    return isUserScreenshot;
                }

                public String getScreenshotDemand() {
                    return screenshotDemand;
                }

                public String getScreenshotFilePath() {
                    return screenshotFilePath;
                }

                public int getScreenshotId() {
                    return screenshotId;
                }

                public String getUserScreenshotFilePath() {
                    return userScreenshotFilePath;
                }

                public void setIsUserScreenshot(int isUserScreenshot) {
                    this.isUserScreenshot = isUserScreenshot;
                }

                public void setScreenshotDemand(String screenshotDemand) {
                    this.screenshotDemand = screenshotDemand;
                }

                public void setScreenshotFilePath(String screenshotFilePath) {
                    this.screenshotFilePath = screenshotFilePath;
                }

                public void setScreenshotId(int screenshotId) {
                    this.screenshotId = screenshotId;
                }

                public void setUserScreenshotFilePath(String userScreenshotFilePath) {
                    this.userScreenshotFilePath = userScreenshotFilePath;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(screenshotId);
                    parcel.writeInt(isUserScreenshot);
                    parcel.writeString(screenshotDemand);
                    parcel.writeString(screenshotFilePath);
                    parcel.writeString(userScreenshotFilePath);
                    parcel.writeInt(imgWidth);
                    parcel.writeInt(imgHeight);
                    parcel.writeInt(extraType);
                    parcel.writeString(extraTitle);
                    parcel.writeString(extraContent);
                }
            }

            /**
             * App description. The fields are declared after the accessors, which Java allows; all
             * 18 of them are parcelled.
             */
            public static class AppBean implements Parcelable {
                /**
                 * Assigning fields declared further down the class is legal because instance
                 * fields belong to the object regardless of where they are written in the source.
                 */
                protected AppBean(Parcel in) {
                    appId = in.readInt();
                    appName = in.readString();
                    iconUrl = in.readString();
                    subtitle = in.readString();
                    categoryName = in.readString();
                    // starGrade is a float, so this must stay readFloat to match writeFloat; an
                    // int read would take the same four bytes but misread their bits.
                    starGrade = in.readFloat();
                    packageName = in.readString();
                    packageSize = in.readString();
                    downloadMethod = in.readInt();
                    downloadUrl = in.readString();
                    platformFilePath = in.readString();
                    smsKeyword = in.readString();
                    introduction = in.readString();
                    // Rebuilds the string list from the count and strings written by
                    // writeStringList; a null list is written as -1 and read back as null.
                    screenshotFiles = in.createStringArrayList();
                    version = in.readString();
                    developUser = in.readString();
                    privacyLink = in.readString();
                    appRule = in.readString();
                }

                public static final Creator<AppBean> CREATOR = new Creator<AppBean>() {
                    @Override
                    public AppBean createFromParcel(Parcel in) {
                        return new AppBean(in);
                    }

                    @Override
                    public AppBean[] newArray(int size) {
                        return new AppBean[size];
                    }
                };

                public int getAppId() {
                    return appId;
                }

                public String getAppName() {
                    return appName;
                }

                public String getAppRule() {
                    return appRule;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getDevelopUser() {
                    return developUser;
                }

                public int getDownloadMethod() {
                    return downloadMethod;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getPackageSize() {
                    return packageSize;
                }

                public String getPlatformFilePath() {
                    return platformFilePath;
                }

                public String getPrivacyLink() {
                    return privacyLink;
                }

                /**
                 * Returns the stored list reference, not a copy.
                 */
                public List<String> getScreenshotFiles() {
                    return screenshotFiles;
                }

                public String getSmsKeyword() {
                    return smsKeyword;
                }

                public float getStarGrade() {
                    return starGrade;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getVersion() {
                    return version;
                }

                public void setAppId(int appId) {
                    this.appId = appId;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                public void setAppRule(String appRule) {
                    this.appRule = appRule;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setDevelopUser(String developUser) {
                    this.developUser = developUser;
                }

                public void setDownloadMethod(int downloadMethod) {
                    this.downloadMethod = downloadMethod;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setPackageSize(String packageSize) {
                    this.packageSize = packageSize;
                }

                public void setPlatformFilePath(String platformFilePath) {
                    this.platformFilePath = platformFilePath;
                }

                public void setPrivacyLink(String privacyLink) {
                    this.privacyLink = privacyLink;
                }

                public void setScreenshotFiles(List<String> screenshotFiles) {
                    this.screenshotFiles = screenshotFiles;
                }

                public void setSmsKeyword(String smsKeyword) {
                    this.smsKeyword = smsKeyword;
                }

                public void setStarGrade(float starGrade) {
                    this.starGrade = starGrade;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                private int appId;
                private String appName;
                private String iconUrl;
                private String subtitle;
                private String categoryName;
                private float starGrade;
                private String packageName;
                private String packageSize;
                private int downloadMethod;
                private String downloadUrl;
                private String platformFilePath;
                private String smsKeyword;
                private String introduction;
                private List<String> screenshotFiles;
                private String version;
                private String developUser;
                private String privacyLink;
                private String appRule;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(appId);
                    parcel.writeString(appName);
                    parcel.writeString(iconUrl);
                    parcel.writeString(subtitle);
                    parcel.writeString(categoryName);
                    parcel.writeFloat(starGrade);
                    parcel.writeString(packageName);
                    parcel.writeString(packageSize);
                    parcel.writeInt(downloadMethod);
                    parcel.writeString(downloadUrl);
                    parcel.writeString(platformFilePath);
                    parcel.writeString(smsKeyword);
                    parcel.writeString(introduction);
                    parcel.writeStringList(screenshotFiles);
                    parcel.writeString(version);
                    parcel.writeString(developUser);
                    parcel.writeString(privacyLink);
                    parcel.writeString(appRule);
                }
            }
        }

        /**
         * Task schedule with total reward strings and a list of per-entry items. Only
         * cashTotalReward, vipExtendReward, goldTotalReward and taskList are parcelled;
         * hasRewardMoney, hasTryplayDays and vipData hold defaults in an instance rebuilt from a
         * parcel.
         */
        public static class TaskListBeanX implements Parcelable {

            private String cashTotalReward;
            private String vipExtendReward;
            public String hasRewardMoney;
            public String hasTryplayDays;
            private int goldTotalReward;
            private List<TaskListBean> taskList;
            /**
             * Public field whose type is nested in another bean class; it is not part of this
             * class's parcel format.
             */
            public TryPlayTaskInfo.DataBean.VipData vipData;

            /**
             * Reads two strings, an int and a typed list, matching the order of writeToParcel.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                vipExtendReward = in.readString();
                goldTotalReward = in.readInt();
                // Each element is rebuilt through TaskListBean.CREATOR; a null list written
                // earlier yields null here.
                taskList = in.createTypedArrayList(TaskListBean.CREATOR);
            }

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
             * Returns the stored list reference, so caller edits show up in this object.
             */
            public List<TaskListBean> getTaskList() {
                return taskList;
            }

            public String getVipExtendReward() {
                return vipExtendReward;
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

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(cashTotalReward);
                parcel.writeString(vipExtendReward);
                parcel.writeInt(goldTotalReward);
                parcel.writeTypedList(taskList);
            }

            /**
             * One entry in the task list. The fields up to taskLimitDesc are parcelled; alert,
             * redEnvelope, everydayTask, statusNew, subStatusNew and isShowHighLabel hold defaults
             * in an instance rebuilt from a parcel.
             */
            public static class TaskListBean implements Parcelable {

                private String subStatusDesc;
                private int dataId;
                private int status;
                private int subStatus;
                private String dateDesc;
                private String taskTypeDesc;
                private String oneDayCountDesc;
                private String priceDesc;
                private int itemId;
                private int taskId;
                private int onDay;
                private int weight;
                private int contentType;
                private int contentSubType;
                private String date;
                /**
                 * Last field inside the parcel format; the public fields after it are left out of
                 * both the write and the read.
                 */
                public String taskLimitDesc;
                public String alert;
                public String redEnvelope;
                public int everydayTask;
                public String statusNew;
                public String subStatusNew;
                public int isShowHighLabel;

                /**
                 * Reads 16 fields in the order writeToParcel writes them, starting with a string
                 * and ending with the date and taskLimitDesc strings.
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
                    contentType = in.readInt();
                    contentSubType = in.readInt();
                    date = in.readString();
                    taskLimitDesc = in.readString();
                }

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

                public int getContentSubType() {
                    return contentSubType;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getDataId() {
                    return dataId;
                }

                public String getDate() {
                    return date;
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

                /**
                 * Returns a public field through a getter; direct field access reads the same
                 * value.
                 */
                public String getTaskLimitDesc() {
                    return taskLimitDesc;
                }

                public String getTaskTypeDesc() {
                    return taskTypeDesc;
                }

                public int getWeight() {
                    return weight;
                }

                public void setContentSubType(int contentSubType) {
                    this.contentSubType = contentSubType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public void setDataId(int dataId) {
                    this.dataId = dataId;
                }

                public void setDate(String date) {
                    this.date = date;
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

                public void setTaskLimitDesc(String taskLimitDesc) {
                    this.taskLimitDesc = taskLimitDesc;
                }

                public void setTaskTypeDesc(String taskTypeDesc) {
                    this.taskTypeDesc = taskTypeDesc;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(subStatusDesc);
                    parcel.writeInt(dataId);
                    parcel.writeInt(status);
                    parcel.writeInt(subStatus);
                    parcel.writeString(dateDesc);
                    parcel.writeString(taskTypeDesc);
                    parcel.writeString(oneDayCountDesc);
                    parcel.writeString(priceDesc);
                    parcel.writeInt(itemId);
                    parcel.writeInt(taskId);
                    parcel.writeInt(onDay);
                    parcel.writeInt(weight);
                    parcel.writeInt(contentType);
                    parcel.writeInt(contentSubType);
                    parcel.writeString(date);
                    parcel.writeString(taskLimitDesc);
                }
            }
        }

        /**
         * Video reward content; all four fields are public and all are parcelled.
         */
        public static class VideoContent implements Parcelable {

            public String price;
            public String videoAddMoney;
            public String adCode;
            public int adPlatform;

            /**
             * Reads three strings then the adPlatform int, matching writeToParcel.
             */
            protected VideoContent(Parcel in) {
                price = in.readString();
                videoAddMoney = in.readString();
                adCode = in.readString();
                adPlatform = in.readInt();
            }

            public static final Creator<VideoContent> CREATOR = new Creator<VideoContent>() {
                @Override
                public VideoContent createFromParcel(Parcel in) {
                    return new VideoContent(in);
                }

                @Override
                public VideoContent[] newArray(int size) {
                    return new VideoContent[size];
                }
            };

            public String getAdCode() {
                return adCode;
            }

            public int getAdPlatform() {
                return adPlatform;
            }

            public String getPrice() {
                return price;
            }

            public String getVideoAddMoney() {
                return videoAddMoney;
            }

            public void setAdCode(String adCode) {
                this.adCode = adCode;
            }

            public void setAdPlatform(int adPlatform) {
                this.adPlatform = adPlatform;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setVideoAddMoney(String videoAddMoney) {
                this.videoAddMoney = videoAddMoney;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(price);
                parcel.writeString(videoAddMoney);
                parcel.writeString(adCode);
                parcel.writeInt(adPlatform);
            }
        }
    }
}
