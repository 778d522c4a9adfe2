package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.app.app

//注销账号：确认后取消用户
class SetActivityInitListenerClosure6(val activity: setActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!app.isLogin()) {
            activity.startActivity(Intent(activity, loginActivity::class.java).putExtras())
            return
        }
        MessageDialog.build()
            .setTitle("注销账号")
            .setMessage("注销后账号信息将无法恢复，确定要注销吗？")
            .setOkButton("确定", SetActivityInitListenerClosure6x1(this))
            .setCancelButton("取消")
            .show()
    }
}
