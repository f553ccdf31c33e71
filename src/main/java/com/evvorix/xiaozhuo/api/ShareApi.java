/*
 * Posts share-vote and bind-label requests, each wrapping an int id in an upload bean serialised
 * to JSON. shareVote asks NetworkHelper.postDataRequest to parse the reply as
 * UnderwayCplTaskNewInfo, while bindLabel uses postRequest with no result class.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadLabelIdInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadVoteShareInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;

public class ShareApi {
    public void shareVote(int id, SessionCallback callback) {
        NetworkHelper.postDataRequest(ApiUrls.VOTE_SHARE,
                JsonUtil.toJsonString(new UploadVoteShareInfo(id)),
                callback, UnderwayCplTaskNewInfo.class);
    }

    public void bindLabel(int id, SessionCallback callback) {
        NetworkHelper.postRequest(ApiUrls.BIND_LABEL,
                JsonUtil.toJsonString(new UploadLabelIdInfo(id)), callback);
    }
}
