/*
 * Holds a response made of a code, a message and a nested task payload, and lets that whole tree
 * move through an Android Parcel. Each class writes its fields in writeToParcel and reads them
 * back, in the same order, in a protected constructor that takes a Parcel and is reached through
 * the class's static CREATOR. A Parcel is a flat stream with no field names, so read and write
 * order must match exactly. One writeToParcel call on the outer object serialises everything below
 * it: DataBean holds ContentDataBean, TaskListBeanX and VideoContent, and ContentDataBean holds an
 * AppBean and a list of QuestionsRuleBean, each with its own OptionsBean list. Many public fields
 * have no slot in the stream, so a copy rebuilt from a Parcel holds zero, false or null in them.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel and is protected, so code outside this package and
 * its subclasses gets instances through CREATOR.
 */
public class QuestionTaskInfo implements Parcelable {

    /**
     * Reads code, then data, then message, mirroring writeToParcel. Passing DataBean's class
     * loader lets readParcelable resolve the class name that writeParcelable stored ahead of the
     * object. If data was written as null, it comes back as null.
     */
    protected QuestionTaskInfo(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * These three fields are the whole parcelled state of the outer object. Their order in the
     * stream comes from writeToParcel and the constructor, not from the order they are declared in
     * here.
     */
    private int code;
    private DataBean data;
    private String message;

    /**
     * The framework looks this field up by name when it unparcels the object, so it must stay
     * public, static, final and named CREATOR. Without it, readParcelable and createTypedArrayList
     * cannot rebuild this type.
     */
    public static final Creator<QuestionTaskInfo> CREATOR = new Creator<QuestionTaskInfo>() {
        @Override
        public QuestionTaskInfo createFromParcel(Parcel in) {
            return new QuestionTaskInfo(in);
        }

        @Override
        public QuestionTaskInfo[] newArray(int size) {
            // Only allocates the array for the framework, so every slot starts as null until it is
            // filled.
            return new QuestionTaskInfo[size];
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

    /**
     * Stores the reference without copying it, so later changes to the passed DataBean are visible
     * through getData and are included in any later writeToParcel.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Zero tells the framework that the parcelled content holds no file descriptors, and none of
     * the three fields holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, data and message in the order the constructor reads them. writeParcelable
     * records the DataBean's class name and then calls its writeToParcel with the same flags, so
     * the whole nested tree is written in one pass.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * Payload of the response. Only seven fields travel in the parcel: contentType,
     * contentSubType, contentKey, markedWords, contentData, taskList and videoContent. Every other
     * field, which covers all the public ones except videoContent, is at its Java default on the
     * receiving side.
     */
    public static class DataBean implements Parcelable {

        private int contentType;
        private int contentSubType;
        private int contentKey;
        private String markedWords;
        private ContentDataBean contentData;
        /**
         * cpaGuideType is public and is neither written nor read in this class's parcel methods,
         * so it is lost when the object is rebuilt from a Parcel.
         */
        public int cpaGuideType;
        private TaskListBeanX taskList;

        /**
         * The red-packet, toast and surprise-packet fields below are public and absent from
         * writeToParcel. They keep their values only while the same object is passed by reference.
         */
        public String taskRedPacketImg;
        public String taskRedPacketMsg;
        public int taskRedPacketType; //1为无大图，2为含打开大图
        public int isToast;
        public String toast;
        public int surprisePacketId;
        /**
         * Public, but unlike its neighbours it is parcelled, as the last value in DataBean's
         * stream after taskList. A null value round-trips as null.
         */
        public VideoContent videoContent;

        /**
         * Reads the seven parcelled fields in writeToParcel's order: three ints, one string, then
         * the three nested objects. Each nested read passes that class's own loader so the stored
         * class name can be resolved. Reading out of order would hand one type's bytes to another
         * type's constructor and shift every later value.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            markedWords = in.readString();
            contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
            taskList = in.readParcelable(TaskListBeanX.class.getClassLoader());
            videoContent = in.readParcelable(VideoContent.class.getClassLoader());
        }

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
         * The fields from notCanDo through isSendNewUserCard are not in the parcel stream.
         * lableList in particular is not copied, so a rebuilt DataBean has it as null and
         * isTreasureTask as false.
         */
        public int notCanDo;
        public int taskLableId;// 任务标签数据，用于标签摁钮显示
        public boolean isTreasureTask; //是否是宝箱任务
        public List<TaskLabelInfo> lableList;// 任务标签数据，用于标签显示
        public String newUserCardMoney;
        public int isSendNewUserCard;  //是否包含新人仅返卡 1是 0否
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
         * Not called directly by the outer class; readParcelable finds it from the class name in
         * the stream, using the loader passed in QuestionTaskInfo's constructor.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract for the constructor above: contentType, contentSubType,
         * contentKey, markedWords, contentData, taskList, videoContent. A new field needs a write
         * here and a read at the same position there. Appending it after videoContent leaves every
         * earlier position unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeInt(contentKey);
            dest.writeString(markedWords);
            dest.writeParcelable(contentData, flags);
            dest.writeParcelable(taskList, flags);
            dest.writeParcelable(videoContent, flags);
        }

        /**
         * Four values, all parcelled: price, videoAddMoney and adCode as strings, followed by
         * adPlatform as an int. It is the last nested object in DataBean's stream.
         */
        public static class VideoContent implements Parcelable {

            /**
             * The fields are declared below the constructor, which Java allows. The stream order
             * here is price, videoAddMoney, adCode, adPlatform.
             */
            protected VideoContent(Parcel in) {
                price = in.readString();
                videoAddMoney = in.readString();
                adCode = in.readString();
                adPlatform = in.readInt();
            }

            /**
             * All four fields are public and also have getters and setters, which read and write
             * the same storage. Unlike DataBean's public fields, these survive a round trip
             * through a Parcel.
             */
            public String price;
            public String videoAddMoney;
            public String adCode;
            public int adPlatform;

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

            /**
             * Found through the VideoContent class loader that DataBean's constructor passes to
             * readParcelable.
             */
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the three strings first and the int last, matching the constructor. A null
             * string is written as a null marker and comes back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(price);
                dest.writeString(videoAddMoney);
                dest.writeString(adCode);
                dest.writeInt(adPlatform);
            }
        }

        /**
         * Per-task detail: ids, reward and timing numbers, an AppBean for the app involved, and a
         * list of question rules. Its stream holds 27 values in a fixed order, which are exactly
         * its 27 private fields. The block of public display fields declared first, from
         * installCountMsg through underwayPriceDescLight, is not in the stream.
         */
        public static class ContentDataBean implements Parcelable {

            /**
             * timeOutLimit and userStartTime are read with readLong to match writeLong. Reading
             * either with readInt would misalign every value after it. app comes back as null if
             * it was written as null. questionsRule is rebuilt with QuestionsRuleBean.CREATOR,
             * which gives null for a list written as null and a new ArrayList otherwise.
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
                welfareRewardText = in.readString();
                peckId = in.readInt();
                price = in.readString();
                questionsRule = in.createTypedArrayList(QuestionsRuleBean.CREATOR);
                isSeven = in.readInt();
                isMainTask = in.readInt();
                isParallel = in.readInt();
                isMainTaskTitle = in.readString();
                sevenRecordId = in.readInt();
                isVip = in.readInt();
                vipExtendReward = in.readString();
                isForce = in.readInt();
                playTime = in.readInt();
            }

            /**
             * None of these public fields is written to the parcel, including the
             * luckyBagsRewardOptions and realTimeCardPeckPopDesc arrays. A rebuilt copy has null
             * strings and arrays and zero numbers here, serverTime included.
             */
            public String installCountMsg;
            public int isHadRealTimeCard;
            public int isNewUserAddMoney;
            public String luckyBagsDesc;
            public TryPlayTaskInfo.RewardMethodBean[] luckyBagsRewardOptions;
            public String newUserAddMoney;
            public String priceDesc;
            public String priceDescLight;
            public String priceDescLightOther;
            public String realTimeCardAdDetailGuide;
            public String realTimeCardAdDetailGuideHighlight;
            public String realTimeCardPeckPopBubble;
            public String realTimeCardPeckPopCornerMark;
            public String[] realTimeCardPeckPopDesc;
            public long serverTime;
            public int showType;
            public String taskPrice;
            public String underwayPriceDesc;
            public String underwayPriceDescLight;

            /**
             * These private fields, together with welfareRewardText, userStartTime, peckId, price,
             * the three user task fields, remainQuantityRate and app declared further down, are
             * the full parcelled state.
             */
            private int taskId;
            private int itemId;
            private int rewordType;
            private int taskTypeId;
            private int onDay;
            private int weight;
            private long timeOutLimit;
            private String taskMode;
            private List<QuestionsRuleBean> questionsRule;
            private int isSeven;
            private int isMainTask;
            private int isParallel;
            /**
             * Despite its name, isMainTaskTitle is a String. It is parcelled with writeString,
             * right after isParallel.
             */
            private String isMainTaskTitle;
            private int sevenRecordId;
            private int isVip;
            private String vipExtendReward;
            private int isForce;
            private int playTime;

            public int getPlayTime() {
                return playTime;
            }

            public void setPlayTime(int playTime) {
                this.playTime = playTime;
            }

            public int getIsForce() {
                return isForce;
            }

            public void setIsForce(int isForce) {
                this.isForce = isForce;
            }

            public String getVipExtendReward() {
                return vipExtendReward;
            }

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getSevenRecordId() {
                return sevenRecordId;
            }

            public void setSevenRecordId(int sevenRecordId) {
                this.sevenRecordId = sevenRecordId;
            }

            public void setIsMainTask(int isMainTask) {
                this.isMainTask = isMainTask;
            }

            public void setIsParallel(int isParallel) {
                this.isParallel = isParallel;
            }

            public void setIsMainTaskTitle(String isMainTaskTitle) {
                this.isMainTaskTitle = isMainTaskTitle;
            }

            public int getIsMainTask() {
                return isMainTask;
            }

            public int getIsParallel() {
                return isParallel;
            }

            public String getIsMainTaskTitle() {
                return isMainTaskTitle;
            }

            public int getIsSeven() {
                return isSeven;
            }

            public void setIsSeven(int isSeven) {
                this.isSeven = isSeven;
            }

            /**
             * Declared among the accessors, but its stream slot is fixed by the parcel methods:
             * after remainQuantityRate and before peckId.
             */
            private String welfareRewardText;

            public String getWelfareRewardText() {
                return welfareRewardText;
            }

            public void setWelfareRewardText(String welfareRewardText) {
                this.welfareRewardText = welfareRewardText;
            }

            public long getUserStartTime() {
                return userStartTime;
            }

            public void setUserStartTime(long userStartTime) {
                this.userStartTime = userStartTime;
            }

            /**
             * userStartTime is a long and takes an 8-byte slot right after userTaskSubStatus.
             * peckId and price come later in the stream, after welfareRewardText.
             */
            private long userStartTime;
            private int peckId;
            private String price;
            private int userTaskDataId;
            private int userTaskStatus;
            private int userTaskSubStatus;
            private int remainQuantityRate;


            public int getUserTaskDataId() {
                return userTaskDataId;
            }

            public void setUserTaskDataId(int userTaskDataId) {
                this.userTaskDataId = userTaskDataId;
            }

            public int getUserTaskStatus() {
                return userTaskStatus;
            }

            public void setUserTaskStatus(int userTaskStatus) {
                this.userTaskStatus = userTaskStatus;
            }

            public int getUserTaskSubStatus() {
                return userTaskSubStatus;
            }

            public void setUserTaskSubStatus(int userTaskSubStatus) {
                this.userTaskSubStatus = userTaskSubStatus;
            }

            public int getRemainQuantityRate() {
                return remainQuantityRate;
            }

            public void setRemainQuantityRate(int remainQuantityRate) {
                this.remainQuantityRate = remainQuantityRate;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }


            /**
             * Found through the ContentDataBean class loader that DataBean's constructor passes to
             * readParcelable.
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

            public int getPeckId() {
                return peckId;
            }

            public void setPeckId(int peckId) {
                this.peckId = peckId;
            }

            public int getTaskId() {
                return taskId;
            }

            public int getItemId() {
                return itemId;
            }

            public int getRewordType() {
                return rewordType;
            }

            public int getTaskTypeId() {
                return taskTypeId;
            }

            public int getOnDay() {
                return onDay;
            }

            public int getWeight() {
                return weight;
            }

            public long getTimeOutLimit() {
                return timeOutLimit;
            }

            public String getTaskMode() {
                return taskMode;
            }

            /**
             * Returns the stored list itself, not a copy. A caller that adds or removes entries
             * changes this bean's list and what it will write to a Parcel.
             */
            public List<QuestionsRuleBean> getQuestionsRule() {
                return questionsRule;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setRewordType(int rewordType) {
                this.rewordType = rewordType;
            }

            public void setTaskTypeId(int taskTypeId) {
                this.taskTypeId = taskTypeId;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setTimeOutLimit(long timeOutLimit) {
                this.timeOutLimit = timeOutLimit;
            }

            public void setTaskMode(String taskMode) {
                this.taskMode = taskMode;
            }

            public void setQuestionsRule(List<QuestionsRuleBean> questionsRule) {
                this.questionsRule = questionsRule;
            }

            public AppBean getApp() {
                return app;
            }

            public void setApp(AppBean app) {
                this.app = app;
            }

            /**
             * Declared last, but ninth in the stream: after the six ints, timeOutLimit and
             * taskMode, and before userTaskDataId.
             */
            private AppBean app;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the constructor value for value. writeTypedList writes the element count, or
             * -1 for a null list, and then each QuestionsRuleBean's own writeToParcel without a
             * class name.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(taskId);
                dest.writeInt(itemId);
                dest.writeInt(rewordType);
                dest.writeInt(taskTypeId);
                dest.writeInt(onDay);
                dest.writeInt(weight);
                dest.writeLong(timeOutLimit);
                dest.writeString(taskMode);
                dest.writeParcelable(app, flags);
                dest.writeInt(userTaskDataId);
                dest.writeInt(userTaskStatus);
                dest.writeInt(userTaskSubStatus);
                dest.writeLong(userStartTime);
                dest.writeInt(remainQuantityRate);
                dest.writeString(welfareRewardText);
                dest.writeInt(peckId);
                dest.writeString(price);
                dest.writeTypedList(questionsRule);
                dest.writeInt(isSeven);
                dest.writeInt(isMainTask);
                dest.writeInt(isParallel);
                dest.writeString(isMainTaskTitle);
                dest.writeInt(sevenRecordId);
                dest.writeInt(isVip);
                dest.writeString(vipExtendReward);
                dest.writeInt(isForce);
                dest.writeInt(playTime);
            }

            /**
             * One question: its id, its title, an answered int and its options. optionIdChoice is
             * public and not parcelled, so a choice recorded on one side is reset to zero when the
             * bean is rebuilt from a Parcel.
             */
            public static class QuestionsRuleBean implements Parcelable {


                /**
                 * Reads questionId, title, answered, then options. The options list is rebuilt
                 * with OptionsBean.CREATOR from the count that writeTypedList stored, giving null
                 * when -1 was written.
                 */
                protected QuestionsRuleBean(Parcel in) {
                    questionId = in.readInt();
                    title = in.readString();
                    answered = in.readInt();
                    options = in.createTypedArrayList(OptionsBean.CREATOR);
                }

                private int questionId;
                private String title;
                private int answered;
                private List<OptionsBean> options;
                public int optionIdChoice;

                public int getAnswered() {
                    return answered;
                }

                public void setAnswered(int answered) {
                    this.answered = answered;
                }

                public int getQuestionId() {
                    return questionId;
                }

                /**
                 * Returns the live list, so edits made through it change what writeToParcel will
                 * write.
                 */
                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getTitle() {
                    return title;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * ContentDataBean passes this CREATOR straight to createTypedArrayList, and list
                 * elements carry no class name. An element that is a subclass instance is
                 * therefore read back as a plain QuestionsRuleBean.
                 */
                public static final Creator<QuestionsRuleBean> CREATOR = new Creator<QuestionsRuleBean>() {
                    @Override
                    public QuestionsRuleBean createFromParcel(Parcel in) {
                        return new QuestionsRuleBean(in);
                    }

                    @Override
                    public QuestionsRuleBean[] newArray(int size) {
                        return new QuestionsRuleBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes questionId, title, answered and options in the constructor's order. Each
                 * option is written through OptionsBean.writeToParcel.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(questionId);
                    dest.writeString(title);
                    dest.writeInt(answered);
                    dest.writeTypedList(options);
                }

                /**
                 * An option id and its text, both parcelled. It is the innermost leaf of the
                 * question branch.
                 */
                public static class OptionsBean implements Parcelable {

                    private int optionId;
                    private String optionContent;

                    /**
                     * Reads the int before the string, in the same order writeToParcel uses.
                     */
                    protected OptionsBean(Parcel in) {
                        optionId = in.readInt();
                        optionContent = in.readString();
                    }

                    /**
                     * Used by QuestionsRuleBean's constructor through createTypedArrayList, once
                     * per element counted in the stream.
                     */
                    public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
                        @Override
                        public OptionsBean createFromParcel(Parcel in) {
                            return new OptionsBean(in);
                        }

                        @Override
                        public OptionsBean[] newArray(int size) {
                            return new OptionsBean[size];
                        }
                    };

                    public String getOptionContent() {
                        return optionContent;
                    }

                    public int getOptionId() {
                        return optionId;
                    }

                    public void setOptionContent(String optionContent) {
                        this.optionContent = optionContent;
                    }

                    public void setOptionId(int optionId) {
                        this.optionId = optionId;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes optionId and then optionContent. Swapping these two lines without
                     * changing the constructor would make it read the string's bytes as the id.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(optionId);
                        dest.writeString(optionContent);
                    }
                }
            }

            /**
             * App details for a task: id, name, icon and download data, rating, screenshot list
             * and descriptive text. All 18 fields are parcelled, and starGrade is the only float
             * among them.
             */
            public static class AppBean implements Parcelable {


                /**
                 * starGrade uses readFloat to match writeFloat. screenshotFiles is rebuilt by
                 * createStringArrayList, which returns null for a list written as null and a new
                 * list of strings otherwise.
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

                /**
                 * Found through the AppBean class loader that ContentDataBean's constructor passes
                 * to readParcelable.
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
                 * Returns the stored list rather than a copy, so changes made through it are also
                 * parcelled later.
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

                /**
                 * Declared in the same order as the stream. The order itself is set by the
                 * constructor and writeToParcel, so editing this list does not change the wire
                 * format.
                 */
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

                /**
                 * Mirrors the constructor field for field. writeStringList stores a count followed
                 * by each string, so an empty list comes back empty and a null list comes back
                 * null.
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
            }
        }

        /**
         * Summary of a task list: total cash reward as a string, total gold as an int, a VIP extra
         * reward string, and a list of TaskListBean rows. hasTryplayDays, hasRewardMoney and
         * vipData are public and not parcelled.
         */
        public static class TaskListBeanX implements Parcelable {
            public String hasTryplayDays;

            public String hasRewardMoney;

            public TryPlayTaskInfo.DataBean.VipData vipData;

            /**
             * Reads cashTotalReward, vipExtendReward, goldTotalReward, then taskList.
             * vipExtendReward is second in the stream even though it is declared third below, and
             * the int comes after both strings.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                vipExtendReward = in.readString();
                goldTotalReward = in.readInt();
                taskList = in.createTypedArrayList(TaskListBean.CREATOR);
            }

            /**
             * Found through the TaskListBeanX class loader that DataBean's constructor passes to
             * readParcelable.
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
             * Returns the live list, so edits made through it show up in this bean and in its next
             * parcel write.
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

            private String cashTotalReward;
            private int goldTotalReward;
            private String vipExtendReward;
            private List<TaskListBean> taskList;

            public String getVipExtendReward() {
                return vipExtendReward;
            }

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the two strings, then the int, then the typed list, in exactly the
             * constructor's order. A null taskList is written as -1 and comes back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashTotalReward);
                dest.writeString(vipExtendReward);
                dest.writeInt(goldTotalReward);
                dest.writeTypedList(taskList);
            }

            /**
             * One row of the task list: status codes, descriptive strings, ids and content type
             * codes. Fifteen fields are parcelled, starting with subStatusDesc. The public fields
             * from taskLimitDesc through redEnvelope, everydayTask included, are not in the
             * stream.
             */
            public static class TaskListBean implements Parcelable {

                /**
                 * Strings and ints alternate in runs: subStatusDesc, three ints, four strings, six
                 * ints, then date. A single read of the wrong type here would misalign every value
                 * after it.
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
                }
                public String taskLimitDesc; // 限制描述，如话费卡
                public String alert; //弹出提示信息
                public String statusNew; // 赚钱任务返现状态
                public String subStatusNew; //赚钱任务的二级状态
                public int isShowHighLabel; //是否显示高价标签 0:不显示  1:显示
                public int everydayTask;
                public String redEnvelope; //是否显示左侧金色红包标签，为空就是不显示
                /**
                 * Used by TaskListBeanX's constructor through createTypedArrayList. Elements carry
                 * no class name, so each one is rebuilt as a plain TaskListBean.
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

                public void setTaskTypeDesc(String taskTypeDesc) {
                    this.taskTypeDesc = taskTypeDesc;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                /**
                 * Declared in the same order as the stream. That order is still fixed by the
                 * constructor and writeToParcel, not by this declaration list.
                 */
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

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the same fifteen values in the same order the constructor reads them. A
                 * null string is written as a null marker and comes back as null.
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
                }
            }
        }
    }
}
