/*
 * Lets the user pick either workers or a project from two paged lists and hands the choice back to
 * the caller when the screen finishes. mSelectIndex decides which tab is visible through
 * changeIndex and which list requestData asks userViewModel for. pageNum and hasMore carry the
 * paging state that tab switches, refresh and load-more share. Replies from the view model arrive
 * through observers registered in initMonitor. viewModel is lateinit, so initViewModel must assign
 * it before any other method touches it.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.BossProjectModel
import uni.UNIAF9CAB0.model.BossWorkerModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class SwitchBossIncomeTypeActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    internal lateinit var viewModel: userViewModel

    internal var mSelectIndex = 0
    /**
     * "type" picks the starting tab. Missing extras fall back to 0, the worker tab, and to empty
     * strings for the project fields.
     */
    override fun getBundleExtras(extras: Bundle?) {
        mSelectIndex = extras?.getInt("type") ?: 0
        projectId = extras?.getString("projectId") ?: ""
        projectName = extras?.getString("projectName") ?: ""
    }

    val mWorkerList: MutableList<BossWorkerModel> = ArrayList()
    /**
     * Built on first access, with the backing list that the item click handlers index into.
     */
    val mWorkerAdapter by lazy {
        BossWorkerAdapter(mWorkerList)
    }
    val mProjectList: MutableList<BossProjectModel> = ArrayList()
    val mProjectAdapter by lazy {
        BossProjectAdapter(mProjectList)
    }

    /**
     * onLoadMore advances the page only while this is true. Otherwise it marks the layout as
     * having no more data.
     */
    internal var hasMore = true
    /**
     * One-based page number. Refresh, a tab switch and a returned new worker all reset it to 1.
     */
    var pageNum = 1

    private var mCreateWorkerDialog: CreateWorkerDialog? = null
    private var projectId = ""
    internal var projectName = ""
    override fun getLayoutID(): Int = R.layout.switch_boss_income_type_activity

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
    }

    /**
     * The adapters are attached before the first request, so the first page of results has a list
     * to land in.
     */
    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_list_gr).adapter = mWorkerAdapter
        findViewById<RecyclerView>(R.id.rv_list_boss).adapter = mProjectAdapter

        changeIndex(mSelectIndex)

        requestData()
    }

    /**
     * Index 0 shows the worker list with its add and confirm buttons. Any other value shows the
     * project view, so a "type" extra of 2 behaves like 1.
     */
    fun changeIndex(index: Int) {
        mSelectIndex = index
        if (index == 0) {
            findViewById<LinearLayout>(R.id.ll_title_select).setBackgroundResource(R.mipmap.account_add_grmc)
            findViewById<SmartRefreshLayout>(R.id.srl_content).visible()
            findViewById<SmartRefreshLayout>(R.id.srl_content_boss).gone()

            findViewById<XUIRelativeLayout>(R.id.rr_add_worker).visible()
            findViewById<XUIRelativeLayout>(R.id.rr_project).gone()
            findViewById<XUIRelativeLayout>(R.id.rr_project).gone()
            findViewById<XUIRelativeLayout>(R.id.rr_add_worker).visible()
            findViewById<XUIRelativeLayout>(R.id.rr_select_gr).visible()
        } else {
            findViewById<LinearLayout>(R.id.ll_title_select).setBackgroundResource(R.mipmap.account_add_xmmc)
            findViewById<SmartRefreshLayout>(R.id.srl_content).gone()
            findViewById<SmartRefreshLayout>(R.id.srl_content_boss).visible()

            findViewById<XUIRelativeLayout>(R.id.rr_add_worker).gone()
            findViewById<XUIRelativeLayout>(R.id.rr_project).visible()
            findViewById<XUIRelativeLayout>(R.id.rr_project).visible()
            findViewById<XUIRelativeLayout>(R.id.rr_add_worker).gone()
            findViewById<XUIRelativeLayout>(R.id.rr_select_gr).gone()
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            this@SwitchBossIncomeTypeActivity.finish()
        }
        // Switching tabs resets paging so the newly shown list loads from its first page rather
        // than the other tab's page number.
        findViewById<TextView>(R.id.tv_select_worker).click {
            changeIndex(0)
            pageNum = 1
            requestData()
        }
        findViewById<TextView>(R.id.tv_select_project).click {
            changeIndex(1)
            pageNum = 1
            requestData()
        }
        // The dialog passes the entered name to bossAddProject. The outcome comes back through the
        // bossAddProjectData observer.
        findViewById<XUIRelativeLayout>(R.id.rr_project).click {
            mCreateProjectDialog = CreateProjectDialog(this) { projectName ->
                viewModel.bossAddProject(projectName)
            }
            mCreateProjectDialog?.show()
        }
        findViewById<XUIRelativeLayout>(R.id.rr_add_worker).click {
            // Acts only on the worker tab. The button is also hidden on the project tab by
            // changeIndex.
            if (mSelectIndex == 0) {
                // Opens BossAddWorkerActivity for a result via a GhostFragment and reloads the worker list afterwards
                val intent = Intent(this@SwitchBossIncomeTypeActivity, BossAddWorkerActivity::class.java)
                    .putExtras("projectName" to projectName)
                val fragment = GhostFragment()
                // The shared counter is bumped before use, so each launch gets a request code the
                // previous launch did not use.
                ActivityMessenger.sRequestCode++
                fragment.init(ActivityMessenger.sRequestCode, intent) {
                    // A non-null result reloads page 1 of the worker list directly. The ghost
                    // fragment is removed whether or not a result arrived, so it does not stay
                    // attached.
                    if (it != null) {
                        pageNum = 1
                        viewModel.getBossWorkerList(pageNum)
                    }
                    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
            }

        }


        findViewById<XUIRelativeLayout>(R.id.rr_select_gr).click {
            // Collects the selected workers in list order. If 3 of 5 rows are selected, all 3 are
            // returned together with index 0.
            val list = ArrayList<BossWorkerModel>()
            mWorkerList.forEach {
                if (it.isSelect) {
                    list.add(it)
                }
            }
            if (list.size > 0) {
                finish(
                    "model" to list,
                    "index" to 0
                )
            } else {
                // With nothing selected the screen stays open and asks the user to choose a
                // worker.
                showToast("请选择工人")
            }
        }
    }

    override fun initMonitor() {
        viewModel.bossAddWorkerData.observe(this, SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.bossAddProjectData.observe(this, SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.getBossWorkerListData.observe(this, SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this, this))
        // A tap flips the row's selection and resubmits the whole list so the row redraws. Tapping
        // the same row twice leaves it unselected.
        mWorkerAdapter.setOnItemClickListener { _, _, position ->
            val model = mWorkerList[position]
            model.isSelect = !model.isSelect
            mWorkerAdapter.setList(mWorkerList)
        }
        viewModel.getBossProjectListData.observe(this, SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this, this))
        // Projects are single-choice: one tap finishes immediately with that model and index 1.
        mProjectAdapter.setOnItemClickListener { _, _, position ->
            val model = mProjectList[position]
            finish(
                "model" to model,
                "index" to 1
            )
        }
    }

    fun requestData() {
        // The current tab decides which endpoint receives pageNum.
        if (mSelectIndex == 0) {
            viewModel.getBossWorkerList(pageNum)
        } else {
            viewModel.getBossProjectList(pageNum)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    var mCreateProjectDialog: CreateProjectDialog? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh always reloads from page 1 of whichever tab is showing.
        pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With pageNum 1 and hasMore true, the next request asks for page 2.
        if (hasMore) {
            pageNum++
            requestData()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


}
