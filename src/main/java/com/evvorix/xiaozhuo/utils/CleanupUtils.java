package com.evvorix.xiaozhuo.utils;

/**
 * 页面销毁时的清理: the CPL task page hands its beans to its dialogs through MiscUtils' temp
 * cache; release drops what a dialog did not take, so they don't outlive the page.
 */
public class CleanupUtils {

    public static void release() {
        MiscUtils.popTempCache("rechangeActivityBean");
        MiscUtils.popTempCache("rechangeActivityGuideBean");
    }
}
