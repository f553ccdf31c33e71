/*
 * Serializable description of one download, passed to MyDownloadService3 as the "fileInfo" intent
 * extra: the source URL, a base file name that the service turns into "<name>.apk", an expected
 * length and task identifiers.
 */
package com.evvorix.xiaozhuo.utils.download;

import java.io.Serializable;

public class FileInfo implements Serializable {
    private int taskId;
    private String url;
    private String fileName;
    /**
     * Expected size in bytes; the download service uses it as the progress total when the server
     * reports the size as unknown.
     */
    private long length;
    private int contentType;
    private int taskDataId;

    /**
     * Bytes already done; in the shown code it is read only by toString.
     */
    private long finished;

    public FileInfo(int taskId, String url, String fileName, int contentType,int taskDataId, long length, long finished) {
        this.taskId = taskId;
        this.url = url;
        this.fileName = fileName;
        this.contentType = contentType;
        this.taskDataId = taskDataId;
        this.length = length;
        this.finished = finished;
    }

    public int getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLength() {
        return length;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The URL is the only field with a setter; every other field is fixed by the constructor.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "taskId=" + taskId +
                ", url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", length=" + length +
                ", finished=" + finished +
                '}';
    }
}
