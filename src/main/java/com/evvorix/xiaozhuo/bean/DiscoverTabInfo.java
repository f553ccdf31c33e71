/*
 * Plain holder pairing a numeric id with a tab title.
 */
package com.evvorix.xiaozhuo.bean;

public class DiscoverTabInfo {

    public int id;
    public String title;

}
