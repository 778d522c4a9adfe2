// 替身（stand-in）：XXPermissions 未在 Maven Central 提供，此为按调用方写的最小实现
package com.hjq.permissions;

/**
 * 权限名常量
 */
public final class Permission {

    /**
     * Only these permission names exist here; the XXPermissions library's Permission class defines
     * many more.
     */
    private Permission() {
    }

    /** 所有文件访问（特殊权限，需到设置页开启） */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /** 安装应用（特殊权限，需到设置页开启） */
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    public static final String CAMERA = "android.permission.CAMERA";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
}
