// Stand-in for JPush's NotificationMessage (cn.jiguang.sdk:jpush, not on Maven Central).
package cn.jpush.android.api;

public class NotificationMessage {
    /** JSON extras of the notification. */
    public String notificationExtras;
}
