/*
 * Holds a result envelope made of an int code, a text message and a nested data payload, as a tree
 * of Android Parcelable beans that can be flattened into a Parcel and rebuilt from it. Flattening
 * starts at the outer writeToParcel, which writes its own primitives and hands each child bean to
 * Parcel.writeParcelable or writeTypedList, so the tree is written depth first. Rebuilding follows
 * the same path through each class's CREATOR and its Parcel constructor. A Parcel carries no field
 * names, so each constructor must read exactly the values its writeToParcel writes, in the same
 * order and with the same types. Fields that neither method touches do not survive the trip and
 * come back as Java defaults.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. The code, then the data payload, then the message cross the parcel in that
 * order, and that order is the whole contract between writeToParcel and the Parcel constructor
 * below. The only constructor shown takes a Parcel, so other code that builds a TaskInfo must use
 * a subclass or a mechanism that skips constructors.
 */
public class TaskInfo implements Parcelable {

    /**
     * Kept as a plain int. Nothing in this class branches on it, so any meaning given to
     * particular values belongs to the callers that read getCode.
     */
    private int code;
    /**
     * May be null. writeParcelable writes a null marker in place of a class name and
     * readParcelable then returns null, so anyone reaching into the payload after a round trip has
     * to check it first.
     */
    private DataBean data;
    /**
     * Written with writeString and read with readString, so a null message comes back as null
     * rather than as an empty string.
     */
    private String message;

    /**
     * Reads the three values in write order: an int, then a nested DataBean, then a string. The
     * DataBean class loader lets readParcelable resolve the class name stored in the parcel.
     * Reading the message first would treat the code int as a string length and shift every later
     * read.
     */
    protected TaskInfo(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
    }

    /**
     * Android finds this public static field by its name when it has to rebuild a TaskInfo;
     * createFromParcel only forwards to the Parcel constructor, so all reading logic lives there.
     */
    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            // Called when the framework needs a typed array: newArray(3) returns three null slots
            // that are filled one by one with createFromParcel.
            return new TaskInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object
     * are seen by every holder of this TaskInfo.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every nested bean in this tree returns 0
     * for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    /**
     * Inner (non-static) class, so every instance is tied to an enclosing TaskInfo. Its parcel
     * form is five strings followed by one int; sartValueUnit is neither written nor read, so it
     * stays null after a round trip.
     */
    public class SpecialTaskBean implements Parcelable {
        public String sartValueUnit;
        public String markedWords;
        public String sartValue;
        public String nowCplRuleUnit;
        public String nowCplRuleMyDataNotUnit;
        public String nowCplRuleMyData;
        public int reciveStatus;

        /**
         * Reads markedWords, sartValue, the three nowCplRule strings and finally reciveStatus, in
         * the same sequence writeToParcel emits them.
         */
        protected SpecialTaskBean(Parcel in) {
            markedWords = in.readString();
            sartValue = in.readString();
            nowCplRuleUnit = in.readString();
            nowCplRuleMyDataNotUnit = in.readString();
            nowCplRuleMyData = in.readString();
            reciveStatus = in.readInt();
        }

        public final Creator<SpecialTaskBean> CREATOR = new Creator<SpecialTaskBean>() {
            @Override
            public SpecialTaskBean createFromParcel(Parcel in) {
                return new SpecialTaskBean(in);
            }

            @Override
            public SpecialTaskBean[] newArray(int size) {
                return new SpecialTaskBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(markedWords);
            dest.writeString(sartValue);
            dest.writeString(nowCplRuleUnit);
            dest.writeString(nowCplRuleMyDataNotUnit);
            dest.writeString(nowCplRuleMyData);
            dest.writeInt(reciveStatus);
        }
    }

    /**
     * Pairs a task rule with a recharge rule. Its Parcel constructor reads nothing and
     * writeToParcel writes nothing, so both rule fields are carried only as in-memory references
     * and are null on an instance rebuilt from a parcel.
     */
    public static class CplRecommendTask implements Parcelable {
        public CplRechargeRule cplRechargeRule;
        public CplTaskRule cplTaskRule;

        protected CplRecommendTask(Parcel in) {
        }

