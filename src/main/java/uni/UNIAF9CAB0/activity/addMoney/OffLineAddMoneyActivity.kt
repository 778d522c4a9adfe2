/*
 * Screen where a user enters an extra pay amount per worker for one recruit, sees the resulting
 * total, and submits that total through userViewModel. The recruit id and worker count come from
 * the bundle extras, and every text change recomputes the total shown in tv_pay_money. The commit
 * button sends that displayed total, not the typed per-worker value. The observer on
 * addMoneyOffLineData drives the loading dialog, and on success it notifies other screens over
 * ElegantBus before closing.
 */
package uni.UNIAF9CAB0.activity.addMoney

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus

import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.offline_add_money_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class OffLineAddMoneyActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    private var recruitId = ""
    private var workerNum = 0
    override fun getLayoutID(): Int = R.layout.offline_add_money_activity

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getBundleExtras(extras: Bundle?) {
        recruitId = extras?.getString("recruitId") ?: ""
        // A missing key or null extras leaves workerNum at 0, so every computed total is 0 times
        // the entered amount.
        workerNum = extras?.getInt("workerNum") ?: 0

    }


    override fun initMonitor() {
        //加价
        viewModel.addMoneyOffLineData.observe(this, Observer {
            when (it) {

                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("加价成功")
                    // The bus events are posted before finish() so listening screens refresh while
                    // this one closes.
                    updateData()
                    finish()
                    dismissLoadingDialog()

                }
                is VmState.Error -> {
                    // An empty error message shows no toast, but the dialog is dismissed either
                    // way.
                    if (it.error.errorMsg!=""){
                        showToast(it.error.errorMsg)

                    }
                    dismissLoadingDialog()

                }
            }
        })

    }

    override fun initView() {
        setWhiteTitle("加价")
    }

    override fun initData() {
        et_add_money.setEditTextHintWithSize("建议每人加价工资10元起", 15)
        // Fills the total before any typing, so it starts from the default 10; with workerNum 3 it
        // shows 10 × 3.
        calculationPrice()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initListener() {

        et_add_money.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculationPrice()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


        })
        rr_cancer.click {
            finish()
        }
        rr_commit.click {
            // Whatever text tv_pay_money holds is the amount sent.
            viewModel.addMoneyOffLine(recruitId, tv_pay_money.text.toString())

        }


    }

    // Total = amount per worker (10 when left empty) times the number of workers
    private fun calculationPrice() {
        // Only an exactly empty field falls back to "10". Any other text, even spaces, goes to
        // priceUtils.mul unchanged.
        tv_pay_money.text = if (et_add_money.text.toString() != "") {

            priceUtils.mul(et_add_money.text.toString(), workerNum.toString(), 2)
        } else {
            priceUtils.mul("10", workerNum.toString(), 2)

        }
    }

    private fun EditText.setEditTextHintWithSize(hintText: String, size: Int) {
        if (!TextUtils.isEmpty(hintText)) {
            val spannableString = SpannableString(hintText)
            // The true flag makes the size dip units, and the span covers the whole hint. Typed
            // text keeps the view's own size.
            val absoluteSizeSpan = AbsoluteSizeSpan(size, true)
            spannableString.setSpan(
                absoluteSizeSpan,
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hint = SpannedString(spannableString)
        }
    }

    /**
     * 更新数据
     */
    private fun updateData() {
        ElegantBus.getDefault("updatePartFullData")
            .post("更新数据")
        // The second channel carries recruitId, so receivers can tell which recruit changed. The
        // first only sends a fixed message.
        ElegantBus.getDefault("updateQzSingleData")
            .post(recruitId)

    }

}
