package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享：type "分享至朋友圈" 发到朋友圈，其它（"分享至好友"）发给好友。
 * Uses the WeChat API registered in MyApplicationLike; without WeChat nothing is sent.
 */
public class ShareUtils {

    private static final String TIMELINE = "分享至朋友圈";

    public static boolean canShare(Context context) {
        IWXAPI api = MyApplicationLike.mWxApi;
        return api != null && api.isWXAppInstalled();
    }

    public static boolean isWeChatAvailable(Context context) {
        return canShare(context);
    }

    public static void shareWebPage(String type, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // 缩略图限 32K
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        send(type, "webpage", msg);
    }

    public static void shareLink(String type, String url, String title, String description, Bitmap thumb) {
        shareWebPage(type, url, title, description, thumb);
    }

    public static void shareToFriend(String type, String url, String title, String description, Bitmap thumb) {
        shareWebPage(type, url, title, description, thumb);
    }

    public static void shareWebToFriend(String type, String url, String title, String description, Bitmap thumb) {
        shareWebPage(type, url, title, description, thumb);
    }

    public static void shareWechat(String type, String url, String title, String description) {
        shareWebPage(type, url, title, description, null);
    }

    public static void shareImage(String type, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        send(type, "img", msg);
    }

    private static void send(String type, String transaction, WXMediaMessage msg) {
        IWXAPI api = MyApplicationLike.mWxApi;
        if (api == null || !api.isWXAppInstalled()) {
            ToastHelper.showBottomToast("请先安装微信");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction + System.currentTimeMillis();
        req.message = msg;
        req.scene = TIMELINE.equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
