/*
 * Logs in a PC session from a scanned code: scan results arrive as messages on the "scan"
 * ElegantBus channel, and each one opens a confirmation dialog. Its OK button passes the message
 * text to pcCodeLogin. The observed pcCodeLoginData then either toasts success and closes the
 * screen, or toasts a non-empty error message and keeps the screen open.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.CusScanView
import uni.UNIAF9CAB0.viewModel.userViewModel

class scanActivity : myBaseActivity() {

    /**
     * 返回布局文件，这里是：scan_activity.xml
     */
    override fun getLayoutID(): Int {
        return R.layout.scan_activity
    }

    lateinit var viewModel: userViewModel
    /**
     * Holds the last scanned text. The login call uses a copy captured for each message instead.
     */
    var data: String = ""
    override fun initListener() {

    }

    override fun initView() {

        this.setWhiteTitle("扫描")
        this.findViewById<CusScanView>(R.id.scan).synchLifeStart(this)
    }

    override fun initMonitor() {

        // Loading is ignored, so no progress dialog appears while the login request runs.
        viewModel.pcCodeLoginData.observe(this as LifecycleOwner, Observer {
            state ->
            when (state) {
                is VmState.Loading -> {}
                is VmState.Success -> {

                    showToast("操作成功")

                    this@scanActivity.finish()

                }
                is VmState.Error -> {
                    // An empty error message is not toasted, and the activity stays open, so
                    // another code can be scanned.
                    state.error.errorMsg
                        ?.run { if (this != "") showToast(this) }

                }
            }
        })
    }

    override fun initData() {

        // 收到扫码结果后，确认再登录
        ElegantBus.getDefault("scan").observe(this, object : ObserverWrapper<Any>() {
            public override fun onChanged(msg: Any?) {
                data = msg.toString()
                // Captured for each message, so the OK handler sends the code this dialog was
                // opened for, even if a later scan overwrites `data`.
                var data_param_save = msg.toString()
                MessageDialog.build()
                    .setTitle("确认登录")
                    .setMessage("是否确认登录？")
                    .setOkButton("确认",
                        OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                            baseDialog.dismiss()
                            // The dialog is dismissed before the request starts, so success or
                            // error feedback arrives only as a toast.
                            viewModel.pcCodeLogin(data_param_save)
                            false
                        })
                    .setCancelButton("取消")
                    .show()
            }
        });
    }

    override fun initViewModel() {

        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
