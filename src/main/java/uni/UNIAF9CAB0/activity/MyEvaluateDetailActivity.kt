/*
 * Shows the detail of one of the user's own comments, identified by the "comment_id" extra.
 * initData requests the detail from userViewModel and observes its state: Loading shows a dialog,
 * Error may toast, and Success fills the profile header, a two-column grid of job facts and a
 * single-item comment list. The grid reads mAdvertList and the comment adapter reads mList, both
 * filled inside the Success branch. initViewModel must run before initData, since viewModel is
 * lateinit.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.widthAndHeight
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.my_evaluate_detail_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.MyEvaluateDetailAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.MyCommentItemModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 *  @desc : 我的评论详情
 */
class MyEvaluateDetailActivity : myBaseActivity() {

    /**
     * Read in initData; touching it before initViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    val mList = mutableListOf<MyCommentItemModel>()
    /**
     * Built on first access in initData and wraps mList, so items added to mList are the ones the
     * adapter receives.
     */
    val mAdapter: MyEvaluateDetailAdapter by lazy { MyEvaluateDetailAdapter(mList) }

    override fun initView() {
        setWhiteTitle("评论详情")
    }

    private var comment_id = ""
    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or extra leaves the id as an empty string, and the request is still
        // sent with it.
        comment_id = extras?.getString("comment_id") ?: ""
    }

    override fun initData() {
        rv_list.adapter = mAdapter

        // The request is issued before the observer is attached; results are handled only through
        // the observer.
        viewModel.myCommentsDetails(comment_id)
        viewModel.myCommentsDetailsData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {
                        try {
                            // Null and empty both fall back to the bundled default avatar, which
                            // is not clipped to a circle.
                            if (data.headPortrait != "" && data.headPortrait != null) {
                                user_icon.setCircle(true)
                                user_icon.loadImg(data.headPortrait)
                            } else {
                                user_icon.loadImg(R.mipmap.tx)
                            }
                            user_name.text = data.userName ?: "新用户"

                            // Only "1" maps to 男; any other value, null included, shows 女.
                            val sexStr = if (data.sex == "1") "男" else "女"
                            val age = data.age ?: "暂无"  //年龄
                            val recruitTime = data.recruitTime ?: "0"  //工作经验
                            val educationStr = data.education ?: "暂无"
                            // For age "25", sex "1" and null recruitTime this reads "25岁 | 男 |
                            // <education text> | 0年工作经验".
                            tv_work_desc.text = "$age" + "岁 | $sexStr | ${app.getEducation(educationStr)} | ${recruitTime}年工作经验"


                            // Clearing first keeps a repeated Success from duplicating the grid
                            // rows.
                            mAdvertList.clear()
                            mAdvertList.add("求职岗位：${data.positionName ?: "暂无"}")
                            mAdvertList.add("求职类型：${data.jobType ?: "暂无"}")
                            mAdvertList.add("工作城市：${data.workCity ?: "暂无"}")
                            mAdvertList.add("期望薪资：${data.salary ?: "暂无"}")
                            mAdvertList.add("评论时间：${data.commentTime}")
                            // The bound lambda reads rows from mAdvertList by position.
                            advert_grid_rv.vertical(2).bindData(
                                mAdvertList,
                                R.layout.jd_desc_item
                            ) { holder, item, position ->
                                holder.getView<View>(R.id.item_view)
                                    .widthAndHeight(
                                        (getScreenWidth() - dp2px(
                                            32f
                                        )) / 2, -2
                                    )
                                holder.setText(R.id.tv_item_name, mAdvertList[position])
                            }
                            advert_grid_rv.adapter?.notifyDataSetChanged()


                            mList.add(
                                MyCommentItemModel(
                                    data.userName,
                                    data.headPortrait,
                                    data.companyName,
                                    data.commentTime,
                                    data.commentContent,
                                    data.workAttitude,
                                    data.workEfficiency,
                                    data.workQuality,
                                    data.abilityLearn,
                                    data.images
                                )
                            )
                            //自己的评论所以传true
                            mAdapter.isMyEvaluate = true
                            mAdapter.setList(mList)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Sits outside the try, so the dialog closes even when binding throws.
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    // An empty message skips the toast, but the dialog is still dismissed.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initListener() {

    }

    override fun initMonitor() {

    }


    /**
     * Holds the grid labels; it is rebuilt on each Success.
     */
    internal val mAdvertList = mutableListOf<String>()

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.my_evaluate_detail_activity
}
