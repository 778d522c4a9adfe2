/*
 * Opens a payment wallet for the user. On load it asks the server whether a wallet already exists,
 * and it opens one once a payment password has been entered in a PayDialog. viewModel is lateinit
 * and is set in initViewModel, so that must run before initMonitor and initData use it. mayDialog
 * is set in initView, which must run before the click handler in initListener uses it. The type
 * value from the launch extras decides whether walletActivity is opened before this screen closes.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class openWalletActivity : myBaseActivity(){


    /**
     * Using this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel

    internal var type=0
    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras or a missing key both give 0.
        type= extras?.getInt("type")?:0
    }

    override fun getLayoutID(): Int {
        return R.layout.open_wallet_activity
    }

    override fun initMonitor() {
        viewModel.isWalletData().observe(this,object :Observer<Any>{
            override fun onChanged(value: Any) {
                when(value){
                    is VmState.Loading->{
                    }
                    is VmState.Success<*>->{
                        // data is compared with the Double 1.0, so an Int 1 would not match. Any
                        // other value keeps this screen open so the user can open a wallet.
                        if (value.data==1.0){
                            // Only type 0 goes on to walletActivity, and every other type just
                            // closes the screen.
                            if (type==0){
                                startActivity(Intent(this@openWalletActivity,walletActivity::class.java).putExtras())
                            }
                            finish()
                        }
                    }
                    is VmState.Error->{

                        if (value.error.errorMsg != "") showToast(value.error.errorMsg)

                    }
                }

            }
        })

        viewModel.openWalletData.observe(this,object :Observer<Any>{
            override fun onChanged(value: Any) {
                when(value){
                    is VmState.Loading->{
                        //display a loading dialog
                        showLoadingDialog()
                    }
                    is VmState.Success<*>->{
                        // Type 2 returns straight to the caller. Every other type, 0 included,
                        // opens walletActivity first.
                        if (type==2){
                            finish()
                        }else{
                            startActivity(Intent(this@openWalletActivity,walletActivity::class.java).putExtras())
                            finish()
                        }
                        // finish only schedules the close, so this line still runs and the dialog
                        // is dismissed.
                        dismissLoadingDialog()
                    }
                    is VmState.Error->{
                        if (value.error.errorMsg != "") showToast(value.error.errorMsg)
                        dismissLoadingDialog()
                    }
                }
            }
        })

    }

    override fun initView() {
        setWhiteTitle("开通钱包")
        // userType "1" and "2" pick different button backgrounds, and any other value keeps the
        // layout's default.
        if (app.userType=="1"){
            findViewById<RelativeLayout>(R.id.open_ok).setBackgroundResource(R.mipmap.wallet_ok_button2)
        }else if (app.userType=="2"){
            findViewById<RelativeLayout>(R.id.open_ok).setBackgroundResource(R.mipmap.wallet_ok_button)
        }

         // One dialog is made per initView and is reused on every tap.
         mayDialog= PayDialog(this)
    }
    internal lateinit var mayDialog:PayDialog

    override fun initData() {
        //查询是否已开通钱包
        viewModel.isWallet()
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.open_ok).click {
            // A dialog that is already showing is dismissed first, so every tap reopens it.
            if (mayDialog.isShowing){
                mayDialog.dismiss()
            }
            mayDialog.show()
            mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                // content is the complete password and is sent unchanged to openWallet.
                override fun fullPwd(content: String) {
                    // 支付密码输入完毕的回调
                    viewModel.openWallet(content)
                }
            })
        }

    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the model to this activity, so it outlives configuration
        // changes.
        viewModel= ViewModelProvider(this)[userViewModel::class.java]
    }
}
