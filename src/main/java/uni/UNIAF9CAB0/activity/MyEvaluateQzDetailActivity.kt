/*
 * Shows one received evaluation and the job posting it refers to, using a model that
 * getBundleExtras reads from the launch extras under the key "model". initData then fills the
 * header views, three star bars and an image strip straight from that model. It also builds
 * mPositionList as labelled text lines and binds them to a two-column RecyclerView. Binding relies
 * on getBundleExtras having run before initData, because a null model leaves every view untouched.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.cb.ratingbar.CBRatingBar
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.widthAndHeight
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CommentMeItemModel
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class MyEvaluateQzDetailActivity : myBaseActivity() {
    private var model: MyEvaluateQzResponseModel.MyEvaluateQzData? = null
    val mList = mutableListOf<CommentMeItemModel>()

    private lateinit var viewModel: userViewModel

    override fun getLayoutID(): Int {
        return R.layout.my_evaluate_qz_detail
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing extras bundle or a missing "model" key leaves model null, so initData skips
        // all binding.
        model = extras?.getParcelable("model")
    }

    override fun initMonitor() {

    }

    override fun initView() {
        setWhiteTitle(
            "评论详情"
        )
    }

    override fun initListener() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        // Everything runs inside one try block, so an exception stops the remaining binding while
        // views already set keep their values.
        model?.apply {
            try {
                // Both empty and null portraits fall back to the bundled default image, and
                // isCircle is only set when a remote portrait is loaded.
                if(this.headPortrait!=""
                    &&this.headPortrait!=null
                ){
                    findViewById<RadiusImageView>(R.id.user_icon).run {
                        isCircle = true
                        loadImg(this@apply.headPortrait)
                    }
                }else{
                    findViewById<RadiusImageView>(R.id.user_icon).loadImg(R.mipmap.tx)
                }

                // Only a state of "1" shows enterpriseName; every other value, null included,
                // shows the fixed personal label in the company view.
                if(this.userEnterpriseState=="1"){
                    findViewById<TextView>(R.id.user_name).text = userName
                    findViewById<TextView>(R.id.tv_company).text = enterpriseName
                }else{
                    findViewById<TextView>(R.id.user_name).text = userName
                    findViewById<TextView>(R.id.tv_company).text = "个人"
                }

                findViewById<TextView>(R.id.tv_evaluate_time).text = this.addTime+ "评论"
                findViewById<TextView>(R.id.tv_evaluate_content).text = this.commentContent
                // Scores 1 to 4 map to 20 times the score, so a score of 3 sets progress 60;
                // values outside 1..5 leave the bar at its layout default.
                when (accurate_information) {
                    1 -> findViewById<CBRatingBar>(R.id.info_bar).setStarProgress(20f)
                    2 -> findViewById<CBRatingBar>(R.id.info_bar).setStarProgress(40f)
                    3 -> findViewById<CBRatingBar>(R.id.info_bar).setStarProgress(60f)
                    4 -> findViewById<CBRatingBar>(R.id.info_bar).setStarProgress(80f)
                    5 -> findViewById<CBRatingBar>(R.id.info_bar).setStarProgress(120f)
                    else -> {
                    }
                }

                when (hospitality) {
                    1 -> findViewById<CBRatingBar>(R.id.hot_bar).setStarProgress(20f)
                    2 -> findViewById<CBRatingBar>(R.id.hot_bar).setStarProgress(40f)
                    3 -> findViewById<CBRatingBar>(R.id.hot_bar).setStarProgress(60f)
                    4 -> findViewById<CBRatingBar>(R.id.hot_bar).setStarProgress(80f)
                    5 -> findViewById<CBRatingBar>(R.id.hot_bar).setStarProgress(120f)
                    else -> {
                    }
                }
                when (settlement_speed) {
                    1 -> findViewById<CBRatingBar>(R.id.speed_bar).setStarProgress(20f)
                    2 -> findViewById<CBRatingBar>(R.id.speed_bar).setStarProgress(40f)
                    3 -> findViewById<CBRatingBar>(R.id.speed_bar).setStarProgress(60f)
                    4 -> findViewById<CBRatingBar>(R.id.speed_bar).setStarProgress(80f)
                    5 -> findViewById<CBRatingBar>(R.id.speed_bar).setStarProgress(120f)
                    else -> {
                    }
                }
                image?.apply {
                    // The image field is a comma-separated list, so "a,b" becomes two entries for
                    // MultiView.
                    val   mlsit = this.split(",")
                    findViewById<MultiView>(R.id.imageList).setImages(mlsit)
                }

                // Any value other than the unlimited marker gets the age suffix, so "18-35" is
                // shown as "18-35岁".
                val mAgeScope = if (ageScope == "不限") "不限" else "$ageScope" + "岁"
                // Codes "1" to "3" are mapped to labels, and any other code, null included, yields
                // an empty label.
                val mSex = when (this.sex) {
                    "1" -> "不限"
                    "2" -> "男"
                    "3" -> "女"
                    else -> ""
                }
                val education = app.getEducation(this.educationType)
                val mExperience = when (this.experience) {
                    "1" -> "不限"
                    "2" -> "1年以下"
                    "3" -> "1-3年"
                    "4" -> "3-5年"
                    "5" -> "5年以上"
                    else -> ""
                }

                // Clearing first keeps a repeated initData call from appending a second copy of
                // the lines.
                mPositionList.clear()
                // Five lines are always added (position, recruit type, settlement style, release
                // and end time), and the six guarded lines appear only for non-null fields, giving
                // 5 to 11 cells.
                mPositionList.add("招聘职位:${positionName ?: "暂无"}")
                mPositionList.add("招聘类型：${recruitType ?: "暂无"}")
                positionInfoName?.apply {
                    mPositionList.add("工种职位：$this")
                }
                salary?.apply {
                    mPositionList.add("薪资：$salary")
                }
                ageScope?.apply {
                    mPositionList.add("年龄：$mAgeScope")
                }
                sex?.apply {
                    mPositionList.add("性别：$mSex")
                }
                educationType?.apply {
                    mPositionList.add("学历：$education")
                }
                experience?.apply {
                    mPositionList.add("工作年限：$mExperience")
                }
                mPositionList.add("结算方式：${recruitStyle}")
                // Every ".0" substring is removed, so a value such as "12:30:00.0" is shown as
                // "12:30:00".
                mPositionList.add("发布日期：${releaseTime?.replace(".0","")}")
                mPositionList.add("截止日期：${endTime?.replace(".0","")}")

                // two-column grid, each cell half the screen width minus margins
                findViewById<RecyclerView>(R.id.advert_grid_rv).run {
                    // With a 1080 px screen and a density of 3, the 32 dp margin is 96 px, so each
                    // cell is (1080 - 96) / 2 = 492 px wide.
                    this.vertical(2).bindData(
                        mPositionList, R.layout.jd_desc_item
                    ) { holder, positions_info_model, position ->
                        holder.getView<View>(R.id.item_view).widthAndHeight(
                            (getScreenWidth(this@MyEvaluateQzDetailActivity) - dp2px(
                                this@MyEvaluateQzDetailActivity, 32f
                            )) / 2, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        holder.setText(
                            R.id.tv_item_name, mPositionList[position]
                        )
                    }
                }
                findViewById<RecyclerView>(R.id.advert_grid_rv).run {
                    // This refreshes the adapter attached by bindData so it redraws from the list
                    // filled above.
                    adapter?.notifyDataSetChanged()
                }
            }catch (E:Exception){
                // Failures are only logged, so the screen stays open with whatever was bound
                // before the exception.
                E.printStackTrace()
            }

        }
    }

    /**
     * It is initialised when the activity is constructed, so it already exists by the time
     * initData clears and fills it, even though it is declared after that method.
     */
    private val mPositionList = mutableListOf<String>()

}
