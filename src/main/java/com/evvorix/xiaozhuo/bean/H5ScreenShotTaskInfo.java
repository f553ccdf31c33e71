/*
 * Holds a task response, made of a status code, a message and a DataBean, and lets it cross
 * Android component boundaries as a Parcel. Each Parcelable type here has a constructor that reads
 * its fields in exactly the order its writeToParcel writes them, and a CREATOR that calls that
 * constructor. The outer object writes its code, then its DataBean through writeParcelable, then
 * its message. DataBean writes only four of its own fields and none of its nested beans. So a
 * parcelled copy arrives with contentData, taskList, videoContent and both lists left null, even
 * though ContentDataBean, TaskListBeanX and VideoContent each have a full Parcel round trip of
 * their own.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so no instance can be built with a plain
 * no-argument new. Fields are set through the setters after construction, or restored by CREATOR.
 */
public class H5ScreenShotTaskInfo implements Parcelable {
    /**
     * Carried as the first int in the parcel, ahead of the nested DataBean.
     */
    private int code;
    private String message;
    private DataBean data;

    /**
     * Reads code, then data, then message. This mirrors writeToParcel, and the order matters
     * because a Parcel has no field names. Reading message before data would hand the string bytes
     * to the Parcelable reader and misalign everything after it.
     */
    protected H5ScreenShotTaskInfo(Parcel in) {
        code = in.readInt();
        // The class loader is passed so the nested DataBean class can be found when the parcel is
        // unpacked. If the writer passed null, readParcelable returns null here and getData()
        // yields null.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the object. It must stay public,
     * static, final and be named CREATOR.
     */
    public static final Creator<H5ScreenShotTaskInfo> CREATOR = new Creator<H5ScreenShotTaskInfo>() {
        @Override
        public H5ScreenShotTaskInfo createFromParcel(Parcel in) {
            return new H5ScreenShotTaskInfo(in);
        }

        @Override
        public H5ScreenShotTaskInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the framework then fills. A
            // size of 0 gives an empty array.
            return new H5ScreenShotTaskInfo[size];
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
     * Writes code, data, message in the order the Parcel constructor reads them. Any field added
     * here needs a matching read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // writeParcelable records the DataBean's class name before its content, which is what lets
        // readParcelable pick DataBean.CREATOR on the other side. The same flags are handed down
        // unchanged.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Payload of the response. Most fields are public and filled outside the parcel path, and only
     * contentType, contentSubType, contentKey and markedWords survive writeToParcel. Any value
     * read from a parcelled DataBean, other than those four, is the Java default: 0, false or
     * null.
     */
    public static class DataBean implements Parcelable {
        private int contentType;
        /**
         * The trailing note lists label values 1 to 4. Nothing in this class checks that range, so
         * any int is stored as is.
         */
        public int taskLableId; // 任务推荐标签 1-稳定收益  2-高单价 3-高单量 4-首刷
        private int contentSubType;
        private int contentKey;
        public int isToast;
        public String toast;
        private String markedWords;//截图审核标记词
        public int canAddVideoMoney;//是否可领取视频加钱
        public int cpaGuideType;//是否是首刷任务
        public int isSendNewUserCard;//是否新包夹截屏任务(是否是首刷且广告id配置该任务id)
        public String newUserCardMoney;//若上面isSendNewUserCard为1；则新包夹拆出来金额
        public int cpaNewUser;//是否触发新包夹上报
        public VideoContent videoContent;//看视频加钱传参
        public String taskRedPacketImg;//刷任务红包
        public String taskRedPacketMsg;//刷任务红包
        public int taskRedPacketType;//刷任务红包
        public int notCanDo;//任务是否可继续做不可做
        public boolean isTreasureTask;  //是否是百宝箱任务
        /**
         * Not written to the parcel, so getContentData() returns null on a DataBean rebuilt by
         * CREATOR, even though ContentDataBean can parcel itself.
         */
        private ContentDataBean contentData;
        /**
         * Same as contentData: skipped by writeToParcel, so it is null after a parcel round trip.
         */
        private TaskListBeanX taskList;
        public boolean isScreenshotCertification;//是否满足认证消失id

        /**
         * Not parcelled. The list is kept by reference, so changes made through this field show up
         * for every holder of the same DataBean.
         */
        public List<MergeTaskListBean> mergeTaskList;//合并下单列表内容

        /**
         * Public and not parcelled. It is null unless set directly.
         */
        public List<TaskLabelInfo> lableList;

        // Only the content keys and marked words travel through the parcel
        protected DataBean(Parcel in) {
            // The four reads here must match the four writes in writeToParcel in number, type and
            // order. The first three are all ints, so swapping contentType and contentSubType on
            // one side would not fail. It would silently exchange the values, for example a
            // written 2, 5 reading back as 5, 2.
            contentType = in.readInt();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            markedWords = in.readString();
        }

        /**
         * Reads the public field of the same name, so callers may use either. The flag is not
         * parcelled and comes back false after a round trip.
         */
        public boolean isScreenshotCertification() {
            return isScreenshotCertification;
        }

        public void setScreenshotCertification(boolean screenshotCertification) {
            isScreenshotCertification = screenshotCertification;
        }

        /**
         * Used when DataBean is read on its own or by the outer readParcelable. Both paths end in
         * the four-field constructor above.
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
         * Parcelable on its own, but DataBean.writeToParcel never writes the videoContent field.
         * It only travels when some caller parcels a VideoContent directly.
         */
        public static class VideoContent implements Parcelable {
            public String adCode;//广告位ID
            public int adPlatform;//广告平台 1-JD, 2-穿山甲,3-广点通，4-快手
            public String price;//当前任务金额
            public String videoAddMoney;//可领取看视频加钱

            /**
             * Reads price, videoAddMoney, adCode, then adPlatform. That order differs from the
             * field declaration order, but it matches writeToParcel, which is what counts.
             */
            protected VideoContent(Parcel in) {
                price = in.readString();
                videoAddMoney = in.readString();
                adCode = in.readString();
                adPlatform = in.readInt();
            }

            // Creates this class's VideoContent from the parcel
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

            /**
             * Three strings followed by one int, mirrored by the constructor. Null strings are
             * kept as null by writeString and readString.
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
         * Null whenever this DataBean came from a Parcel, because contentData is not written
         * there. Callers that may receive a parcelled copy need a null check.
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

        /**
         * Also null after unparcelling, for the same reason as getContentData().
         */
        public TaskListBeanX getTaskList() {
            return taskList;
        }

        public String getMarkedWords() {
            return markedWords;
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

        public void setTaskList(TaskListBeanX taskList) {
            this.taskList = taskList;
        }

        public void setMarkedWords(String markedWords) {
            this.markedWords = markedWords;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the four fields restored by the Parcel constructor. Every public field above
         * is dropped, including isToast, toast, videoContent and the two lists.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeInt(contentKey);
            dest.writeString(markedWords);
        }

        /**
         * Reward summary with a list of per-task entries. It parcels only its three reward totals.
         */
        public static class TaskListBeanX implements Parcelable {

            private String cashTotalReward;
            private String vipExtendReward;
            private int goldTotalReward;
            /**
             * Holds TaskListBean items, which are not Parcelable. This field is not written to the
             * parcel and is null after a round trip.
             */
            private List<TaskListBean> taskList;
            public String hasTryplayDays; //30天倒计时剩余时间
            public String hasRewardMoney; //试玩可领取奖励汪币/现金
            /**
             * Type declared elsewhere. It is not parcelled and is null after a round trip.
             */
            public TryPlayTaskInfo.DataBean.VipData vipData; //试玩vip和续签模块

            /**
             * Reads two strings and then one int, matching writeToParcel. taskList,
             * hasTryplayDays, hasRewardMoney and vipData stay null.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                vipExtendReward = in.readString();
                goldTotalReward = in.readInt();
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
             * Order is cashTotalReward, vipExtendReward, goldTotalReward. goldTotalReward is an
             * int while the other two rewards are strings, so a reorder would misread bytes rather
             * than only swap values.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashTotalReward);
                dest.writeString(vipExtendReward);
                dest.writeInt(goldTotalReward);
            }

            /**
             * Plain holder with no Parcelable support and no declared constructor, so the default
             * no-argument one exists. Its instances can only be carried across a Parcel by some
             * other means.
             */
            public static class TaskListBean {

                private int contentType;
                private int contentSubType;
                private int taskId;
                private int weight;
                private int itemId;
                private int dataId;
                private int onDay;
                private String date;
                private int status;
                private int subStatus;
                private String subStatusDesc;
                private String taskTypeDesc;
                private String oneDayCountDesc;
                private String priceDesc;
                private String dateDesc;
                /**
                 * These public fields have no getters or setters and are read and written
                 * directly.
                 */
                public String alert;
                public int everydayTask;

                public String subStatusNew;
                public String statusNew;
                public int isShowHighLabel;
                public String redEnvelope;

                public int getContentType() {
                    return contentType;
                }

                public int getContentSubType() {
                    return contentSubType;
                }

                public int getTaskId() {
                    return taskId;
                }

                public int getWeight() {
                    return weight;
                }

                public int getItemId() {
                    return itemId;
                }

                public int getDataId() {
                    return dataId;
                }

                public int getOnDay() {
                    return onDay;
                }

                public String getDate() {
                    return date;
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

                public String getTaskTypeDesc() {
                    return taskTypeDesc;
                }

                public String getOneDayCountDesc() {
                    return oneDayCountDesc;
                }

                public String getPriceDesc() {
                    return priceDesc;
                }

                public String getDateDesc() {
                    return dateDesc;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public void setContentSubType(int contentSubType) {
                    this.contentSubType = contentSubType;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public void setItemId(int itemId) {
                    this.itemId = itemId;
                }

                public void setDataId(int dataId) {
                    this.dataId = dataId;
                }

                public void setOnDay(int onDay) {
                    this.onDay = onDay;
                }

                public void setDate(String date) {
                    this.date = date;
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

                public void setTaskTypeDesc(String taskTypeDesc) {
                    this.taskTypeDesc = taskTypeDesc;
                }

                public void setOneDayCountDesc(String oneDayCountDesc) {
                    this.oneDayCountDesc = oneDayCountDesc;
                }

                public void setPriceDesc(String priceDesc) {
                    this.priceDesc = priceDesc;
                }

                public void setDateDesc(String dateDesc) {
                    this.dateDesc = dateDesc;
                }
            }
        }

        /**
         * Main task detail. It parcels 27 values in a fixed sequence. The public display fields
         * declared after isParallel, from taskPrice down to serverTime, are not written, except
         * taskStepTitle. Those fields come back as defaults after a round trip.
         */
        public static class ContentDataBean implements Parcelable {
            private int taskId;
            private int itemId;
            /**
             * Coded as an int. Values other than 0 and 1 are stored unchanged.
             */
            private int rewordType;  //任务汪币类型 1-广告主激励  0-平台保底
            private String taskMode;  //任务类型 once-单次 loop-循环
            private WebpageBean webpage;
            private long timeOutLimit;  //整任务时间, 单位秒
            private int onDay;
            private int weight;
            private int isVip; //任务项中奖励（多个）是否属于vip
            private int userTaskDataId;
            /**
             * The documented range runs from -1 to 2. No check here enforces it.
             */
            private int userTaskStatus; //任务状态 -1-未达成  0-已达成  1-任务中 2-不可做
            private int userTaskSubStatus; //子任务状态
            private long userStartTime;
            private int remainQuantityRate; //剩余份数百分比
            private int peckId;
            /**
             * Stored as a string, not a number. Any arithmetic on it needs parsing first, and a
             * null or non-numeric value would fail there rather than here.
             */
            private String price; //整数字符串,  单位分
            private int taskTypeId; //任务类型ID 1-普通 2-优质 3-高质
            private String welfareRewardText; //普通领取的额外奖励 例如：“请完成新手任务”
            /**
             * Parcelled as a typed list, so each rule is rebuilt through
             * ScreenshotsRuleBean.CREATOR. A null list stays null.
             */
            private List<ScreenshotsRuleBean> screenshotsRule;
            private String vipExtendReward; //领取双倍的额外奖励
            private int isSeven; //是否为七日任务 0-否 1-是
            private int sevenRecordId; //七日任务记录id
            private int isMainTask;  //是否为主要任务 0-否 1-是
            private String isMainTaskTitle;  //是否为主要任务 标题

            private int isParallel;
            private String userSubStatusLabel; // 子状态label("我已截屏")

            /**
             * Public, yet unlike the other public fields here it is parcelled, as the last value
             * written and read.
             */
            public String taskStepTitle;

            public String taskPrice;
            public int isHadRealTimeCard;
            public String installCountMsg;

            public String realTimeCardAdDetailGuide; //即点即领金额提示
            public String realTimeCardAdDetailGuideHighlight; //即点即领金额提示高亮

            /**
             * Not parcelled. Per its comment, index 0 and index 1 carry differently styled parts,
             * so callers indexing it should check its length first.
             */
            public String realTimeCardPeckPopDesc[]; //截屏主任务需要完成的任务描述 0红 1黑
            public String realTimeCardPeckPopBubble; //符号内文字
            public String realTimeCardPeckPopCornerMark; //右上解释

            public String luckyBagsDesc; //福袋文案
            /**
             * Array of a type declared elsewhere. It is not parcelled.
             */
            public TryPlayTaskInfo.RewardMethodBean[] luckyBagsRewardOptions; //福袋领奖方式
            public int showType; //1-大卡领取汪币/2-大卡营销模式/3-福袋大卡/4购物车
            public String newUserAddMoney; //新手加钱标签文案
            public int isNewUserAddMoney; // 0 不需要加钱 1增加新手aoi加钱   2即点即领加钱

            public String priceDesc; // 买手说大卡需要显示的

            public String underwayPriceDesc; // 买手说大卡进行中需要显示的
            public String underwayPriceDescLight; // 买手说大卡进行中需要显示的

            public String priceDescLight; // 买手说大卡文案 黄色

            public String priceDescLightOther; // 买手说大卡文案 其它色

            /**
             * Long value, not parcelled. It is 0 on a copy rebuilt from a Parcel.
             */
            public long serverTime;

            /**
             * Reads 27 values in the exact sequence writeToParcel writes them. The sequence does
             * not follow the field declarations, for example taskTypeId comes fourth and isVip
             * near the end. New fields must be appended at the same position on both sides.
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
                // Uses WebpageBean's class loader so the nested object can be located. A null
                // webpage written on the other side comes back as null.
                webpage = in.readParcelable(WebpageBean.class.getClassLoader());
                userTaskDataId = in.readInt();
                userTaskStatus = in.readInt();
                userTaskSubStatus = in.readInt();
                userStartTime = in.readLong();
                remainQuantityRate = in.readInt();
                peckId = in.readInt();
                // Builds a new ArrayList through ScreenshotsRuleBean.CREATOR. An empty written
                // list gives an empty list, and a null written list gives null.
                screenshotsRule = in.createTypedArrayList(ScreenshotsRuleBean.CREATOR);
                price = in.readString();
                isSeven = in.readInt();
                isMainTask = in.readInt();
                sevenRecordId = in.readInt();
                welfareRewardText = in.readString();
                isMainTaskTitle = in.readString();
                userSubStatusLabel = in.readString();
                isParallel = in.readInt();
                isVip = in.readInt();
                vipExtendReward = in.readString();
                taskStepTitle = in.readString();
            }

            /**
             * Rebuilds a ContentDataBean through the 27-read constructor. Any ContentDataBean
             * reached through DataBean.getContentData() was never parcelled, because DataBean does
             * not write it.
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

            public String getUserSubStatusLabel() {
                return userSubStatusLabel;
            }

            public int getSevenRecordId() {
                return sevenRecordId;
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

            public String getTaskMode() {
                return taskMode;
            }

            public WebpageBean getWebpage() {
                return webpage;
            }

            public long getTimeOutLimit() {
                return timeOutLimit;
            }

            public int getOnDay() {
                return onDay;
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

            public long getUserStartTime() {
                return userStartTime;
            }

            public int getRemainQuantityRate() {
                return remainQuantityRate;
            }

            public int getPeckId() {
                return peckId;
            }

            public int getTaskTypeId() {
                return taskTypeId;
            }

            public String getPrice() {
                return price;
            }

            public String getWelfareRewardText() {
                return welfareRewardText;
            }

            /**
             * Returns the stored list itself, so callers that modify it change this bean's rules
             * too.
             */
            public List<ScreenshotsRuleBean> getScreenshotsRule() {
                return screenshotsRule;
            }

            public int getIsSeven() {
                return isSeven;
            }

            public int getIsMainTask() {
                return isMainTask;
            }

            public String getIsMainTaskTitle() {
                return isMainTaskTitle;
            }

            public String getVipExtendReward() {
                return vipExtendReward;
            }

            public int getIsParallel() {
                return isParallel;
            }

            public void setIsParallel(int isParallel) {
                this.isParallel = isParallel;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            public String getTaskStepTitle() {
                return taskStepTitle;
            }

            public void setTaskStepTitle(String taskStepTitle) {
                this.taskStepTitle = taskStepTitle;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setUserSubStatusLabel(String userSubStatusLabel) {
                this.userSubStatusLabel = userSubStatusLabel;
            }

            public void setSevenRecordId(int sevenRecordId) {
                this.sevenRecordId = sevenRecordId;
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

            public void setTaskMode(String taskMode) {
                this.taskMode = taskMode;
            }

            public void setWebpage(WebpageBean webpage) {
                this.webpage = webpage;
            }

            public void setTimeOutLimit(long timeOutLimit) {
                this.timeOutLimit = timeOutLimit;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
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

            public void setUserStartTime(long userStartTime) {
                this.userStartTime = userStartTime;
            }

            public void setRemainQuantityRate(int remainQuantityRate) {
                this.remainQuantityRate = remainQuantityRate;
            }

            public void setPeckId(int peckId) {
                this.peckId = peckId;
            }

            public void setTaskTypeId(int taskTypeId) {
                this.taskTypeId = taskTypeId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setWelfareRewardText(String welfareRewardText) {
                this.welfareRewardText = welfareRewardText;
            }

            public void setScreenshotsRule(List<ScreenshotsRuleBean> screenshotsRule) {
                this.screenshotsRule = screenshotsRule;
            }

            public void setIsSeven(int isSeven) {
                this.isSeven = isSeven;
            }

            public void setIsMainTask(int isMainTask) {
                this.isMainTask = isMainTask;
            }

            public void setIsMainTaskTitle(String isMainTaskTitle) {
                this.isMainTaskTitle = isMainTaskTitle;
            }

            /**
             * Page description nested inside ContentDataBean. It is parcelled in full, including
             * the list of screenshot file names.
             */
            public static class WebpageBean implements Parcelable {
                private int h5Id;
                private String title;
                private String iconUrl;
                private String subtitle;
                private List<String> screenshotFiles;
                private String introduction;
                private String categoryName;
                private String urlLink;

                /**
                 * Reads h5Id, then six strings with categoryName before introduction, then the
                 * string list. Because all six middle values are strings, any reordering on one
                 * side would only swap text between fields, with no error.
                 */
                protected WebpageBean(Parcel in) {
                    h5Id = in.readInt();
                    title = in.readString();
                    iconUrl = in.readString();
                    subtitle = in.readString();
                    categoryName = in.readString();
                    introduction = in.readString();
                    urlLink = in.readString();
                    // Produces a new ArrayList of strings, or null when null was written.
                    screenshotFiles = in.createStringArrayList();
                }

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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(h5Id);
                    dest.writeString(title);
                    dest.writeString(iconUrl);
                    dest.writeString(subtitle);
                    dest.writeString(categoryName);
                    dest.writeString(introduction);
                    dest.writeString(urlLink);
                    // Written last so that the constructor's createStringArrayList, which is also
                    // last, lines up with it.
                    dest.writeStringList(screenshotFiles);
                }
            }

            /**
             * One screenshot requirement of a task. The list of these rules travels inside
             * ContentDataBean through writeTypedList and createTypedArrayList.
             */
            public static class ScreenshotsRuleBean implements Parcelable {
                private int screenshotId;
                private String screenshotDemand;
                private String screenshotFilePath;
                private int isUserScreenshot;
                private String userScreenshotFilePath;
                public int extraType; //额外样式 1-携带震动规则 2-震动规则
                public String extraTitle; //额外样式标题
                public String extraContent; //额外样式内容

                /**
                 * Reads all eight fields, the three public extra fields included, in the same
                 * order as writeToParcel. Every field of this class survives a round trip.
                 */
                protected ScreenshotsRuleBean(Parcel in) {
                    screenshotId = in.readInt();
                    screenshotDemand = in.readString();
                    screenshotFilePath = in.readString();
                    isUserScreenshot = in.readInt();
                    userScreenshotFilePath = in.readString();
                    // extraType is stored as an int. Values outside those named in its comment are
                    // kept as is.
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
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(screenshotId);
                    dest.writeString(screenshotDemand);
                    dest.writeString(screenshotFilePath);
                    dest.writeInt(isUserScreenshot);
                    dest.writeString(userScreenshotFilePath);
                    dest.writeInt(extraType);
                    dest.writeString(extraTitle);
                    dest.writeString(extraContent);
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 27 values whose types and order must match the Parcel constructor. For
             * example, timeOutLimit and userStartTime are the only longs, in positions 7 and 13,
             * and turning either into an int on one side only would shift every later read by four
             * bytes.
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
                // Passes the caller's flags through to WebpageBean.writeToParcel, and writes a
                // null marker when webpage is null.
                dest.writeParcelable(webpage, flags);
                dest.writeInt(userTaskDataId);
                dest.writeInt(userTaskStatus);
                dest.writeInt(userTaskSubStatus);
                dest.writeLong(userStartTime);
                dest.writeInt(remainQuantityRate);
                dest.writeInt(peckId);
                // writeTypedList writes the size and then calls each rule's writeToParcel. A null
                // list is written as a null marker that createTypedArrayList turns back into null.
                dest.writeTypedList(screenshotsRule);
                dest.writeString(price);
                dest.writeInt(isSeven);
                dest.writeInt(isMainTask);
                dest.writeInt(sevenRecordId);
                dest.writeString(welfareRewardText);
                dest.writeString(isMainTaskTitle);
                dest.writeString(userSubStatusLabel);
                dest.writeInt(isParallel);
                dest.writeInt(isVip);
                dest.writeString(vipExtendReward);
                // Last value in the sequence. Anything appended after it must also be read after
                // taskStepTitle in the constructor.
                dest.writeString(taskStepTitle);
            }
        }
    }
}
