/*
 * Observes the update-check state and starts an app update when the server reports a newer
 * version. On success it compares the installed version name with the returned one. If the
 * returned version is newer, it requests the install-package and all-files permissions, then hands
 * the download to MyUpdateUtil. If permission is denied, it shows a dialog that cannot be
 * cancelled, and the dialog's button opens the system settings for the denied permissions. Errors
 * with a non-empty message are toasted, and loading is ignored.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.utils.MyUpdateUtil
import uni.UNIAF9CAB0.utils.PermissionInterceptor

class MainActivityCheckUpdateInlinedVmObserverDefaultClosure<T>(
    private val activity: MainActivity
) : Observer<T> {
    /**
     * Compares dotted version strings part by part as numbers and returns negative, zero or
     * positive like compareTo; a missing part counts as 0, so "1.2" equals "1.2.0".
     */
    private fun compareVersion(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            // Only the leading digits of each trimmed part count, and a part with none becomes 0;
            // for example, "3-beta" reads as 3 and "rc" as 0.
            val p = x.getOrNull(i)?.trim()?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            // The first part that differs decides the result, so "1.10" is newer than "1.9"
            // because 10 > 9, which a plain string comparison would get wrong.
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
            }

            is VmState.Success<*> -> {
                // A payload of a different type makes this cast throw; a null payload is allowed.
                val data = it.data as appCode?
                if (data?.version != "") {
                    // A null payload or version gives an empty string, which compares as 0, so it
                    // never counts as newer than an installed version with any non-zero part.
                    val newVer = data?.version ?: ""
                    val nowVer = AppUtils.getAppVersionName() ?: ""
                    // Example: installed "1.2.3" against returned "1.3" gives 2 < 3 at the second
                    // part, so the update path runs.
                    if (compareVersion(nowVer, newVer) < 0) {
                        XXPermissions.with(activity)
                            // 安装应用程序
                            .permission(Permission.REQUEST_INSTALL_PACKAGES)
                            // 所有文件的访问权
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    // Runs whenever onGranted fires, whatever the all flag is; the
                                    // title falls back to a fixed label when the version is null.
                                    MyUpdateUtil(activity.mContext).start(
                                        "https://downloads.example/app-release.apk",
                                        data?.version ?: "新版本",
                                        data?.versionContent, app.userType, "下载", "取消", "", true
                                    )
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    never: Boolean
                                ) {
                                    // Because the dialog cannot be cancelled, the user can only
                                    // leave it through the button.
                                    MessageDialog.build().setTitle("更新应用权限")
                                        .setMessage("如果将更新应用权限，禁止后将无法自动更新安装最新的app")
                                        .setCancelable(false)
                                        .setOkButton(
                                            "去打开",
                                            object : OnDialogButtonClickListener<MessageDialog> {
                                                override fun onClick(
                                                    baseDialog: MessageDialog,
                                                    v: View
                                                ): Boolean {
                                                    // Opens the system settings page for exactly the
                                                    // permissions reported as denied; returning false
                                                    // then lets the dialog close.
                                                    XXPermissions.startPermissionActivity(
                                                        activity, permissions
                                                    )
                                                    return false
                                                }
                                            }).show()
                                }
                            })
                    }
                }
            }

            is VmState.Error -> {
                // Empty messages are skipped so that no blank toast appears.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
            }
        }
    }
}
