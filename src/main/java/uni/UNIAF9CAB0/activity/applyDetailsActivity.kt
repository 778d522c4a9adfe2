/*
 * Screen that shows one order's details for the order id passed in the launch bundle, and wires
 * buttons for calling, copying text to the clipboard, opening the evaluation screen and the cancel
 * action. getBundleExtras must set order_id before initData sends it to the view model. Replies
 * come back as VmState values through LiveData observers that show or dismiss a loading dialog.
 * The contact fields below start empty, and click handlers read whatever they hold at click time.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PhoneUtils
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.apply_details_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.orderDetailsAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.applyDetailsModel
import uni.UNIAF9CAB0.model.scheduleListdatachildModel
import uni.UNIAF9CAB0.utils.IsSetSkill
import uni.UNIAF9CAB0.viewModel.userViewModel

class applyDetailsActivity :  myBaseActivity(){
    lateinit var viewModel : userViewModel
    var userPhone:String = ""
    var list = mutableListOf<scheduleListdatachildModel>()
    /**
     * Built lazily over list on first access in initView, so it displays whatever that same list
     * instance holds.
     */
    val addpter by lazy  { orderDetailsAdapter(list) }
    private var order_id:String = ""
    var recruitId:String = ""
    var resumeId:String = ""
    var jobSeekersId:String = ""
    var qzPhone = ""
    var qzWzName = ""
    override fun getLayoutID(): Int = R.layout.apply_details_activity

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves an empty id, which is still sent by initData.
        order_id = extras?.getString("orderId")?: ""
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


    override fun initView() {
        setWhiteTitle("报名详情")
        jd_rv.adapter = addpter
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        viewModel.getpartTimeDetail(order_id)
    }

    override fun initMonitor() {
        // Results of the detail request started in initData are delivered to this observer.
        viewModel.getpartTimeDetailData.observe(
            this,
            ApplyDetailsActivityInitMonitorInlinedVmObserverLoadingClosure<VmState<applyDetailsModel>>(this, this)
        )

    }

    override fun initListener() {
        user1_view.click {
            IsSetSkill.goSkillActivity(this,jobSeekersId)
        }

        user2_view.click {
            IsSetSkill.goSkillActivity(this,jobSeekersId)
        }
        go_tel.click {
            // Logged-out users are sent to login; logged-in users only get a toast and no chat
            // opens.
            if(!app.isLogin()){
                startActivity<loginActivity>()
            }else{
                showToast("聊天功能暂未开放")
            }
        }
        order_go_tel.click {
            callPhone(userPhone)
        }

        go_tel1.click {
            // Captures qzPhone once so the number given to callPhone2 and to aliAxg is the same.
            var s = qzPhone
            callPhone2(s){
                viewModel.aliAxg(s)
            }
        }
        // The result is untyped data: Gson parses JSON objects into LinkedTreeMap, so only that
        // shape is dialed, using its "phoneNox" entry; any other shape dials nothing but still
        // closes the dialog.
        viewModel.aliAxgData.observe(this,{
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data?.run {
                        if(it.data is LinkedTreeMap<* , * >) {
                            val it1 = it.data as LinkedTreeMap<*, *>
                            PhoneUtils.call(it1.get("phoneNox").toString())
                        }
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty error message skips the toast, yet the dialog is dismissed as in
                    // the success branch.
                    if(it.error.errorMsg !="") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
        go_tel2.click {
            // Takes the number from the displayed text, not from a field.
            var s = tel_hint2.text.toString()
            callPhone(s)
        }
        fz_wx1.click {
            val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies qzWzName as it stands, so an empty value puts an empty string on the
            // clipboard.
            cm.text = qzWzName
            showToast("复制成功")
        }
        fz_wx2.click {
            val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = wx_hint.text.toString()
            showToast("复制成功")
        }
        go_pj_view.click {
            startActivity<OrderEvaluateZpDetailActivity>( "orderId" to order_id)
        }
        go_bm_view.click {
            viewModel.cancelDeleteOrder(order_id,1)
        }
        viewModel.cancelDeleteOrderData.observe(this,{
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("操作成功")
                    // Reloads the details after the action succeeds so the screen reflects the
                    // changed order.
                    initData()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if(it.error.errorMsg !="") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }


}
