/*
 * Lazily creates one shared MainCheckPassDialogFragment using double-checked locking.
 */
package com.evvorix.xiaozhuo.utils;

import com.evvorix.xiaozhuo.view.dialog.MainCheckPassDialogFragment;

public class CheckPassDialogHolder {

    /**
     * volatile keeps the unlocked null check from seeing a partly built fragment written by
     * another thread.
     */
    private static volatile MainCheckPassDialogFragment dialogInstance;


    public static MainCheckPassDialogFragment getInstance(){
        if (dialogInstance == null) {
            synchronized (CheckPassDialogHolder.class) {
                if (dialogInstance == null) {
                    dialogInstance = new MainCheckPassDialogFragment();
                }
            }
        }
        return dialogInstance;
    }
}
