package com.evvorix.xiaozhuo.bean;

/**
 * 提现方式 (ExternalJumpActivity.getWithdrawalType takes it; nothing reads it yet).
 */
public class WithdrawalTypeInfo {
    public int code;
    public String message;
}
