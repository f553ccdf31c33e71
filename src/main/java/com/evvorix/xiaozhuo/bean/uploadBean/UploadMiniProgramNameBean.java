/*
 * Carries one ghName string with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadMiniProgramNameBean extends UploadBaseInfo {
    private String ghName;
    public UploadMiniProgramNameBean( String ghName){
        this.ghName = ghName;
    }
}
