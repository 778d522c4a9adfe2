/*
 * Displays a share-and-help campaign screen. On every resume it requests the campaign record from
 * userViewModel, and LiveData observers registered in initMonitor and initListener receive the
 * results. showHelpUI then renders the current helpModel: the animated bonus amount, images, the
 * promotion marquee and the scaled picture height. Users pick one affordable goods item from the
 * exchange list and exchange it, or are routed through a membership check first. buttonNameState
 * decides whether the task buttons work and whether the link button applies for the campaign or
 * opens the share menu. An optional one-second job started by startTime is cancelled in onDestroy,
 * and timeConversion formats seconds into the hour, minute and second fields.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.content.ClipboardManager
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.privifen.kit.coroutines.Run
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView

import kotlinx.coroutines.Job

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.fx.exchangeActivity
import uni.UNIAF9CAB0.activity.fx.obtainActivity
import uni.UNIAF9CAB0.activity.fx.shareListActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.adapter.ExchangeMoneyAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.InfoNoticeMF
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.RandomTextView
import uni.UNIAF9CAB0.view.shareHelp.ExchangeMemberDialog
import uni.UNIAF9CAB0.view.shareHelp.ExchangeNowDialog
import uni.UNIAF9CAB0.view.shareHelp.ExchangeSuccessDialog
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class ShareHelpActivity : myBaseActivity(){
    /**
     * Both ids start empty and are forwarded as extras to the share, obtain and exchange list
     * screens; activityId is also the first argument of every commodityExchange call.
     */
    var activityId = ""
    var applyId = ""
    /**
     * Assigned only in initViewModel, so it must run before initMonitor, initListener or onResume
     * touch it; otherwise lateinit access throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel
    override fun initViewModel() {
         viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID(): Int {
        return  R.layout.share_help_activity
    }



    override fun initMonitor() {
        // Each observer is bound to this activity's lifecycle, so results arrive only while it is
        // started and the observers are dropped when it is destroyed.
        viewModel.activityQueryIsOpenData.observe(this, ShareHelpActivityInitMonitorInlinedVmObserverDefaultClosure(this))
        viewModel.recordActivitiesData.observe(this, ShareHelpActivityInitMonitorInlinedVmObserverLoadingClosure(this,this))
        viewModel.activityApplyData.observe(this, ShareHelpActivityInitMonitorInlinedVmObserverLoadingClosure2(this,this))
        viewModel.commodityExchangeData.observe(this, ShareHelpActivityInitMonitorInlinedVmObserverLoadingClosure3(this,this))

    }


    /**
     * Shared across calls and handed to the fractional-amount view; only the first three slots are
     * set (to 8), and the other three stay 0.
     */
    private val speeds = IntArray(6)
    /**
     * Does nothing when helpModel is null. When existingBonus is "12.50", the integer view shows
     * "12" and the second view shows ".50"; when it is "30", the second view is hidden. isAnimal
     * chooses between starting the rolling animation and setting isAnimal false on the views. A
     * null existingBonus leaves the amount untouched, but the rest of the screen still renders.
     */
    fun showHelpUI(isAnimal : Boolean){
        helpModel?.let {
            it.existingBonus?.let {
                if(isAnimal){
                    if(it.contains(".")){
                        val split = it.split(".")

                        findViewById<RandomTextView>(R.id.view_num_money).text = split[0]
                        findViewById<RandomTextView>(R.id.view_num_money).speeds = 2
                        findViewById<RandomTextView>(R.id.view_num_money).start()

                        findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                        findViewById<RandomTextView>(R.id.view_num_money_2).text = ".${split[1]}"

                        speeds[0] = 8
                        speeds[1] = 8
                        speeds[2] = 8
                        findViewById<RandomTextView>(R.id.view_num_money_2).speeds = speeds
                        findViewById<RandomTextView>(R.id.view_num_money_2).start()
                    }else{
                        findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                        findViewById<RandomTextView>(R.id.view_num_money).text = it
                        findViewById<RandomTextView>(R.id.view_num_money).speeds = 2
                        findViewById<RandomTextView>(R.id.view_num_money).start()
                    }

                }else{
                    if(it.contains(".")){
                        val split = it.split(".")
                        findViewById<RandomTextView>(R.id.view_num_money).text = split[0]
                        findViewById<RandomTextView>(R.id.view_num_money).isAnimal = false

                        findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                        findViewById<RandomTextView>(R.id.view_num_money_2).text = ".${split[1]}"
                        findViewById<RandomTextView>(R.id.view_num_money_2).isAnimal = false
                    }else{
                        findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                        findViewById<RandomTextView>(R.id.view_num_money).text = it
                        findViewById<RandomTextView>(R.id.view_num_money).isAnimal = false
                    }
                }
            }

            findViewById<ImageView>(R.id.img_activity).loadImg(it.homePicture)
            findViewById<TextView>(R.id.tv_title).text = it.activityName
            findViewById<TextView>(R.id.tv_desc_get).text = it.officialDocument
            findViewById<AutoFitTextView>(R.id.aftv).text = it.bonusContent
            findViewById<TextView>(R.id.tv_link).text = it.buttonName

            val promotionDocument = it.promotionDocument
            // The marquee is set up only for a non-empty promotionDocument; otherwise it keeps its
            // previous content. The data is assigned after flipping starts.
            if(promotionDocument != null && promotionDocument.size>0){
                val mSimpleMF = InfoNoticeMF(this)
                findViewById<MarqueeView>(R.id.tv_success_exchange).marqueeFactory= mSimpleMF
                findViewById<MarqueeView>(R.id.tv_success_exchange).startFlipping()
                mSimpleMF .data= promotionDocument
            }

              // "width,height" of the home picture, used to scale the picture area to the screen width
              it.homePictureSpecifications?.let {
                  val drawTitWidth = it.split(",")[0]
                  val drawTitHeight = it.split(",")[1]
                  val xxhh = MoveImageView.getScreenWidthPx(this) * drawTitHeight.toDouble() / drawTitWidth.toDouble()
                  // The cast assumes rr_pic sits inside a LinearLayout; any other parent makes it
                  // throw ClassCastException.
                  var params =   findViewById<RelativeLayout>(R.id.rr_pic).layoutParams as LinearLayout.LayoutParams
                  params.height = xxhh.toInt()
                  findViewById<RelativeLayout>(R.id.rr_pic).layoutParams = params
                  Log.e("syy","syy===" + xxhh)
              }


        }
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        // The whole content is hidden with invisible rather than gone, so the layout keeps its
        // space until it is shown.
        findViewById<LinearLayout>(R.id.rr_all).invisible()

    }


    override fun initData() {
        // This is the first access to the lazy adapter, so it is built here around the same mList
        // instance that later taps mutate.
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setList(mList)

        wxHelpUtils.getShareBitmap(this)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the certification, exchange or rule screens
        // reloads the record using the current coordinates as strings.
        viewModel.recordActivities(app.latitude.toString(),app.longitude.toString())

    }
    /**
     * The balance that item taps compare against requiredBean; isSelect turns true after any
     * affordable tap and enables the exchange button.
     */
    var totalBonus = 0.0
    var isSelect = false
    override fun initListener() {
        findViewById<ImageView>(R.id.back).click { finish() }

        findViewById<TextView>(R.id.tv_rw_go1).click {
            // States "1" and "3" mean the campaign has not been claimed yet, so the task is
            // blocked and a toast asks the user to claim it first; the same check guards the other
            // two task buttons.
            if(buttonNameState!="1" && buttonNameState !="3"){
                viewModel.information()
            }else{
                showToast("请先领取活动")
            }


        }
        // Registered here rather than in initMonitor; it receives the result of the information()
        // call made by the first task button.
        viewModel.informationData.observe(this,ShareHelpActivityInitListenerInlinedVmObserverLoadingClosure(this,this))

        findViewById<TextView>(R.id.tv_rw_go2).click {
            if(buttonNameState!="1" && buttonNameState !="3"){
                startActivity(Intent(this, nikeNameCertificationActivity::class.java).putExtras())
            }else{
                showToast("请先领取活动")
            }
        }

        findViewById<TextView>(R.id.tv_rw_go3).click {
            if(buttonNameState!="1" && buttonNameState !="3"){
                shareMenuDialog()
            }else{
                showToast("请先领取活动")
            }
        }

        findViewById<TextView>(R.id.tv_share_list).click {
            startActivity(Intent(this , shareListActivity::class.java).putExtras("activityId" to activityId , "applyId" to applyId))
        }

        findViewById<TextView>(R.id.tv_get_list).click {
            startActivity(Intent(this , obtainActivity::class.java).putExtras("activityId" to activityId, "applyId" to applyId))
        }

        findViewById<ImageView>(R.id.tv_rule).click {
            // The rule screen receives ruleContent and ruleBackground under the keys "content" and
            // "img".
            startActivity(Intent(this , ShareRuleActivity::class.java).putExtras("content" to ruleContent,"img" to ruleBackground))
        }

        findViewById<TextView>(R.id.tv_exchange_list).click {
            startActivity(Intent(this , exchangeActivity::class.java).putExtras("activityId" to activityId, "applyId" to applyId))
        }

        // Only taps on item_view are delivered to the listener below.
        adapter.addChildClickViewIds(R.id.item_view)
        adapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // An item is affordable when requiredBean <= totalBonus. With totalBonus 50.0, an
                // item needing 30 becomes the single selected one and all others are cleared. An
                // item needing 80 changes nothing, but the list still redraws and the button state
                // is re-checked.
                val item = mList[position]
                if(view.id == R.id.item_view){
                    val isTag = item.requiredBean <= totalBonus
                    if(isTag){
                        isSelect = true
                    }

                        if(isTag){
                            mList.forEach {
                                it.isSelect = false
                            }
                            item.isSelect = true
                        }



                    // Passes the same mutated list back so the adapter redraws the selection
                    // marks.
                    this@ShareHelpActivity.adapter.setList(mList)
                    checkExchangeButton()

                }
            }
        })
        findViewById<TextView>(R.id.tv_exchange).click {
            // Takes the childId of the first selected item; if none is selected, goodsId stays
            // empty and nothing is sent.
            if(isSelect){
                var goodsId = ""
                for (element in mList) {
                    if(element.isSelect){
                        goodsId = element.childId
                        break
                    }
                }

                if(goodsId!=""){
                    // When isMemberExchange is "1" and the user is not a member ("1"), the app
                    // queries activityQueryIsOpen instead of exchanging; the reply goes to the
                    // activityQueryIsOpenData observer.
                    if(isMemberExchange == "1"){
                        if(isMember == "1"){
                            viewModel.commodityExchange(activityId,goodsId)

                        }else{
                            viewModel.activityQueryIsOpen()
                        }
                    }else{
                        viewModel.commodityExchange(activityId,goodsId)
                    }
                }


            }


        }



        findViewById<TextView>(R.id.tv_link).click {
            // In states "1" or "3" this button applies for the campaign with the current location;
            // in any other state it opens the share menu.
            if(buttonNameState=="3"||buttonNameState=="1"){
                viewModel.activityApply(app.latitude.toString(),app.longitude.toString())
            }else{
                shareMenuDialog()
            }

        }
    }



     var h5Link = ""
     var appletsLink = ""
     var shareCopy = ""
    /**
     * Built on the first moments share from the shareCopy and h5Link values at that moment, then
     * reused unchanged for later shares.
     */
    private var link: WeChatShareUtil.Link? = null
    private fun shareMenuDialog() {
        // Rebuilt on each open from the current user id; the copy option puts this same string on
        // the clipboard.
        h5Link = "https://share.example/invite/?inviteUserId=${app.mauserId}"
        // The callbacks are passed in this order: mini-program share, link share to moments, copy
        // link.
        val customTipDialog =
            ShareHelpMenuDialog(this,viewModel,applyId, 1, {

                WeChatShareUtil.shareWxMini(this@ShareHelpActivity,shareCopy,
                    appletsLink,
                    wxHelpUtils.thumbMini
                )
            },
                {
                    if (link == null) {
                        link = WeChatShareUtil.Link(
                            mContext,
                            shareCopy,
                            h5Link,
                            R.mipmap.icon,
                            shareCopy
                        )
                    }
                    WeChatShareUtil.shareLinkToCircle(mContext, link)
                },
                {
                    val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setText(h5Link)
                    showToast("复制成功")
                })

        customTipDialog.show()

        // The share-result listener is registered again every time the menu opens.
        WeChatShareUtil.setOnWXShareListener(ShareHelpActivityShareMenuDialogClosure4)

    }
    var exchangeNowDialog : ExchangeNowDialog? = null
    var exchangeSuccessDialog : ExchangeSuccessDialog? = null
    var exchangeMemberDialog : ExchangeMemberDialog? = null
    /**
     * "1" shows a dialog whose confirm calls commodityExchange with an empty goods id. "2" shows a
     * success dialog whose callback reloads the record. "3" shows a dialog that opens the
     * membership purchase screen. Any other type is ignored. Each dialog is created once and
     * cached, so endTime takes effect only on its first creation.
     */
    fun showExchangeDialog(type:String,endTime:String = "" ){
        when(type){
            "1" ->{
                if(exchangeNowDialog==null){
                    exchangeNowDialog = ExchangeNowDialog(this,endTime,{
                        viewModel.commodityExchange(activityId,"")
                    })
                }

                exchangeNowDialog?.show()
            }
            "2" ->{
                if(exchangeSuccessDialog==null){
                    exchangeSuccessDialog = ExchangeSuccessDialog(this,{
                        viewModel.recordActivities(app.latitude.toString(),app.longitude.toString())
                    })
                }
                exchangeSuccessDialog?.show()
            }
            "3" ->{
                if(exchangeMemberDialog==null){
                    exchangeMemberDialog = ExchangeMemberDialog(this,endTime,{
                        startActivity(Intent(this, openUserPriceActivity::class.java).putExtras())
                    })
                }
                exchangeMemberDialog?.show()
            }
        }
    }

    /**
     * The button background follows isSelect and is refreshed after every item tap.
     */
    fun checkExchangeButton(){
        if(isSelect){
            findViewById<TextView>(R.id.tv_exchange).setBackgroundResource(R.mipmap.now_exchange_selected)
        }else{
            findViewById<TextView>(R.id.tv_exchange).setBackgroundResource(R.mipmap.now_exchange_unselect)
        }
    }



    /**
     * lazy matters because mList is declared after this property; an eager initializer would read
     * mList before it is assigned.
     */
    val adapter: ExchangeMoneyAdapter by lazy { ExchangeMoneyAdapter(mList) }
    val mList = mutableListOf<ShareHelpModel.GoodsList>()
    internal var helpModel: ShareHelpModel? = null
    var buttonNameState = ""
    var ruleContent = ""
    var ruleBackground = ""
    var endTime = ""
    var isMemberExchange = ""
    var isMember  = ""


    /**
     * At most one interval job exists, because startTime does nothing while mjob is set. The job
     * ticks with a 1000 ms period.
     */
    private var mjob: Job? = null
    fun startTime(){
        if(mjob==null){
            mjob = Run.onIOInterval(ShareHelpActivityStartTimeClosure(this), 1000L)
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy keeps the job's callback from outliving the activity.
        mjob?.cancel()
        mjob = null
        super.onDestroy()
    }



    /**
     * mHour, mMinutes and mSecond keep the strings last written by timeConversion.
     */
    var mTime = 10
    var mHour = ""
    var mMinutes = ""
    var mSecond = ""
    /**
     * Splits seconds into padded fields. For example, 3725 gives h = 1, with 125 left, so m = 2
     * and s = 5, shown as "01", "02", "05". An input of 45 gives "00", "00", "45". Hours of 100 or
     * more print with all their digits.
     */
    fun timeConversion(time: Int) {
        var time = time
        var h: Int
        var m: Int
        var s: Int
        if (time > 3600) { //超过3600秒
            h = time / 3600
            time %= 3600
            if (time != 0) {
                if (time > 60) {
                    m = time / 60
                    time %= 60
                    s = time
                    s = if (s == 0) 0 else s
                } else {
                    m = 0
                    s = time
                }
            } else {
                m = 0
                s = 0
            }
        } else if (time > 60) { //超过60秒
            h = 0
            m = time / 60
            time %= 60
            s = time
            s = if (s == 0) 0 else s
        } else { //少于60秒
            h = 0
            m = time / 60
            time %= 60
            s = time
            s = if (s == 0) 0 else s
        }

        var hour: String;
        if (h > 0) {
            hour = if (h < 10)  "0$h" else  "$h";
        } else {
            hour = "00";
        }
        mHour = hour;

        mMinutes = if (m < 10)  "0$m" else  "$m"
        mSecond = if (s < 10)  "0$s" else  "$s"



        // Writes views directly, so it must be called on the main thread.
        findViewById<TextView>(R.id.tv_hour).text = mHour
        findViewById<TextView>(R.id.tv_minutes).text = mMinutes
        findViewById<TextView>(R.id.tv_second).text = mSecond
    }

}
