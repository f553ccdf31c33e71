/*
 * Loads the video award for VideoAwardView through a VideoAwardApi and forwards each
 * SessionCallback outcome to the view method of the same meaning. Every one of the seven handlers
 * first checks getView() and returns when it is null. This way a reply that arrives after the view
 * detaches does nothing.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.VideoAwardApi;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.VideoAwardInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.view.VideoAwardView;

public class VideoAwardPresenter extends BasePresenter<VideoAwardView> {
    /**
     * One API object is created with the presenter and reused by every loadVideoAward call.
     */
    private VideoAwardApi videoAwardModel = new VideoAwardApi();

    public void loadVideoAward(){
        videoAwardModel.fetchVideoAward(new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                // The payload must be a VideoAwardInfo for this cast to succeed. Any other type
                // throws a ClassCastException before the view is reached.
                getView().getVideoAward((VideoAwardInfo) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {
                if (getView()==null)
                    return;
                getView().versionUpdate();
            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }
}
