package uni.UNIAF9CAB0.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import uni.UNIAF9CAB0.R;

/**
 * 微信小程序分享封面：进入分享页时先生成缩略图，分享时取用
 */
public class wxHelpUtils {
    // 小程序分享缩略图（不超过 128KB，这里统一缩到 300 宽）
    private static final int THUMB_WIDTH = 300;

    public static Bitmap thumbMini;
    public static Bitmap thumbMiniTwo;
    public static Bitmap thumbMiniThree;

    public static Bitmap getThumbMini() {
        return thumbMini;
    }

    public static Bitmap getThumbMiniTwo() {
        return thumbMiniTwo;
    }

    public static Bitmap getThumbMiniThree() {
        return thumbMiniThree;
    }

    /** 助力活动一的分享封面 */
    public static void getShareBitmap(Context context) {
        thumbMini = createThumb(context);
    }

    /** 助力活动二的分享封面 */
    public static void getShareBitmapTwo(Context context) {
        thumbMiniTwo = createThumb(context);
    }

    /** 邀请工人的分享封面 */
    public static void getShareBitmapThree(Context context) {
        thumbMiniThree = createThumb(context);
    }

    private static Bitmap createThumb(Context context) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        if (src == null) {
            return null;
        }
        int height = src.getHeight() * THUMB_WIDTH / Math.max(1, src.getWidth());
        return Bitmap.createScaledBitmap(src, THUMB_WIDTH, Math.max(1, height), true);
    }
}
