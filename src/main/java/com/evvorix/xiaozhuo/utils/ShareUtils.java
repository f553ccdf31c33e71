/*
 * Builds WeChat share messages for web pages or images and sends them through the WeChat open SDK.
 * Each public share method fills a WXMediaMessage, thumb turns an optional bitmap into JPEG bytes,
 * and send stamps a transaction, picks the scene from the type text and submits the request. A
 * fresh IWXAPI is created and registered on every call, and send always uses the application
 * object.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享. type "分享至朋友圈" goes to the timeline, any other type (e.g. "分享至好友") to a chat.
 */
public class ShareUtils {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;

    private static IWXAPI api(Context context) {
        // A null context falls back to utilcode's application object.
        IWXAPI api = WXAPIFactory.createWXAPI(context == null ? Utils.getApp() : context, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        return api;
    }

    private static int scene(String type) {
        // Only the exact text 分享至朋友圈 selects the timeline; null or any other text sends to a chat.
        return "分享至朋友圈".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private static byte[] thumb(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The thumbnail is always scaled to 150 x 150, so a 300 x 150 image is stretched to a
        // square; it is then encoded as JPEG at quality 80.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private static void send(String type, String transaction, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current milliseconds gives each request its own transaction string, such
        // as webpage followed by the time.
        req.transaction = transaction + System.currentTimeMillis();
        req.message = message;
        req.scene = scene(type);
        api(null).sendReq(req);
    }

    /** 微信已安装 */
    public static boolean isWeChatAvailable(Context context) {
        return api(context).isWXAppInstalled();
    }

    public static boolean canShare(Context context) {
        return isWeChatAvailable(context);
    }

    /** 分享网页 (链接 + 标题 + 描述 + 缩略图) */
    public static void shareWebPage(String type, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.thumbData = thumb(thumb);
        send(type, "webpage", message);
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
        // Sends a web page with no thumbnail, since thumb returns null for a null bitmap.
        shareWebPage(type, url, title, description, null);
    }

    /** 分享图片 */
    public static void shareImage(String type, Bitmap bitmap) {
        // A null bitmap sends nothing; the same bitmap serves as both the image and its thumbnail.
        if (bitmap == null) return;
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = thumb(bitmap);
        send(type, "img", message);
    }
}