        public final Creator<CplRecommendTask> CREATOR = new Creator<CplRecommendTask>() {
            @Override
            public CplRecommendTask createFromParcel(Parcel in) {
                return new CplRecommendTask(in);
            }

            @Override
            public CplRecommendTask[] newArray(int size) {
                return new CplRecommendTask[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Groups one task rule and one recharge rule. They travel as two nested parcelables, task rule
     * first; isSignCpl is not part of the parcel form and reads back as 0.
     */
    public static class LabelTaskList implements Parcelable{
        public CplTaskRule cplTaskRule;
        public CplRechargeRule cplRechargeRule;
        public int isSignCpl;

        /**
         * Each readParcelable call first reads a class name and then delegates to that class's
         * CREATOR, so a rule written as null on the sending side reads back as null here rather
         * than as an empty rule.
         */
        protected LabelTaskList(Parcel in) {
            cplTaskRule = in.readParcelable(CplTaskRule.class.getClassLoader());
            cplRechargeRule = in.readParcelable(CplRechargeRule.class.getClassLoader());
        }

        public static final Creator<LabelTaskList> CREATOR = new Creator<LabelTaskList>() {
            @Override
            public LabelTaskList createFromParcel(Parcel in) {
                return new LabelTaskList(in);
            }

            @Override
            public LabelTaskList[] newArray(int size) {
                return new LabelTaskList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(cplTaskRule, flags);
            dest.writeParcelable(cplRechargeRule, flags);
        }
    }

    /**
     * One task rule. Its parcel form is seven values: four strings, an int, a string and another
     * int. The four vip fields declared further down sit outside that sequence.
     */
    public static class CplTaskRule implements Parcelable{
        public String remark;
        /**
         * Amounts such as price and addRewardMoney are kept as text, so this class does no
         * arithmetic or rounding on them; they reach the screen as the stored strings.
         */
        public String price;
        public String addRewardMoney;
        public String highRechargeText;
        public int isFirstTask;
        public String signRemark;
        public int superSimple;

        /**
         * Reads the seven values in write order. isFirstTask comes after the four strings and
         * before signRemark, so the int and string reads alternate at the end and must keep that
         * pattern.
         */
        protected CplTaskRule(Parcel in) {
            remark = in.readString();
            price = in.readString();
            addRewardMoney = in.readString();
            highRechargeText = in.readString();
            isFirstTask = in.readInt();
            signRemark = in.readString();
            superSimple = in.readInt();
        }

        /**
         * These four vip fields are not read or written by the parcel methods, so after a round
         * trip vipLevel and isVip are 0 and vipRedEnvelope and vipRedEnvelopeDesc are null.
         */
        public int vipLevel;
        public int isVip;
        public String vipRedEnvelope;
        public String vipRedEnvelopeDesc;

        public static final Creator<CplTaskRule> CREATOR = new Creator<CplTaskRule>() {
            @Override
            public CplTaskRule createFromParcel(Parcel in) {
                return new CplTaskRule(in);
            }

            @Override
            public CplTaskRule[] newArray(int size) {
                return new CplTaskRule[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(remark);
            dest.writeString(price);
            dest.writeString(addRewardMoney);
            dest.writeString(highRechargeText);
            dest.writeInt(isFirstTask);
            dest.writeString(signRemark);
            dest.writeInt(superSimple);
        }
    }

    /**
     * One recharge rule. Its first four strings match CplTaskRule, but the fifth and sixth values
     * are two ints (isFirstRecharge, then isFirstTask), whereas CplTaskRule has an int and then a
     * string. The two layouts differ after the fourth value, so their parcels are not
     * interchangeable.
     */
    public static class CplRechargeRule implements Parcelable{
        public String remark;
        public String price;
        public String addRewardMoney;
        public String highRechargeText;
        public int isFirstRecharge;
        public int isFirstTask;

        /**
         * Reads the four strings, then isFirstRecharge, then isFirstTask; keeping both ints at the
         * end mirrors writeToParcel.
         */
        protected CplRechargeRule(Parcel in) {
            remark = in.readString();
            price = in.readString();
            addRewardMoney = in.readString();
            highRechargeText = in.readString();
            isFirstRecharge = in.readInt();
            isFirstTask = in.readInt();
        }

        public static final Creator<CplRechargeRule> CREATOR = new Creator<CplRechargeRule>() {
            @Override
            public CplRechargeRule createFromParcel(Parcel in) {
                return new CplRechargeRule(in);
            }

            @Override
            public CplRechargeRule[] newArray(int size) {
                return new CplRechargeRule[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(remark);
            dest.writeString(price);
            dest.writeString(addRewardMoney);
            dest.writeString(highRechargeText);
            dest.writeInt(isFirstRecharge);
            dest.writeInt(isFirstTask);
        }
    }

    /**
     * Payload carried by TaskInfo. Only contentType, contentSubType, contentKey, markedWords,
     * contentData and taskList are parcelled, in that order. Public display fields such as toast,
     * rechargeExplain, forcePlay and the red-packet fields are kept only in memory and read back
     * as null or 0.
     */
    public static class DataBean implements Parcelable {
        public String toast;
        public int isShowRechargeExplain;
        /**
         * Has a getter but no setter and is not parcelled, so it gets a value only through the
         * public field.
         */
        public ArrayList<String> rechargeExplain;
        public String rechargeExplainHighLight;//高光
        public int forcePlay;
        public int isToast;
        /**
         * The first of the three leading ints in the parcel form; the class attaches no meaning to
         * its values.
         */
        private int contentType;
        private int contentSubType;
        private int contentKey;
        private String markedWords;

        //标签的任务列表(特殊任务)
        public  List<TaskLabelInfo> lableList;

        //标签id
        public int  taskLableId;

        //标签对应下面的任务列表
        private TaskListBeanX taskList;

        public int taskRedPacketType;
        public String taskRedPacketMsg;
        public String taskRedPacketImg;
        /**
         * Nested detail record, written after markedWords and before taskList; may be null in
         * either direction.
         */
        private ContentDataBean contentData;

        /**
         * Reads the three ints and the string first, then contentData before taskList. The class
         * loaders of the nested types are passed so that readParcelable can load the class names
         * stored in the parcel.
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
         * Public static so the framework and the enclosing TaskInfo constructor can rebuild a
         * DataBean from a parcel.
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

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getContentSubType() {
            return contentSubType;
        }

        public void setContentSubType(int contentSubType) {
            this.contentSubType = contentSubType;
        }

        public int getContentKey() {
            return contentKey;
        }

        public void setContentKey(int contentKey) {
            this.contentKey = contentKey;
        }

        public String getMarkedWords() {
            return markedWords;
        }

        public void setMarkedWords(String markedWords) {
            this.markedWords = markedWords;
        }

        public ContentDataBean getContentData() {
            return contentData;
        }

        public void setContentData(ContentDataBean contentData) {
            this.contentData = contentData;
        }

        /**
         * Returns the TaskListBeanX container, not a list; the actual task lists sit one level
         * deeper behind its own getTaskList and getThreeDayTaskList.
         */
        public TaskListBeanX getTaskList() {
            return taskList;
        }

        public void setTaskList(TaskListBeanX taskList) {
            this.taskList = taskList;
        }

        public int getIsShowRechargeExplain() {
            return isShowRechargeExplain;
        }

        public void setIsShowRechargeExplain(int isShowRechargeExplain) {
            this.isShowRechargeExplain = isShowRechargeExplain;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes this
         * DataBean's list.
         */
        public ArrayList<String> getRechargeExplain() {
            return rechargeExplain;
        }

        public String getRechargeExplainHighLight() {
            return rechargeExplainHighLight;
        }

        public void setRechargeExplainHighLight(String rechargeExplainHighLight) {
            this.rechargeExplainHighLight = rechargeExplainHighLight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
         * Groups two task lists with two totals: a cash total kept as text and a gold total kept
         * as an int. Both lists are written with writeTypedList, which records the element count
         * (or -1 for a null list) before the elements.
         */
        public static class TaskListBeanX implements Parcelable{

            /**
             * Cash total kept as a string, so no numeric parsing or rounding happens in this
             * class.
             */
            private String cashTotalReward;
            private int goldTotalReward;
            /**
             * Element order is kept through the parcel because writeTypedList and
             * createTypedArrayList both walk the list from front to back.
             */
            private List<ThreeDayTaskListBean> threeDayTaskList;
            private List<TaskListBean> taskList;

            public String getCashTotalReward() {
                return cashTotalReward;
            }

            /**
             * Rebuilds the two lists with the element types' CREATORs. A list written as null
             * comes back null, and an empty list comes back as an empty ArrayList. Example: a
             * three-element threeDayTaskList is read as the count 3 followed by three
             * ThreeDayTaskListBean records.
             */
            protected TaskListBeanX(Parcel in) {
                cashTotalReward = in.readString();
                goldTotalReward = in.readInt();
                threeDayTaskList = in.createTypedArrayList(ThreeDayTaskListBean.CREATOR);
                taskList = in.createTypedArrayList(TaskListBean.CREATOR);
            }

            /**
             * Used by DataBean's constructor through readParcelable, which looks the CREATOR up
             * from the class name in the parcel.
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

            public void setCashTotalReward(String cashTotalReward) {
                this.cashTotalReward = cashTotalReward;
            }

            public int getGoldTotalReward() {
                return goldTotalReward;
            }

            public void setGoldTotalReward(int goldTotalReward) {
                this.goldTotalReward = goldTotalReward;
            }

            /**
             * Returns the live list, so edits made by a caller are visible to this bean and would
             * be written by the next writeToParcel.
             */
            public List<ThreeDayTaskListBean> getThreeDayTaskList() {
                return threeDayTaskList;
            }

            public void setThreeDayTaskList(List<ThreeDayTaskListBean> threeDayTaskList) {
                this.threeDayTaskList = threeDayTaskList;
            }

            /**
             * Shares its name with DataBean.getTaskList, which returns this container; reaching
             * the entries therefore takes getTaskList().getTaskList().
             */
            public List<TaskListBean> getTaskList() {
                return taskList;
            }

            public void setTaskList(List<TaskListBean> taskList) {
                this.taskList = taskList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashTotalReward);
                dest.writeInt(goldTotalReward);
                dest.writeTypedList(threeDayTaskList);
                dest.writeTypedList(taskList);
            }

            /**
             * One entry of the three-day list, holding fifteen values: six strings and nine ints.
             * Its fields and parcel order match TaskListBean exactly, but the two are separate
             * types and each list must be read back with its own CREATOR.
             */
            public static class ThreeDayTaskListBean implements Parcelable {

                private String subStatusDesc;
                private int dataId;
                private String taskTypeDesc;
                private int status;
                private int subStatus;
                private String dateDesc;
                private String date;
                private String oneDayCountDesc;
                private String priceDesc;
                private int itemId;
                private int taskId;
                private int onDay;
                private int weight;
                private int contentType;
                private int contentSubType;

                /**
                 * Strings and ints alternate irregularly here, so each read must keep its type.
                 * Reading dataId with readString, for instance, would treat the int as a string
                 * length and misalign the remaining fourteen values.
                 */
                protected ThreeDayTaskListBean(Parcel in) {
                    subStatusDesc = in.readString();
                    dataId = in.readInt();
                    taskTypeDesc = in.readString();
                    status = in.readInt();
                    subStatus = in.readInt();
                    dateDesc = in.readString();
                    date = in.readString();
                    oneDayCountDesc = in.readString();
                    priceDesc = in.readString();
                    itemId = in.readInt();
                    taskId = in.readInt();
                    onDay = in.readInt();
                    weight = in.readInt();
                    contentType = in.readInt();
                    contentSubType = in.readInt();
                }

                /**
                 * Referenced as ThreeDayTaskListBean.CREATOR from TaskListBeanX's constructor,
                 * which is why it has to be public and static.
                 */
                public static final Creator<ThreeDayTaskListBean> CREATOR = new Creator<ThreeDayTaskListBean>() {
                    @Override
                    public ThreeDayTaskListBean createFromParcel(Parcel in) {
                        return new ThreeDayTaskListBean(in);
                    }

                    @Override
                    public ThreeDayTaskListBean[] newArray(int size) {
                        return new ThreeDayTaskListBean[size];
                    }
                };

                public String getSubStatusDesc() {
                    return subStatusDesc;
                }

                public void setSubStatusDesc(String subStatusDesc) {
                    this.subStatusDesc = subStatusDesc;
                }

                public int getDataId() {
                    return dataId;
                }

                public void setDataId(int dataId) {
                    this.dataId = dataId;
                }

                public String getTaskTypeDesc() {
                    return taskTypeDesc;
                }

                public void setTaskTypeDesc(String taskTypeDesc) {
                    this.taskTypeDesc = taskTypeDesc;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSubStatus() {
                    return subStatus;
                }

                public void setSubStatus(int subStatus) {
                    this.subStatus = subStatus;
                }

                public String getDateDesc() {
                    return dateDesc;
                }

                public void setDateDesc(String dateDesc) {
                    this.dateDesc = dateDesc;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getOneDayCountDesc() {
                    return oneDayCountDesc;
                }

                public void setOneDayCountDesc(String oneDayCountDesc) {
                    this.oneDayCountDesc = oneDayCountDesc;
                }

                public String getPriceDesc() {
                    return priceDesc;
                }

                public void setPriceDesc(String priceDesc) {
                    this.priceDesc = priceDesc;
                }

                public int getItemId() {
                    return itemId;
                }

                public void setItemId(int itemId) {
                    this.itemId = itemId;
                }

                public int getTaskId() {
                    return taskId;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public int getOnDay() {
                    return onDay;
                }

                public void setOnDay(int onDay) {
                    this.onDay = onDay;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getContentSubType() {
                    return contentSubType;
                }

                public void setContentSubType(int contentSubType) {
                    this.contentSubType = contentSubType;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(subStatusDesc);
                    dest.writeInt(dataId);
                    dest.writeString(taskTypeDesc);
                    dest.writeInt(status);
                    dest.writeInt(subStatus);
                    dest.writeString(dateDesc);
                    dest.writeString(date);
                    dest.writeString(oneDayCountDesc);
                    dest.writeString(priceDesc);
                    dest.writeInt(itemId);
                    dest.writeInt(taskId);
                    dest.writeInt(onDay);
                    dest.writeInt(weight);
                    dest.writeInt(contentType);
                    dest.writeInt(contentSubType);
                }
            }

            /**
             * One entry of the general task list of TaskListBeanX. It has the same fifteen-value
             * layout as ThreeDayTaskListBean, so a change to one layout does not carry over to the
             * other.
             */
            public static class TaskListBean implements Parcelable {
                private String subStatusDesc;
                private int dataId;
                private String taskTypeDesc;
                private int status;
                private int subStatus;
                private String dateDesc;
                private String date;
                private String oneDayCountDesc;
                private String priceDesc;
                private int itemId;
                private int taskId;
                private int onDay;
                private int weight;
                private int contentType;
                private int contentSubType;

                /**
                 * Reads the fifteen values in write order: subStatusDesc, dataId, taskTypeDesc,
                 * status and subStatus, then four strings, then six ints.
                 */
                protected TaskListBean(Parcel in) {
                    subStatusDesc = in.readString();
                    dataId = in.readInt();
                    taskTypeDesc = in.readString();
                    status = in.readInt();
                    subStatus = in.readInt();
                    dateDesc = in.readString();
                    date = in.readString();
                    oneDayCountDesc = in.readString();
                    priceDesc = in.readString();
                    itemId = in.readInt();
                    taskId = in.readInt();
                    onDay = in.readInt();
                    weight = in.readInt();
                    contentType = in.readInt();
                    contentSubType = in.readInt();
                }

                /**
                 * Passed to createTypedArrayList in TaskListBeanX; createFromParcel is called once
                 * for each non-null element recorded in the list.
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

                public String getSubStatusDesc() {
                    return subStatusDesc;
                }

                public void setSubStatusDesc(String subStatusDesc) {
                    this.subStatusDesc = subStatusDesc;
                }

                public int getDataId() {
                    return dataId;
                }

                public void setDataId(int dataId) {
                    this.dataId = dataId;
                }

                public String getTaskTypeDesc() {
                    return taskTypeDesc;
                }

                public void setTaskTypeDesc(String taskTypeDesc) {
                    this.taskTypeDesc = taskTypeDesc;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSubStatus() {
                    return subStatus;
                }

                public void setSubStatus(int subStatus) {
                    this.subStatus = subStatus;
                }

                public String getDateDesc() {
                    return dateDesc;
                }

                public void setDateDesc(String dateDesc) {
                    this.dateDesc = dateDesc;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getOneDayCountDesc() {
                    return oneDayCountDesc;
                }

                public void setOneDayCountDesc(String oneDayCountDesc) {
                    this.oneDayCountDesc = oneDayCountDesc;
                }

                public String getPriceDesc() {
                    return priceDesc;
                }

                public void setPriceDesc(String priceDesc) {
                    this.priceDesc = priceDesc;
                }

                public int getItemId() {
                    return itemId;
                }

                public void setItemId(int itemId) {
                    this.itemId = itemId;
                }

                public int getTaskId() {
                    return taskId;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public int getOnDay() {
                    return onDay;
                }

                public void setOnDay(int onDay) {
                    this.onDay = onDay;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getContentSubType() {
                    return contentSubType;
                }

                public void setContentSubType(int contentSubType) {
                    this.contentSubType = contentSubType;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(subStatusDesc);
                    dest.writeInt(dataId);
                    dest.writeString(taskTypeDesc);
                    dest.writeInt(status);
                    dest.writeInt(subStatus);
                    dest.writeString(dateDesc);
                    dest.writeString(date);
                    dest.writeString(oneDayCountDesc);
                    dest.writeString(priceDesc);
                    dest.writeInt(itemId);
                    dest.writeInt(taskId);
                    dest.writeInt(onDay);
                    dest.writeInt(weight);
                    dest.writeInt(contentType);
                    dest.writeInt(contentSubType);
                }
            }
        }

        /**
         * Detail record for one task. Thirty-two values cross the parcel, including the nested
         * AppBean, NewUserData, CplRuleBean and CombinationRuleBean. The other public fields, such
         * as the real-time card texts, the price highlight strings, labelTaskList and
         * newUserAddMoneyList, are not written and return to defaults after a round trip.
         */
        public static class ContentDataBean implements Parcelable {

            /**
             * Not parcelled; holds text only while the object stays in memory.
             */
            public String cplVipRedEnvelope;
            public int isHadRealTimeCard;
            public int vipLevel;
            public String realTimeCardReceivePop;
            public String realTimeCardReceivePopRewardTitle;
            //app 列表实时奖励标识  0：静态 1：动态
            public int showType;
            public List<NewUserAddMoneyInfo> newUserAddMoneyList;
            //deeplink 点击提示文案 e.g：恭喜获得实时奖励卡，请点击玩游戏获取播放进度并实时到账
            public String realTimeCardAdDetailGuide;
            //deeplink 点击提示文案 高亮部分 e.g：恭喜获得实时奖励卡，请点击玩游戏获取播放进度并实时到账
            public String realTimeCardAdDetailGuideHighlight;
            public String realTimeCardPeckPopCornerMark;
            /**
             * An array of text lines kept only in memory; it is not part of the parcel form, so it
             * is null on a rebuilt instance.
             */
            public String[] realTimeCardPeckPopDesc;
            public String realTimeCardPeckPopBubble;

            public String newUserAddMoney;
            public String rechargeMarkWords;//充值任务跑马灯上文案
            public int isHighRecharge;//是否是高额

            public String priceDesc;
            public String priceDescLight;//高光
            public String priceDescLightOther;
            public int isNewUserAddMoney;//是否是新人任务

            public int isSimple;
            /**
             * Not parcelled even though LabelTaskList is itself Parcelable, so the nested rules
             * are lost when this record crosses a parcel.
             */
            public LabelTaskList labelTaskList;
            public String underwayPriceDesc;
            public String underwayPriceDescLight;

            private int taskId;
            private int itemId;
            private int taskTypeId;
            private int onDay;
            private int weight;
            /**
             * Carried with writeLong and readLong, which take eight bytes. Reading it with readInt
             * would shift every later value by four bytes.
             */
            private long timeOutLimit;
            /**
             * Price and singlePrice are text, so this class does no arithmetic on them.
             */
            private String price;
            private String singlePrice;
            private int rewordType;
            private String taskMode;
            /**
             * Nested app description, written right after taskMode; may be null.
             */
            private AppBean app;
             /**
              * Public and parcelled, unlike most of the other public fields in this class.
              */
             public NewUserData NewUser;//新人数据
            private CplRuleBean CplRule;
            private int userTaskDataId;//用户任务被数据id
            private int userTaskStatus;//用户任务状态
            private int userTaskSubStatus;//用户任务子状态
            /**
             * Also a long, so the same eight-byte rule as timeOutLimit applies in both parcel
             * methods.
             */
            private long userStartTime;//用户任务开始时间
            private int itemStatus;//任务在应用市场的状态，是否下架（0：下架，1：存在）
            private int remainQuantityRate;//进度百分比
            private String welfareRewardText;//福利专享时显示
            private int peckId;//福利专享去无门槛提现id
            private int isSeven;//是否可以七天试玩
            private int isMainTask;//是否兜底任务，1：兜底任务
            private int sevenRecordId;
            private String isMainTaskTitle;//兜底标题
            private String userSubStatusLabel;//任务状态标签显示
            private int isParallel;//是否可以多线程签到（下载）
            public String luckyBagsDesc;//锦鲤红包文案
            /**
             * Written after isParallel and before isVip as a nested parcelable; a null value
             * travels as a null marker.
             */
            private CombinationRuleBean CombinationRule;//组合任务
            private int isVip;


             /**
              * Parcelled just before the two new-user values at the tail of the sequence.
              */
             private String vipExtendReward;

            /**
             * Reads the thirty-two values in write order. The last two, isNewUserAddMoney and
             * newUserAddMoney, are public fields placed at the tail; new fields should likewise be
             * appended to both methods at the same position.
             */
            protected ContentDataBean(Parcel in) {
                taskId = in.readInt();
                itemId = in.readInt();
                taskTypeId = in.readInt();
                onDay = in.readInt();
                weight = in.readInt();
                timeOutLimit = in.readLong();
                price = in.readString();
                singlePrice = in.readString();
                rewordType = in.readInt();
                taskMode = in.readString();
                // Each nested bean is preceded by its class name, so the class loader passed here
                // has to be able to load that name; a child written as null reads back as null.
                app = in.readParcelable(AppBean.class.getClassLoader());
                NewUser = in.readParcelable(NewUserData.class.getClassLoader());
                CplRule = in.readParcelable(CplRuleBean.class.getClassLoader());
                userTaskDataId = in.readInt();
                userTaskStatus = in.readInt();
                userTaskSubStatus = in.readInt();
                // The second long in the sequence; it sits between userTaskSubStatus and
                // itemStatus in both methods.
                userStartTime = in.readLong();
                itemStatus = in.readInt();
                remainQuantityRate = in.readInt();
                welfareRewardText = in.readString();
                peckId = in.readInt();
                isSeven = in.readInt();
                isMainTask = in.readInt();
                sevenRecordId = in.readInt();
                isMainTaskTitle = in.readString();
                userSubStatusLabel = in.readString();
                isParallel = in.readInt();
                // Nested combination rule, read after isParallel and before isVip to match
                // writeToParcel.
                CombinationRule = in.readParcelable(CombinationRuleBean.class.getClassLoader());
                isVip = in.readInt();
                vipExtendReward = in.readString();
                isNewUserAddMoney = in.readInt();
                newUserAddMoney = in.readString();
            }

            /**
             * Used by DataBean's constructor through readParcelable with the ContentDataBean class
             * loader.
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

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public int getTaskTypeId() {
                return taskTypeId;
            }

            public void setTaskTypeId(int taskTypeId) {
                this.taskTypeId = taskTypeId;
            }

            public int getOnDay() {
                return onDay;
            }

            public void setOnDay(int onDay) {
                this.onDay = onDay;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public long getTimeOutLimit() {
                return timeOutLimit;
            }

            public void setTimeOutLimit(long timeOutLimit) {
                this.timeOutLimit = timeOutLimit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(String singlePrice) {
                this.singlePrice = singlePrice;
            }

            public int getRewordType() {
                return rewordType;
            }

            public void setRewordType(int rewordType) {
                this.rewordType = rewordType;
            }

            public String getTaskMode() {
                return taskMode;
            }

            public void setTaskMode(String taskMode) {
                this.taskMode = taskMode;
            }

            public AppBean getApp() {
                return app;
            }

            public void setApp(AppBean app) {
                this.app = app;
            }

            /**
             * Returns the nested rule object itself, so changes made through it change this
             * record.
             */
            public CplRuleBean getCplRule() {
                return CplRule;
            }

            public void setCplRule(CplRuleBean cplRule) {
                CplRule = cplRule;
            }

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

            public long getUserStartTime() {
                return userStartTime;
            }

            public void setUserStartTime(long userStartTime) {
                this.userStartTime = userStartTime;
            }

            public int getItemStatus() {
                return itemStatus;
            }

            public void setItemStatus(int itemStatus) {
                this.itemStatus = itemStatus;
            }

            public int getRemainQuantityRate() {
                return remainQuantityRate;
            }

            public void setRemainQuantityRate(int remainQuantityRate) {
                this.remainQuantityRate = remainQuantityRate;
            }

            public String getWelfareRewardText() {
                return welfareRewardText;
            }

            public void setWelfareRewardText(String welfareRewardText) {
                this.welfareRewardText = welfareRewardText;
            }

            public int getPeckId() {
                return peckId;
            }

            public void setPeckId(int peckId) {
                this.peckId = peckId;
            }

            public int getIsSeven() {
                return isSeven;
            }

            public void setIsSeven(int isSeven) {
                this.isSeven = isSeven;
            }

            public int getIsMainTask() {
                return isMainTask;
            }

            public void setIsMainTask(int isMainTask) {
                this.isMainTask = isMainTask;
            }

            public int getSevenRecordId() {
                return sevenRecordId;
            }

            public void setSevenRecordId(int sevenRecordId) {
                this.sevenRecordId = sevenRecordId;
            }

            public String getIsMainTaskTitle() {
                return isMainTaskTitle;
            }

            public void setIsMainTaskTitle(String isMainTaskTitle) {
                this.isMainTaskTitle = isMainTaskTitle;
            }

            public String getUserSubStatusLabel() {
                return userSubStatusLabel;
            }

            public void setUserSubStatusLabel(String userSubStatusLabel) {
                this.userSubStatusLabel = userSubStatusLabel;
            }

            public int getIsParallel() {
                return isParallel;
            }

            public void setIsParallel(int isParallel) {
                this.isParallel = isParallel;
            }

            public CombinationRuleBean getCombinationRule() {
                return CombinationRule;
            }

            public void setCombinationRule(CombinationRuleBean combinationRule) {
                CombinationRule = combinationRule;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(taskId);
                dest.writeInt(itemId);
                dest.writeInt(taskTypeId);
                dest.writeInt(onDay);
                dest.writeInt(weight);
                dest.writeLong(timeOutLimit);
                dest.writeString(price);
                dest.writeString(singlePrice);
                dest.writeInt(rewordType);
                dest.writeString(taskMode);
                dest.writeParcelable(app, flags);
                dest.writeParcelable(NewUser, flags);
                dest.writeParcelable(CplRule, flags);
                dest.writeInt(userTaskDataId);
                dest.writeInt(userTaskStatus);
                dest.writeInt(userTaskSubStatus);
                dest.writeLong(userStartTime);
                dest.writeInt(itemStatus);
                dest.writeInt(remainQuantityRate);
                dest.writeString(welfareRewardText);
                dest.writeInt(peckId);
                dest.writeInt(isSeven);
                dest.writeInt(isMainTask);
                dest.writeInt(sevenRecordId);
                dest.writeString(isMainTaskTitle);
                dest.writeString(userSubStatusLabel);
                dest.writeInt(isParallel);
                // Nested combination rule; the reader expects it right after isParallel.
                dest.writeParcelable(CombinationRule, flags);
                dest.writeInt(isVip);
                dest.writeString(vipExtendReward);
                dest.writeInt(isNewUserAddMoney);
                dest.writeString(newUserAddMoney);
            }

            /**
             * Holds the related sub-tasks of a combined task and a limitTaskCount; the list is
             * written before the count. Nothing here compares the list size with the limit.
             */
            public static class CombinationRuleBean implements Parcelable {
                private List<RelationTaskListBean> relationTaskList;
                private int limitTaskCount;

                protected CombinationRuleBean(Parcel in) {
                    // createTypedArrayList reads the element count first; -1 yields null and 0
                    // yields an empty list.
                    relationTaskList = in.createTypedArrayList(RelationTaskListBean.CREATOR);
                    limitTaskCount = in.readInt();
                }

                public static final Creator<CombinationRuleBean> CREATOR = new Creator<CombinationRuleBean>() {
                    @Override
                    public CombinationRuleBean createFromParcel(Parcel in) {
                        return new CombinationRuleBean(in);
                    }

                    @Override
                    public CombinationRuleBean[] newArray(int size) {
                        return new CombinationRuleBean[size];
                    }
                };

                /**
                 * Returns the live list, not a copy.
                 */
                public List<RelationTaskListBean> getRelationTaskList() {
                    return relationTaskList;
                }

                public void setRelationTaskList(List<RelationTaskListBean> relationTaskList) {
                    this.relationTaskList = relationTaskList;
                }

                public int getLimitTaskCount() {
                    return limitTaskCount;
                }

                public void setLimitTaskCount(int limitTaskCount) {
                    this.limitTaskCount = limitTaskCount;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeTypedList(relationTaskList);
                    dest.writeInt(limitTaskCount);
                }

                /**
                 * One related sub-task: an id, five text fields and two counters. The class does
                 * not compare count with limitCount, so whatever values were stored are kept as
                 * they are.
                 */
                public static class RelationTaskListBean implements Parcelable {
                    private int sonTaskId;
                    private String title;
                    private String iconUrl;
                    private String subTitle;
                    private String urlLink;
                    private String pregWords;
                    private int count;
                    private int limitCount;

                    /**
                     * Reads sonTaskId, the five strings and then count before limitCount,
                     * mirroring writeToParcel.
                     */
                    protected RelationTaskListBean(Parcel in) {
                        sonTaskId = in.readInt();
                        title = in.readString();
                        iconUrl = in.readString();
                        subTitle = in.readString();
                        urlLink = in.readString();
                        pregWords = in.readString();
                        count = in.readInt();
                        limitCount = in.readInt();
                    }

                    /**
                     * Passed to createTypedArrayList by CombinationRuleBean's constructor to
                     * rebuild each sub-task.
                     */
                    public static final Creator<RelationTaskListBean> CREATOR = new Creator<RelationTaskListBean>() {
                        @Override
                        public RelationTaskListBean createFromParcel(Parcel in) {
                            return new RelationTaskListBean(in);
                        }

                        @Override
                        public RelationTaskListBean[] newArray(int size) {
                            return new RelationTaskListBean[size];
                        }
                    };

                    public int getSonTaskId() {
                        return sonTaskId;
                    }

                    public void setSonTaskId(int sonTaskId) {
                        this.sonTaskId = sonTaskId;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getIconUrl() {
                        return iconUrl;
                    }

                    public void setIconUrl(String iconUrl) {
                        this.iconUrl = iconUrl;
                    }

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public void setSubTitle(String subTitle) {
                        this.subTitle = subTitle;
                    }

                    public String getUrlLink() {
                        return urlLink;
                    }

                    public void setUrlLink(String urlLink) {
                        this.urlLink = urlLink;
                    }

                    public String getPregWords() {
                        return pregWords;
                    }

                    public void setPregWords(String pregWords) {
                        this.pregWords = pregWords;
                    }

                    public int getCount() {
                        return count;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }

                    public int getLimitCount() {
                        return limitCount;
                    }

                    public void setLimitCount(int limitCount) {
                        this.limitCount = limitCount;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(sonTaskId);
                        dest.writeString(title);
                        dest.writeString(iconUrl);
                        dest.writeString(subTitle);
                        dest.writeString(urlLink);
                        dest.writeString(pregWords);
                        dest.writeInt(count);
                        dest.writeInt(limitCount);
                    }
                }
            }

            /**
             * Two counters, successCount then count, written and read in that order. The class
             * does no arithmetic on them, so a ratio such as 2 of 5 has to be worked out by
             * callers.
             */
            public static class NewUserData implements Parcelable {
                public int successCount;
                public int count;

                /**
                 * Reads successCount before count; swapping the two reads would swap the counters
                 * silently, because both are ints.
                 */
                protected NewUserData(Parcel in) {
                    successCount = in.readInt();
                    count = in.readInt();
                }

                public static final Creator<NewUserData> CREATOR = new Creator<NewUserData>() {
                    @Override
                    public NewUserData createFromParcel(Parcel in) {
                        return new NewUserData(in);
                    }

                    @Override
                    public NewUserData[] newArray(int size) {
                        return new NewUserData[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(successCount);
                    dest.writeInt(count);
                }
            }

            /**
             * Rules and progress for a staged task. Seventeen values are parcelled, three of them
             * typed lists. nowRuleReward, nowRuleMarke, vipCplGuide, specialAlert,
             * isSupportMoreStageOnline's neighbours cplRecommendTask and isDuoYouCpl are not
             * parcelled, so those read back as defaults.
             */
            public static class CplRuleBean implements Parcelable {

                /**
                 * Stage as an int here, while StageListBean and NowStageBean keep their stage as
                 * text.
                 */
                private int stage;
                private String stageText;
                private int isNeedPastAccount;
                private int isNeedNewAccount;
                private int isNeedMobile;
                private String tryPlayDescription;
                private String description;
                /**
                 * leftDays and totalDays are independent ints; nothing in this class keeps
                 * leftDays within totalDays.
                 */
                private int leftDays;
                private String otherDataTitle;
                private int totalDays;
                private int isSynAccount;
                private String userGetCplTotalReward;
                private List<CplRewardListBean> cplRewardList;
                private List<CplDataRegAccountBean> cplDataRegAccount;
                public String nowRuleReward;
                public String nowRuleMarke;


                public int vipCplGuide;
                /**
                 * Two-dimensional text array kept only in memory.
                 */
                public String[][] specialAlert;

                public int isSupportMoreStageOnline;
                public int isH5Game;

                private List<UserPacketBean> cplUserPacketList;
                /**
                 * Not parcelled, so a rebuilt CplRuleBean has this reference null.
                 */
                public CplRecommendTask cplRecommendTask;

                /**
                 * Reads a field declared further down, which Java allows inside a method body. The
                 * flag defaults to false and is not parcelled.
                 */
                public boolean isDuoYouCpl() {
                    return isDuoYouCpl;
                }

                public void setDuoYouCpl(boolean duoYouCpl) {
                    isDuoYouCpl = duoYouCpl;
                }

                //是否是多游cpl
                private boolean isDuoYouCpl;

                /**
                 * Reads the twelve leading values, then two typed lists, then
                 * isSupportMoreStageOnline and isH5Game, then the third list. The ints between the
                 * lists have to stay between them, because the lists carry their own lengths.
                 */
                protected CplRuleBean(Parcel in) {
                    stage = in.readInt();
                    stageText = in.readString();
                    isNeedPastAccount = in.readInt();
                    isNeedNewAccount = in.readInt();
                    isNeedMobile = in.readInt();
                    tryPlayDescription = in.readString();
                    description = in.readString();
                    leftDays = in.readInt();
                    otherDataTitle = in.readString();
                    totalDays = in.readInt();
                    isSynAccount = in.readInt();
                    userGetCplTotalReward = in.readString();
                    // Each list read uses the element type's CREATOR; a list written as null comes
                    // back null and an empty list comes back empty.
                    cplRewardList = in.createTypedArrayList(CplRewardListBean.CREATOR);
                    cplDataRegAccount = in.createTypedArrayList(CplDataRegAccountBean.CREATOR);
                    isSupportMoreStageOnline = in.readInt();
                    isH5Game = in.readInt();
                    cplUserPacketList = in.createTypedArrayList(UserPacketBean.CREATOR);
                }

                /**
                 * Used by ContentDataBean's constructor through readParcelable with the
                 * CplRuleBean class loader.
                 */
                public static final Creator<CplRuleBean> CREATOR = new Creator<CplRuleBean>() {
                    @Override
                    public CplRuleBean createFromParcel(Parcel in) {
                        return new CplRuleBean(in);
                    }

                    @Override
                    public CplRuleBean[] newArray(int size) {
                        return new CplRuleBean[size];
                    }
                };

                public int getStage() {
                    return stage;
                }

                public void setStage(int stage) {
                    this.stage = stage;
                }

                public String getStageText() {
                    return stageText;
                }

                public void setStageText(String stageText) {
                    this.stageText = stageText;
                }

                public int getIsNeedPastAccount() {
                    return isNeedPastAccount;
                }

                public void setIsNeedPastAccount(int isNeedPastAccount) {
                    this.isNeedPastAccount = isNeedPastAccount;
                }

                public int getIsNeedNewAccount() {
                    return isNeedNewAccount;
                }

                public void setIsNeedNewAccount(int isNeedNewAccount) {
                    this.isNeedNewAccount = isNeedNewAccount;
                }

                public int getIsNeedMobile() {
                    return isNeedMobile;
                }

                public void setIsNeedMobile(int isNeedMobile) {
                    this.isNeedMobile = isNeedMobile;
                }

                public String getTryPlayDescription() {
                    return tryPlayDescription;
                }

                public void setTryPlayDescription(String tryPlayDescription) {
                    this.tryPlayDescription = tryPlayDescription;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getLeftDays() {
                    return leftDays;
                }

                public void setLeftDays(int leftDays) {
                    this.leftDays = leftDays;
                }

                public String getOtherDataTitle() {
                    return otherDataTitle;
                }

                public void setOtherDataTitle(String otherDataTitle) {
                    this.otherDataTitle = otherDataTitle;
                }

                public int getTotalDays() {
                    return totalDays;
                }

                public void setTotalDays(int totalDays) {
                    this.totalDays = totalDays;
                }

                public int getIsSynAccount() {
                    return isSynAccount;
                }

                public void setIsSynAccount(int isSynAccount) {
                    this.isSynAccount = isSynAccount;
                }

                public String getUserGetCplTotalReward() {
                    return userGetCplTotalReward;
                }

                public void setUserGetCplTotalReward(String userGetCplTotalReward) {
                    this.userGetCplTotalReward = userGetCplTotalReward;
                }

                /**
                 * Returns the live reward list; edits through it are written by the next
                 * writeToParcel.
                 */
                public List<CplRewardListBean> getCplRewardList() {
                    return cplRewardList;
                }

                public void setCplRewardList(List<CplRewardListBean> cplRewardList) {
                    this.cplRewardList = cplRewardList;
                }

                public List<CplDataRegAccountBean> getCplDataRegAccount() {
                    return cplDataRegAccount;
                }

                public void setCplDataRegAccount(List<CplDataRegAccountBean> cplDataRegAccount) {
                    this.cplDataRegAccount = cplDataRegAccount;
                }

                public List<UserPacketBean> getCplUserPacketList() {
                    return cplUserPacketList;
                }

                public void setCplUserPacketList(List<UserPacketBean> cplUserPacketList) {
                    this.cplUserPacketList = cplUserPacketList;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(stage);
                    dest.writeString(stageText);
                    dest.writeInt(isNeedPastAccount);
                    dest.writeInt(isNeedNewAccount);
                    dest.writeInt(isNeedMobile);
                    dest.writeString(tryPlayDescription);
                    dest.writeString(description);
                    dest.writeInt(leftDays);
                    dest.writeString(otherDataTitle);
                    dest.writeInt(totalDays);
                    dest.writeInt(isSynAccount);
                    dest.writeString(userGetCplTotalReward);
                    dest.writeTypedList(cplRewardList);
                    dest.writeTypedList(cplDataRegAccount);
                    dest.writeInt(isSupportMoreStageOnline);
                    dest.writeInt(isH5Game);
                    dest.writeTypedList(cplUserPacketList);
                }

                /**
                 * One reward packet: two ints, a description, two booleans, then
                 * remaining-quantity text and count. The booleans travel through the parcel as
                 * single bytes.
                 */
                public static class UserPacketBean implements Parcelable {

                    private int type;
                    /**
                     * Money is an int here, unlike the text amounts elsewhere in this tree, so
                     * callers get a number without parsing.
                     */
                    private int money;
                    private String description;
                    private boolean isReceive;
                    private boolean isCanReceive;
                    private String remainingQuantityDescription;
                    private int remainingQuantity;

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public int getMoney() {
                        return money;
                    }

                    public void setMoney(int money) {
                        this.money = money;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public boolean isReceive() {
                        return isReceive;
                    }

                    public void setReceive(boolean receive) {
                        isReceive = receive;
                    }

                    public boolean isCanReceive() {
                        return isCanReceive;
                    }

                    public void setCanReceive(boolean canReceive) {
                        isCanReceive = canReceive;
                    }

                    public String getRemainingQuantityDescription() {
                        return remainingQuantityDescription;
                    }

                    public void setRemainingQuantityDescription(String remainingQuantityDescription) {
                        this.remainingQuantityDescription = remainingQuantityDescription;
                    }

                    public int getRemainingQuantity() {
                        return remainingQuantity;
                    }

                    public void setRemainingQuantity(int remainingQuantity) {
                        this.remainingQuantity = remainingQuantity;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(type);
                        dest.writeInt(money);
                        dest.writeString(description);
                        dest.writeByte((byte) (isReceive ? 1 : 0));
                        dest.writeByte((byte) (isCanReceive ? 1 : 0));
                        dest.writeString(remainingQuantityDescription);
                        dest.writeInt(remainingQuantity);
                    }

                    /**
                     * Placed after writeToParcel in the source; only the read order matters, and
                     * it matches the write order value by value.
                     */
                    protected UserPacketBean(Parcel in) {
                        type = in.readInt();
                        money = in.readInt();
                        description = in.readString();
                        // Reads the byte written for isReceive and turns it back into a boolean; a
                        // 0 byte gives false.
                        isReceive = in.readByte() != 0;
                        isCanReceive = in.readByte() != 0;
                        remainingQuantityDescription = in.readString();
                        remainingQuantity = in.readInt();
                    }

                    /**
                     * Passed to createTypedArrayList by CplRuleBean's constructor for
                     * cplUserPacketList.
                     */
                    public static final Creator<UserPacketBean> CREATOR = new Creator<UserPacketBean>() {
                        @Override
                        public UserPacketBean createFromParcel(Parcel in) {
                            return new UserPacketBean(in);
                        }

                        @Override
                        public UserPacketBean[] newArray(int size) {
                            return new UserPacketBean[size];
                        }
                    };
                }

                /**
                 * A text, value and unit triple. The public no-arg constructor builds one with all
                 * three fields null, in addition to the Parcel constructor.
                 */
                public static class CplDataRegAccountBean implements Parcelable {
                    private String fieldText;
                    private String fieldValue;
                    private String fieldUnit;

                    public CplDataRegAccountBean() {
                    }

                    public String getFieldText() {
                        return fieldText;
                    }

                    public void setFieldText(String fieldText) {
                        this.fieldText = fieldText;
                    }

                    public String getFieldValue() {
                        return fieldValue;
                    }

                    public void setFieldValue(String fieldValue) {
                        this.fieldValue = fieldValue;
                    }

                    public String getFieldUnit() {
                        return fieldUnit;
                    }

                    public void setFieldUnit(String fieldUnit) {
                        this.fieldUnit = fieldUnit;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(fieldText);
                        dest.writeString(fieldValue);
                        dest.writeString(fieldUnit);
                    }

                    /**
                     * Reads the three strings in write order; a null written for any of them reads
                     * back as null.
                     */
                    protected CplDataRegAccountBean(Parcel in) {
                        fieldText = in.readString();
                        fieldValue = in.readString();
                        fieldUnit = in.readString();
                    }

                    public static final Creator<CplDataRegAccountBean> CREATOR = new Creator<CplDataRegAccountBean>() {
                        @Override
                        public CplDataRegAccountBean createFromParcel(Parcel in) {
                            return new CplDataRegAccountBean(in);
                        }

                        @Override
                        public CplDataRegAccountBean[] newArray(int size) {
                            return new CplDataRegAccountBean[size];
                        }
                    };
                }

                /**
                 * One reward dimension. Ten values are parcelled; rechargeText and dateList are
                 * kept only in memory and are default on a rebuilt instance.
                 */
                public static class CplRewardListBean implements Parcelable {

                    private int cplRewardDimensionId;
                    private String cplRewardDimensionName;
                    private String topTitle;
                    private NowStageBean nowStage;
                    private List<ListBean> list;
                    private List<StageListBean> stageList;
                    /**
                     * A float written with writeFloat; decimal totals may not be exact, as 0.1,
                     * for example, is stored only approximately.
                     */
                    private float rewardMoneyTotal;
                    private String todayUserSyncData;
                    private String dayRulesRemark;
                    private String userSyncData;
                    public String rechargeText; //充值标题
                    /**
                     * List of RankDateBean kept in memory only, even though RankDateBean is
                     * Parcelable.
                     */
                    private List<RankDateBean> dateList;

                    public List<RankDateBean> getDateList() {
                        return dateList;
                    }

                    public void setDateList(List<RankDateBean> dateList) {
                        this.dateList = dateList;
                    }

                    /**
                     * Reads nowStage as a single nested parcelable, then list and stageList as
                     * typed lists, then the float and the three strings.
                     */
                    protected CplRewardListBean(Parcel in) {
                        cplRewardDimensionId = in.readInt();
                        cplRewardDimensionName = in.readString();
                        topTitle = in.readString();
                        nowStage = in.readParcelable(NowStageBean.class.getClassLoader());
                        list = in.createTypedArrayList(ListBean.CREATOR);
                        stageList = in.createTypedArrayList(StageListBean.CREATOR);
                        rewardMoneyTotal = in.readFloat();
                        todayUserSyncData = in.readString();
                        dayRulesRemark = in.readString();
                        userSyncData = in.readString();
                    }

                    /**
                     * Passed to createTypedArrayList by CplRuleBean's constructor to rebuild
                     * cplRewardList.
                     */
                    public static final Creator<CplRewardListBean> CREATOR = new Creator<CplRewardListBean>() {
                        @Override
                        public CplRewardListBean createFromParcel(Parcel in) {
                            return new CplRewardListBean(in);
                        }

                        @Override
                        public CplRewardListBean[] newArray(int size) {
                            return new CplRewardListBean[size];
                        }
                    };

                    public int getCplRewardDimensionId() {
                        return cplRewardDimensionId;
                    }

                    public void setCplRewardDimensionId(int cplRewardDimensionId) {
                        this.cplRewardDimensionId = cplRewardDimensionId;
                    }

                    public String getCplRewardDimensionName() {
                        return cplRewardDimensionName;
                    }

                    public void setCplRewardDimensionName(String cplRewardDimensionName) {
                        this.cplRewardDimensionName = cplRewardDimensionName;
                    }

                    public String getTopTitle() {
                        return topTitle;
                    }

                    public void setTopTitle(String topTitle) {
                        this.topTitle = topTitle;
                    }

                    public NowStageBean getNowStage() {
                        return nowStage;
                    }

                    public void setNowStage(NowStageBean nowStage) {
                        this.nowStage = nowStage;
                    }

                    public List<ListBean> getList() {
                        return list;
                    }

                    public void setList(List<ListBean> list) {
                        this.list = list;
                    }

                    public List<StageListBean> getStageList() {
                        return stageList;
                    }

                    public void setStageList(List<StageListBean> stageList) {
                        this.stageList = stageList;
                    }

                    public float getRewardMoneyTotal() {
                        return rewardMoneyTotal;
                    }

                    public void setRewardMoneyTotal(float rewardMoneyTotal) {
                        this.rewardMoneyTotal = rewardMoneyTotal;
                    }

                    public String getTodayUserSyncData() {
                        return todayUserSyncData;
                    }

                    public void setTodayUserSyncData(String todayUserSyncData) {
                        this.todayUserSyncData = todayUserSyncData;
                    }

                    public String getDayRulesRemark() {
                        return dayRulesRemark;
                    }

                    public void setDayRulesRemark(String dayRulesRemark) {
                        this.dayRulesRemark = dayRulesRemark;
                    }

                    public String getUserSyncData() {
                        return userSyncData;
                    }

                    public void setUserSyncData(String userSyncData) {
                        this.userSyncData = userSyncData;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public String getRechargeText() {
                        return rechargeText;
                    }

                    public void setRechargeText(String rechargeText) {
                        this.rechargeText = rechargeText;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(cplRewardDimensionId);
                        dest.writeString(cplRewardDimensionName);
                        dest.writeString(topTitle);
                        dest.writeParcelable(nowStage, flags);
                        dest.writeTypedList(list);
                        dest.writeTypedList(stageList);
                        dest.writeFloat(rewardMoneyTotal);
                        dest.writeString(todayUserSyncData);
                        dest.writeString(dayRulesRemark);
                        dest.writeString(userSyncData);
                    }

                    /**
                     * Pairs a date string with its display text. The public two-argument
                     * constructor lets code create entries directly, and the parcel form holds
                     * date and then dateShow.
                     */
                    public static class RankDateBean implements Parcelable {
                        private String date;
                        private String dateShow;

                        public RankDateBean(String date, String dateShow) {
                            this.date = date;
                            this.dateShow = dateShow;
                        }

                        public String getDate() {
                            return date;
                        }

                        public void setDate(String date) {
                            this.date = date;
                        }

                        public String getDateShow() {
                            return dateShow;
                        }

                        public void setDateShow(String dateShow) {
                            this.dateShow = dateShow;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(date);
                            dest.writeString(dateShow);
                        }

                        /**
                         * Reads date before dateShow; both are strings, so swapping the reads
                         * would silently swap the two texts.
                         */
                        protected RankDateBean(Parcel in) {
                            date = in.readString();
                            dateShow = in.readString();
                        }

                        public static final Creator<RankDateBean> CREATOR = new Creator<RankDateBean>() {
                            @Override
                            public RankDateBean createFromParcel(Parcel in) {
                                return new RankDateBean(in);
                            }

                            @Override
                            public RankDateBean[] newArray(int size) {
                                return new RankDateBean[size];
                            }
                        };
                    }

                    /**
                     * A stage entry made of four strings. stage and ruleCount are text here even
                     * though ListBean keeps stage as an int, so moving values between them needs
                     * parsing.
                     */
                    public static class StageListBean implements Parcelable {
                        private String appId;
                        private String stage;
                        private String ruleCount;
                        private String stageText;

                        /**
                         * Reads appId, stage, ruleCount and stageText in write order.
                         */
                        protected StageListBean(Parcel in) {
                            appId = in.readString();
                            stage = in.readString();
                            ruleCount = in.readString();
                            stageText = in.readString();
                        }

                        public static final Creator<StageListBean> CREATOR = new Creator<StageListBean>() {
                            @Override
                            public StageListBean createFromParcel(Parcel in) {
                                return new StageListBean(in);
                            }

                            @Override
                            public StageListBean[] newArray(int size) {
                                return new StageListBean[size];
                            }
                        };

                        public String getAppId() {
                            return appId;
                        }

                        public void setAppId(String appId) {
                            this.appId = appId;
                        }

                        public String getStage() {
                            return stage;
                        }

                        public void setStage(String stage) {
                            this.stage = stage;
                        }

                        public String getRuleCount() {
                            return ruleCount;
                        }

                        public void setRuleCount(String ruleCount) {
                            this.ruleCount = ruleCount;
                        }

                        public String getStageText() {
                            return stageText;
                        }

                        public void setStageText(String stageText) {
                            this.stageText = stageText;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(appId);
                            dest.writeString(stage);
                            dest.writeString(ruleCount);
                            dest.writeString(stageText);
                        }
                    }

                    /**
                     * The same four-string layout as StageListBean, but a separate type that
                     * CplRewardListBean reads with readParcelable rather than as a list.
                     */
                    public static class NowStageBean implements Parcelable {

                        private String appId;
                        private String stage;
                        private String ruleCount;
                        private String stageText;

                        /**
                         * Reads the four strings in write order; a null nowStage on the writing
                         * side never reaches this constructor, because readParcelable returns null
                         * first.
                         */
                        protected NowStageBean(Parcel in) {
                            appId = in.readString();
                            stage = in.readString();
                            ruleCount = in.readString();
                            stageText = in.readString();
                        }

                        public static final Creator<NowStageBean> CREATOR = new Creator<NowStageBean>() {
                            @Override
                            public NowStageBean createFromParcel(Parcel in) {
                                return new NowStageBean(in);
                            }

                            @Override
                            public NowStageBean[] newArray(int size) {
                                return new NowStageBean[size];
                            }
                        };

                        public String getAppId() {
                            return appId;
                        }

                        public void setAppId(String appId) {
                            this.appId = appId;
                        }

                        public String getStage() {
                            return stage;
                        }

                        public void setStage(String stage) {
                            this.stage = stage;
                        }

                        public String getRuleCount() {
                            return ruleCount;
                        }

                        public void setRuleCount(String ruleCount) {
                            this.ruleCount = ruleCount;
                        }

                        public String getStageText() {
                            return stageText;
                        }

                        public void setStageText(String stageText) {
                            this.stageText = stageText;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(appId);
                            dest.writeString(stage);
                            dest.writeString(ruleCount);
                            dest.writeString(stageText);
                        }
                    }

                    /**
                     * One reward rule entry. Thirty-five values are parcelled, including a nested
                     * VideoContentBean and a typed list of UserListBean. The public fields such as
                     * priceDesc, cardShowType, superSimple, the real-time card texts,
                     * luckyBagsRewardOptions and specialTask are not, and return as defaults.
                     */
                    public static class ListBean implements Parcelable {


                        /**
                         * Shares its name with the field in CplRewardListBean; here it is
                         * parcelled right after cplRewardDimensionId.
                         */
                        private String cplRewardDimensionName;

                        private int id;
                        private int listId;
                        private int appId;
                        private int taskId;
                        private int itemId;
                        private int cplRewardRuleId;
                        private int rankNum;
                        private int rankWay;
                        private int stage;
                        private String title;
                        private String description;
                        /**
                         * startTime, deadline and settlementTime are longs and take eight bytes
                         * each in the parcel.
                         */
                        private long startTime;
                        private long deadline;
                        private long settlementTime;
                        private int status;
                        private int sort;
                        private List<UserListBean> userList;
                        private String markedWords;
                        private String rewardMoney;
                        private int reciveStatus;
                        private int cplRewardDimensionId;
                        private int isSeven;
                        private String rewardMoneyNotUnit;
                        private String nowCplRuleMyData;
                        private String nowCplRuleMyDataNotUnit;
                        private String nowCplRuleUnit;
                        public String priceDesc;
                        //锦鲤红包状态(0:未抽到，1：已抽到未领取，2：已领取; )
                        public int luckyBagsStatus;
                        public String luckyBagsReceivePop;
                        /**
                         * Not parcelled, so a rebuilt entry has 0 here rather than the default
                         * described in the trailing comment.
                         */
                        public int cardShowType; //卡片展示方式(1:隐藏;2:展开;3:收起;) 默认：3
                        public int isHadRealTimeCard; //是否拥有实时卡领取功能 1：是，0：否
                        public int superSimple; //是否是简易cpl
                        public VideoContentBean videoContent;
                        public String cardMoney;
                        public String realTimeCardReceivePop;
                        public String realTimeCardReceivePopHighlight;

                        /**
                         * hasRewardLimit, limit, sartValue, ruleRate and ruleRateDesc are the last
                         * five values in the parcel form, in that order.
                         */
                        private int hasRewardLimit;
                        private int limit;
                        private String sartValue;
                        private int ruleRate;
                        private String ruleRateDesc;
                        /**
                         * Public and not parcelled; it reads back as 0.
                         */
                        public int  canDo;

                        public int getIsSeven() {
                            return isSeven;
                        }

                        public void setIsSeven(int isSeven) {
                            this.isSeven = isSeven;
                        }

                        /**
                         * There is no setter, so from outside the class this value comes only from
                         * the parcel constructor.
                         */
                        public String getNowCplRuleMyData() {
                            return nowCplRuleMyData;
                        }

                        public String getNowCplRuleMyDataNotUnit() {
                            return nowCplRuleMyDataNotUnit;
                        }

                        /**
                         * Leaves every field at its Java default: ints and longs 0, strings and
                         * lists null, so getTitle on a fresh instance returns null.
                         */
                        public ListBean() {
                        }

                        public int getHasRewardLimit() {
                            return hasRewardLimit;
                        }

                        public void setHasRewardLimit(int hasRewardLimit) {
                            this.hasRewardLimit = hasRewardLimit;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public int getAppId() {
                            return appId;
                        }

                        public void setAppId(int appId) {
                            this.appId = appId;
                        }

                        public int getTaskId() {
                            return taskId;
                        }

                        public void setTaskId(int taskId) {
                            this.taskId = taskId;
                        }

                        public int getItemId() {
                            return itemId;
                        }

                        public void setItemId(int itemId) {
                            this.itemId = itemId;
                        }


                        public int getRankNum() {
                            return rankNum;
                        }

                        public void setRankNum(int rankNum) {
                            this.rankNum = rankNum;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getDescription() {
                            return description;
                        }

                        public void setDescription(String description) {
                            this.description = description;
                        }


                        public int getStatus() {
                            return status;
                        }

                        public void setStatus(int status) {
                            this.status = status;
                        }

                        public int getSort() {
                            return sort;
                        }

                        public void setSort(int sort) {
                            this.sort = sort;
                        }

                        /**
                         * Returns the live recipient list, which writeToParcel later writes with
                         * writeTypedList.
                         */
                        public List<UserListBean> getUserList() {
                            return userList;
                        }

                        public void setUserList(List<UserListBean> userList) {
                            this.userList = userList;
                        }

                        public String getMarkedWords() {
                            return markedWords;
                        }

                        public void setMarkedWords(String markedWords) {
                            this.markedWords = markedWords;
                        }

                        public String getRewardMoney() {
                            return rewardMoney;
                        }

                        /**
                         * Returns the amount text without its unit; like rewardMoney it is filled
                         * only from the parcel.
                         */
                        public String getRewardMoneyNotUnit() {
                            return rewardMoneyNotUnit;
                        }

                        public void setRewardMoney(String rewardMoney) {
                            this.rewardMoney = rewardMoney;
                        }

                        /**
                         * Getter only; reciveStatus is set only by the parcel constructor.
                         */
                        public int getReciveStatus() {
                            return reciveStatus;
                        }

                        public int getStage() {
                            return stage;
                        }

                        public void setStage(int stage) {
                            this.stage = stage;
                        }

                        public int getCplRewardDimensionId() {
                            return cplRewardDimensionId;
                        }

                        public VideoContentBean getVideoContent() {
                            return videoContent;
                        }

                        public void setVideoContent(VideoContentBean videoContent) {
                            this.videoContent = videoContent;
                        }

                        public void setLimit(int limit) {
                            this.limit = limit;
                        }

                        public int getLimit() {
                            return limit;
                        }

                        public void setSartValue(String sartValue) {
                            this.sartValue = sartValue;
                        }

                        public String getSartValue() {
                            return sartValue;
                        }

                        public void setRuleRate(int ruleRate) {
                            this.ruleRate = ruleRate;
                        }

                        public int getRuleRate() {
                            return ruleRate;
                        }

                        public void setRuleRateDesc(String ruleRateDesc) {
                            this.ruleRateDesc = ruleRateDesc;
                        }

                        public String getRuleRateDesc() {
                            return ruleRateDesc;
                        }

                        /**
                         * The field initialisers run before the Parcel constructor's body, so a
                         * rebuilt instance takes its values from the parcel, not from these
                         * defaults. A null price written on the sending side reads back as null,
                         * not as an empty string.
                         */
                        public static class VideoContentBean implements Parcelable {
                            //sdk类型(1：mi ;2:csj)
                            private int adPlatform = 1;
                            /**
                             * The empty-string default applies only to instances built without a
                             * parcel.
                             */
                            private String price = "";
                            private String videoAddMoney = "";
                            private String adCode = "";

                            /**
                             * Reads the three strings before adPlatform to match writeToParcel,
                             * although adPlatform is declared first.
                             */
                            protected VideoContentBean(Parcel in) {
                                price = in.readString();
                                videoAddMoney = in.readString();
                                adCode = in.readString();
                                adPlatform = in.readInt();
                            }

                            /**
                             * Used by ListBean's constructor through readParcelable with the
                             * VideoContentBean class loader.
                             */
                            public static final Creator<VideoContentBean> CREATOR = new Creator<VideoContentBean>() {
                                @Override
                                public VideoContentBean createFromParcel(Parcel in) {
                                    return new VideoContentBean(in);
                                }

                                @Override
                                public VideoContentBean[] newArray(int size) {
                                    return new VideoContentBean[size];
                                }
                            };

                            public String getPrice() {
                                return price;
                            }

                            public void setPrice(String price) {
                                this.price = price;
                            }

                            public String getVideoAddMoney() {
                                return videoAddMoney;
                            }

                            public void setVideoAddMoney(String videoAddMoney) {
                                this.videoAddMoney = videoAddMoney;
                            }

                            public String getAdCode() {
                                return adCode;
                            }

                            public void setAdCode(String adCode) {
                                this.adCode = adCode;
                            }

                            public int getAdPlatform() {
                                return adPlatform;
                            }

                            public void setAdPlatform(int adPlatform) {
                                this.adPlatform = adPlatform;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                dest.writeString(price);
                                dest.writeString(videoAddMoney);
                                dest.writeString(adCode);
                                dest.writeInt(adPlatform);
                            }
                        }

                        /**
                         * Name and receive-time strings for one recipient, both kept as text. The
                         * public no-arg constructor builds one with both fields null.
                         */
                        public static class UserListBean implements Parcelable {

                            private String accountUserName;
                            private String reciveTime;

                            public UserListBean() {
                            }

                            public String getAccountUserName() {
                                return accountUserName;
                            }

                            public void setAccountUserName(String accountUserName) {
                                this.accountUserName = accountUserName;
                            }

                            public String getReciveTime() {
                                return reciveTime;
                            }

                            public void setReciveTime(String reciveTime) {
                                this.reciveTime = reciveTime;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                dest.writeString(accountUserName);
                                dest.writeString(reciveTime);
                            }

                            /**
                             * Reads the two strings in write order; both are strings, so swapping
                             * the reads would swap the texts without any error.
                             */
                            protected UserListBean(Parcel in) {
                                accountUserName = in.readString();
                                reciveTime = in.readString();
                            }

                            /**
                             * Passed to createTypedArrayList by ListBean's constructor to rebuild
                             * userList.
                             */
                            public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
                                @Override
                                public UserListBean createFromParcel(Parcel in) {
                                    return new UserListBean(in);
                                }

                                @Override
                                public UserListBean[] newArray(int size) {
                                    return new UserListBean[size];
                                }
                            };
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeInt(id);
                            dest.writeInt(listId);
                            dest.writeInt(appId);
                            dest.writeInt(taskId);
                            dest.writeInt(itemId);
                            dest.writeInt(cplRewardRuleId);
                            dest.writeInt(rankNum);
                            dest.writeInt(rankWay);
                            dest.writeInt(stage);
                            dest.writeString(title);
                            dest.writeString(description);
                            dest.writeLong(startTime);
                            dest.writeLong(deadline);
                            dest.writeLong(settlementTime);
                            dest.writeInt(status);
                            dest.writeInt(sort);
                            // The recipient list sits between sort and markedWords; the reader
                            // expects it in exactly that slot.
                            dest.writeTypedList(userList);
                            dest.writeString(markedWords);
                            dest.writeString(rewardMoney);
                            dest.writeInt(reciveStatus);
                            dest.writeInt(cplRewardDimensionId);
                            dest.writeString(cplRewardDimensionName);
                            dest.writeInt(isSeven);
                            dest.writeString(rewardMoneyNotUnit);
                            dest.writeString(nowCplRuleMyData);
                            dest.writeString(nowCplRuleMyDataNotUnit);
                            dest.writeString(nowCplRuleUnit);
                            dest.writeInt(luckyBagsStatus);
                            dest.writeString(luckyBagsReceivePop);
                            // The nested video bean is written with its class name, between
                            // luckyBagsReceivePop and hasRewardLimit; a null bean travels as a
                            // null marker.
                            dest.writeParcelable(videoContent, flags);
                            dest.writeInt(hasRewardLimit);
                            dest.writeInt(limit);
                            dest.writeString(sartValue);
                            dest.writeInt(ruleRate);
                            dest.writeString(ruleRateDesc);

                        }

                        /**
                         * Mirrors writeToParcel value by value. The three longs startTime,
                         * deadline and settlementTime take eight bytes each, so putting readInt in
                         * their place would misalign everything after them.
                         */
                        protected ListBean(Parcel in) {
                            id = in.readInt();
                            listId = in.readInt();
                            appId = in.readInt();
                            taskId = in.readInt();
                            itemId = in.readInt();
                            cplRewardRuleId = in.readInt();
                            rankNum = in.readInt();
                            rankWay = in.readInt();
                            stage = in.readInt();
                            title = in.readString();
                            description = in.readString();
                            startTime = in.readLong();
                            deadline = in.readLong();
                            settlementTime = in.readLong();
                            status = in.readInt();
                            sort = in.readInt();
                            // Rebuilds the recipients with UserListBean.CREATOR; -1 gives null and
                            // 0 gives an empty list.
                            userList = in.createTypedArrayList(UserListBean.CREATOR);
                            markedWords = in.readString();
                            rewardMoney = in.readString();
                            reciveStatus = in.readInt();
                            cplRewardDimensionId = in.readInt();
                            cplRewardDimensionName = in.readString();
                            isSeven = in.readInt();
                            rewardMoneyNotUnit = in.readString();
                            nowCplRuleMyData = in.readString();
                            nowCplRuleMyDataNotUnit = in.readString();
                            nowCplRuleUnit = in.readString();
                            luckyBagsStatus = in.readInt();
                            luckyBagsReceivePop = in.readString();
                            // Reads the nested video bean with its own class loader; it comes back
                            // null if null was written.
                            videoContent = in.readParcelable(VideoContentBean.class.getClassLoader());
                            hasRewardLimit = in.readInt();
                            limit = in.readInt();
                            sartValue = in.readString();
                            ruleRate = in.readInt();
                            ruleRateDesc = in.readString();
                        }

                        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                            @Override
                            public ListBean createFromParcel(Parcel in) {
                                return new ListBean(in);
                            }

                            @Override
                            public ListBean[] newArray(int size) {
                                return new ListBean[size];
                            }
                        };

                        /**
                         * Kept in memory only; the list is not part of the parcel form.
                         */
                        public List<LuckyBagsRewardOptionsBean> luckyBagsRewardOptions;//锦鲤红包的奖励选项
                        public String rewardMoneyWallet;
                        public String rewardMoneyWechat;

                        public String rewardCard;
                        public int isSpecialRule;
                        public int highLight; //0：不展示 1：展示
                        /**
                         * Array of SpecialTaskBean kept in memory only; it is null on a rebuilt
                         * entry.
                         */
                        public SpecialTaskBean[] specialTask;

                        /**
                         * One reward option: the parcel holds rewardWay and then desc, the reverse
                         * of their declaration order. Only getters are provided, so values come
                         * from the parcel constructor.
                         */
                        public static class LuckyBagsRewardOptionsBean implements Parcelable {

                            private String desc;
                            private int rewardWay;

                            /**
                             * Reads rewardWay before desc, matching writeToParcel rather than the
                             * field order.
                             */
                            protected LuckyBagsRewardOptionsBean(Parcel in) {
                                rewardWay = in.readInt();
                                desc = in.readString();
                            }

                            public static final Creator<LuckyBagsRewardOptionsBean> CREATOR = new Creator<LuckyBagsRewardOptionsBean>() {
                                @Override
                                public LuckyBagsRewardOptionsBean createFromParcel(Parcel in) {
                                    return new LuckyBagsRewardOptionsBean(in);
                                }

                                @Override
                                public LuckyBagsRewardOptionsBean[] newArray(int size) {
                                    return new LuckyBagsRewardOptionsBean[size];
                                }
                            };

                            public String getDesc() {
                                return desc;
                            }

                            public int getRewardWay() {
                                return rewardWay;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                dest.writeInt(rewardWay);
                                dest.writeString(desc);
                            }
                        }


                    }


                }
            }

            /**
             * Describes the app a task refers to. All twenty fields are parcelled: starGrade is a
             * double, screenshotFiles is a string list, and the rest are ints and strings.
             */
            public static class AppBean implements Parcelable {

                private int appId;
                private String appName;
                private String iconUrl;
                private String subtitle;
                private String categoryName;
                /**
                 * A double, written with writeDouble in eight bytes, so its slot has to be read
                 * with readDouble.
                 */
                private double starGrade;
                private int downloadCount;
                private String packageName;
                private String packageSize;
                private int downloadMethod;
                private String downloadUrl;
                private String platformFilePath;
                private String smsKeyword;
                private String introduction;
                /**
                 * Carried with writeStringList and createStringArrayList, so a null list comes
                 * back null and a non-null one comes back as an ArrayList.
                 */
                private List<String> screenshotFiles;
                private int isWeekRankList;
                private String version;
                private String developUser;
                private String privacyLink;
                private String appRule;

                /**
                 * Reads the twenty values in write order; screenshotFiles sits between
                 * introduction and isWeekRankList in both methods.
                 */
                protected AppBean(Parcel in) {
                    appId = in.readInt();
                    appName = in.readString();
                    iconUrl = in.readString();
                    subtitle = in.readString();
                    categoryName = in.readString();
                    starGrade = in.readDouble();
                    downloadCount = in.readInt();
                    packageName = in.readString();
                    packageSize = in.readString();
                    downloadMethod = in.readInt();
                    downloadUrl = in.readString();
                    platformFilePath = in.readString();
                    smsKeyword = in.readString();
                    introduction = in.readString();
                    screenshotFiles = in.createStringArrayList();
                    isWeekRankList = in.readInt();
                    version = in.readString();
                    developUser = in.readString();
                    privacyLink = in.readString();
                    appRule = in.readString();
                }

                /**
                 * Used by ContentDataBean's constructor through readParcelable with the AppBean
                 * class loader.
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

                public void setAppId(int appId) {
                    this.appId = appId;
                }

                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public double getStarGrade() {
                    return starGrade;
                }

                public void setStarGrade(double starGrade) {
                    this.starGrade = starGrade;
                }

                public int getDownloadCount() {
                    return downloadCount;
                }

                public void setDownloadCount(int downloadCount) {
                    this.downloadCount = downloadCount;
                }

                public String getPackageName() {
                    return packageName;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public String getPackageSize() {
                    return packageSize;
                }

                public void setPackageSize(String packageSize) {
                    this.packageSize = packageSize;
                }

                public int getDownloadMethod() {
                    return downloadMethod;
                }

                public void setDownloadMethod(int downloadMethod) {
                    this.downloadMethod = downloadMethod;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public String getPlatformFilePath() {
                    return platformFilePath;
                }

                public void setPlatformFilePath(String platformFilePath) {
                    this.platformFilePath = platformFilePath;
                }

                public String getSmsKeyword() {
                    return smsKeyword;
                }

                public void setSmsKeyword(String smsKeyword) {
                    this.smsKeyword = smsKeyword;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                /**
                 * Returns the live list, not a copy.
                 */
                public List<String> getScreenshotFiles() {
                    return screenshotFiles;
                }

                public void setScreenshotFiles(List<String> screenshotFiles) {
                    this.screenshotFiles = screenshotFiles;
                }

                public int getIsWeekRankList() {
                    return isWeekRankList;
                }

                public void setIsWeekRankList(int isWeekRankList) {
                    this.isWeekRankList = isWeekRankList;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getDevelopUser() {
                    return developUser;
                }

                public void setDevelopUser(String developUser) {
                    this.developUser = developUser;
                }

                public String getPrivacyLink() {
                    return privacyLink;
                }

                public void setPrivacyLink(String privacyLink) {
                    this.privacyLink = privacyLink;
                }

                public String getAppRule() {
                    return appRule;
                }

                public void setAppRule(String appRule) {
                    this.appRule = appRule;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(appId);
                    dest.writeString(appName);
                    dest.writeString(iconUrl);
                    dest.writeString(subtitle);
                    dest.writeString(categoryName);
                    dest.writeDouble(starGrade);
                    dest.writeInt(downloadCount);
                    dest.writeString(packageName);
                    dest.writeString(packageSize);
                    dest.writeInt(downloadMethod);
                    dest.writeString(downloadUrl);
                    dest.writeString(platformFilePath);
                    dest.writeString(smsKeyword);
                    dest.writeString(introduction);
                    dest.writeStringList(screenshotFiles);
                    dest.writeInt(isWeekRankList);
                    dest.writeString(version);
                    dest.writeString(developUser);
                    dest.writeString(privacyLink);
                    dest.writeString(appRule);
                }
            }
        }
    }
}
