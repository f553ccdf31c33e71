package com.evvorix.xiaozhuo.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 外部存储上的文件检查 (CPL 任务: 游戏平台留下的文件说明此前装过该游戏).
 */
public class ExternalStorageUtils {

    /**
     * names: one path, or several separated by ',', relative to the external storage root.
     * True when any of them exists; empty names give false.
     */
    public static boolean hasAnyFileExists(String names) {
        if (TextUtils.isEmpty(names)) {
            return false;
        }
        File root = Environment.getExternalStorageDirectory();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty() && new File(root, name.trim()).exists()) {
                return true;
            }
        }
        return false;
    }
}
