package com.evvorix.xiaozhuo.utils;

import android.content.Context;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * OAID (MSA 移动安全联盟). The MSA SDK itself is not part of this build, so getDeviceIds hands the
 * listener no supplier (null) and the OAID comes from UMConfigure.getOaid alone.
 */
public class OAIDUtils {

    public interface AppIdsUpdater {
        void onIdsValid(IdSupplier supplier);
    }

    private final AppIdsUpdater listener;

    public OAIDUtils(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        if (listener != null) {
            listener.onIdsValid(null);
        }
    }
}
