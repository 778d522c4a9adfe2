package uni.UNIAF9CAB0.utils

import com.hjq.permissions.IPermissionInterceptor

/**
 * 权限申请拦截器：授予/拒绝结果原样交给调用方的回调处理（拒绝后的提示由各页面自己弹）
 */
class PermissionInterceptor : IPermissionInterceptor
