/*
 * Models a daily-task response as a tree of beans: an envelope holding a code, a message and a
 * DataBean, which nests task content with its app details and try-play rule, a task list with its
 * rows, and plain holder groups such as TaskVideoListData, TaskKeepData and TaskInteractionData.
 * The Parcelable beans write chosen fields to a Parcel in a fixed order and read them back in that
 * same order through a protected constructor, and each nested bean hands off to its own CREATOR.
 * Any field a writeToParcel skips comes back as 0 or null. The DailyTaskData holders are not
 * Parcelable.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean;

import java.util.List;

/**
 * Envelope of the response, laid out in a parcel as int, nested parcelable, string. Its only
 * constructor is protected and takes a Parcel, so outside this class and its package or subclasses
 * CREATOR is the shown way to build one.
 */
public class NewDailyTaskInfo implements Parcelable {
    private int code;
    /**
     * May be null: writeParcelable records a null marker and readParcelable then returns null, so
     * readers of getData must handle null after a round trip.
     */
    private DataBean data;
    private String message;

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
     * Reads in exactly the order writeToParcel writes, int then DataBean then string; reading the
     * string before the bean would misread the bean's bytes as text. The class loader of DataBean
     * is passed so the parcel can resolve the nested class when it rebuilds it.
     */
    protected NewDailyTaskInfo(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format, and flags is handed unchanged to the nested DataBean so
        // the whole tree is written with the same flags.
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special-content bit is set.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR; createFromParcel delegates to
     * the protected constructor and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<NewDailyTaskInfo> CREATOR = new Creator<NewDailyTaskInfo>() {
        @Override
        public NewDailyTaskInfo createFromParcel(Parcel in) {
            return new NewDailyTaskInfo(in);
        }

        @Override
        public NewDailyTaskInfo[] newArray(int size) {
            return new NewDailyTaskInfo[size];
        }
    };

    /**
     * Payload of the response. The parcel carries seven values in order: contentType,
     * contentSubType, contentKey, markedWords, contentData, taskList, then isShowCancel. The other
     * public fields here, from forcePlay to taskData, are not written, so after a round trip they
     * hold 0 or null.
     */
    public static class DataBean implements Parcelable {
        private int contentType;
        private int contentSubType;
        private int contentKey;
        private String markedWords;
        private ContentDataBean contentData;
        private TaskListBeanX taskList;
        /**
         * Public fields from here on are used directly with no accessors; of them only
         * isShowCancel travels through the parcel, and it is the last value in it.
         */
        public int forcePlay;
        public int isSendNewUserCard;
        public int isShowCancel;
        public String newUserCardMoney;
        public String toast;
        public int isToast;
        public int cpaNewUser;
        //全局能不能做任务
        public int notCanDo;
        public int mainTaskId;
        public int taskLableId;
        /**
         * Spelled lableList as declared; kept in memory only, since writeToParcel never writes it.
         */
        public List<TaskLabelInfo>  lableList ;
        /**
         * Holds MergeTaskListBean items; like lableList it is not written to the parcel and reads
         * back as null.
         */
        public List<MergeTaskListBean>  mergeTaskList ;
        /**
         * DailyTaskData does not implement Parcelable and writeToParcel does not write it, so this
         * whole section group is lost when a DataBean crosses a parcel.
         */
        public DailyTaskData  taskData ;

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
         * Mirrors writeToParcel field by field. Example: with contentType 2 and contentSubType 5
         * the parcel holds 2 then 5, and the first two readInt calls restore 2 and 5 in that
         * order; swapping either side would put 5 into contentType with no error raised.
         * isShowCancel is read last because it is written last.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            markedWords = in.readString();
            // Passing the nested type's class loader lets readParcelable find ContentDataBean and
            // its CREATOR; a null contentData written earlier comes back null.
            contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
            taskList = in.readParcelable(TaskListBeanX.class.getClassLoader());
            isShowCancel = in.readInt();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be added here and read at the same position in the constructor,
            // with the same read and write types, or every value after it shifts.
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeInt(contentKey);
            dest.writeString(markedWords);
            dest.writeParcelable(contentData, flags);
            dest.writeParcelable(taskList, flags);
            dest.writeInt(isShowCancel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the outer class through DataBean's class loader; newArray
         * returns an array of nulls.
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
         * Details of one task entry, holding the nested AppBean and TryplayRuleBean. The parcel
         * carries taskId through showType in declaration order, skipping the five public strings
         * at the top, which have no accessors; those strings, priceDescLightOther, luckyBagsDesc
         * and luckyBagsRewardOptions are not written and read back as null.
         */
        public static class ContentDataBean implements Parcelable {
            /**
             * These five public strings are outside the parcel layout, so they survive only while
             * the object stays in memory.
             */
            public String underwayPriceDesc;
            public String underwayPriceDescLight;
            public String priceDesc;
            public String priceDescLight;
            public String taskPrice;
            private int taskId;
            private int itemId;
            private int rewordType;
            private int taskTypeId;
            private int onDay;
            private int weight;
            private int timeOutLimit;
            private String taskMode;
            private AppBean app;
            private TryplayRuleBean tryplayRule;
            private int userTaskDataId;
            private int userTaskStatus;
            private int userTaskSubStatus;
            /**
             * Stored as long and parcelled with writeLong and readLong; a readInt on this slot
             * would consume only four of its eight bytes and misalign every later field.
             */
            private long userStartTime;
            private int remainQuantityRate;
            private String welfareRewardText;
            private int peckId;
            private String price;
            private int isSeven;
            private int sevenRecordId;
            private int isMainTask;
            private String isMainTaskTitle;
            private int isParallel;
            private int isVip;
            private String vipExtendReward;
            private int isForce;
            /**
             * Separate from the playTime inside tryplayRule; nothing in this class keeps the two
             * values in step.
             */
            private int playTime;
            /**
             * These three public fields are the last three values written and read, after
             * playTime, so they must stay at the tail of both methods in this order.
             */
            public int isNewUserAddMoney;
            public String newUserAddMoney;
            public int showType;
            //上方福利
            public String priceDescLightOther;
            //福袋描述
            public String luckyBagsDesc;
            //福袋币值选项
            public TryPlayTaskInfo.RewardMethodBean[] luckyBagsRewardOptions;


            /**
             * Reads the same sequence writeToParcel writes: seven ints, taskMode, the app and
             * tryplayRule beans, three ints, a long, and so on down to showType. A type mismatch
             * at any step, such as readString where an int was written, corrupts every later
             * field.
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
                // The app and tryplayRule are read with their own class loaders and may come back
                // null if null was written.
                app = in.readParcelable(AppBean.class.getClassLoader());
                tryplayRule = in.readParcelable(TryplayRuleBean.class.getClassLoader());
                userTaskDataId = in.readInt();
                userTaskStatus = in.readInt();
                userTaskSubStatus = in.readInt();
                userStartTime = in.readLong();
                remainQuantityRate = in.readInt();
                welfareRewardText = in.readString();
                peckId = in.readInt();
                price = in.readString();
                isSeven = in.readInt();
                sevenRecordId = in.readInt();
                isMainTask = in.readInt();
                isMainTaskTitle = in.readString();
                isParallel = in.readInt();
                isVip = in.readInt();
                vipExtendReward = in.readString();
                isForce = in.readInt();
                playTime = in.readInt();
                isNewUserAddMoney = in.readInt();
                newUserAddMoney = in.readString();
                showType = in.readInt();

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

            public int getTimeOutLimit() {
                return timeOutLimit;
            }

            public TryplayRuleBean getTryplayRule() {
                return tryplayRule;
            }

            public long getUserStartTime() {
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

            public void setTimeOutLimit(int timeOutLimit) {
                this.timeOutLimit = timeOutLimit;
            }

            public void setTryplayRule(TryplayRuleBean tryplayRule) {
                this.tryplayRule = tryplayRule;
            }

            public void setUserStartTime(long userStartTime) {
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

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setWelfareRewardText(String welfareRewardText) {
                this.welfareRewardText = welfareRewardText;
            }

            /**
             * Field order here is the parcel format and must match the constructor exactly; the
             * nested app and tryplayRule receive the same flags and may be null.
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
                dest.writeParcelable(app, flags);
                dest.writeParcelable(tryplayRule, flags);
                dest.writeInt(userTaskDataId);
                dest.writeInt(userTaskStatus);
                dest.writeInt(userTaskSubStatus);
                dest.writeLong(userStartTime);
                dest.writeInt(remainQuantityRate);
                dest.writeString(welfareRewardText);
                dest.writeInt(peckId);
                dest.writeString(price);
                dest.writeInt(isSeven);
                dest.writeInt(sevenRecordId);
                dest.writeInt(isMainTask);
                dest.writeString(isMainTaskTitle);
                dest.writeInt(isParallel);
                dest.writeInt(isVip);
                dest.writeString(vipExtendReward);
                dest.writeInt(isForce);
                dest.writeInt(playTime);
                dest.writeInt(isNewUserAddMoney);
                dest.writeString(newUserAddMoney);
                dest.writeInt(showType);

            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createFromParcel runs the protected constructor, which reads the nested AppBean and
             * TryplayRuleBean through their own CREATOR fields.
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
             * Rule block with its own playTime count and a list of PlayDemandBean entries; both
             * are parcelled, playTime first.
             */
            public static class TryplayRuleBean implements Parcelable {
                private int playTime;
                private List<PlayDemandBean> playDemand;

                public List<PlayDemandBean> getPlayDemand() {
                    return playDemand;
                }

                public int getPlayTime() {
                    return playTime;
                }

                public void setPlayDemand(List<PlayDemandBean> playDemand) {
                    this.playDemand = playDemand;
                }

                public void setPlayTime(int playTime) {
                    this.playTime = playTime;
                }

                protected TryplayRuleBean(Parcel in) {
                    playTime = in.readInt();
                    // createTypedArrayList rebuilds each element through PlayDemandBean.CREATOR.
                    // When the writer had a null list it stored a length of -1 and this returns
                    // null, while an empty list comes back as an empty ArrayList.
                    playDemand = in.createTypedArrayList(PlayDemandBean.CREATOR);
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(playTime);
                    // Writes the element count, then each element through its own writeToParcel
                    // without a class name, which is why the reader must name
                    // PlayDemandBean.CREATOR.
                    dest.writeTypedList(playDemand);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<TryplayRuleBean> CREATOR = new Creator<TryplayRuleBean>() {
                    @Override
                    public TryplayRuleBean createFromParcel(Parcel in) {
                        return new TryplayRuleBean(in);
                    }

                    @Override
                    public TryplayRuleBean[] newArray(int size) {
                        return new TryplayRuleBean[size];
                    }
                };

                /**
                 * Item holding a desc string and an img string, parcelled desc first; either may
                 * be null, since writeString and readString carry null.
                 */
                public static class PlayDemandBean implements Parcelable {
                    private String desc;
                    private String img;

                    public String getDesc() {
                        return desc;
                    }

                    public String getImg() {
                        return img;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    /**
                     * Order matches writeToParcel: desc, then img. Both are strings, so a swap
                     * would raise no error and only exchange the two texts.
                     */
                    protected PlayDemandBean(Parcel in) {
                        desc = in.readString();
                        img = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(desc);
                        dest.writeString(img);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Used by TryplayRuleBean through createTypedArrayList rather than by
                     * readParcelable, so elements are rebuilt without a class loader lookup.
                     */
                    public static final Creator<PlayDemandBean> CREATOR = new Creator<PlayDemandBean>() {
                        @Override
                        public PlayDemandBean createFromParcel(Parcel in) {
                            return new PlayDemandBean(in);
                        }

                        @Override
                        public PlayDemandBean[] newArray(int size) {
                            return new PlayDemandBean[size];
                        }
                    };
                }
            }

            /**
             * Description of the app a task points at. Every one of its fields goes through the
             * parcel, in the order declared, with starGrade as a float and screenshotFiles as a
             * string list.
             */
            public static class AppBean implements Parcelable {
                private int appId;
                private String appName;
                private String iconUrl;
                private String subtitle;
                private String categoryName;
                /**
                 * Parcelled with writeFloat and readFloat; a readInt on this slot would return the
                 * float's raw bits instead of the grade.
                 */
                private float starGrade;
                private String packageName;
                private String packageSize;
                private int downloadMethod;
                private String downloadUrl;
                private String platformFilePath;
                private String smsKeyword;
                private String introduction;
                /**
                 * Parcelled with writeStringList and createStringArrayList; a null list comes back
                 * null and an empty one as an empty ArrayList, so callers of getScreenshotFiles
                 * need a null check.
                 */
                private List<String> screenshotFiles;
                private String version;
                private String developUser;
                private String privacyLink;
                private String appRule;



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

                /**
                 * Reads the same eighteen values writeToParcel writes, in declaration order;
                 * starGrade and screenshotFiles are the two that are not plain int or string
                 * reads.
                 */
                protected AppBean(Parcel in) {
                    appId = in.readInt();
                    appName = in.readString();
                    iconUrl = in.readString();
                    subtitle = in.readString();
                    categoryName = in.readString();
                    starGrade = in.readFloat();
                    packageName = in.readString();
                    packageSize = in.readString();
                    downloadMethod = in.readInt();
                    downloadUrl = in.readString();
                    platformFilePath = in.readString();
                    smsKeyword = in.readString();
                    introduction = in.readString();
                    screenshotFiles = in.createStringArrayList();
                    version = in.readString();
                    developUser = in.readString();
                    privacyLink = in.readString();
                    appRule = in.readString();

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes every field in the order the constructor reads; adding a field means
                 * appending it to both methods at the same place.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(appId);
                    dest.writeString(appName);
                    dest.writeString(iconUrl);
                    dest.writeString(subtitle);
                    dest.writeString(categoryName);
                    dest.writeFloat(starGrade);
                    dest.writeString(packageName);
                    dest.writeString(packageSize);
                    dest.writeInt(downloadMethod);
                    dest.writeString(downloadUrl);
                    dest.writeString(platformFilePath);
                    dest.writeString(smsKeyword);
                    dest.writeString(introduction);
                    dest.writeStringList(screenshotFiles);
                    dest.writeString(version);
                    dest.writeString(developUser);
                    dest.writeString(privacyLink);
                    dest.writeString(appRule);

                }


                /**
                 * Resolved through AppBean's class loader when ContentDataBean reads its app
                 * field.
                 */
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

            }
        }

        /**
         * Totals plus a list of TaskListBean rows. cashTotalReward, vipExtendReward,
         * goldTotalReward and taskList go through the parcel in that order; hasTryplayDays,
         * hasRewardMoney and vipData do not and read back as null.
         */
        public static class TaskListBeanX implements Parcelable {
            private String cashTotalReward;
            /**
             * A separate field from ContentDataBean's vipExtendReward; nothing here copies one
             * into the other.
             */
            private String vipExtendReward;
            private int goldTotalReward;
            private List<TaskListBean> taskList;
            public String hasTryplayDays;
            public String hasRewardMoney;
            /**
             * Typed with a class nested in TryPlayTaskInfo and left out of the parcel.
             */
            public TryPlayTaskInfo.DataBean.VipData vipData;

            public String getCashTotalReward() {
                return cashTotalReward;
            }

            public int getGoldTotalReward() {
                return goldTotalReward;
            }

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

            /**
             * Two strings, an int and a typed list, read in the order writeToParcel writes them.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                vipExtendReward = in.readString();
                goldTotalReward = in.readInt();
                // Each row is rebuilt through TaskListBean.CREATOR; a null list written earlier
                // comes back null rather than empty.
                taskList = in.createTypedArrayList(TaskListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashTotalReward);
                dest.writeString(vipExtendReward);
                dest.writeInt(goldTotalReward);
                // Writes the row count, then each row's own fields, so a change to TaskListBean's
                // layout changes this parcel too.
                dest.writeTypedList(taskList);
            }

            @Override
            public int describeContents() {
                return 0;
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

            /**
             * One row of the task list. The parcel carries sixteen values from subStatusDesc to
             * taskLimitDesc; alert, statusNew, subStatusNew, everydayTask, isShowHighLabel and
             * redEnvelope are not written and read back as 0 or null.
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
                 * Public and also exposed through getTaskLimitDesc and setTaskLimitDesc; it is the
                 * last value in this row's parcel.
                 */
                public String taskLimitDesc;
                public String alert;
                /**
                 * statusNew and subStatusNew are kept apart from status and subStatus and, unlike
                 * those two, are not parcelled; subStatusNew is a String while subStatus is an
                 * int.
                 */
                public int statusNew;
                public String subStatusNew;
                public int everydayTask;
                public int isShowHighLabel;
                //红包图标
                public String redEnvelope;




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

                /**
                 * Reads in writeToParcel's order, starting with a string and then three ints.
                 * Example: if subStatusDesc were moved after dataId on one side only, the int
                 * would be read as string data and the rest of the row would misalign.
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

                /**
                 * Field order here must stay equal to the constructor's; the six public fields
                 * declared after taskLimitDesc are not written.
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
                    dest.writeInt(contentType);
                    dest.writeInt(contentSubType);
                    dest.writeString(date);
                    dest.writeString(taskLimitDesc);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by TaskListBeanX through createTypedArrayList and writeTypedList, not
                 * through readParcelable.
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
            }
        }

        /**
         * Plain holder grouping four section objects and a status int. It and every class declared
         * after it inside DataBean have only public fields and the implicit no-argument
         * constructor, and none implement Parcelable.
         */
        public static class DailyTaskData {
            /**
             * Holds three display strings; any of the four section fields here may be null when
             * that section is absent.
             */
            public EveryListBean everydayList;
            public TaskVideoListData taskVideoList;
            public TaskKeepData taskKeepList;
            public TaskInteractionData taskInteractionList;
            public int status;
        }

        /**
         *  每天必领签到
         */
        public static class EveryListBean {
            public String subTitle;
            public String appName;
            public String iconUrl;
        }


        /**
         *  视频列表数据
         */
        public static class TaskVideoListData {
            /**
             * count and successCount are independent ints; nothing in this class ties either one
             * to the length of taskList.
             */
            public int count;
            public String title;
            public String littleTitle;
            public int successCount;
            /**
             * A plain array rather than a List, and possibly null, so code that indexes it should
             * check for null and length first.
             */
            public TaskVideoDDetailInfo[] taskList;
        }

        /**
         * One video item. Its fields come in a main and an other set (sonTaskId and
         * otherSonTaskId, requestId and otherRequestId, requestPlat and otherRequestPlat), each
         * stored independently.
         */
        public static class TaskVideoDDetailInfo {
            public int sonTaskId;
            public int otherSonTaskId;
            public int userTaskStatus;
            public int userTaskSubStatus;
            public String requestId;
            public int requestPlat;
            public String otherRequestId;
            public int otherRequestPlat;
            public int videoGroupDataId;
            public int videoDataId;
            public String videoName;
            public String iconUrl;
            public String subtitle;
            public int adType;
            public int isAsyncCheck;
            /**
             * Held as a String, unlike the int ids around it.
             */
            public String userId;
            public int isNeedClick; // 3需要点小视频  其他不需要
            public String needClickMsg;
        }


        /**
         *  任务保活
         */
        public static class TaskKeepData {
            /**
             * Same count and successCount shape as TaskVideoListData, with items of type
             * DailyTaskBean; no check links the counts to the array.
             */
            public int count;
            public String title;
            public String playTimeDesc;
            public int successCount;
            public DailyTaskBean[] taskList;
        }

        /**
         * userStartTime here is a String, unlike the long in ContentDataBean, so a value cannot be
         * moved between the two without parsing.
         */
        public static class DailyTaskBean{
            public String appName;
            public String packageName;
            public String packageSize;
            public String title;
            public int downloadMethod;
            public String downloadUrl;
            public int contentType;
            public int sonTaskId;
            public String iconUrl;
            public String userStartTime;
            public int userTaskDataId;
            public int userTaskStatus;
            public int userTaskSubStatus;
        }

        /**
         * 上下滑动任务
         */

        public static class TaskInteractionData{
            /**
             * Same count, title and successCount shape as the other sections, with items of type
             * TaskInteractionItemBean.
             */
            public int count;
            public String title;
            public int successCount;
            public TaskInteractionItemBean[] taskList;
        }
        /**
         * id is a separate int from sonAppId and sonTaskId; pregWords and urlLink are kept as raw
         * strings.
         */
        public static class TaskInteractionItemBean {
            public int sonAppId;
            public int sonTaskId;
            public String pregWords;
            public String urlLink;
            public int id;
        }
    }
    /**
     * Parcelable pair of FirstTaskCardItemInfo cards, installCard then tryplayCard. Each is
     * written with writeParcelable, so either may be null and comes back null.
     */
    public static class FirstTaskCard implements Parcelable {
        public FirstTaskCardItemInfo installCard;
        public FirstTaskCardItemInfo tryplayCard;
        /**
         * Reads installCard before tryplayCard to match the writer; since both have the same type,
         * swapping the order on one side would exchange the two cards with no error.
         */
        protected FirstTaskCard(Parcel in) {
            installCard = in.readParcelable(FirstTaskCardItemInfo.class.getClassLoader());
            tryplayCard = in.readParcelable(FirstTaskCardItemInfo.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(installCard, flags);
            dest.writeParcelable(tryplayCard, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createFromParcel runs the protected constructor, which in turn rebuilds both cards
         * through FirstTaskCardItemInfo's class loader.
         */
        public static final Creator<FirstTaskCard> CREATOR = new Creator<FirstTaskCard>() {
            @Override
            public FirstTaskCard createFromParcel(Parcel in) {
                return new FirstTaskCard(in);
            }

            @Override
            public FirstTaskCard[] newArray(int size) {
                return new FirstTaskCard[size];
            }
        };
    }
    /**
     * Parcel order is cardMoney, status, cardId, labelImg, rewardImg; every one of its five fields
     * is written and read.
     */
    public static class FirstTaskCardItemInfo implements Parcelable {
        public String cardMoney;
        /**
         * 1 是获取任务
         * 2 领奖整数
         * 3 领将按钮灰色
         */
        public int status;
        /**
         * 卡劵id
         */
        public int cardId;
        public String labelImg;
        public String rewardImg;

        /**
         * Reads a string, two ints and two strings in the writer's order; status is read before
         * cardId, and swapping them on one side would exchange their values silently.
         */
        protected FirstTaskCardItemInfo(Parcel in) {
            cardMoney = in.readString();
            status = in.readInt();
            cardId = in.readInt();
            labelImg = in.readString();
            rewardImg = in.readString();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is the parcel format; keep it equal to the constructor's when adding
            // fields.
            dest.writeString(cardMoney);
            dest.writeInt(status);
            dest.writeInt(cardId);
            dest.writeString(labelImg);
            dest.writeString(rewardImg);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Resolved through this class's loader when FirstTaskCard reads installCard and
         * tryplayCard.
         */
        public static final Creator<FirstTaskCardItemInfo> CREATOR = new Creator<FirstTaskCardItemInfo>() {
            @Override
            public FirstTaskCardItemInfo createFromParcel(Parcel in) {
                return new FirstTaskCardItemInfo(in);
            }

            @Override
            public FirstTaskCardItemInfo[] newArray(int size) {
                return new FirstTaskCardItemInfo[size];
            }
        };
    }
}
