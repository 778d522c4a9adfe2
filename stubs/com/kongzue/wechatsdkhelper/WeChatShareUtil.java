// 替身（stand-in）：Kongzue WeChatSDKHelper（应用用的是改过的版本）未在 Maven Central 提供，此为按调用方写的最小实现（不联网，分享/登录一律报失败：微信未安装）
package com.kongzue.wechatsdkhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener;

/** 微信分享：未接入微信，每次分享都在主线程异步回调失败 */
public class WeChatShareUtil {
    private static OnWXShareListener onWXShareListener;

    public static void setOnWXShareListener(OnWXShareListener listener) {
        onWXShareListener = listener;
    }

    /** 分享小程序给好友 */
    public static void shareWxMini(Context context, String title, String path, Bitmap thumb) {
        failed();
    }

    /** 分享邀请小程序给好友 */
    public static void shareWxMiniInvite(Context context, String title, String path, Bitmap thumb) {
        failed();
    }

    /** 分享图片给好友 */
    public static void shareWxBitmap(Context context, Link link) {
        failed();
    }

    /** 分享图片到朋友圈 */
    public static void shareWxCircleBitmap(Context context, Link link) {
        failed();
    }

    /** 分享链接给好友 */
    public static void shareLinkToUser(Context context, Link link) {
        failed();
    }

    /** 分享链接到朋友圈 */
    public static void shareLinkToCircle(Context context, Link link) {
        failed();
    }

    // 微信未安装：报分享失败
    private static void failed() {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnWXShareListener listener = onWXShareListener;
            if (listener != null) {
                listener.onShare(false);
            }
        });
    }

    /** 分享的链接 */
    public static class Link {
        private String title;
        private String url;
        private int thumbResId;
        private String desc;
        private Bitmap image;

        public Link(Context context, String title, String url, int thumbResId, String desc) {
            this.title = title;
            this.url = url;
            this.thumbResId = thumbResId;
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Bitmap getImage() {
            return image;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }
    }
}
