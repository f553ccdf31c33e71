package com.evvorix.xiaozhuo.utils;

import android.content.Context;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * OAID 获取 (MSA SDK): getDeviceIds hands the listener the SDK's id supplier. The MSA SDK itself
 * is not in this build (only its IdSupplier), so no ids are read and the listener is not called;
 * UMConfigure.getOaid is the other source the callers use.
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
    }
}
