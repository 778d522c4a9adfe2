/*
 * Shows one boss bookkeeping record, selected by the id passed in the extras, and lets the user
 * either save a collected amount directly or confirm a collection through a dialog. initViewModel
 * must run before the listener and monitor setup, because both use the lateinit viewModel.
 * initData requests the details, and the details observer fills the views. It also decides whether
 * the amount field and the buttons are editable. Both buttons call bossOneCollection. The shared
 * type field then tells the success observer which toast to show before the screen closes.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.boss_bookkeeping_details.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class BossBookkeepingDetailsActivity : myBaseActivity() {

    /**
     * Reading this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel

    /**
     * An empty id means initData sends no detail request. Otherwise the id is sent with every
     * bossOneCollection call.
     */
    private var id = ""
    private var realIncomeAmount = ""
    private var workType = "2"
    /**
     * Holds "1" for a direct save and "2" for a dialog-confirmed collection. It is read later,
     * when the result arrives, so it reflects the last button tapped.
     */
    private var type = "2"

    override fun getLayoutID(): Int = R.layout.boss_bookkeeping_details

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves id as "".
        id = extras?.getString("id") ?: ""
    }

    override fun initListener() {
        img_back.click {
            finish()
        }

        //直接保存回款金额
        bc_ok.click {
            // type is set before the input check, so a rejected tap still changes it.
            type = "1"
            val priceText = price.text.toString().trim()
            // Only emptiness is checked. After trim, whitespace-only input counts as empty, and
            // the text is not checked as a number here.
            if (priceText == "") {
                showToast("请输入付款金额")
                return@click
            }
            viewModel.bossOneCollection(id, priceText, type)
        }
        //确认弹窗后收款
        ok_on.click {
            val priceText = price.text.toString().trim()
            type = "2"
            if (priceText == "") {
                showToast("请输入付款金额")
                return@click
            }
            // The request is sent only when the dialog runs this callback. It uses priceText as
            // captured at tap time, so edits made while the dialog is open are not sent.
            CheckBossAccountPayDialog(mContext,
                {
                    viewModel.bossOneCollection(id, priceText, type)
                }).show()
        }
    }

    override fun initMonitor() {
        viewModel.getBossDetailsData.observe(
            this,
            Observer { resultState ->
                when (resultState) {
                    is VmState.Loading -> {
                        //显示弹窗
                        showLoadingDialog()
                    }
                    is VmState.Success -> {
                        val it = resultState.data

                        // Null data or a null workType falls back to "2".
                        workType = it?.workType ?: "2"
                        lx_txt.text = it?.typeName
                        time_txt.text = it?.addTime
                        xm_txt.text = it?.projectName
                        user_txt.text = it?.headName
                        user_phone_txt.text = it?.headPhone
                        price_txt.text = priceUtils.subZeroAndDot(it?.amount)
                        realIncomeAmount = it?.realIncomeAmount ?: ""
                        // A durationUnit of "1" appends 天. Any other value, including null,
                        // appends 小时.
                        time_count_txt.text = priceUtils.subZeroAndDot(
                            it?.workShift
                        ) + "" + if (it?.durationUnit == "1") {
                            "天"
                        } else {
                            "小时"
                        }

                        tj_txt.text = it?.addTime
                        bz_eit.text = it?.remarks
                        multiView.setImages(it?.url)

                        // An isSettlement of "1" shows an editable field prefilled with
                        // realIncomeAmount, plus both buttons. Any other value, including null,
                        // shows the amount as read-only text and hides the buttons.
                        if (it?.isSettlement == "1") {
                            visible(ok_on)
                            visible(bc_ok)
                            visible(price)
                            price.setText(priceUtils.subZeroAndDot(it?.realIncomeAmount))
                            gone(sk_txt)
                        } else {
                            visible(sk_txt)
                            sk_txt.text = priceUtils.subZeroAndDot(it?.realIncomeAmount)
                            gone(price)
                            gone(ok_on)
                            gone(bc_ok)
                        }

                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        // An empty error message shows no toast, but the loading dialog is still
                        // dismissed.
                        if (resultState.error.errorMsg != "") {
                            showToast(resultState.error.errorMsg)
                        }
                        dismissLoadingDialog()
                    }
                }
            }
        )

        viewModel.bossOneCollectionData.observe(
            this,
            Observer { resultState ->
                when (resultState) {
                    is VmState.Loading -> {
                        //显示弹窗
                        showLoadingDialog()
                    }
                    is VmState.Success -> {
                        val it = resultState.data
                        // Example: tapping bc_ok sets type to "1", so the success toast is 保存成功.
                        // After ok_on, it is 收款成功.
                        if (type == "1") {
                            showToast("保存成功")
                        } else {
                            showToast("收款成功")
                        }
                        // Any successful collection closes the screen.
                        finish()
                        dismissLoadingDialog()
                    }
                    is VmState.Error -> {
                        if (resultState.error.errorMsg != "") {
                            showToast(resultState.error.errorMsg)
                        }
                        dismissLoadingDialog()
                    }
                }
            }
        )
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }


    override fun initData() {
        // Without an id, no details are loaded and the views stay unfilled.
        if (id != "") {
            viewModel.getBossDetails(id)
        }
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, so it survives configuration changes along
        // with its LiveData observers' data.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
