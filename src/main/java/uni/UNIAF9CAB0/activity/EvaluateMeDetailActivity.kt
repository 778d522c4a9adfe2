package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.widthAndHeight
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.EvaluateMeDetailAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CommentMeItemModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 评价我的详情（招聘者）
 */
class EvaluateMeDetailActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    private var comment_id = ""
    val mList: MutableList<CommentMeItemModel> = ArrayList()
    private val mAdapter: EvaluateMeDetailAdapter by lazy { EvaluateMeDetailAdapter(mList) }
    private val mPositionList = mutableListOf<String>()

    override fun getLayoutID(): Int = R.layout.evaluate_me_detail_activity

    override fun getBundleExtras(extras: Bundle?) {
        comment_id = extras?.getString("comment_id") ?: ""
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        viewModel.commentOnMyDetailsData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data?.let { data ->
                        findViewById<TextView>(R.id.tv_work_name).text = data.recruitTitle
                        findViewById<TextView>(R.id.tv_status).text = app.getAuditStruts(data.auditStruts)

                        val age = if ("不限" == data.ageScope) "不限" else data.ageScope + "岁"
                        val sex = when (data.sex) {
                            "1" -> "不限"
                            "2" -> "男"
                            "3" -> "女"
                            else -> ""
                        }
                        val experience = when (data.experience) {
                            "1" -> "不限"
                            "2" -> "1年以下"
                            "3" -> "1-3年"
                            "4" -> "3-5年"
                            "5" -> "5年以上"
                            else -> ""
                        }
                        mPositionList.clear()
                        mPositionList.add("招聘类型：${data.recruitType ?: "暂无"}")
                        if (null != data.salary) mPositionList.add("薪资：${data.salary}")
                        if (null != data.ageScope) mPositionList.add("年龄：$age")
                        if (null != data.sex) mPositionList.add("性别：$sex")
                        if (null != data.educationType) mPositionList.add("学历：${app.getEducation(data.educationType)}")
                        if (null != data.experience) mPositionList.add("工作年限：$experience")
                        mPositionList.add("结算方式：${data.recruitStyle ?: "暂无"}")
                        mPositionList.add("发布日期：${data.releaseTime}")
                        mPositionList.add("截止日期：${data.endTime}")
                        // 两列网格
                        val gridRv = findViewById<RecyclerView>(R.id.advert_grid_rv)
                        gridRv.vertical(2)
                            .bindData(mPositionList, R.layout.jd_desc_item) { holder, _, i ->
                                holder.getView<View>(R.id.item_view).widthAndHeight(
                                    (getScreenWidth() - dp2px(32f)) / 2, WRAP_CONTENT
                                )
                                holder.setText(R.id.tv_item_name, mPositionList[i])
                            }
                        gridRv.adapter?.notifyDataSetChanged()

                        //评论内容
                        mList.clear()
                        mList.add(
                            CommentMeItemModel(
                                data.userName,
                                data.headPortrait,
                                data.work_years,
                                data.addTime,
                                data.commentContent,
                                data.accurate_information,
                                data.hospitality,
                                data.settlement_speed,
                                data.image
                            )
                        )
                        mAdapter.setList(mList)
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun initView() {
        setWhiteTitle("评论详情")
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = mAdapter
    }

    override fun initData() {
        viewModel.commentOnMyDetails(comment_id)
    }

    override fun initListener() {
    }
}
