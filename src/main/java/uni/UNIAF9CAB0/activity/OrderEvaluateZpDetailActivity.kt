/*
 * Shows the evaluation details for one order, with two blocks: one filled from `comments` and one
 * from `trecruitmentComments`. The order id comes from the launch extras. `viewModel` is lateinit,
 * so `initViewModel` must run before `onResume` sends the `qzCommentDetails` request. The observer
 * set up in `initMonitor` renders each `VmState` the request produces. A click then opens
 * `PushEvaluateActivity` for the same order.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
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
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 评论详情
 */
class OrderEvaluateZpDetailActivity : myBaseActivity() {
    /**
     * Assigned only in `initViewModel`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var viewModel: userViewModel
    /**
     * Defaults to an empty string, so a missing extra still yields a request and an evaluate click
     * with `""`.
     */
    private var orderId = ""

    override fun getLayoutID(): Int {
        return R.layout.order_evaluate_zp_detail_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Null extras and a missing "orderId" key both fall back to `""` through the elvis
        // operator.
        orderId = extras?.getString("orderId") ?: ""
    }

    override fun initView() {
        // Invisible keeps the layout space but hides everything until a `Success` with non-null
        // data makes it visible; after an error or null data it stays hidden.
        invisible(findViewById<LinearLayout>(R.id.ll_all))
        setWhiteTitle("评论详情")
    }

    override fun onResume() {
        super.onResume()
        // The request runs again each time the screen returns to the foreground, such as after
        // `PushEvaluateActivity` closes, so a newly submitted evaluation is shown.
        viewModel.qzCommentDetails(orderId)
    }

    override fun initData() {

    }

    override fun initMonitor() {
        // Bound to this activity's lifecycle, so updates arrive only while it is started and the
        // observer is removed on destroy.
        viewModel.qzCommentDetailsData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty message skips the toast, but the loading dialog is dismissed either
                    // way.
                    if (it.error.errorMsg != "")
                        showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
                is VmState.Success -> {
                    val info = it.data
                    // With null data the root stays hidden, yet the dialog is still dismissed
                    // below.
                    if (info != null) {
                        visible(findViewById<LinearLayout>(R.id.ll_all))
                        findViewById<TextView>(R.id.tv_zp_title).text = info.recruitTitle
                        info.comments?.let { comments ->
                            if (comments.isComment == 1) {
                                findViewById<RatingBar>(R.id.rating_bar1).rating = comments.workAttitude.toFloat()
                                findViewById<RatingBar>(R.id.rating_bar2).rating = comments.workEfficiency.toFloat()
                                findViewById<RatingBar>(R.id.rating_bar3).rating = comments.workQuality.toFloat()
                                findViewById<RatingBar>(R.id.rating_bar4).rating = comments.abilityLearn.toFloat()
                                // Null and empty content both get the same placeholder text.
                                if (comments.content != null && comments.content != "") {
                                    findViewById<TextView>(R.id.tv_boss_pl_content).text = comments.content
                                } else {
                                    findViewById<TextView>(R.id.tv_boss_pl_content).text = "暂无"
                                }
                                // The comma-joined string is split into a list, e.g. "a.jpg,b.jpg"
                                // gives two images; a null value leaves the image view as it was.
                                comments.image?.let { image ->
                                    findViewById<MultiView>(R.id.imageList).setImages(image.split(","))
                                }
                                findViewById<TextView>(R.id.tv_boss_pl_time).text = comments.addTime
                                visible(findViewById<LinearLayout>(R.id.ll_boss_evaluate))
                                gone(findViewById<LinearLayout>(R.id.ll_boss_no_pl))
                            } else {
                                gone(findViewById<LinearLayout>(R.id.ll_boss_evaluate))
                                visible(findViewById<LinearLayout>(R.id.ll_boss_no_pl))
                            }
                        }
                        // A null block is skipped, leaving its views as the layout defines them.
                        info.trecruitmentComments?.let { recruitmentComments ->
                            findViewById<RadiusImageView>(R.id.user_icon).loadImg(recruitmentComments.headPortrait, R.mipmap.jl_user_icon, isCrossFade = true)
                            findViewById<TextView>(R.id.tv_qzz_desc).text = recruitmentComments.username.toString()
                            // Mirrors the check above: only 1 shows the ratings, otherwise the
                            // no-evaluation layout is shown.
                            if (recruitmentComments.isComment == 1) {
                                findViewById<TextView>(R.id.tv_qzz_pl_time).text = recruitmentComments.addTime
                                findViewById<RatingBar>(R.id.rating_qz1).rating = recruitmentComments.accurateInformation.toFloat()
                                findViewById<RatingBar>(R.id.rating_qz2).rating = recruitmentComments.hospitality.toFloat()
                                findViewById<RatingBar>(R.id.rating_qz3).rating = recruitmentComments.settlementSpeed.toFloat()
                                // Same placeholder rule as the other block's content.
                                if (recruitmentComments.content != null && recruitmentComments.content != "") {
                                    findViewById<TextView>(R.id.tv_qz_pl_content).text = recruitmentComments.content
                                } else {
                                    findViewById<TextView>(R.id.tv_qz_pl_content).text = "暂无"
                                }
                                // Split on commas the same way as the other block's images.
                                recruitmentComments.image?.let { image ->
                                    findViewById<MultiView>(R.id.qz_imageList).setImages(image.split(","))
                                }
                                findViewById<TextView>(R.id.tv_qzz_pl_time).text = recruitmentComments.addTime
                                visible(findViewById<LinearLayout>(R.id.ll_qz_evaluate))
                                gone(findViewById<XUILinearLayout>(R.id.ll_no_qz_evaluate))
                            } else {
                                gone(findViewById<LinearLayout>(R.id.ll_qz_evaluate))
                                visible(findViewById<XUILinearLayout>(R.id.ll_no_qz_evaluate))
                            }
                        }
                    }
                    // Reached for null and non-null data alike, so the dialog shown for `Loading`
                    // is always closed on `Success`.
                    dismissLoadingDialog()
                }
            }
        })

    }

    override fun initListener() {
        findViewById<XUIRelativeLayout>(R.id.ll_go_evaluate).click {
            // Passes the same order id this screen loaded, and `onResume` refreshes this screen
            // when the user returns.
            startActivity(Intent(this, PushEvaluateActivity::class.java).putExtras("orderId" to orderId))
        }
    }

    /**
     * 必须重写的接口，实例化viewModel
     */
    override fun initViewModel() {
        // Obtained through `ViewModelProvider`, so the instance is scoped to this activity and
        // kept across configuration changes.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }
}
