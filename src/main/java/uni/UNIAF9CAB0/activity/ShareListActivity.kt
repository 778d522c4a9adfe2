/*
 * Shows the invite records that arrive in the launching Bundle under "model" and offers a button
 * for sharing an invite link through WeChat. initMonitor copies the bundle's invite list into
 * mList and switches stateLayout between its empty and content states. initData builds a default
 * link once from app.mauserId. When the share button is tapped, the link's URL and description are
 * overwritten with inviteUrl and desc. A bottom menu then picks chat or Moments sharing, and a
 * successful share is reported to the server through viewModel.shareNumAdd.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import kotlinx.android.synthetic.main.share_list.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ShareListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class ShareListActivity:myBaseActivity() {

    /**
     * Created once in initData and reused. Its URL is replaced at share time whenever shareUrl is
     * not null.
     */
    private var link: WeChatShareUtil.Link? = null

    private lateinit var viewModel: dataViewModel

    val mList = mutableListOf<ShareInfoModel.UserList>()
    private val adapter: ShareListAdapter by lazy {
        ShareListAdapter(mList)
    }

    /**
     * getBundleExtras replaces this default, and it becomes null when extras are missing or hold
     * no "model". In that case initMonitor skips filling and shows the empty state.
     */
    private var shareModel: ShareInfoModel? = ShareInfoModel()

    /**
     * A null inviteUrl in the model sets this to null, and the link then keeps the default URL
     * built in initData.
     */
    private var shareUrl: String? = ""

    /**
     * A null desc in the model is stored as an empty string, so setDesc always receives a non-null
     * value.
     */
    private var desc: String=""


    override fun getBundleExtras(extras: Bundle?) {
        shareModel = extras?.getParcelable<ShareInfoModel>("model")
    }

    override fun getLayoutID(): Int {
        return R.layout.share_list
    }

    override fun initMonitor() {
        shareModel?.let {
            shareUrl= it.inviteUrl
            desc= it.desc ?: ""
            // Only a non-empty invite list replaces mList. Otherwise the list stays empty.
            if (it.inviteList!=null&&!it.inviteList.isNullOrEmpty()){
                mList.clear()
                mList.addAll(it.inviteList!!)
                adapter.setList(mList)
            }
        }
        // State 1 is used when no rows exist and state 4 otherwise, so an empty bundle list still
        // ends with a defined state.
        if (mList.size <= 0 && adapter.data.size<=0){
            stateLayout.setState(1)
        }else{
            stateLayout.setState(4)
        }
    }

    override fun initView() {
        setWhiteTitle("分享记录")
        rv_list.adapter=adapter
        // A userType of "1" selects qzColor for the share button, and any other value, including
        // null, selects zpColor.
        if(app.userType.equals("1")){
            tv_share.setBackgroundResource(R.color.qzColor)
        }else{
            tv_share.setBackgroundResource(R.color.zpColor)

        }
    }

    override fun initData() {
        // The guard keeps a repeated initData call from rebuilding the link and dropping a URL or
        // description already set on it.
        if(link==null){
            link = WeChatShareUtil.Link(
                mContext,
                "智运小时工",
                "http://www.app.example/h5/share?id=" + app.mauserId,
                R.mipmap.icon,
                "分享内容"
            )
        }
    }

    override fun initListener() {

        tv_share.click {
            // A user who is not logged in is only sent to the login screen, and no menu is shown.
            if (!app.isLogin()) {
                this@ShareListActivity.startActivity<loginActivity>()
            }else{
                if (shareUrl!=null){
                    shareUrl?.let { link?.setUrl(it) }
                }
                link?.setDesc(desc)
                var menus =
                    arrayOf("微信","朋友圈")
                // Icons are matched by label text, so renaming a menu entry without changing this
                // when block makes getIcon return 0.
                BottomMenu.show(menus).setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                    override fun getIcon(
                        bottomMenu: BottomMenu,
                        index: Int,
                        menuText: String
                    ): Int {
                        return when (menuText) {
                            "朋友圈" -> {
                                R.mipmap.pyq
                            }
                            "微信" -> {
                                R.mipmap.wx_login
                            }
                            else -> {
                                0
                            }
                        }
                    }

                })
                    .setOnMenuItemClickListener { dialog, text, which ->
                        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
                            override fun onShare(isSuccess: Boolean) {
                                if (isSuccess) {
                                    //通知服务器增加分享次数
                                    viewModel.shareNumAdd()
                                    showToast("分享成功")
                                } else {
                                    showToast("分享失败")
                                }
                            }
                        })
                        // Index 0 and index 1 follow the order of the menus array: 微信 shares to a
                        // chat and 朋友圈 shares to Moments. Any other index does nothing.
                        if (which == 0) {
                            WeChatShareUtil.shareLinkToUser(
                                mContext,
                                link
                            )
                        } else if (which == 1) {
                            WeChatShareUtil.shareLinkToCircle(
                                mContext,
                                link
                            )
                        }
                        false
                    }
            }
        }

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }


}
