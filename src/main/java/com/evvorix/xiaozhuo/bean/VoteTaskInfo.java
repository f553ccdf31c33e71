/*
 * Holds a nested vote-task response (a status code, a message and a data block) and lets the whole
 * tree move between Android components as a Parcel. Every level implements Parcelable the same
 * way: a protected constructor reads fields from a Parcel, writeToParcel writes them, and a static
 * CREATOR hands that constructor to the platform. VoteTaskInfo writes its DataBean, which writes a
 * ContentDataBean (with its VoteBean and lists of VoteDisplayRuleBean, InviteListBean and strings)
 * and a TaskListBeanX (with its list of TaskListBean). A Parcel stores no field names, so at every
 * level the reads and writes must list the same fields in the same order with the same types.
 * Fields that writeToParcel leaves out come back at their Java defaults after a round trip.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer bean with a status code, the data block and a message string. The only constructor is
 * protected and reads from a Parcel, and no no-argument constructor is declared.
 */
public class VoteTaskInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String message;



    /**
     * Reads in the order writeToParcel writes: an int, a nested Parcelable, then a string.
     * DataBean's class loader lets readParcelable resolve the class name stored in the parcel, and
     * a data value written as null comes back as null.
     */
    protected VoteTaskInfo(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * The platform finds this public static final field by the name CREATOR when it rebuilds
     * instances, so renaming or removing it breaks unparceling at run time.
     */
    public static final Creator<VoteTaskInfo> CREATOR = new Creator<VoteTaskInfo>() {
        @Override
        public VoteTaskInfo createFromParcel(Parcel in) {
            return new VoteTaskInfo(in);
        }

        @Override
        public VoteTaskInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills the
            // slots when it reads an array of this type.
            return new VoteTaskInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it show in this object and
     * in any later writeToParcel.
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
     * Zero declares that the flattened form holds no file descriptors; none of the fields here
     * hold one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is passed unchanged to the nested DataBean. When adding a field, add it
     * at the same position here and in the Parcel constructor, or every later value is read from
     * the wrong place.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        // Writes the class name before the contents, or a null marker when data is null, which is
        // why the reader supplies a class loader.
        parcel.writeParcelable(data, i);
        parcel.writeString(message);
    }

    /**
     * Payload block: content type codes, a prompt string, a key, the per-task content block, the
     * task list block, and four public fields for a toast and labels.
     */
    public static class DataBean implements Parcelable {

        private int contentType;
        private String markedWords;
        private int contentSubType;
        private int contentKey;
        private ContentDataBean contentData;
        private TaskListBeanX taskList;


        /**
         * None of these four public fields is read by the Parcel constructor or written by
         * writeToParcel. An instance rebuilt from a Parcel therefore has isToast and taskLableId
         * at 0 and toast and lableList at null.
         */
        public int isToast;
        public String toast;
        public int taskLableId;
        public List<TaskLabelInfo> lableList;



        /**
         * Read order: contentType, markedWords, contentSubType, contentKey, contentData, taskList,
         * which matches writeToParcel exactly. Reading an int where a string was written shifts
         * every later read, so any mismatch gives wrong values or fails further on.
         */
        protected DataBean(Parcel in) {
            contentType = in.readInt();
            markedWords = in.readString();
            contentSubType = in.readInt();
            contentKey = in.readInt();
            // Each nested object is read with its own class loader. A null written by
            // writeParcelable comes back as null, so getContentData and getTaskList can return
            // null.
            contentData = in.readParcelable(ContentDataBean.class.getClassLoader());
            taskList = in.readParcelable(TaskListBeanX.class.getClassLoader());
        }

        /**
         * Lets the outer VoteTaskInfo rebuild this block through readParcelable.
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
         * Returns the wrapper object; its own getTaskList gives the list of entries, so the name
         * taskList appears at two levels.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same six values in the order the constructor reads them, and hands the
         * caller's flags on to both nested objects.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(contentType);
            parcel.writeString(markedWords);
            parcel.writeInt(contentSubType);
            parcel.writeInt(contentKey);
            parcel.writeParcelable(contentData, i);
            parcel.writeParcelable(taskList, i);
        }

        /**
         * Per-task content: ids, status codes, timing values, price and mode strings, the vote
         * details, invite and vote counts, display rules, invitees and a list of message strings.
         */
        public static class ContentDataBean implements Parcelable {

            private int itemStatus;
            private int taskId;
            private int itemId;
            private int taskTypeId;
            private int onDay;
            private int weight;
            /**
             * Kept and parceled as a 64-bit long, as is userStartTime. Changing either to int
             * means changing readLong and writeLong together.
             */
            private long timeOutLimit;
            /**
             * Held as text rather than a number and moved with writeString, so a null price
             * survives a round trip.
             */
            private String price;
            private String taskMode;
            private VoteBean vote;
            private int userTaskDataId;
            private int userTaskStatus;
            private int userTaskSubStatus;
            private long userStartTime;
            private int remainQuantityRate;
            private int peckId;
            /**
             * newUserAddMoney, showType and isNewUserAddMoney are public and appear in neither
             * parcel method, so after unparceling they read back as null, 0 and 0.
             */
            public String newUserAddMoney;
            private int inviteCount;
            private int voteCount;
            private String userSubStatusLabel;
            /**
             * The field name starts with an upper-case letter, and the getter and setter use it as
             * spelled.
             */
            private List<VoteDisplayRuleBean> VoteDisplayRule;
            private List<InviteListBean> inviteList;
            private List<String> message;
            public int showType;

            public int isNewUserAddMoney;



            /**
             * Reads twenty-two values. The order follows writeToParcel, not the field
             * declarations: userSubStatusLabel is declared before the three lists but is read
             * last, and the three public fields are skipped.
             */
            protected ContentDataBean(Parcel in) {
                itemStatus = in.readInt();
                taskId = in.readInt();
                itemId = in.readInt();
                taskTypeId = in.readInt();
                onDay = in.readInt();
                weight = in.readInt();
                // Must stay readLong to match writeLong; reading it as an int would take only half
                // of the eight bytes and misalign everything after it.
                timeOutLimit = in.readLong();
                price = in.readString();
                taskMode = in.readString();
                // A vote written as null comes back as null, so callers of getVote must allow for
                // it.
                vote = in.readParcelable(VoteBean.class.getClassLoader());
                userTaskDataId = in.readInt();
                userTaskStatus = in.readInt();
                userTaskSubStatus = in.readInt();
                userStartTime = in.readLong();
                remainQuantityRate = in.readInt();
                peckId = in.readInt();
                inviteCount = in.readInt();
                voteCount = in.readInt();
                // createTypedArrayList reads a count and then calls the element CREATOR that many
                // times. For example, three rules are stored as 3 followed by three records. A
                // list written as null is stored as -1 and comes back as null, while an empty list
                // comes back as an empty ArrayList.
                VoteDisplayRule = in.createTypedArrayList(VoteDisplayRuleBean.CREATOR);
                inviteList = in.createTypedArrayList(InviteListBean.CREATOR);
                // Same count-then-items rule for plain strings: a null list stays null, and an
                // empty list stays empty.
                message = in.createStringArrayList();
                userSubStatusLabel = in.readString();
            }

            /**
             * Used by DataBean's readParcelable through the class loader passed there.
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
             * inviteCount is stored on its own; nothing here keeps it equal to the size of
             * inviteList.
             */
            public int getInviteCount() {
                return inviteCount;
            }

            /**
             * Returns the stored list itself, which may be null after unparceling if null was
             * written.
             */
            public List<InviteListBean> getInviteList() {
                return inviteList;
            }

            public int getItemId() {
                return itemId;
            }

            public int getItemStatus() {
                return itemStatus;
            }

            /**
             * May be null. The list is the same object that writeStringList will later write.
             */
            public List<String> getMessage() {
                return message;
            }

            public int getOnDay() {
                return onDay;
            }

            public int getPeckId() {
                return peckId;
            }

            public String getPrice() {
                return price;
            }

            public int getRemainQuantityRate() {
                return remainQuantityRate;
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

            public VoteBean getVote() {
                return vote;
            }

            /**
             * voteCount is a separate stored number, not derived from any list in this class.
             */
            public int getVoteCount() {
                return voteCount;
            }

            public List<VoteDisplayRuleBean> getVoteDisplayRule() {
                return VoteDisplayRule;
            }

            public int getWeight() {
                return weight;
            }

            public void setInviteCount(int inviteCount) {
                this.inviteCount = inviteCount;
            }

            public void setInviteList(List<InviteListBean> inviteList) {
                this.inviteList = inviteList;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public void setItemStatus(int itemStatus) {
                this.itemStatus = itemStatus;
            }

            public void setMessage(List<String> message) {
                this.message = message;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
            }

            public void setPeckId(int peckId) {
                this.peckId = peckId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRemainQuantityRate(int remainQuantityRate) {
                this.remainQuantityRate = remainQuantityRate;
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

            public void setVote(VoteBean vote) {
                this.vote = vote;
            }

            public void setVoteCount(int voteCount) {
                this.voteCount = voteCount;
            }

            public void setVoteDisplayRule(List<VoteDisplayRuleBean> VoteDisplayRule) {
                this.VoteDisplayRule = VoteDisplayRule;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the twenty-two values in exactly the order the constructor reads them. The
             * nested vote gets the caller's flags.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(itemStatus);
                parcel.writeInt(taskId);
                parcel.writeInt(itemId);
                parcel.writeInt(taskTypeId);
                parcel.writeInt(onDay);
                parcel.writeInt(weight);
                parcel.writeLong(timeOutLimit);
                parcel.writeString(price);
                parcel.writeString(taskMode);
                parcel.writeParcelable(vote, i);
                parcel.writeInt(userTaskDataId);
                parcel.writeInt(userTaskStatus);
                parcel.writeInt(userTaskSubStatus);
                parcel.writeLong(userStartTime);
                parcel.writeInt(remainQuantityRate);
                parcel.writeInt(peckId);
                parcel.writeInt(inviteCount);
                parcel.writeInt(voteCount);
                // writeTypedList writes the count and then each element's own writeToParcel
                // without class names, which is why the reader passes the element CREATOR instead
                // of a class loader.
                parcel.writeTypedList(VoteDisplayRule);
                parcel.writeTypedList(inviteList);
                // Pairs with createStringArrayList in the constructor. A null list is written as
                // -1 and reads back as null.
                parcel.writeStringList(message);
                parcel.writeString(userSubStatusLabel);
            }

            /**
             * Details of one vote: an id, the object voted on, several URL and text strings, and a
             * list of step image strings.
             */
            public static class VoteBean implements Parcelable {

                private int voteId;
                private String voteObject;
                private String iconUrl;
                private String voteUrl;
                private String voteDescription;
                private String voteQrcode;
                private List<String> stepImage;


                /**
                 * Reads an int, five strings and then a string list, matching writeToParcel below.
                 */
                protected VoteBean(Parcel in) {
                    voteId = in.readInt();
                    voteObject = in.readString();
                    iconUrl = in.readString();
                    voteUrl = in.readString();
                    voteDescription = in.readString();
                    voteQrcode = in.readString();
                    // Gives null when null was written and an empty list when an empty list was
                    // written.
                    stepImage = in.createStringArrayList();
                }

                /**
                 * Used by ContentDataBean's readParcelable for the vote field.
                 */
                public static final Creator<VoteBean> CREATOR = new Creator<VoteBean>() {
                    @Override
                    public VoteBean createFromParcel(Parcel in) {
                        return new VoteBean(in);
                    }

                    @Override
                    public VoteBean[] newArray(int size) {
                        return new VoteBean[size];
                    }
                };

                public String getIconUrl() {
                    return iconUrl;
                }

                /**
                 * Returns the stored list itself, so edits through it change this bean.
                 */
                public List<String> getStepImage() {
                    return stepImage;
                }

                public String getVoteDescription() {
                    return voteDescription;
                }

                public int getVoteId() {
                    return voteId;
                }

                public String getVoteObject() {
                    return voteObject;
                }

                public String getVoteQrcode() {
                    return voteQrcode;
                }

                public String getVoteUrl() {
                    return voteUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setStepImage(List<String> stepImage) {
                    this.stepImage = stepImage;
                }

                public void setVoteDescription(String voteDescription) {
                    this.voteDescription = voteDescription;
                }

                public void setVoteId(int voteId) {
                    this.voteId = voteId;
                }

                public void setVoteObject(String voteObject) {
                    this.voteObject = voteObject;
                }

                public void setVoteQrcode(String voteQrcode) {
                    this.voteQrcode = voteQrcode;
                }

                public void setVoteUrl(String voteUrl) {
                    this.voteUrl = voteUrl;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Write order: voteId, voteObject, iconUrl, voteUrl, voteDescription, voteQrcode,
                 * stepImage. A new field must go at the same position in the constructor.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(voteId);
                    parcel.writeString(voteObject);
                    parcel.writeString(iconUrl);
                    parcel.writeString(voteUrl);
                    parcel.writeString(voteDescription);
                    parcel.writeString(voteQrcode);
                    parcel.writeStringList(stepImage);
                }
            }

            /**
             * One screenshot requirement: an id, a demand text, a file path, an int
             * isUserScreenshot and a second file path for the user's screenshot.
             */
            public static class VoteDisplayRuleBean implements Parcelable {

                private int screenshotId;
                private String screenshotDemand;
                private String screenshotFilePath;
                private int isUserScreenshot;
                private String userScreenshotFilePath;


                /**
                 * Layout is int, string, string, int, string. Swapping the two ints with
                 * neighbouring strings in only one method would misread the whole record.
                 */
                protected VoteDisplayRuleBean(Parcel in) {
                    screenshotId = in.readInt();
                    screenshotDemand = in.readString();
                    screenshotFilePath = in.readString();
                    isUserScreenshot = in.readInt();
                    userScreenshotFilePath = in.readString();
                }

                /**
                 * ContentDataBean passes this to createTypedArrayList, which calls it once per
                 * stored element.
                 */
                public static final Creator<VoteDisplayRuleBean> CREATOR = new Creator<VoteDisplayRuleBean>() {
                    @Override
                    public VoteDisplayRuleBean createFromParcel(Parcel in) {
                        return new VoteDisplayRuleBean(in);
                    }

                    @Override
                    public VoteDisplayRuleBean[] newArray(int size) {
                        return new VoteDisplayRuleBean[size];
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

                /**
                 * Mirrors the constructor field for field; the list writer calls this once for
                 * each rule in turn.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(screenshotId);
                    parcel.writeString(screenshotDemand);
                    parcel.writeString(screenshotFilePath);
                    parcel.writeInt(isUserScreenshot);
                    parcel.writeString(userScreenshotFilePath);
                }
            }

            /**
             * One invited person: nickname and image URL strings, isUpload and isMine ints, and a
             * screenshot file path.
             */
            public static class InviteListBean implements Parcelable {

                private String nickName;
                private String headimgUrl;
                private int isUpload;
                private int isMine;
                private String screenShotsFilePath;


                /**
                 * Unlike most beans here, the record starts with two strings before any int, and
                 * writeToParcel keeps that same layout.
                 */
                protected InviteListBean(Parcel in) {
                    nickName = in.readString();
                    headimgUrl = in.readString();
                    isUpload = in.readInt();
                    isMine = in.readInt();
                    screenShotsFilePath = in.readString();
                }

                /**
                 * Called by createTypedArrayList for each stored invitee, in list order.
                 */
                public static final Creator<InviteListBean> CREATOR = new Creator<InviteListBean>() {
                    @Override
                    public InviteListBean createFromParcel(Parcel in) {
                        return new InviteListBean(in);
                    }

                    @Override
                    public InviteListBean[] newArray(int size) {
                        return new InviteListBean[size];
                    }
                };

                public String getHeadimgUrl() {
                    return headimgUrl;
                }

                public int getIsMine() {
                    return isMine;
                }

                public int getIsUpload() {
                    return isUpload;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getScreenShotsFilePath() {
                    return screenShotsFilePath;
                }

                public void setHeadimgUrl(String headimgUrl) {
                    this.headimgUrl = headimgUrl;
                }

                public void setIsMine(int isMine) {
                    this.isMine = isMine;
                }

                public void setIsUpload(int isUpload) {
                    this.isUpload = isUpload;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setScreenShotsFilePath(String screenShotsFilePath) {
                    this.screenShotsFilePath = screenShotsFilePath;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Mirrors the constructor order: two strings, two ints, then one string.
                 */
                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(nickName);
                    parcel.writeString(headimgUrl);
                    parcel.writeInt(isUpload);
                    parcel.writeInt(isMine);
                    parcel.writeString(screenShotsFilePath);
                }
            }
        }

        /**
         * Wrapper around the task list, with a cash total held as a string and a gold total held
         * as an int.
         */
        public static class TaskListBeanX implements Parcelable {

            private String cashTotalReward;
            private int goldTotalReward;
            private List<TaskListBean> taskList;


            /**
             * Reads string, int, then the typed list, matching writeToParcel. A list written as
             * null gives a null taskList.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                goldTotalReward = in.readInt();
                taskList = in.createTypedArrayList(TaskListBean.CREATOR);
            }

            /**
             * DataBean uses this through readParcelable with this class's loader.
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
             * May return null, and returns the stored list itself rather than a copy.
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the two totals before the list, in the order the constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(cashTotalReward);
                parcel.writeInt(goldTotalReward);
                parcel.writeTypedList(taskList);
            }

            /**
             * One entry in the task list: a data id, status and sub-status codes with their text
             * forms, and item, task, day and weight numbers that also appear on ContentDataBean.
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





                /**
                 * Twelve values in this order: one string, three ints, four strings, then four
                 * ints. writeToParcel must keep the same grouping.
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
                 * TaskListBeanX passes this to createTypedArrayList, which calls it once per
                 * stored entry.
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

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the twelve values in the constructor's order; a new field must be added
                 * at the same point in both methods.
                 */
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
                }
            }
        }
    }
}
