/*
 * Shows one bookkeeping record loaded by id and lets the user submit a collected amount for it.
 * getBundleExtras reads the id, initViewModel creates the view model, and initData requests the
 * details, which the getDetailsData observer writes into the views. The two action listeners set
 * the shared type field and call oneCollection. The oneCollectionData observer reads that field to
 * pick its success toast, then closes the screen. viewModel is lateinit, so initViewModel must run
 * before initMonitor or initData touch it.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.CheckAccountPayDialog
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.bookDetailsModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class bookkeepingDetailsActivity : myBaseActivity() {

    lateinit var viewModel: userViewModel
    /**
     * An empty id means initData sends no details request; the same id is passed unchanged to
     * oneCollection.
     */
    var id:String =""

    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id") ?: ""
    }
    /**
     * Overwritten from the loaded record, falling back to "2" when the record or its workType is
     * null.
     */
    private var workType:String ="2"
    private var realIncomeAmount =""
    /**
     * Shared between the click handlers and the oneCollectionData observer. It is "1" for the
     * bc_ok path and "2" for the ok_on path. Because each handler sets it before sending, the
     * success toast matches the last button used.
     */
    private var type ="2"
    override fun initMonitor() {

        // Loading opens the dialog; both Success and Error close it. Error shows a toast only when
        // errorMsg is non-empty.
        viewModel.getDetailsData.observe(this, Observer { state->
            when(state){
                is VmState.Loading -> {showLoadingDialog()}
                is VmState.Success-> {
                    val data: bookDetailsModel? =state.data
                    workType =data?.workType?:"2"
                    findViewById<TextView>(R.id.lx_txt).text =data?.getTypeName()
                    findViewById<TextView>(R.id.time_txt).text =data?.addTime
                    findViewById<TextView>(R.id.xm_txt).text =data?.categoryName
                    findViewById<TextView>(R.id.user_txt).text =data?.boosName
                    findViewById<TextView>(R.id.price_txt).text =priceUtils.subZeroAndDot(data?.amount)
                    realIncomeAmount =data?.realIncomeAmount?:""
                    // Joins the formatted workShift with one of two unit suffixes: one when
                    // durationUnit is "1", the other for any other value, including null.
                    findViewById<TextView>(R.id.time_count_txt).text =priceUtils.subZeroAndDot(data?.workShift)+""+if(data?.durationUnit =="1") "天" else "小时"
                    findViewById<TextView>(R.id.tj_txt).text =data?.addTime
                    findViewById<TextView>(R.id.bz_eit).text =data?.remarks
                    findViewById<MultiView>(R.id.multiView).setImages(data?.url)
                    // When isSettlement is "1", the editable price is prefilled and both action
                    // buttons are shown, and the read-only sk_txt is hidden. Any other value,
                    // including a null record, shows sk_txt and hides the inputs. Inside this
                    // branch data is smart-cast to non-null.
                    if(data?.isSettlement =="1"){
                        findViewById<XUILinearLayout>(R.id.ok_on).visible()
                        findViewById<TextView>(R.id.bc_ok).visible()
                        findViewById<EditText>(R.id.price).visible()
                        findViewById<EditText>(R.id.price).setText(priceUtils.subZeroAndDot(data.realIncomeAmount))
                        findViewById<TextView>(R.id.sk_txt).gone()
                    }else{
                        findViewById<TextView>(R.id.sk_txt).visible()
                        findViewById<TextView>(R.id.sk_txt).text =priceUtils.subZeroAndDot(data?.realIncomeAmount)
                        findViewById<EditText>(R.id.price).gone()
                        findViewById<XUILinearLayout>(R.id.ok_on).gone()
                        findViewById<TextView>(R.id.bc_ok).gone()
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error->{
                    if(state.error.errorMsg!="") showToast(state.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })

        viewModel.oneCollectionData.observe(this, Observer { s ->
            when(s){
                is VmState.Loading -> {showLoadingDialog()}
                is VmState.Success-> {
                    // The success message depends on which button set type; the screen then
                    // finishes.
                    if(type =="1"){
                        showToast("保存成功")
                    }else{
                        showToast("收款成功")
                    }
                    finish()
                    dismissLoadingDialog()
                }

                is VmState.Error->{
                    if (s.error.errorMsg != "") showToast(s.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initView() {

        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        // No request is made without an id, so the views keep their layout defaults.
        if(id!="") viewModel.getDetails(id)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).click { finish() }

        findViewById<TextView>(R.id.bc_ok).click {
            type ="1"

            val price = findViewById<EditText>(R.id.price).text.toString().trim()
            // Only an empty input after trimming is rejected; the text is sent as typed, with no
            // numeric check.
            if(price ==""){
                showToast("请输入收款金额")
                return@click;
            }
            viewModel.oneCollection(id,price,type)
        }

        findViewById<XUILinearLayout>(R.id.ok_on).click {
            val price = findViewById<EditText>(R.id.price).text.toString().trim()
            type ="2"
            if(price ==""){
                showToast("请输入收款金额")
                return@click;
            }
            // Unlike bc_ok, this path sends the request from the CheckAccountPayDialog callback
            // rather than directly on click.
            CheckAccountPayDialog(mContext){
                viewModel.oneCollection(id,price,type)
            }.show()
        }
    }

    override fun initViewModel() {
        viewModel =ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.bookkeeping_details
    }
}
