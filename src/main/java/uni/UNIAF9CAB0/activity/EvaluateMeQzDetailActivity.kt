/*
 * Shows the details of one evaluation record that arrives in the launching Intent's extras.
 * getBundleExtras reads the record into model. initData then fills the header, four star bars, an
 * image list and a two-column grid of job details, all from that one object. The grid's lines are
 * collected in mPositionList before they are bound. If model is still null when initData runs,
 * nothing is filled. Any exception raised while filling is caught and printed, so the page can end
 * up only partly filled.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.widthAndHeight
import kotlinx.android.synthetic.main.evaluate_me_qz_detail.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CommentMeItemModel
import uni.UNIAF9CAB0.model.EvaluateMeQzResponseModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
* 评论详情页
*/
class EvaluateMeQzDetailActivity : myBaseActivity() {

    /**
     * Assigned in initViewModel through a ViewModelProvider that is scoped to this activity.
     * Reading it before that call throws, because it is lateinit.
     */
    private lateinit var viewModel: userViewModel

    /**
     * Stays null until getBundleExtras finds a parcelable. Every step in initData is guarded by
     * the null check on this field.
     */
    private var model: EvaluateMeQzResponseModel.EvaluateMeQzData? = null

    val mList:MutableList<CommentMeItemModel> = ArrayList()
    /**
     * Holds the text lines for the details grid, in display order. The adapter reads this list by
     * index.
     */
    private val mPositionList = mutableListOf<String>()

    override fun getBundleExtras(extras: Bundle?) {
        // Reads the parcelable stored under the key "model". If the extras or that key are
        // missing, model stays null and initData does nothing.
        model = extras?.getParcelable<EvaluateMeQzResponseModel.EvaluateMeQzData>("model")
    }

    override fun initView() {
        setWhiteTitle("评论详情")
    }

