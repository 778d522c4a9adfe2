/*
 * Shows a team-status screen whose share button fetches share info and then opens a share dialog.
 * Counts from the launching extras fill the dialog. The WeChat link built in initView gets its URL
 * and description replaced after each successful fetch. The button calls viewModel.shareInfo and
 * sets app.dialogText, which onDestroy clears again. The observer in initMonitor drives the
 * loading dialog and, on success, a woShareDialog whose second callback offers a chat or moments
 * share through a bottom menu. viewModel is lateinit, so initViewModel must run before
 * initListener or initMonitor touch it, or the access throws.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ShareListActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.woShareDialog
import uni.UNIAF9CAB0.viewModel.dataViewModel

class managementUserStatusActivity : myBaseActivity()  {


    /**
     * Built once in initView; each successful shareInfo response overwrites its URL and
     * description before it is shared.
     */
    var link : WeChatShareUtil.Link?=null

    //团队方案提高
    var teamNeedCount=0
    //团队方案差距
    var teamGapCount=0
    //团队方案现有
    var teamHaveCount=0

    private lateinit var viewModel: dataViewModel

    /**
     * Null extras give null and fall to 0 through the elvis, and a missing key also yields 0 from
     * getInt, so every count defaults to 0.
     */
    override fun getBundleExtras(extras: Bundle?) {
        teamNeedCount = extras?.getInt("teamNeedCount") ?: 0
        teamGapCount = extras?.getInt("teamGapCount") ?: 0
        teamHaveCount = extras?.getInt("teamHaveCount") ?: 0
    }

    override fun initData() {

    }

    override fun initView() {



        // The initial URL carries app.mauserId, and it is replaced by inviteUrl once shareInfo
        // succeeds.
        if(link==null) {
            link = WeChatShareUtil.Link(mContext,
                "智运小时工",
                "http://www.share-host.example/h5/share?id="+app.mauserId,
                R.mipmap.icon,
                "分享内容")
        }


        setHeadVisibility(View.GONE)


        // A userType of "1" picks the qzColor button and the first header background; any other
        // value takes the zpColor set.
        if(app.userType=="1"){
            findViewById<TextView>(R.id.ok_on).setBackgroundColor(resources.getColor(R.color.qzColor))
            findViewById<RelativeLayout>(R.id.top_view).setBackgroundResource(R.mipmap.mangemnt_bj)
        }else{
            findViewById<TextView>(R.id.ok_on).setBackgroundColor(resources.getColor(R.color.zpColor))
            findViewById<RelativeLayout>(R.id.top_view).setBackgroundResource(R.mipmap.mangemnt_bj2)
        }
    }

    override fun initListener() {


        findViewById<TextView>(R.id.ok_on).click {
            viewModel.shareInfo()
            app.dialogText=true

        }

    }

    override fun initMonitor() {

        // Success and Error both dismiss the loading dialog that Loading shows.
        viewModel.shareInfoData.observe(this){
            when (it) {
                is VmState.Loading -> {

                    showLoadingDialog()
                }
                is VmState.Success -> {
                    val res = it.data
                    // A null res passes null to setUrl, while desc falls back to an empty string.
                    link?.setUrl(res?.inviteUrl)
                    link?.setDesc(res?.desc ?: "")
                    // Counts go in need, have, gap order, unlike the field order. The first
                    // callback opens ShareListActivity with res as "model", and the second shows
                    // the share-target menu.
                    woShareDialog(mContext,
                        teamNeedCount,
                        teamHaveCount,
                        teamGapCount,0,{
                            startActivity(Intent(this, ShareListActivity::class.java).putExtras("model" to res))
                    },{

                        val menu=BottomMenu.show(arrayOf("微信", "朋友圈"))
                            .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>(){
                                // Maps each menu label to its icon; a label that matches neither
                                // entry returns 0.
                                override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
                                    when (menuText) {
                                        "微信" -> {
                                            return R.mipmap.wx_login;
                                        }
                                        "朋友圈" -> {
                                            return R.mipmap.pyq;
                                        }
                                    }
                                    return 0;
                                }

                            })

                        menu.setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu?> {
                            override fun onClick(menu: BottomMenu?, sequence: CharSequence?, i: Int): Boolean {
                                // The listener is registered right before each share, so that
                                // share's outcome reaches the ShareResultListener toast.
                                WeChatShareUtil.setOnWXShareListener(ShareResultListener)

                                // Index 0 is the first entry (chat) and 1 the second (moments);
                                // any other index shares nothing.
                                if(i==0){
                                    // 分享到微信
                                    WeChatShareUtil.shareLinkToUser(mContext,link)
                                }
                                else if(i==1){
                                    // 分享到朋友圈
                                    WeChatShareUtil.shareLinkToCircle(mContext,link)
                                }


                                return false
                            }
                        })


                    }).show()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty errorMsg skips the toast, but the loading dialog is still
                    // dismissed.
                    if(it.error.errorMsg!="")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
                else -> {}
            }
        }


    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag the share button set, so it is false once this screen is destroyed.
        app.dialogText=false
    }

    override fun getLayoutID(): Int = R.layout.management_user_status

}
