/*
 * Plain holder for an int code, a token string and a mag string.
 */
package com.evvorix.xiaozhuo.bean;

public class MobileAuthInfo {

    public int code;
    public String token;
    public String mag;
}
