/*
 * Models a nested daily-task response: an outer code/message/data envelope, a content header,
 * per-user task state, an app description and several task lists. Twelve of the classes implement
 * Parcelable so they can be passed between Android components. In each of them, writeToParcel
 * appends chosen fields, and the protected Parcel constructor, reached through CREATOR, reads them
 * back at the same positions. Nested objects travel through writeParcelable/readParcelable or
 * writeTypedList/createTypedArrayList, which call the inner class's own pair. The last four
 * classes only hold data and have no Parcelable support.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DailyTaskInfo implements Parcelable {

    /**
     * Status code of the response, written first and read first by the parcel pair below.
     */
    public int code;
    /**
     * writeToParcel skips this field, so a copy rebuilt from a Parcel holds null here whatever the
     * sender had.
     */
    public DataBean data;
    public String message;


    /**
     * Reads code and then message, the same order writeToParcel writes them, because Parcel values
     * are positional and have no names. This is the only constructor, so Java supplies no
     * no-argument one.
     */
    protected DailyTaskInfo(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of size nulls.
     */
    public static final Creator<DailyTaskInfo> CREATOR = new Creator<DailyTaskInfo>() {
        @Override
        public DailyTaskInfo createFromParcel(Parcel in) {
            return new DailyTaskInfo(in);
        }

        @Override
        public DailyTaskInfo[] newArray(int size) {
            return new DailyTaskInfo[size];
        }
    };

    /**
     * Any field added here has to be read at the same position in the constructor, or every later
     * read gets the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Task content header. The parcel pair covers contentType, contentSubType, markedWords,
     * taskLableId and lableList, in that order. forcePlay, isToast, toast and contentData keep
     * their defaults in an unparceled copy.
     */
    public static class DataBean implements Parcelable{

        public int contentType;
        public int contentSubType;
        public int forcePlay;
        public int isToast;
        public String toast;
        public String markedWords;
        public int taskLableId;
        public List<TaskLabelInfo> lableList;
        public ContentData contentData;

         protected DataBean(Parcel in) {
             contentType = in.readInt();
             contentSubType = in.readInt();
             markedWords = in.readString();
             taskLableId = in.readInt();
             // Builds a new ArrayList through TaskLabelInfo.CREATOR, matching writeTypedList in
             // writeToParcel. A list written as null comes back as null, not as an empty list.
             lableList = in.createTypedArrayList(TaskLabelInfo.CREATOR);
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentType);
            dest.writeInt(contentSubType);
            dest.writeString(markedWords);
            dest.writeInt(taskLableId);
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel, so the read side must use the same element CREATOR.
            dest.writeTypedList(lableList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Per-user task state and reward texts. The parcel pair carries 22 fields, from taskId to
     * welfareRewardText. EverydayTask, showType, timeOutLimit, timeOutLimitText and app are not
     * among them, so they stay null or zero after unparceling.
     */
    public static class ContentData implements Parcelable {
        public EverydayTaskInfo EverydayTask;
        public int userTaskDataId;
        public int userTaskStatus;
        public int userTaskSubStatus;
        public int userStartTime;
        public int isParallel;
        public int itemStatus;
        public int peckId;
        public int isNewUserAddMoney;
        public String newUserAddMoney;
        public int isVip;
        public String vipExtendReward;
        public int isSeven;
        public int isMainTask;
        public int sevenRecordId;
        public String isMainTaskTitle;
        /**
         * 状态描述
         */
        public String userSubStatusLabel;
        //福利金币奖励文本
        public String welfareRewardText;
        public int showType;
        public long timeOutLimit;
        public String timeOutLimitText;
        public int taskId;
        public int itemId;
        public int taskTypeId;
        public String price;
        public String taskMode;
        public App app;

        /**
         * Ints and strings are interleaved in this sequence. Adding a field to only one of the two
         * methods would shift every later read onto a value of the wrong type.
         */
        protected ContentData(Parcel in) {
            taskId = in.readInt();
            itemId = in.readInt();
            taskTypeId = in.readInt();
            price = in.readString();
            taskMode = in.readString();
            userTaskDataId = in.readInt();
            userTaskStatus = in.readInt();
            userTaskSubStatus = in.readInt();
            userStartTime = in.readInt();
            isParallel = in.readInt();
            itemStatus = in.readInt();
            peckId = in.readInt();
            isNewUserAddMoney = in.readInt();
            newUserAddMoney = in.readString();
            isVip = in.readInt();
            vipExtendReward = in.readString();
            isSeven = in.readInt();
            isMainTask = in.readInt();
            sevenRecordId = in.readInt();
            isMainTaskTitle = in.readString();
            userSubStatusLabel = in.readString();
            welfareRewardText = in.readString();
        }

        public static final Creator<ContentData> CREATOR = new Creator<ContentData>() {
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
            dest.writeInt(taskId);
            dest.writeInt(itemId);
            dest.writeInt(taskTypeId);
            dest.writeString(price);
            dest.writeString(taskMode);
            dest.writeInt(userTaskDataId);
            dest.writeInt(userTaskStatus);
            dest.writeInt(userTaskSubStatus);
            dest.writeInt(userStartTime);
            dest.writeInt(isParallel);
            dest.writeInt(itemStatus);
            dest.writeInt(peckId);
            dest.writeInt(isNewUserAddMoney);
            dest.writeString(newUserAddMoney);
            dest.writeInt(isVip);
            dest.writeString(vipExtendReward);
            dest.writeInt(isSeven);
            dest.writeInt(isMainTask);
            dest.writeInt(sevenRecordId);
            dest.writeString(isMainTaskTitle);
            dest.writeString(userSubStatusLabel);
            dest.writeString(welfareRewardText);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Basic app description. Both parcel methods handle all six fields in declaration order.
     */
    public static class App implements Parcelable {
        public int appId;
        public String appName;
        public String iconUrl;
        public String subtitle;
        public String categoryName;
        public String introduction;

        protected App(Parcel in) {
            appId = in.readInt();
            appName = in.readString();
            iconUrl = in.readString();
            subtitle = in.readString();
            categoryName = in.readString();
            introduction = in.readString();
        }

        public static final Creator<App> CREATOR = new Creator<App>() {
            @Override
            public App createFromParcel(Parcel in) {
                return new App(in);
            }

            @Override
            public App[] newArray(int size) {
                return new App[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(appId);
            dest.writeString(appName);
            dest.writeString(iconUrl);
            dest.writeString(subtitle);
            dest.writeString(categoryName);
            dest.writeString(introduction);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * 视频任务和关注任务任务数据
     */
    public static class EverydayTaskInfo implements Parcelable {
        /**
         * Only taskData and taskInteractionData go through the parcel, each as a nested
         * Parcelable. The video, WeChat and mini-program parts are not written.
         */
        public DailyTaskData taskData;
        public VideoTaskData videoTaskData;
        public WechatTaskData wechatTaskData;
        public TaskInteractionData taskInteractionData;
        public MiniprogramTaskListData miniprogramTaskData;

        protected EverydayTaskInfo(Parcel in) {
            // readParcelable needs a ClassLoader to find the nested class's CREATOR from the class
            // name that writeParcelable stored. A null field round-trips as null.
            taskData = in.readParcelable(DailyTaskData.class.getClassLoader());
            taskInteractionData = in.readParcelable(TaskInteractionData.class.getClassLoader());
        }

        public static final Creator<EverydayTaskInfo> CREATOR = new Creator<EverydayTaskInfo>() {
            @Override
            public EverydayTaskInfo createFromParcel(Parcel in) {
                return new EverydayTaskInfo(in);
            }

            @Override
            public EverydayTaskInfo[] newArray(int size) {
                return new EverydayTaskInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags are passed on unchanged to the nested writers.
            dest.writeParcelable(taskData, flags);
            dest.writeParcelable(taskInteractionData, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * 任务数据
     */
    public static class DailyTaskData implements Parcelable {
        /**
         * The parcel order is count, playTime, title, successCount, which differs from the field
         * declaration order. taskList is not parcelled.
         */
        public int count;
        public int successCount;
        public int playTime;
        public String title;
        public List<DailyTaskDataList> taskList;

        protected DailyTaskData(Parcel in) {
            count = in.readInt();
            playTime = in.readInt();
            title = in.readString();
            successCount = in.readInt();
        }

        public static final Creator<DailyTaskData> CREATOR = new Creator<DailyTaskData>() {
            @Override
            public DailyTaskData createFromParcel(Parcel in) {
                return new DailyTaskData(in);
            }

            @Override
            public DailyTaskData[] newArray(int size) {
                return new DailyTaskData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must keep the same order as the constructor, including successCount last.
            dest.writeInt(count);
            dest.writeInt(playTime);
            dest.writeString(title);
            dest.writeInt(successCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * 任务数据
     */
    public static class DailyTaskDataList implements Parcelable {
        /**
         * Both parcel methods cover all 13 fields in declaration order, so a new field has to go
         * in at the same spot in both.
         */
        public int userTaskStatus;//任务状态
        public int userTaskSubStatus;//子任务状态
        public int userStartTime;//启动播放时间
        public String appName;//应用名称
        public String iconUrl;//图标
        public int sonTaskId;//子任务id
        public int contentType;//内容类型
        public int downloadMethod;//下载方法
        public String downloadUrl;//下载地址
        public String packageName;//包名
        public String packageSize;//包的大小
        public String title;//标题
        public int apiDownloadId;//API任务ID

        protected DailyTaskDataList(Parcel in) {
            userTaskStatus = in.readInt();
            userTaskSubStatus = in.readInt();
            userStartTime = in.readInt();
            appName = in.readString();
            iconUrl = in.readString();
            sonTaskId = in.readInt();
            contentType = in.readInt();
            downloadMethod = in.readInt();
            downloadUrl = in.readString();
            packageName = in.readString();
            packageSize = in.readString();
            title = in.readString();
            apiDownloadId = in.readInt();
        }

        public static final Creator<DailyTaskDataList> CREATOR = new Creator<DailyTaskDataList>() {
            @Override
            public DailyTaskDataList createFromParcel(Parcel in) {
                return new DailyTaskDataList(in);
            }

            @Override
            public DailyTaskDataList[] newArray(int size) {
                return new DailyTaskDataList[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userTaskStatus);
            dest.writeInt(userTaskSubStatus);
            dest.writeInt(userStartTime);
            dest.writeString(appName);
            dest.writeString(iconUrl);
            dest.writeInt(sonTaskId);
            dest.writeInt(contentType);
            dest.writeInt(downloadMethod);
            dest.writeString(downloadUrl);
            dest.writeString(packageName);
            dest.writeString(packageSize);
            dest.writeString(title);
            dest.writeInt(apiDownloadId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * 关注视频任务
     */
    public static class VideoTaskData implements Parcelable {
        /**
         * Parcels successCount, count and title, then taskList as a typed list of
         * VideoTaskItemBean rows.
         */
        public int successCount;
        public int count;
        public String title;
        public List<VideoTaskItemBean> taskList;

        protected VideoTaskData(Parcel in) {
            successCount = in.readInt();
            count = in.readInt();
            title = in.readString();
            taskList = in.createTypedArrayList(VideoTaskItemBean.CREATOR);
        }

        public static final Creator<VideoTaskData> CREATOR = new Creator<VideoTaskData>() {
            @Override
            public VideoTaskData createFromParcel(Parcel in) {
                return new VideoTaskData(in);
            }

            @Override
            public VideoTaskData[] newArray(int size) {
                return new VideoTaskData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(successCount);
            dest.writeInt(count);
            dest.writeString(title);
            dest.writeTypedList(taskList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * 视频任务数据
     */
    public static class VideoTaskItemBean implements Parcelable {
        public String iconUrl;
        public String videoName;
        public String subtitle;
        /**
         * sonTaskId is a String here but an int in DailyTaskDataList, so it goes through
         * readString and writeString.
         */
        public String sonTaskId;
        public int userTaskStatus;
        public int userTaskSubStatus;
        public String androidRequestId;


        /**
         * All seven fields round-trip in declaration order.
         */
        protected VideoTaskItemBean(Parcel in) {
            iconUrl = in.readString();
            videoName = in.readString();
            subtitle = in.readString();
            sonTaskId = in.readString();
            userTaskStatus = in.readInt();
            userTaskSubStatus = in.readInt();
            androidRequestId = in.readString();
        }

        public static final Creator<VideoTaskItemBean> CREATOR = new Creator<VideoTaskItemBean>() {
            @Override
            public VideoTaskItemBean createFromParcel(Parcel in) {
                return new VideoTaskItemBean(in);
            }

            @Override
            public VideoTaskItemBean[] newArray(int size) {
                return new VideoTaskItemBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconUrl);
            dest.writeString(videoName);
            dest.writeString(subtitle);
            dest.writeString(sonTaskId);
            dest.writeInt(userTaskStatus);
            dest.writeInt(userTaskSubStatus);
            dest.writeString(androidRequestId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Same layout and parcel order as VideoTaskData, but taskList holds AttachWxBean rows. A null
     * taskList comes back null.
     */
    public static class WechatTaskData implements Parcelable {
        public int successCount;
        public int count;
        public String title;
        public List<AttachWxBean> taskList;

        protected WechatTaskData(Parcel in) {
            successCount = in.readInt();
            count = in.readInt();
            title = in.readString();
            taskList = in.createTypedArrayList(AttachWxBean.CREATOR);
        }

        public static final Creator<WechatTaskData> CREATOR = new Creator<WechatTaskData>() {
            @Override
            public WechatTaskData createFromParcel(Parcel in) {
                return new WechatTaskData(in);
            }

            @Override
            public WechatTaskData[] newArray(int size) {
                return new WechatTaskData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(successCount);
            dest.writeInt(count);
            dest.writeString(title);
            dest.writeTypedList(taskList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * 微信关注任务
     */
    public static class AttachWxBean  implements Parcelable {
        /**
         * Five strings are parcelled: iconUrl, wechatName, subtitle, keywords and qrcodeUrl.
         * sourceId, sonTaskId and both status ints are not, so they arrive as null or 0 in an
         * unparceled copy.
         */
        public String iconUrl;
        public String wechatName;
        public String subtitle;
        public String sourceId;
        public String keywords;
        public String qrcodeUrl;
        public String sonTaskId; //子任务id
        public int userTaskStatus;
        public int userTaskSubStatus;

        protected AttachWxBean(Parcel in) {
            iconUrl = in.readString();
            wechatName = in.readString();
            subtitle = in.readString();
            keywords = in.readString();
            qrcodeUrl = in.readString();
        }

        public static final Creator<AttachWxBean> CREATOR = new Creator<AttachWxBean>() {
            @Override
            public AttachWxBean createFromParcel(Parcel in) {
                return new AttachWxBean(in);
            }

            @Override
            public AttachWxBean[] newArray(int size) {
                return new AttachWxBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconUrl);
            dest.writeString(wechatName);
            dest.writeString(subtitle);
            dest.writeString(keywords);
            dest.writeString(qrcodeUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * 一键参与任务
     */
    public static class TaskInteractionData implements Parcelable {
        /**
         * Only successCount, count and title travel through the parcel. taskList holds
         * TaskInteractionListData rows, which are not Parcelable.
         */
        public int successCount;
        public int count;
        public String title;
        public List<TaskInteractionListData> taskList;

        protected TaskInteractionData(Parcel in) {
            successCount = in.readInt();
            count = in.readInt();
            title = in.readString();
        }

        public static final Creator<TaskInteractionData> CREATOR = new Creator<TaskInteractionData>() {
            @Override
            public TaskInteractionData createFromParcel(Parcel in) {
                return new TaskInteractionData(in);
            }

            @Override
            public TaskInteractionData[] newArray(int size) {
                return new TaskInteractionData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(successCount);
            dest.writeInt(count);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Plain row of a TaskInteractionData list, with no parcel support.
     */
    public static class TaskInteractionListData {
        public int id;
        public String pregWords;
        public int sonTaskId;
        public String urlLink;
    }

    /**
     * Type of EverydayTaskInfo's miniprogramTaskData field. Neither it nor its MiniprogramTaskData
     * rows are Parcelable.
     */
    public static class MiniprogramTaskListData {
        public int count;
        public int playTime;
        public int successCount;
        public List<MiniprogramTaskData> taskList;
        public String title;
    }
    public static class MiniprogramTaskData {
        public String appName;
        public String iconUrl;
        /**
         * Nested object that carries only a userName string.
         */
        public MiniprogramTransferId miniprogramTransferId;
        public int sonTaskId;
        public int userTaskDataId;
        public int userTaskStatus;
        public int userTaskSubStatus;
    }
    public static class MiniprogramTransferId {
        public String userName;
    }


}
