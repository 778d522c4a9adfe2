/*
 * Shows the applications tied to one recruitId, lets the user pick which payable entries to
 * settle, asks the view model for the total, and enables the pay button only when that total is
 * above zero. initData starts the load with the id read in getBundleExtras, and initMonitor
 * observes three view-model streams. Each selection change rebuilds requestModel and requests a
 * recalculation, and the result sets mZfMoney and the button state. The pay-method rows set
 * mSelectType, and WeChat and Alipay can only be chosen while mPayMoney is positive. viewModel
 * must be assigned in initViewModel before initData or initMonitor touch it.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cody.bus.ElegantBus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.zensatra.base.ext.click
import com.zensatra.base.ext.setDrawables
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import com.xuexiang.xui.widget.popupwindow.ViewTooltip

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.PlatformPayAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PlatFormPayModel
import uni.UNIAF9CAB0.model.PlatFormPriceRequestModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class PlatformPayActivity : myBaseActivity(), KeyboardUtils.SoftKeyboardToggleListener {
    /**
     * The adapter shares this same list, so handlers change items in place and pass mList back to
     * setList to redraw.
     */
    val mList: MutableList<PlatFormPayModel.Apply> = ArrayList()
    internal val adapter by lazy { PlatformPayAdapter(mList) }
    /**
     * Read by changePayUi: 0 marks the wallet, 1 marks WeChat, and any other value marks Alipay.
     */
    internal var mSelectType = 0
    /**
     * Cleared and rebuilt on every selection change, so it holds only rows with isClearing "1"
     * that are not flagged notSelect. The password callback also sends it for settlement.
     */
    internal val requestModel: MutableList<PlatFormPriceRequestModel.OrderBean> = ArrayList()
    internal lateinit var viewModel: userViewModel
    internal lateinit var mayDialog: PayDialog
    internal var recruitId = ""

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or extra leaves an empty id, which initData still passes to
        // platformPay.
        recruitId = extras?.getString("recruitId", "") ?: ""
    }

    override fun initView() {
        setHeadGone(View.GONE)
        ImmersionBar.with(this)
            .titleBar(findViewById<RelativeLayout>(R.id.layout_header))
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()

        findViewById<TitleBar>(R.id.my_title_bar).setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
            }

            override fun onTitleClick(v: View) {
            }

        })

        mayDialog = PayDialog(this, true)
    }

    override fun initData() {

        val rvGoods = findViewById<RecyclerView>(R.id.rv_list)
        rvGoods.adapter = adapter
        // Hands the adapter its own backing list, so the list starts empty until the platformPay
        // result fills it.
        adapter.setList(mList)

        viewModel.platformPay(recruitId)
    }

    override fun initMonitor() {
        viewModel.platformPayData.observe(
            this,
            PlatformPayActivityInitMonitorInlinedVmObserverLoadingClosure(this, this)
        )

        viewModel.platformCalculateData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    // Shows the total in red and enlarged, with a null result shown as 0.
                    findViewById<TextView>(R.id.tv_totalAmount).text =
                        Html.fromHtml("共计<font color=\"#FF4734\"><big>￥${it.data ?: 0}</big></font>" + " 支付后，薪资将直接到工作者钱包")

                    // A null total becomes 0.0, which makes changePayStatus disable the button.
                    mZfMoney = it.data ?: 0.0

                    changePayStatus()
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        })

        viewModel.rechargepayreleasetypeData.observe(
            this,
            PlatformPayActivityInitMonitorInlinedVmObserverLoadingErrorClosure(this, this, this)
        )


    }

    internal fun changePayStatus() {
        // For example, a total of 12.5 turns the button orange and enables it, while 0.0 turns it
        // grey and disables it.
        if (mZfMoney > 0) {
            findViewById<XUIRelativeLayout>(R.id.rr_pay_all).isEnabled = true
            findViewById<XUIRelativeLayout>(R.id.rr_pay_all).setBackgroundColor(Color.parseColor("#FA6400"))
        } else {
            findViewById<XUIRelativeLayout>(R.id.rr_pay_all).setBackgroundColor(Color.parseColor("#999999"))
            findViewById<XUIRelativeLayout>(R.id.rr_pay_all).isEnabled = false

        }
    }

    internal fun updateData() {
        ElegantBus.getDefault("updatePartFullData").post("更新数据");
    }

    override fun initListener() {
        adapter!!.addChildClickViewIds(R.id.img_select)
        adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                quickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val bean: PlatFormPayModel.Apply = mList[position]
                if (view.id == R.id.img_select) {

                    // Only rows with isClearing "1" react to a tap on the select icon. Taps on
                    // other rows are ignored and trigger no recalculation.
                    if (bean.isClearing == "1") {
                        bean.notSelect = !bean.notSelect
                        adapter.setList(mList)
                        // The list is cleared before it is rebuilt, so toggling a row never leaves
                        // a duplicate or stale order in the request.
                        requestModel.clear()
                        for (apply in mList) {
                            if (apply.isClearing == "1" && !apply.notSelect) {
                                requestModel.add(
                                    PlatFormPriceRequestModel.OrderBean(
                                        apply.manHour,
                                        apply.orderId,
                                        apply.sumTo
                                    )
                                )
                            }
                        }
                        viewModel.platformCalculate(requestModel)
                    }
                }
            }

        })
        adapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapte: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

            }

        })
        // Runs the same rebuild as the tap handler, so any change the adapter reports also
        // produces a fresh total.
        adapter.setChangeItemListener {
            requestModel.clear()
            for (apply in mList) {
                if (apply.isClearing == "1" && !apply.notSelect) {
                    requestModel.add(
                        PlatFormPriceRequestModel.OrderBean(
                            apply.manHour,
                            apply.orderId,
                            apply.sumTo
                        )
                    )
                }
            }
            viewModel.platformCalculate(requestModel)
        }

        // The tooltip hides on tap or on its own after 3000 ms.
        findViewById<ImageView>(R.id.img_warn).click {
            ViewTooltip.on(findViewById<ImageView>(R.id.img_warn))
                .position(ViewTooltip.Position.BOTTOM)
                .clickToHide(true)
                .textColor(Color.parseColor("#FFFFFF"))
                .color(Color.parseColor("#999999"))
                .autoHide(true, 3000)
                .text("选择平台结算，薪资到任务者钱包，工资仍可开票")
                .show()
        }
        // The wallet can always be chosen, whatever mPayMoney is.
        findViewById<LinearLayout>(R.id.ll_pay_wallet).click {
            mSelectType = 0
            changePayUi()
        }
        findViewById<LinearLayout>(R.id.ll_pay_wx).click {
            // While mPayMoney is not positive, the tap is ignored and the current selection stays
            // as it is.
            if (mPayMoney > 0) {
                mSelectType = 1
                changePayUi()
            }
        }
        findViewById<LinearLayout>(R.id.ll_pay_ali).click {
            if (mPayMoney > 0) {
                mSelectType = 2
                changePayUi()
            }
        }
        findViewById<XUIRelativeLayout>(R.id.rr_pay_all).click(PlatformPayActivityInitListenerClosure7(this))
    }

    /**
     * 切换支付类型
     */

    private fun changePayUi() {
        // When there is no positive amount, both external methods are dimmed and the selection is
        // forced back to the wallet, even if WeChat or Alipay was chosen before.
        if (mPayMoney <= 0) {
            findViewById<TextView>(R.id.tv_ali_pay).setDrawables(getDrawable(R.mipmap.push_pay_ali_dim))
            findViewById<TextView>(R.id.tv_wx_pay).setDrawables(getDrawable(R.mipmap.push_pay_wx_dim))

            findViewById<TextView>(R.id.tv_ali_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF999999))
            findViewById<TextView>(R.id.tv_wx_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF999999))
            findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_null)
            findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_null)
            findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.selected_yjs_icon)
            mSelectType = 0
        } else {
            findViewById<TextView>(R.id.tv_ali_pay).setDrawables(getDrawable(R.mipmap.push_pay_ali))
            findViewById<TextView>(R.id.tv_wx_pay).setDrawables(getDrawable(R.mipmap.push_pay_wx))

            findViewById<TextView>(R.id.tv_ali_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
            findViewById<TextView>(R.id.tv_wx_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))

            findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_unselect)
            findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_unselect)
            findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.push_bt_unselect)
            // For example, with mPayMoney at 1.0 and mSelectType at 1, all three icons are reset
            // to unselected and only the WeChat icon is marked.
            when (mSelectType) {
                0 -> {
                    findViewById<ImageView>(R.id.img_wallet).setImageResource(R.mipmap.selected_yjs_icon)
                }
                1 -> {
                    findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.selected_yjs_icon)
                }
                else -> {
                    findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.selected_yjs_icon)
                }
            }
        }
    }


    /**
     * Starts at 1.0, so WeChat and Alipay can be chosen before any data arrives. In this file it
     * is only read, never changed.
     */
    internal var mPayMoney = 1.0 //大于0时可选微信、支付宝
    /**
     * Starts at 1.0 and is replaced by each successful calculation. changePayStatus compares it
     * against zero.
     */
    internal var mZfMoney = 1.0  //应支付

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.platform_pay_activity
    }
    override fun onToggleSoftKeyboard(isVisible: Boolean) {

    }
}
