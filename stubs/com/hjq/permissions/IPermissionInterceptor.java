// 替身（stand-in）：XXPermissions 未在 Maven Central 提供，此为按调用方写的最小实现
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * 权限申请拦截器：可在结果分发前做处理（如提示），默认直接回调
 */
public interface IPermissionInterceptor {

    /** 有权限被授予 */
    default void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                    boolean all, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, all);
        }
    }

    /** 有权限被拒绝 */
    default void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                   boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
