/*
 * Four public fields with no logic; Serializable lets the JVM serialize an instance as a whole.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

public class NewSignTaskInfo implements Serializable {

    public int id;
    public String pregWords;
    public int sonTaskId;
    public String urlLink;
}