    override fun initData() {
        try {
            if(model!=null) {
                // A portrait URL that is null or empty falls back to the bundled mipmap image,
                // which is not cropped to a circle.
                if (null != model!!.headPortrait && "" != model!!.headPortrait) {
                    user_icon.setCircle(true)
                    user_icon.loadImg(model!!.headPortrait)
                } else {
                    user_icon.loadImg(R.mipmap.tx)
                }

                // Only the string "1" shows the enterprise name. Any other value, including null,
                // shows the fixed personal label in its place.
                if(model!!.userEnterpriseState=="1"){
                    user_name.text = model!!.userName
                    tv_company.text = model!!.enterpriseName
                }else{
                    user_name.text = model!!.userName
                    tv_company.text = "个人"
                }

                tv_evaluate_time.text = "${model!!.addTime}评论"
                tv_evaluate_content.text = model!!.commentContent

                //工作态度
                when (model!!.workAttitude) {
                    // Scores 1 to 4 set 20, 40, 60 and 80, and a score of 5 sets 120. Any other
                    // score skips every branch, so the bar keeps its current progress. The three
                    // blocks that follow use the same mapping for their own bars.
                    1 -> {
                        work_td_bar.setStarProgress(20f)
                    }
                    2 -> {
                        work_td_bar.setStarProgress(40f)
                    }
                    3 -> {
                        work_td_bar.setStarProgress(60f)
                    }
                    4 -> {
                        work_td_bar.setStarProgress(80f)
                    }
                    5 -> {
                        work_td_bar.setStarProgress(120f)
                    }
                }

                //工作效率
                when (model!!.workEfficiency) {
                    1 -> {
                        work_xl_bar.setStarProgress(20f)
                    }
                    2 -> {
                        work_xl_bar.setStarProgress(40f)
                    }
                    3 -> {
                        work_xl_bar.setStarProgress(60f)
                    }
                    4 -> {
                        work_xl_bar.setStarProgress(80f)
                    }
                    5 -> {
                        work_xl_bar.setStarProgress(120f)
                    }
                }
                //工作质量
                when (model!!.workQuality) {
                    1 -> {
                        work_zl_bar.setStarProgress(20f)
                    }
                    2 -> {
                        work_zl_bar.setStarProgress(40f)
                    }
                    3 -> {
                        work_zl_bar.setStarProgress(60f)
                    }
                    4 -> {
                        work_zl_bar.setStarProgress(80f)
                    }
                    5 -> {
                        work_zl_bar.setStarProgress(120f)
                    }
                }

                //学习能力
                when (model!!.abilityLearn) {
                    1 -> {
                        learn_bar.setStarProgress(20f)
                    }
                    2 -> {
                        learn_bar.setStarProgress(40f)
                    }
                    3 -> {
                        learn_bar.setStarProgress(60f)
                    }
                    4 -> {
                        learn_bar.setStarProgress(80f)
                    }
                    5 -> {
                        learn_bar.setStarProgress(120f)
                    }
                }

                if(model!!.image!=null) {
                    // Each comma-separated part becomes one image entry, so "a.jpg,b.jpg" gives
                    // two entries.
                    imageList.setImages(model!!.image!!.split(","))
                }

                // The unrestricted literal is kept as it is, while any other range gets the age
                // suffix, so "18-30" becomes "18-30岁". This row is only added when ageScope is
                // non-null, so the text built for a null value is never shown.
                val age = if ("不限" == model!!.ageScope) {
                    "不限"
                } else {
                    model!!.ageScope + "岁"
                }

                // Maps the codes "1" to "3" to labels. Any other non-null code gives an empty
                // label after the row's prefix.
                val sex = when (model!!.sex) {
                    "1" -> "不限"
                    "2" -> "男"
                    "3" -> "女"
                    else -> ""
                }

                val education = app.getEducation(model!!.educationType)

                // Stays empty for codes outside "1" to "5". A null experience adds no row at all.
                var experience: String = ""
                when (model!!.experience) {
                    "1" -> experience = "不限"
                    "2" -> experience = "1年以下"
                    "3" -> experience = "1-3年"
                    "4" -> experience = "3-5年"
                    "5" -> experience = "5年以上"
                }

                // Clearing first means a repeated call to initData rebuilds the grid instead of
                // appending duplicate rows.
                mPositionList.clear()
                // These rows always appear and show fallback text when their field is null. The
                // rows guarded by the null checks below appear only when their field is set.
                mPositionList.add("招聘职位:${model!!.positionName ?: "暂无"}")
                mPositionList.add("招聘类型：${model!!.recruitType ?: "暂无"}")
                mPositionList.add("工种职位：${model!!.positionInfoName ?: "暂无"}")
                if (null != model!!.salary) {
                    mPositionList.add("薪资：${model!!.salary}")
                }
                if (null != model!!.ageScope) {
                    mPositionList.add("年龄：${age}")
                }
                if (null != model!!.sex) {
                    mPositionList.add("性别：${sex}")
                }
                if (null != model!!.educationType) {
                    mPositionList.add("学历：$education")
                }
                if (null != model!!.experience) {
                    mPositionList.add("工作年限：${experience}")
                }
                mPositionList.add("结算方式：${model!!.recruitStyle ?: "暂无"}")
                mPositionList.add("发布日期：${model!!.releaseTime}")
                mPositionList.add("截止日期：${model!!.endTime}")

                // 两列网格，每项宽度为屏幕宽度减去边距后的一半
                advert_grid_rv.vertical(2)
                    .bindData(mPositionList, R.layout.jd_desc_item) { holder, _, i ->
                        holder.getView<View>(R.id.item_view).widthAndHeight(
                            (getScreenWidth() - dp2px(32f)) / 2, WRAP_CONTENT
                        )
                        // Each cell shows the line at position i of mPositionList, so the grid
                        // follows the list's order.
                        holder.setText(R.id.tv_item_name, mPositionList[i])
                    }
                // The safe call skips the refresh if no adapter is attached.
                advert_grid_rv.adapter?.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            // The exception is only printed, so views filled before the failure keep their values.
            e.printStackTrace()
        }
    }

    override fun initListener() {

    }

    override fun initViewModel() {
        // Created here so that viewModel holds a value before any code reads it.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
    }

    override fun getLayoutID(): Int {
        // This layout supplies the synthetic view references that initData uses.
        return R.layout.evaluate_me_qz_detail
    }
}
