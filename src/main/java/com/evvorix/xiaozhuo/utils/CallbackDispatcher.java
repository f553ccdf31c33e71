/*
 * Sends a POST through ApiRequest and wraps the caller's DataCallback so that some failure
 * statuses go to the BaseView instead of the callback. Both entry points share the same status
 * routing. requestWithDispatch uses ApiRequest.postForStatus, and requestWithDispatchTyped uses
 * ApiRequest.postForObject with a target class. Both wrappers deliver nothing when the view is
 * null, so a caller whose view is gone gets neither success nor failure.
 */
package com.evvorix.xiaozhuo.utils;

import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.base.BaseView;

public class CallbackDispatcher {

    /**
     * Success reaches the caller only when both view and callback are non-null; a null view
     * silently drops the loaded data.
     */
    public void requestWithDispatch(final BaseView view, String URL, String data, final DataCallback callback) {
        ApiRequest.postForStatus(URL, data, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (view != null && callback != null) {
                    callback.onDataLoaded(data);
                }
            }

            // Routes known server status codes to the view, the rest to the callback
            @Override
            public void getDataFail(String mess, int status) {
                // With no view, even statuses that would fall to the default branch are dropped
                // rather than sent to the callback.
                if (view == null) {
                    return;
                }
                // A routed status stops here. For example, 30001 calls view.resetLogin and
                // callback.getDataFail is never called; 20002 shares that branch.
                switch (status) {
                    case 602:
                        view.shouldCompleteUserTask(mess);
                        break;
                    case 605:
                        view.shouldFinishSurpriseTask();
                        break;
                    case 1103:
                        view.shouldShowNewUserTaskDialog();
                        break;
                    case 20002:
                    case 30001:
                        view.resetLogin();
                        break;
                    case 110110:
                        view.versionUpdate();
                        break;
                    case 110119:
                        view.bindPhone();
                        break;
                    case 180824999:
                        view.loginOut(mess);
                        break;
                    // Any unlisted status, such as 500, goes to the callback with the server
                    // message and code unchanged.
                    default:
                        if (callback != null) {
                            callback.getDataFail(mess, status);
                        }
                }
            }
        });
    }

    /**
     * Uses the same routing as requestWithDispatch, but passes clazz to postForObject as its last
     * argument. The status table is duplicated, so a change to one switch has to be made in the
     * other as well.
     */
    public void requestWithDispatchTyped(final BaseView view, String URL, String data, final DataCallback callback, final Class clazz) {
        ApiRequest.postForObject(URL, data, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (view != null && callback != null) {
                    callback.onDataLoaded(data);
                }
            }

            @Override
            public void getDataFail(String message, int status) {
                if (view == null) {
                    return;
                }
                switch (status) {
                    case 602:
                        view.shouldCompleteUserTask(message);
                        break;
                    case 605:
                        view.shouldFinishSurpriseTask();
                        break;
                    case 1103:
                        view.shouldShowNewUserTaskDialog();
                        break;
                    case 20002:
                    case 30001:
                        view.resetLogin();
                        break;
                    case 110110:
                        view.versionUpdate();
                        break;
                    case 110119:
                        view.bindPhone();
                        break;
                    case 180824999:
                        view.loginOut(message);
                        break;
                    default:
                        if (callback != null) {
                            callback.getDataFail(message, status);
                        }
                }
            }
        }, clazz);
    }

}
