/*
 * Holds a seven record id and a peck id, plus either a source string or a treasure task number
 * depending on the constructor. Getters and setters expose all four fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadTaskStartInfo extends UploadBaseInfo {
    private int sevenRecordId;
    private int peckId;
    private String source;
    private int treasureTask;

    /**
     * Leaves source null and treasureTask 0.
     */
    public UploadTaskStartInfo(int sevenRecordId, int peckId) {
        this.peckId = peckId;
        this.sevenRecordId = sevenRecordId;
    }

    /**
     * Every constructor takes sevenRecordId before peckId.
     */
    public UploadTaskStartInfo(int sevenRecordId, int peckId, String source) {
        this.peckId = peckId;
        this.sevenRecordId = sevenRecordId;
        this.source = source;
    }

    /**
     * Passing an int as the third argument selects this constructor rather than the String one,
     * leaving source null.
     */
    public UploadTaskStartInfo(int sevenRecordId, int peckId, int treasureTask) {
        this.peckId = peckId;
        this.sevenRecordId = sevenRecordId;
        this.treasureTask = treasureTask;
    }

    public int getPeckId() {
        return peckId;
    }

    public int getSevenRecordId() {
        return sevenRecordId;
    }

    public String getSource() {
        return source;
    }

    public int getTreasureTask() {
        return treasureTask;
    }

    public void setPeckId(int peckId) {
        this.peckId = peckId;
    }

    public void setSevenRecordId(int sevenRecordId) {
        this.sevenRecordId = sevenRecordId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTreasureTask(int treasureTask) {
        this.treasureTask = treasureTask;
    }

}
