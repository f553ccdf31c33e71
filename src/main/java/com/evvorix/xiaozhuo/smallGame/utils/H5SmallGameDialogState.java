package com.evvorix.xiaozhuo.smallGame.utils;

/**
 * 小游戏弹窗状态: static flags shared by the small game screens so only one of their dialogs is open
 * at a time. H5SmallGameBaseDialogFragment clears isShowing and isAwardDialogShowing on dismiss;
 * isShown, isNewGameDialogShown and ruleDialogShown stay set for the process (shown once).
 */
public class H5SmallGameDialogState {
    public static boolean isShowing = false;// 规则/奖励/无效弹窗正在显示
    public static boolean isAwardDialogShowing = false;// 限时奖励弹窗正在显示
    public static boolean isShown = false;// 新游弹窗已显示过
    public static boolean isNewGameDialogShown = false;// 新游弹窗已显示过 (NewH5SmallGameActivity)
    public static boolean ruleDialogShown = false;// 游戏页规则弹窗已显示过
}
