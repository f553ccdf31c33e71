/*
 * Holds a taskDataId, a map from Integer keys to Long creation times and optional task text,
 * together with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

import java.util.HashMap;

public class UploadImageInfo  extends UploadBaseInfo {
    private  int taskDataId;
    /**
     * Stores the caller's map itself, so later changes to that map show through this object and
     * through getImageCreateTime.
     */
    private HashMap<Integer, Long> imageCreateTime;

    public HashMap<Integer, Long> getImageCreateTime() {
        return imageCreateTime;
    }

    public int getTaskDataId() {
        return taskDataId;
    }

    public void setImageCreateTime(HashMap<Integer, Long> imageCreateTime) {
        this.imageCreateTime = imageCreateTime;
    }

    public void setTaskDataId(int taskDataId) {
        this.taskDataId = taskDataId;
    }

    public String taskInformation;

    /**
     * taskInformation stays null with this constructor.
     */
    public UploadImageInfo(int taskDataId, HashMap<Integer, Long> imageCreateTime) {
        this.taskDataId = taskDataId;
        this.imageCreateTime = imageCreateTime;
    }

    public UploadImageInfo(int taskDataId, HashMap<Integer, Long> imageCreateTime,String taskInformation) {
        this.taskDataId = taskDataId;
        this.imageCreateTime = imageCreateTime;
        this.taskInformation = taskInformation;
    }
}
