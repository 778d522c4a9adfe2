/*
 * Shows both reviews left on one order: the ratings, text, images and time the employer gave the
 * worker, and the worker's ratings of the employer. The order id comes from the launch extras and
 * is re-queried on every resume, and the observer in initMonitor turns the Loading, Success and
 * Error states into a loading dialog, filled views or a toast. The page stays invisible until a
 * non-null result arrives. viewModel is lateinit, so initViewModel must assign it before onResume
 * runs the query.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.QzOrderEvaluateModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class OrderEvaluateQzDetailActivity : myBaseActivity() {
    /**
     * Falls back to an empty string when the extra is missing, and that empty id is still sent to
     * the query.
     */
    private var orderId : String = ""
    private  lateinit var viewModel: userViewModel

    override fun getBundleExtras(extras: Bundle?) {
        orderId = extras?.getString("orderId") ?: ""
    }
    override fun initView() {
        // Invisible rather than gone keeps the layout's space while hiding empty placeholders
        // until data arrives.
        findViewById<LinearLayout>(R.id.ll_all).invisible()
        setWhiteTitle("评论详情")
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Running the query on each resume means that after returning from the review screen
        // opened in initListener, a newly posted review is shown.
        viewModel.qzCommentDetails(orderId)
    }

    override fun initMonitor() {
        viewModel.qzCommentDetailsData.observe(this){
            when(it){
                is VmState.Loading ->{
                    showLoadingDialog()
                }
                is VmState.Success ->{
                    when(val data = it.data){
                        // A null result leaves the page invisible; only the loading dialog is
                        // closed below.
                        null ->{

                        }

                        else -> {
                            findViewById<LinearLayout>(R.id.ll_all).visible()
                            findViewById<TextView>(R.id.tv_zp_title).text = data.recruitTitle
                            // Nothing in this block runs when comments is null, so that section
                            // keeps its layout defaults.
                            data.comments ?. let {

                                findViewById<RadiusImageView>(R.id.user_icon).loadImg(it.userHeadPortrait,R.mipmap.jl_user_icon, isCircle = true)
                                // Only an isComment of exactly 1 counts as an existing review; any
                                // other value shows the "no review" panel instead.
                                if (it.isComment == 1){

                                    findViewById<RatingBar>(R.id.rating_bar1).setRating(it.workAttitude)
                                    findViewById<RatingBar>(R.id.rating_bar2).setRating(it.workEfficiency)
                                    findViewById<RatingBar>(R.id.rating_bar3).setRating(it.workQuality)
                                    findViewById<RatingBar>(R.id.rating_bar4).setRating(it.abilityLearn)
                                    // Both null and an empty string show the placeholder text.
                                    if(it.content != null && it.content != ""){
                                        findViewById<TextView>(R.id.tv_boss_pl_content).text = it.content
                                    }else{
                                        findViewById<TextView>(R.id.tv_boss_pl_content).text = "暂无"
                                    }
                                    // Joins the two fields with a middle dot, e.g. "A" and "B"
                                    // become "A·B".
                                    findViewById<TextView>(R.id.tv_boss_desc).text = it.username + "·" + it.enterpriseName
                                    it.image ?. let {
                                        // The image field holds comma-separated entries, so
                                        // "a.jpg,b.jpg" becomes two images; a null field leaves
                                        // the grid unchanged.
                                        findViewById<MultiView>(R.id.imageList).setImages(it.split(","))
                                    }
                                    findViewById<TextView>(R.id.tv_zp_pl_time).text = it.addTime
                                    findViewById<LinearLayout>(R.id.ll_boss_evaluate).visible()
                                    findViewById<XUILinearLayout>(R.id.ll_no_boss_evaluate).gone()
                                }else{
                                    //没有bo主评论
                                    findViewById<LinearLayout>(R.id.ll_boss_evaluate).gone()
                                    findViewById<XUILinearLayout>(R.id.ll_no_boss_evaluate).visible()
                                }
                            }
                            // The worker's review of the employer, filled in the same way but with
                            // three ratings and no avatar or name line.
                            data.trecruitmentComments ?. let {
                                if (it.isComment == 1){
                                    findViewById<RatingBar>(R.id.rating_qz1).setRating(it.accurateInformation)
                                    findViewById<RatingBar>(R.id.rating_qz2).setRating(it.hospitality)
                                    findViewById<RatingBar>(R.id.rating_qz3).setRating(it.settlementSpeed)
                                    if(it.content != null && it.content != ""){
                                        findViewById<TextView>(R.id.tv_qz_pl_content).text = it.content
                                    }else{
                                        findViewById<TextView>(R.id.tv_qz_pl_content).text = "暂无"
                                    }
                                    it.image ?. let {
                                        findViewById<MultiView>(R.id.qz_imageList).setImages(it.split(","))
                                    }
                                    findViewById<TextView>(R.id.tv_qz_pl_time).text = it.addTime
                                    findViewById<LinearLayout>(R.id.ll_qz_evaluate).visible()
                                    findViewById<LinearLayout>(R.id.ll_qz_no_pl).gone()
                                }else{
                                    findViewById<LinearLayout>(R.id.ll_qz_evaluate).gone()
                                    findViewById<LinearLayout>(R.id.ll_qz_no_pl).visible()

                                }
                            }
                        }
                    }

                    // Reached for both null and non-null data, so the dialog opened on Loading
                    // always closes on success.
                    dismissLoadingDialog()
                }

                is VmState.Error ->{
                    // An empty message is skipped so no blank toast appears, but the dialog is
                    // still closed.
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun initListener() {
        findViewById<XUIRelativeLayout>(R.id.ll_go_evaluate).click {
            // Passes the same order id on, so the review screen and this page refer to the same
            // order.
            startActivity(Intent(this,PushEvaluateQzActivity::class.java).putExtras("orderId" to orderId))
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.order_evaluate_qz_detail_activity
    }
}
