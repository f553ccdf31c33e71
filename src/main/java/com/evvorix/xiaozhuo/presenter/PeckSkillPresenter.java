/*
 * Loads skill data through a PeckSkillRequest instance and forwards the result or any session
 * event to the attached PeckSkillView. loadPeckSkill hands its callback and flag to that object,
 * and the success path delivers a PeckSkillInfo. Each callback does nothing when getView() is
 * null.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.PeckSkillRequest;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.PeckSkillInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.view.PeckSkillView;

public class PeckSkillPresenter extends BasePresenter<PeckSkillView> {
    /**
     * Created with the presenter and reused for every loadPeckSkill call; nothing in this class
     * reassigns it.
     */
    private PeckSkillRequest skillModel = new PeckSkillRequest();

    /**
     * bPeck is not read here; it is passed unchanged as the last argument of loadPeckSkills, after
     * the callback.
     */
    public void loadPeckSkill(boolean bPeck) {
        skillModel.loadPeckSkills(new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    // A null payload is passed on as null, because the cast does not fail on null.
                    getView().getPeckSkillDataSuccess((PeckSkillInfo)data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String msg) {
                if (getView() != null) {
                    getView().getDataError(msg);
                }
            }

            @Override
            public void getDataFail(String msg) {
                if (getView() != null) {
                    getView().getDataFail(msg);
                }
            }

            @Override
            public void loginOut(String msg) {
                if (getView() != null) {
                    getView().loginOut(msg);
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
        }, bPeck);
    }
}
