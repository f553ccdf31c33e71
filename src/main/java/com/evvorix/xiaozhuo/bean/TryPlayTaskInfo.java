/*
 * Holds a response envelope (an int code, a message and a nested data tree) and lets the whole
 * tree pass between Android components inside a Parcel. Every nested class uses the same
 * Parcelable pattern: a protected constructor reads fields from a Parcel in a fixed order,
 * writeToParcel writes them in that same order, and a static CREATOR rebuilds single instances and
 * arrays. Writing the envelope descends through writeParcelable and writeTypedList into DataBean,
 * ContentDataBean, AppBean, TryplayRuleBean, TaskListBeanX and their item classes, and reading
 * walks the same path. Only the fields named in each writeToParcel cross the Parcel; every other
 * field starts at its Java default in a rebuilt copy.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean;

import java.util.List;

/**
 * Top-level envelope around one DataBean payload. The only constructor reads from a Parcel, so in
 * the code here instances come from CREATOR. The payload may be null: writeParcelable stores a
 * null marker for it, and readParcelable turns that marker back into null.
 */
public class TryPlayTaskInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String message;

    /**
     * Reads code, data and message in exactly the order writeToParcel writes them. Swapping two
     * reads would misplace every later value; reading message before data, for example, would
     * consume the stored class name of the DataBean as the message. The DataBean class loader lets
     * readParcelable resolve the class name that writeParcelable stored ahead of the payload.
     */
    protected TryPlayTaskInfo(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds the object from a
     * Parcel. createFromParcel hands the Parcel to the constructor. newArray only allocates an
     * array of the requested size whose slots are all null, which the Parcel code fills later.
     */
    public static final Creator<TryPlayTaskInfo> CREATOR = new Creator<TryPlayTaskInfo>() {
        @Override
        public TryPlayTaskInfo createFromParcel(Parcel in) {
            return new TryPlayTaskInfo(in);
        }

        @Override
        public TryPlayTaskInfo[] newArray(int size) {
            return new TryPlayTaskInfo[size];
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

    /**
     * Setters store the value or reference they are given without checks, so null is accepted, and
     * a DataBean passed here stays shared with the caller.
     */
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
     * Payload of the envelope. Public flags, lists and display strings are read and assigned
     * directly as fields; private fields go through getters and setters. writeToParcel carries
     * eight values: three ints, two strings and three nested Parcelables. isTreasureTask, isApi,
     * mergeTaskList, lableList and the other public ints are not written, so a copy rebuilt by
     * CREATOR has false, 0 or null in them.
     */
    public static class DataBean implements Parcelable {
        public boolean isTreasureTask;//是否是尝试试看
        public boolean isApi;//是否接入sdk
        /**
         * contentType, contentSubType and contentKey are plain ints passed through unchanged;
         * nothing here limits their range or checks them against each other.
         */
        private int contentType;
        private int contentSubType;
        private int contentKey;
        private String markedWords;
        public String taskRedPacketMsg;//游玩文案
        public int isShowTryPlayGuide;//游玩引导开关
        private ContentDataBean contentData;
        private TaskListBeanX taskList;
        public VideoContent videoContent;
        /**
         * A list of a type from another package. It is not parcelled, so after a Parcel round trip
         * it is null even if the sender had a filled list.
         */
        public List<MergeTaskListBean> mergeTaskList;
        private String packageMd5;//md5
        public int cpaGuideType;
        public int canAddVideoMoney;//是否可以看视频加钱,1可以
        public int isToast;//是否继续开启弹窗监控时长上报
        public String toast;//弹窗文案
        public int taskLableId;
        /**
         * Kept next to taskLableId, and, like it, left out of writeToParcel, so both are lost when
         * the bean crosses a Parcel.
         */
        public List<TaskLabelInfo> lableList;

        /**
         * notCanDo, surprisePacketId and isForceAuth are public ints with no logic attached here;
         * a rebuilt copy always has 0 in them because writeToParcel does not carry them.
         */
        public int notCanDo;

        public int surprisePacketId;

        public int isForceAuth;

        /**
         * Read order mirrors writeToParcel: contentType, contentSubType, contentKey, markedWords,
         * contentData, taskList, videoContent and then packageMd5. Each nested read passes that
         * class's own loader so the stored class name can be resolved. Since a null written by
         * writeParcelable reads back as null, contentData, taskList and videoContent may each be
         * null here.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            markedWords = in.readString();
            contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
            taskList = in.readParcelable(TaskListBeanX.class.getClassLoader());
            videoContent = in.readParcelable(VideoContent.class.getClassLoader());
            packageMd5 = in.readString();
        }

        /**
         * Rebuilds a DataBean through the Parcel constructor; newArray returns an array of nulls
         * of the given size.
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
         * Getters hand out the stored references directly, so changes a caller makes to the
         * returned ContentDataBean or TaskListBeanX are visible through this bean.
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

        public String getPackageMd5() {
            return packageMd5;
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

        public void setPackageMd5(String packageMd5) {
            this.packageMd5 = packageMd5;
        }

        public void setTaskList(TaskListBeanX taskList) {
            this.taskList = taskList;
        }

        /**
         * Writes in the same sequence the Parcel constructor reads. A new field must be added to
         * both methods at the same position; appending after packageMd5 in both keeps the existing
         * positions. flags is forwarded unchanged to each nested writeParcelable.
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
            dest.writeString(packageMd5);
        }

        /**
         * A result of 0 declares that the Parcel carries no file descriptors; each class in this
         * file returns the same value.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Extra content tied to the payload: a price, an added amount, an ad code and a platform
         * number. All four fields cross the Parcel. The amounts are kept as strings, so no parsing
         * or rounding happens in this class.
         */
        public static class VideoContent implements Parcelable {
            public String price;
            public String videoAddMoney;
            public String adCode;
            public int adPlatform;

            /**
             * Reads three strings and then one int, matching writeToParcel; reading adPlatform
             * before adCode would take the int from the first bytes of the string and misalign the
             * rest.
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

            /**
             * Strings are written with a null marker when null and read back as null, so a missing
             * price survives a round trip as null rather than as an empty string.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(price);
                dest.writeString(videoAddMoney);
                dest.writeString(adCode);
                dest.writeInt(adPlatform);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        
        /**
         * Details of one task: identifiers, type, weight and timing values, the linked AppBean and
         * TryplayRuleBean, the user's progress state, price and many display strings.
         * writeToParcel carries thirty values, ending with showType. The public fields declared
         * after showType are not written, so a rebuilt copy has null or 0 in all of them:
         * firstTaskCard, the lucky-bag fields, the realTimeCard strings, the price description
         * strings, serverTime, isHadRealTimeCard, cpaNewUser and taskPrice.
         */
        public static class ContentDataBean implements Parcelable {
            private int taskId;
            private int itemId;
            private int rewordType;
            private int taskTypeId;
            private int onDay;
            private int weight;
            /**
             * A long written with writeLong, so values beyond the int range survive a round trip;
             * the code here fixes no unit for it.
             */
            private long timeOutLimit;
            private String taskMode;
            private AppBean app;
            private TryplayRuleBean tryplayRule;
            private int userTaskDataId;
            private int userTaskStatus;
            private int userTaskSubStatus;
            /**
             * Also a long; the constructor and writeToParcel must keep readLong and writeLong at
             * this position, because a long takes eight bytes and an int four.
             */
            private long userStartTime;
            private int remainQuantityRate;//剩余名额
            private String welfareRewardText;//福利文案
            private int peckId;
            private String price;//任务金额
            private int isSeven;//是否为首单奖励
            private int sevenRecordId;//首单ID
            private int isMainTask;
            private String isMainTaskTitle;
            private int isParallel;
            private int isVip;
            private String vipExtendReward;//VIP额外获得奖励
            private int isForce;//任务是否强制，1为强制
            /**
             * Separate from TryplayRuleBean.playTime; no code here keeps the two values in step.
             */
            private int playTime;//游玩时间
            public int isNewUserAddMoney;
            public String newUserAddMoney;
            public int showType;
            /**
             * Its type is declared on the outer TryPlayTaskInfo class and is resolved here through
             * the enclosing scope, so no import is needed.
             */
            public FirstTaskCard firstTaskCard;
            public String luckyBagsDesc;
            /**
             * An array of reward options whose rewardWay codes are described on RewardMethodBean.
             * It is not parcelled.
             */
            public RewardMethodBean[] luckyBagsRewardOptions;
            public String realTimeCardAdDetailGuide;
            public String realTimeCardAdDetailGuideHighlight;
            public String realTimeCardPeckPopCornerMark;
            public String[] realTimeCardPeckPopDesc;
            public String realTimeCardPeckPopBubble;
            public String installCountMsg;
            public String priceDesc;
            public String priceDescLight;
            public String priceDescLightOther;
            public String underwayPriceDesc;
            public String underwayPriceDescLight;

            /**
             * A public long that is not written to the Parcel, so a rebuilt copy holds 0.
             */
            public long serverTime;
            
            public int isHadRealTimeCard;
            
            public int cpaNewUser;

            public String taskPrice;

            public int getIsForce() {
                return isForce;
            }

            /**
             * Reads the thirty values in writeToParcel order. timeOutLimit and userStartTime use
             * readLong; using readInt at either spot would shift every later field by four bytes.
             * app and tryplayRule go through readParcelable with their own class loaders and may
             * come back null. The values end with showType, which is also the last value written.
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

            /**
             * Rebuilds ContentDataBean through the Parcel constructor; newArray only sizes an
             * empty array.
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

            public AppBean getApp() {
                return app;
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

            /**
             * price is kept as a String and returned as stored, with no parsing or formatting, so
             * callers must handle null and non-numeric text themselves.
             */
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

            public long getTimeOutLimit() {
                return timeOutLimit;
            }

            /**
             * Returns the nested rule object itself, or null when none was set or when a null was
             * parcelled.
             */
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

            public void setTimeOutLimit(long timeOutLimit) {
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Sequence mirrors the constructor exactly. To carry another field, add a write here
             * and a read in the constructor at the same position; appending after showType in both
             * keeps every older position unchanged. If the two lists differ, reads do not stop
             * with an error; values silently land in the wrong fields.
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

            /**
             * A play time plus an ordered list of PlayDemandBean entries. The list travels through
             * writeTypedList and comes back as a new ArrayList from createTypedArrayList. A null
             * list is written as the count -1 and reads back as null, and an empty list reads back
             * empty.
             */
            public static class TryplayRuleBean implements Parcelable {
                private int playTime;
                private List<PlayDemandBean> playDemand;

                /**
                 * createTypedArrayList needs the element CREATOR because writeTypedList stores no
                 * class names. For a list of two entries, the Parcel holds the count 2 followed by
                 * each entry's five fields, and PlayDemandBean.CREATOR is called twice.
                 */
                protected TryplayRuleBean(Parcel in) {
                    playTime = in.readInt();
                    playDemand = in.createTypedArrayList(PlayDemandBean.CREATOR);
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
                 * Returns the live list, so adding or removing entries through it changes this
                 * rule.
                 */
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

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * playTime first, then the typed list, the same order the constructor uses. Each
                 * entry is written through its own writeToParcel.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(playTime);
                    dest.writeTypedList(playDemand);
                }

                /**
                 * One entry of a rule's list: desc and img behind accessors, plus three public
                 * extra fields. All five are parcelled in declaration order, so they all survive a
                 * round trip.
                 */
                public static class PlayDemandBean implements Parcelable {
                    private String desc;
                    private String img;
                    public int extraType;
                    public String extraTitle;
                    public String extraContent;

                    /**
                     * Order is string, string, int, string, string; it must stay in step with
                     * writeToParcel below.
                     */
                    protected PlayDemandBean(Parcel in) {
                        desc = in.readString();
                        img = in.readString();
                        extraType = in.readInt();
                        extraTitle = in.readString();
                        extraContent = in.readString();
                    }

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

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the same five values in the same order as the constructor reads them,
                     * with extraType as the only int among them.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(desc);
                        dest.writeString(img);
                        dest.writeInt(extraType);
                        dest.writeString(extraTitle);
                        dest.writeString(extraContent);
                    }
                }
            }

            /**
             * Descriptive data for one app: id, names, icon, category, rating, package name and
             * size, download method and link, screenshots, and several text fields. All eighteen
             * fields are parcelled, but not in declaration order: platformFilePath and smsKeyword
             * come right after downloadUrl, ahead of introduction.
             */
            public static class AppBean implements Parcelable {
                private int appId;
                private String appName;
                private String iconUrl;
                private String subtitle;
                private String categoryName;
                /**
                 * A float paired with readFloat and writeFloat; switching it to an int or a double
                 * would change its size in the Parcel and misread every later field.
                 */
                private float starGrade;
                private String packageName;
                /**
                 * Kept as text, so no unit conversion or numeric comparison happens here.
                 */
                private String packageSize;
                private int downloadMethod;
                private String downloadUrl;
                private String introduction;
                private List<String> screenshotFiles;
                private String version;
                private String developUser;
                private String privacyLink;
                private String appRule;
                private String platformFilePath;//文件路径
                private String smsKeyword;

                /**
                 * Follows the write order, not the field order: after downloadUrl it reads
                 * platformFilePath and smsKeyword, then introduction. Reordering these reads to
                 * match the declarations without also changing writeToParcel would put the file
                 * path into introduction and shift everything after it.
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
                    // createStringArrayList builds a new ArrayList of strings, or returns null
                    // when writeStringList was given null.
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
                 * Returns the stored list itself; changes a caller makes to it affect this bean.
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

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same order as the constructor, including platformFilePath and smsKeyword
                 * directly after downloadUrl. Any new field must be inserted at the same spot in
                 * both methods.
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
                    // writeStringList stores the count and then each string; null entries are kept
                    // as null, and a null list is stored as -1.
                    dest.writeStringList(screenshotFiles);
                    dest.writeString(version);
                    dest.writeString(developUser);
                    dest.writeString(privacyLink);
                    dest.writeString(appRule);
                }
            }
        }

        /**
         * Summary of a set of task rows: reward totals plus an ordered list of TaskListBean. Only
         * cashTotalReward, vipExtendReward, goldTotalReward and taskList are parcelled. vipData,
         * hasRewardMoney and hasTryplayDays are not written, so they are null after a round trip.
         */
        public static class TaskListBeanX implements Parcelable {
            public VipData vipData;
            private String cashTotalReward;//现金总计
            public String hasRewardMoney;//已获得现金
            public String hasTryplayDays;//已完成游戏天数
            private String vipExtendReward;//VIP额外得
            /**
             * An int, while the cash totals above are strings, so the two totals are handled
             * differently: this one takes part in arithmetic directly and the others need parsing.
             */
            private int goldTotalReward;
            private List<TaskListBean> taskList;

            /**
             * Reads two strings, one int and then the typed list; a null list reads back as null
             * and an empty list reads back empty.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                vipExtendReward = in.readString();
                goldTotalReward = in.readInt();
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
             * Returns the stored list itself, so changes through it reach this bean; it may be
             * null.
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

            /**
             * The write order matches the constructor. writeTypedList calls each TaskListBean's
             * writeToParcel in list order, so row order is kept across the Parcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashTotalReward);
                dest.writeString(vipExtendReward);
                dest.writeInt(goldTotalReward);
                dest.writeTypedList(taskList);
            }

            /**
             * One row of the task list. writeToParcel carries sixteen values: the fifteen private
             * fields in declared order and then the public taskLimitDesc. isShowHighLabel,
             * everydayTask, statusNew, subStatusNew, alert and redEnvelope are not carried, so
             * they are 0 or null in a rebuilt row.
             */
            public static class TaskListBean implements Parcelable {
                public int isShowHighLabel;//是否显示主标签，1显示
                public String taskLimitDesc;//副标签，为空不显示taskLimitDesc
                public int everydayTask;//1表示当天任务
                public String statusNew;
                public String subStatusNew;
                public String alert;//任务弹窗文案
                public String redEnvelope;//任务提示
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
                 * taskLimitDesc is read last even though it is declared near the top, matching its
                 * position at the end of writeToParcel. Moving it in only one of the two methods
                 * would put its text into another string field and misalign the rest.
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
                 * Used by TaskListBeanX through createTypedArrayList; createFromParcel runs once
                 * per row, in the stored order.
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

                /**
                 * status and subStatus are ints; statusNew and subStatusNew are separate string
                 * fields, and no code here keeps the two kinds in step.
                 */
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

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the fifteen private fields in declared order, then taskLimitDesc, the
                 * same sixteen values in the same order the constructor reads.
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
            }
        }

        /**
         * A single public int, vipCpaGuide, with no accessors. It is Parcelable in its own right,
         * but TaskListBeanX.writeToParcel does not include the vipData field, so a VipData crosses
         * a Parcel only when it is written directly.
         */
        public static class VipData implements Parcelable {
            public int vipCpaGuide;

            /**
             * Reads the single int that writeToParcel writes.
             */
            protected VipData(Parcel in) {
                vipCpaGuide = in.readInt();
            }

            public static final Creator<VipData> CREATOR = new Creator<VipData>() {
                @Override
                public VipData createFromParcel(Parcel in) {
                    return new VipData(in);
                }

                @Override
                public VipData[] newArray(int size) {
                    return new VipData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(vipCpaGuide);
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are placed in the Parcel, at this level or in any
     * nested class here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, then data with its class name through writeParcelable, then message; the
     * constructor reads them back in that order. For a code of 200, a null data and the message
     * "ok", the Parcel holds the int, a null marker and the string. flags is passed on so nested
     * writes see the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * A pair of card entries of the same type, one stored as installCard and one as tryplayCard.
     * Either may be null and is then written as a null marker. It is declared on the outer class
     * but is referenced from ContentDataBean.firstTaskCard.
     */
    public static class FirstTaskCard implements Parcelable{
        public FirstTaskCardItemInfo installCard;//安装卡片
        public FirstTaskCardItemInfo tryplayCard;//游玩卡片

        /**
         * Reads installCard before tryplayCard. Because both have the same type, swapping the
         * order here or in writeToParcel would raise no error and would silently exchange the two
         * cards.
         */
        protected FirstTaskCard(Parcel in) {
            installCard = in.readParcelable(FirstTaskCardItemInfo.class.getClassLoader());
            tryplayCard = in.readParcelable(FirstTaskCardItemInfo.class.getClassLoader());
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * installCard first, then tryplayCard, the same order the constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(installCard, flags);
            dest.writeParcelable(tryplayCard, flags);
        }
    }

    /**
     * One card: an amount as text, a status, an id and two image fields. All five are parcelled in
     * declaration order.
     */
    public static class FirstTaskCardItemInfo implements Parcelable {
        public String cardMoney;
        public int status;
        public int cardId;
        public String labelImg;
        public String rewardImg;//惊喜卡片

        /**
         * Order is string, int, int, string, string; it must stay in step with writeToParcel
         * below.
         */
        protected FirstTaskCardItemInfo(Parcel in) {
            cardMoney = in.readString();
            status = in.readInt();
            cardId = in.readInt();
            labelImg = in.readString();
            rewardImg = in.readString();
        }

        /**
         * Rebuilds a card entry for FirstTaskCard's readParcelable calls; newArray only sizes an
         * array of nulls.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five fields in declaration order, matching the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cardMoney);
            dest.writeInt(status);
            dest.writeInt(cardId);
            dest.writeString(labelImg);
            dest.writeString(rewardImg);
        }
    }

    /**
     * One reward option: the numeric way code and its text. ContentDataBean keeps an array of
     * these in luckyBagsRewardOptions. No code here checks that rewardWay is one of the listed
     * codes; any int is stored and parcelled as is.
     */
    public static class RewardMethodBean implements Parcelable {
        /**
         * rewardWay : 类型：0=不做任何打开；1=立即打开；2=稍后打开紫色打开；3=稍后打开金色打开；4=稍后打开绿色打开
         * desc       台词：
         */
        public int rewardWay;
        public String desc;

        /**
         * Reads the int before the string, the same order writeToParcel uses.
         */
        protected RewardMethodBean(Parcel in) {
            rewardWay = in.readInt();
            desc = in.readString();
        }

        /**
         * Rebuilds a RewardMethodBean through the Parcel constructor; newArray returns an array of
         * nulls for the Parcel code to fill.
         */
        public static final Creator<RewardMethodBean> CREATOR = new Creator<RewardMethodBean>() {
            @Override
            public RewardMethodBean createFromParcel(Parcel in) {
                return new RewardMethodBean(in);
            }

            @Override
            public RewardMethodBean[] newArray(int size) {
                return new RewardMethodBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * rewardWay first and desc second, matching the constructor; a null desc is written as a
         * null marker and comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(rewardWay);
            dest.writeString(desc);
        }
    }
}
