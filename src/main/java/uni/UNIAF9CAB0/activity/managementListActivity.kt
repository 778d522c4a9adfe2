/*
 * Shows the user's team summary screen, fills it from the team request and lets the user withdraw
 * rewards, open detail screens, show a code dialog and share a link to WeChat. viewModel is
 * lateinit, so initViewModel must run before initMonitor, initData or any click handler touches
 * it. initData calls getMyTeam. The success observer then fills the views and calls shareInfo, so
 * the share data is requested only after the team data arrives. The fields team_type, link, url
 * and proportion are shared between the observers and the click handlers, which read them at tap
 * time.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.myTeamModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.codeDialog
import uni.UNIAF9CAB0.view.ktDialog2
import uni.UNIAF9CAB0.view.ktDialog3
import uni.UNIAF9CAB0.viewModel.userViewModel

class managementListActivity:myBaseActivity() {

    lateinit var viewModel: userViewModel

    override fun initMonitor() {
        // Every field read here falls back to a default when absent ("0", "20%" or a placeholder
        // name), so a null data object still leaves the screen readable.
        viewModel.teamModelData.observe(this) {
            when (it) {
                is VmState.Success -> {
                    val data=it.data
                    findViewById<TextView>(R.id.user_cont).text = (data?.teamCount ?: "0").toString()
                    // The formatted text written here is what the withdraw button later compares
                    // with "0" and "0.00", so this string decides whether a withdrawal is
                    // attempted.
                    findViewById<TextView>(R.id.price_cont).text =
                        priceUtils.subZeroAndDot(data?.jackpot ?: "0")
                    // This replaces the nickname that initView loaded from preferences.
                    findViewById<TextView>(R.id.user_name).text = data?.teamName ?: "新用户"
                    findViewById<TextView>(R.id.price_tx).text =
                        priceUtils.subZeroAndDot(data?.accumulatedToAccount ?: "0")
                    // The title on the next line repeats the same "20%" fallback instead of
                    // reading this field.
                    proportion = data?.proportion ?: "20%"
                    findViewById<TextView>(R.id.tetle).text =
                        "团员激活会员，团长获取${data?.proportion ?: "20%"}会员奖励金"

                    // yh_view is made visible only when isMember is non-null and not "-1". Null or
                    // "-1" leaves it as the layout set it, and nothing here hides it again.
                    if (data?.isMember!= "-1"&&data?.isMember!=null){
                        findViewById<TextView>(R.id.yh_view).visible()
                    }

                    // When addTime is null the view is hidden. The next line still sets its text,
                    // but that text stays out of sight.
                    if (data?.addTime==null){
                        findViewById<TextView>(R.id.user_time).gone()
                    }

                    findViewById<TextView>(R.id.user_time).text = "成团于${data?.addTime}"
                    // toString on a null teamType yields the string "null", not the "-1" default.
                    team_type = data?.teamType.toString()
                    viewModel.shareInfo()
                }
                is VmState.Error -> {
                    it.error.errorMsg
                }

                is VmState.Loading -> {}

                else -> {}
            }
        }


        viewModel.shareInfoData.observe(this, ManagementListActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))

        viewModel.getWithdrawalData.observe(this, ManagementListActivityInitMonitorInlinedVmObserverErrorClosure2(this, this))
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLayoutID(): Int {
        return R.layout.management_list
    }

    override fun initViewModel() {
        // The provider is scoped to this activity, so the same userViewModel instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {

        // These header values come from local preferences and show until the team request
        // succeeds.
        findViewById<RadiusImageView>(R.id.user_icon).loadImg(SPUtils.getInstance().getString("userImg"), R.mipmap.logo, isCircle = true)
        findViewById<TextView>(R.id.user_name).text = SPUtils.getInstance().getString("nick_name")
        // The "0" placeholders also make the withdraw button refuse taps until real amounts
        // arrive.
        findViewById<TextView>(R.id.user_cont).text = "0"
        findViewById<TextView>(R.id.price_cont).text = "0"
        findViewById<TextView>(R.id.price_tx).text = "0"

        // A userType of exactly "1" selects one background, color and icon set. Any other value,
        // including null, selects the other set.
        if (app.userType=="1"){
            findViewById<RelativeLayout>(R.id.top_view).setBackgroundResource(R.mipmap.td_bj)
            findViewById<XUIRelativeLayout>(R.id.share_view).setBackgroundColor(resources.getColor(R.color.qzColor))
            findViewById<ImageView>(R.id.user_count_icon).setImageResource(R.mipmap.ys_user)
            findViewById<ImageView>(R.id.user_price_icon).setImageResource(R.mipmap.jj_icon)
        }else{
            findViewById<RelativeLayout>(R.id.top_view).setBackgroundResource(R.mipmap.zp_bj)
            findViewById<XUIRelativeLayout>(R.id.share_view).setBackgroundColor(resources.getColor(R.color.zpColor))
            findViewById<ImageView>(R.id.user_count_icon).setImageResource(R.mipmap.user_red)
            findViewById<ImageView>(R.id.user_price_icon).setImageResource(R.mipmap.price_red)
        }

        setHeadVisibility(View.GONE)

    }

    override fun initData() {
        viewModel.getMyTeam()

    }

    override fun initListener() {

        // The checks run in order. If price_cont is "12.5" and price_tx is "0", the first check
        // passes and the second shows ktDialog2. The comparison is on text only, so a value like
        // "0.0" would pass both checks and request a withdrawal.
        findViewById<RelativeLayout>(R.id.go_more).click {
            if (findViewById<TextView>(R.id.price_cont).text.toString() == "0" ||
                findViewById<TextView>(R.id.price_cont).text.toString() == "0.00"
                ){
                ktDialog3(this,"当前没有可提现的奖励金").show()
                return@click
            }
            if (findViewById<TextView>(R.id.price_tx).text.toString() == "0" ||
                findViewById<TextView>(R.id.price_tx).text.toString() == "0.00"){
                ktDialog2(this,"奖励金未到账").show()
                return@click
            }

            showLoadingDialog()
            viewModel.getWithdrawal()

        }

        findViewById<LinearLayout>(R.id.go_user).click {
            // All three entries start the same detail activity with the same intent construction.
            startActivity(Intent(this, managementListDetailActivity::class.java).putExtras())
        }

        findViewById<LinearLayout>(R.id.go_price).click {
            startActivity(Intent(this, managementListDetailActivity::class.java).putExtras())
        }

        findViewById<LinearLayout>(R.id.go_count_price).click {
            startActivity(Intent(this, managementListDetailActivity::class.java).putExtras())
        }

        findViewById<ImageView>(R.id.back).click {
            finish()
        }

        findViewById<XUIRelativeLayout>(R.id.code_view).click {
            // The dialog gets whatever url holds at the moment of the tap.
            codeDialog(this, url).show()
        }

        //分享
        findViewById<XUIRelativeLayout>(R.id.share_view).click {

            runOnUiThread{
                // Icons are chosen by matching the menu label text. Any label other than the two
                // listed gets 0.
                val menu= BottomMenu.show(arrayOf("微信","朋友圈"))
                    .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                        override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
                            return when (menuText) {
                                "微信" ->  return R.mipmap.wx_login
                                "朋友圈" ->  return R.mipmap.pyq
                                else -> 0
                            }
                        }
                    })
                menu.setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                    override fun onClick(
                        dialog: BottomMenu?,
                        text: CharSequence?,
                        index: Int
                    ):Boolean{
                        //注册SDK分享结果监听
                        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
                            override fun onShare(isSuccess: Boolean) {
                                if (isSuccess) {
                                    viewModel.shareNumAdd()
                                    showToast("分享成功")
                                } else {
                                    showToast("分享失败")
                                }
                            }
                        })
                        // Index 0 shares to a chat and index 1 to the moments feed. link is passed
                        // as it stands and is still null if share info has not arrived.
                        when (index) {
                            0 -> {
                                WeChatShareUtil.shareLinkToUser(mContext,link)
                            }
                            1 -> {
                                WeChatShareUtil.shareLinkToCircle(mContext,link)
                            }
                        }
                        return false
                    }
                })
            }
        }

    }

    /**
     * Holds "-1" until team data arrives. It then holds the team type as a string.
     */
    var team_type="-1"

    /**
     * Starts null and is read only when a share menu item is chosen.
     */
    var link: WeChatShareUtil.Link?=null
    var url=""
    /**
     * Starts empty and is set from team data, defaulting to "20%" when that field is missing.
     */
    var proportion=""
}
