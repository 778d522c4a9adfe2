/*
 * Screen for buying card coin packages. It requests the package list through
 * userViewModel.voucherCenter and registers two LiveData observers for the list and payment
 * results. Packages are shown in a RecyclerView backed by mList, which holds all of allList or
 * only its first four items. Tapping a package opens CardCoinPayDialog, and its callback picks the
 * payment route. The wallet route first collects a password through PayDialog, and every route
 * ends in viewModel.cardPay with the chosen type.
 */
package uni.UNIAF9CAB0.activity.cardCoin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.adapter.CardCoinPayAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.model.CardCoinPayModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.CardCoinPayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class CardCoinCenterActivity : myBaseActivity() {
    internal lateinit var viewModel: userViewModel

    /**
     * Read when choice "1" is picked: true leads to the password dialog, false to a prompt for
     * opening the wallet.
     */
    internal var isOpenWallet = false// 是否开通钱包

    public var payDialog: CardCoinPayDialog? = null

    /**
     * Passed unchanged into each new CardCoinPayDialog.
     */
    internal var userAvailable =""

    /**
     * Stays 0 when the extras are null or the key is absent.
     */
    internal var isGoCardUse = 0;

    internal var isOpenMore = false // 是否展开更多充值金额
    /**
     * Value sent to cardPay: choice "1" sends 3, "2" sends 2 and "3" sends 1.
     */
    internal var type = 3// 支付方式
    /**
     * The adapter's backing list, rebuilt from allList whenever the more toggle is used.
     */
    val mList = mutableListOf<CardCoinPayModel>()
    val allList = mutableListOf<CardCenterListModel.RuleList.PayItem>()
    /**
     * Lazy, so the adapter is built on first use around this same mList instance.
     */
    val adapter: CardCoinPayAdapter by lazy { CardCoinPayAdapter(mList) }
    internal lateinit var mayDialog: PayDialog
    override fun getLayoutID(): Int = R.layout.card_coin_center_activity

    override fun getBundleExtras(extras: Bundle?) {
        isGoCardUse = extras?.getInt("isGoCardUse", 0) ?: 0
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        // Both observers are tied to this activity's lifecycle, so LiveData only delivers to them
        // while it is active.
        viewModel.voucherCenterData.observe(this, CardCoinCenterActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.cardPayData.observe(this, CardCoinCenterActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        mayDialog = PayDialog(this,true)
        // For user type "1" the background and the two blue accents are swapped in.
        if (app.getUserType() == "1") {
            findViewById<LinearLayout>(R.id.ll_all_bg)
                .setBackgroundResource(R.mipmap.card_coin_bg_qz)
            findViewById<XUILinearLayout>(R.id.card_list)
                .setBackgroundColor(Color.parseColor("#0F76FF"))

            findViewById<View>(R.id.view_line).setBackgroundColor(Color.parseColor("#0F76FF"))
        }
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

    }

    override fun initData() {
        viewModel.voucherCenter(1,100)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
//        跳转到我的卡券列表
        findViewById<XUILinearLayout>(R.id.card_list).click {
            startActivity<CardCoinListActivity>()
        }
        //更多
        findViewById<XUILinearLayout>(R.id.ll_more).click {
            // The label is set from the state before it flips: if the list is open now, this tap
            // collapses it, so it shows the "view more" text.
            if (isOpenMore) {
                findViewById<TextView>(R.id.tv_more).text = "查看更多充值金额"
                findViewById<ImageView>(R.id.img_more).setImageResource(R.mipmap.c_more_down)
            } else {
                findViewById<TextView>(R.id.tv_more).text = "收起更多充值金额"
                findViewById<ImageView>(R.id.img_more).setImageResource(R.mipmap.c_more_up)
            }
            isOpenMore = !isOpenMore
            // When collapsed, indexes 0 to 3 are kept. An allList of 6 shows 4 items, and one of 3
            // shows all 3.
            mList.clear()
            if (isOpenMore){
                allList.forEach {
                    mList.add(CardCoinPayModel(it.pointNumber,it.payAmount,it.discountAmount,it.promotionText))
                }
            }else{
                allList.forEachIndexed { index, payItem ->
                    if (index <= 3){
                        mList.add(CardCoinPayModel(payItem.pointNumber,payItem.payAmount,payItem.discountAmount,payItem.promotionText))
                    }
                }
            }
            adapter.setList(mList)
        }
        //卡券充值
        adapter.setOnItemClickListener { _, _, position ->
            val item = mList[position]
            // This lookup matches the tapped row because mList is always a prefix of allList in
            // the same order.
            val cLitem = allList[position]
            payDialog = CardCoinPayDialog(this, item.price,item.cardNum,userAvailable){
                // The dialog's result is turned into a string, and values other than "1", "2" and
                // "3" do nothing.
                when(it.toString()){
                    "1" ->{
                        if (isOpenWallet){
                            // A password dialog that is still open is closed, and its input is
                            // cleared so earlier digits do not carry over.
                            if (mayDialog.isShowing){
                                mayDialog.dismiss()
                            }
                            mayDialog.edit?.clerEdit()
                            mayDialog.show()
                            // The listener is set again on each tap, so it captures the buyingId
                            // of the package tapped now.
                            mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
                                override fun fullPwd(content: String) {
                                    mayDialog.dismiss()
                                    // Wallet payment sends type 3 together with the entered
                                    // password.
                                    type = 3
                                    viewModel.cardPay(cLitem.buyingId,type,content)
                                }
                                override fun forgetPwdClick() {
                                    startActivity<eidtPayPassActivity>()
                                }
                            })
                        }else{
                            MessageDialog.build()
                                .setTitle("尚未开通钱包，请先开通钱包!!")
                                .setMessage("")
                                .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                                    baseDialog.dismiss()
                                    // When the wallet screen returns, initData asks for the
                                    // package list again.
                                    startActivityForResult<openWalletActivity>("type" to 2) {
                                        initData()
                                    }
                                    return@OnDialogButtonClickListener false
                                })
                                .setCancelButton("取消")
                                .show()
                        }
                    }
                    "2" ->{
                        type = 2
                        // Types 2 and 1 are sent with an empty password.
                        viewModel.cardPay(cLitem.buyingId,type,"")
                    }
                    "3" ->{
                        type = 1
                        viewModel.cardPay(cLitem.buyingId,type,"")
                    }
                }
            }
            // The field keeps only the most recently built dialog.
            payDialog?.show()
        }
    }
}
