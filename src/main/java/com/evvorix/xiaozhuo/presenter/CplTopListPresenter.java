/*
 * Loads the CPL top list for CplTopView through a TopListRequest and relays every SessionCallback
 * outcome to the view method of the same meaning. All seven handlers first check getView() and do
 * nothing when it returns null. This way a reply that comes after the view has detached is dropped
 * instead of dereferencing a missing view.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.TopListRequest;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.CPLTopListInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.view.CplTopView;

public class CplTopListPresenter extends BasePresenter<CplTopView> {
    /**
     * One request object is created with the presenter and reused for every load.
     */
    private TopListRequest cplTopListModel = new TopListRequest();

    public void loadCplTopList(){
        cplTopListModel.getTopList(new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                // The payload is expected to be a CPLTopListInfo. Any other type would fail this
                // cast with a ClassCastException.
                getView().setCPLTopTaskList((CPLTopListInfo) data);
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
