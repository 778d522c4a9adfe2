/*
 * Converts between dp and pixel units using the display density, and reads the screen's pixel
 * size. It combines the two to size dialogs as a fraction of the screen, expressed in dp.
 */
package uni.UNIAF9CAB0.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppScreenUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) +0.5f 是四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: at density 2.0, 10.3 dp gives 20.6 +
        // 0.5 = 21.1, cast to 21 px. If reading the density throws, the input is returned
        // truncated, as if the density were 1.
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取手机宽度像素
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        // With no WindowManager the metrics keep their default of 0, so 0 is returned.
        return dm.widthPixels;
    }

    /**
     * 获取手机高度像素
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * 获取适配的宽度
     */
    public static int getDialogWidth(Context context) {
        // The result is in dp, not px: a 1080 px wide screen at density 2.75 gives 1080 / 2.75 +
        // 0.5 = 393.2, so 393 dp, and 0.8 × 393 = 314.4 truncates to 314.
        return (int) (0.8f * AppScreenUtils.px2dp(context, AppScreenUtils.getPhoneWidthPixels(context)));
    }

    /**
     * 获取适配的高度
     */
    public static int getDialogHeight(Context context) {
        return (int) (0.75f * AppScreenUtils.px2dp(context, AppScreenUtils.getPhoneHeightPixels(context)));
    }
}
