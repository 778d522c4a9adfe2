/*
 * Displays the signed-in user's team summary: member count, reward amounts, share proportion and
 * membership or team-formed state. initView fills placeholders from stored preferences, initData
 * requests team and share info, and the observers set up in initMonitor overwrite the placeholders
 * when results arrive. The withdrawal button checks the displayed amounts, so its check depends on
 * the team observer having filled them in. The link and url fields are read by the share menu and
 * the code dialog when those are opened.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.SPUtils
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.popupwindow.ViewTooltip

import kotlinx.android.synthetic.main.team_user_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.codeDialog
import uni.UNIAF9CAB0.view.ktDialog2
import uni.UNIAF9CAB0.view.ktDialog3
import uni.UNIAF9CAB0.viewModel.userViewModel

class teamUserActivity :myBaseActivity() {

    override fun getLayoutID(): Int {
        return R.layout.team_user_activity
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        // Shows the stored avatar, with the logo as a fallback, until the team result replaces it
        // with the server avatar.
        user_icon.loadImg(SPUtils.getInstance().getString("userImg"),R.mipmap.logo, isCircle = true)
        user_name.text=SPUtils.getInstance().getString("nick_name")
        // These zeros are placeholders, and the withdrawal check below compares against exactly
        // "0" or "0.00".
        user_cont.text="0"
        price_cont.text="0"
        price_tx.text="0"
    }

    override fun initData() {
        viewModel.getMyTeam()
        viewModel.shareInfo()
    }

    /**
     * Stays "-1" until a team result arrives; it is internal so other classes in the module can
     * read it.
     */
    internal var team_type:String="-1"
    override fun initListener() {
        td_wh.click {
            ViewTooltip
                .on(td_wh)
                .position(ViewTooltip.Position.BOTTOM)
                .clickToHide(true)
                .color(Color.parseColor("#0F76FF"))
                .autoHide(true, 3000)
                .text("例：李团长有10人会员团员，收益：34.3x10=343元/月")
                .show()
        }

        go_more.click {
            // The check reads the displayed text, not the model. For example, if the total is
            // "12.5" and the pending amount is "0", the "not yet arrived" dialog is shown. If both
            // are nonzero, a loading dialog is shown and a withdrawal is requested, and the result
            // arrives through the getWithdrawalData observer.
            if (price_cont.text.toString()!="0"&&price_cont.text.toString()!="0.00") {
                if (price_tx.text.toString()!="0"&&price_tx.text.toString()!="0.00") {
                    showLoadingDialog()
                    viewModel.getWithdrawal()
                }else{
                    ktDialog2(this,"奖励金未到账").show()
                }
            }else{
                ktDialog3(this,"当前没有可提现的奖励金").show()
            }
        }


        go_user.click { //成员管理
            // All three entries open the same screen with no extras.
            startActivity(Intent(this, managementListDetailActivity::class.java).putExtras())
        }
        go_price.click {//当月分红
            startActivity(Intent(this, managementListDetailActivity::class.java).putExtras())
        }
        go_count_price.click {//总收入
            startActivity(Intent(this, managementListDetailActivity::class.java).putExtras())
        }
        back.click {
            finish()
        }
        code_view.click {
            // Passes url as it is at click time, which is an empty string until it has been
            // assigned.
            codeDialog(this,url).show()
        }
        // Opens the share menu through a closure that holds this activity, which is how the menu
        // reaches viewModel and link.
        share_view.click(TeamUserActivityInitListenerClosure8(this))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {

        viewModel.teamModelData.observe(this as BaseActivity, Observer {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> it.data.let {
                    user_cont.text="${it?.teamCount}"
                    // A missing amount is shown as "0"; otherwise subZeroAndDot formats the number
                    // as text before display.
                    val price=if (it?.accumulatedToAccount==null){"0"}else{"${it?.accumulatedToAccount}"}
                    price_cont.text=priceUtils.subZeroAndDot(price)
                    user_name.text = if (it?.teamName==null){"新用户"}else{"${it?.teamName}"}
                    val jackpot=if (it?.jackpot==null){"0"}else{"${it?.jackpot}"}
                    price_tx.text=priceUtils.subZeroAndDot(jackpot)
                    // Falls back to "20%" when the server sends no proportion.
                    proportion= if (it?.proportion==null){"20%"}else{"${it?.proportion}"}
                    ty_ry.text=proportion
                    user_icon.loadImg(it?.userHeadPortrait,R.mipmap.user_white_head, isCircle = true)
                    // A team count above zero means the team has formed: the formed badge, the
                    // formation time and the withdrawal button are shown. Otherwise the membership
                    // label is shown and withdrawal is hidden.
                    if (it?.teamCount!!>0){
                        //代表已经成团
                        hy_on.gone()
                        hy_ok.visible()
                        user_content.text="成团于 ${if (it.addTime==null){""}else{it.addTime}}"
                        go_more.visible()
                    }else{
                        // A null value or "-1" gives the non-member label; any other value counts
                        // as a member.
                        if (it?.isMember!="-1"&&it?.isMember!=null){
                            hy_on_text.text="会员"
                        }else{
                            hy_on_text.text="非会员"
                        }
                        hy_on.visible()
                        hy_ok.gone()
                        user_content.text="尚未成团"
                        go_more.gone()
                    }
                    // A null teamType becomes the string "null" here, not "-1".
                    team_type="${it?.teamType}"
                }
                is VmState.Error -> {
                    it.error.errorMsg
                }
            }
        })

        // Results for share info and withdrawal are handled by separate observer classes that
        // receive this activity.
        viewModel.shareInfoData.observe(this as BaseActivity, TeamUserActivityInitMonitorInlinedVmObserverLoadingClosure(this as BaseActivity,this))

        viewModel.getWithdrawalData.observe(this as BaseActivity,
            TeamUserActivityInitMonitorInlinedVmObserverErrorClosure2(this,this))
    }

    private var proportion: String =""

    internal lateinit var viewModel: userViewModel
    /**
     * Nullable, and passed as-is to the share calls in the share menu.
     */
    var link: WeChatShareUtil.Link?=null
    var url:String=""
}
