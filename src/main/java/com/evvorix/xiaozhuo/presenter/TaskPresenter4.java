/*
 * Wraps one KeepTaskApi and offers five loaders that differ only in which API method they call and
 * with which ids. Each passes an IndexedSessionCallback, whose success carries an index along with
 * the data. The first three loaders forward both to getTaskDataSuccess and the last two to
 * getUnderwayTaskDataSuccess. Session outcomes such as logout, re-login, phone binding and version
 * update go to same-named view methods, all guarded by a null check on getView(). The presenter
 * holds no state beyond the API object, so it imposes no order among the loaders.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.KeepTaskApi;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.view.TaskListView;

public class TaskPresenter4 extends BasePresenter<TaskListView> {

    /**
     * Final and shared by all five loaders; each call hands it a fresh callback object, so
     * requests that overlap keep separate callbacks.
     */
    private final KeepTaskApi taskModel = new KeepTaskApi();

    public void loadTasks(String priceId) {

        // priceId goes to the one-argument keepTask overload; loadTasksByPair uses the
        // two-argument one.
        taskModel.keepTask(priceId,new IndexedSessionCallback() {
            @Override
            public void onDataLoaded(int index,Object data) {
                if (getView() != null) {
                    // data is forwarded as a plain Object without a cast, so any type check is
                    // left to the view; index is passed through unchanged.
                    getView().getTaskDataSuccess( index, data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                // Error and failure messages are passed on as received, with no retry or rewording
                // here.
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
                }
            }

            @Override
            public void resetLogin() {
                if (getView() != null) {
                    getView().resetLogin();
                }
            }

            @Override
            public void versionUpdate() {
                if (getView() != null) {
                    getView().versionUpdate();
                }
            }
        });
    }

    /**
     * Same result routing as loadTasks, but the request goes through keepTask with both
     * pairId and planId.
     */
    public void loadTasksByPair(String pairId,String planId) {

        // pairId comes before planId, matching the argument order of this keepTask overload;
        // swapping them would send each id in the other's place.
        taskModel.keepTask(pairId, planId,new IndexedSessionCallback() {
            @Override
            public void onDataLoaded(int index,Object data) {
                if (getView() != null) {
                    getView().getTaskDataSuccess( index,data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
                }
            }

            @Override
            public void resetLogin() {
                if (getView() != null) {
                    getView().resetLogin();
                }
            }

            @Override
            public void versionUpdate() {
                if (getView() != null) {
                    getView().versionUpdate();
                }
            }
        });
    }

    /**
     * Calls keepTaskAlt with a single pairId but shares the success route of loadTasks, so the
     * view receives getTaskDataSuccess from three different requests, and nothing added by this
     * presenter marks which one produced a reply.
     */
    public void loadTasksByType(String pairId) {

        taskModel.keepTaskAlt(pairId, new IndexedSessionCallback() {
            @Override
            public void onDataLoaded(int index,Object data) {
                if (getView() != null) {
                    getView().getTaskDataSuccess( index,data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
                }
            }

            @Override
            public void resetLogin() {
                if (getView() != null) {
                    getView().resetLogin();
                }
            }

            @Override
            public void versionUpdate() {
                if (getView() != null) {
                    getView().versionUpdate();
                }
            }
        });
    }

    /**
     * Takes an int id, unlike the String ids of the three loaders above, and asks getTaskStatus;
     * success goes to getUnderwayTaskDataSuccess instead of getTaskDataSuccess.
     */
    public void loadUnderwayTasks(int pairId) {

        taskModel.getTaskStatus(pairId,new IndexedSessionCallback() {
            @Override
            public void onDataLoaded(int index,Object data) {
                if (getView() != null) {
                    getView().getUnderwayTaskDataSuccess(index,data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
                }
            }

            @Override
            public void resetLogin() {
                if (getView() != null) {
                    getView().resetLogin();
                }
            }

            @Override
            public void versionUpdate() {
                if (getView() != null) {
                    getView().versionUpdate();
                }
            }
        });
    }

    /**
     * Same routing as loadUnderwayTasks but through voteTask, so both methods report into
     * getUnderwayTaskDataSuccess with no marker of which request answered.
     */
    public void loadUnderwayTasksByType(int pairId) {

        taskModel.voteTask(pairId,new IndexedSessionCallback() {
            @Override
            public void onDataLoaded(int index,Object data) {
                if (getView() != null) {
                    getView().getUnderwayTaskDataSuccess(index,data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String errorMsg) {
                if (getView() != null) {
                    getView().getDataError(errorMsg);
                }
            }

            @Override
            public void getDataFail(String errorMsg) {
                if (getView() != null) {
                    getView().getDataFail(errorMsg);
                }
            }

            @Override
            public void loginOut(String errorMsg) {
                if (getView() != null) {
                    getView().loginOut(errorMsg);
                }
            }

            @Override
            public void resetLogin() {
                if (getView() != null) {
                    getView().resetLogin();
                }
            }

            @Override
            public void versionUpdate() {
                if (getView() != null) {
                    getView().versionUpdate();
                }
            }
        });
    }
}
