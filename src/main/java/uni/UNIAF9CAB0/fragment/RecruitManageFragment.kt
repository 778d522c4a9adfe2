package uni.UNIAF9CAB0.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.recruit_manage_fragment.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.acceptOrderAdapter
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.fragment.model.acceptModel

/* 招聘管理（旧版）：兼职列表 zpLeftFragment 的宿主，顶部选择条显示各状态数量 */
class RecruitManageFragment : MyBaseFragment() {
    private val topList = mutableListOf<acceptModel>()
    private val topAdapter by lazy { acceptOrderAdapter(topList) }

    override fun getLayoutID(): Int = R.layout.recruit_manage_fragment

    override fun initView() {
        top_rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        top_rv.adapter = topAdapter
        childFragmentManager.beginTransaction().replace(R.id.fl_content, zpLeftFragment()).commit()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initViewModel() {
    }

    /** 子页报回数量：type 1 兼职、2 全职；all 全部；list 各状态 */
    fun setTopData(type: Int, all: String, list: MutableList<acceptModel>) {
        tv_title.text = (if (type == 1) "兼职" else "全职") + "($all)"
        topAdapter.setList(list)
    }
}
