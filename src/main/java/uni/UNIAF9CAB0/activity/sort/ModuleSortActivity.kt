/*
 * Shows two four-column grids of home functions: the ones the user has chosen and the rest, and
 * lets the user move items between them, reorder the chosen ones by dragging, and save the result.
 * initData asks userViewModel for both lists, and the observer in initMonitor copies them into
 * mSortList and mMoreList and refreshes each adapter. The manage button toggles isEdit: the first
 * tap enables editing and dragging, and the second sends the chosen functionIds to
 * saveCustomFunction. A successful save leaves edit mode through saveFunction and posts on the
 * "updateHomeModule" bus channel; cancel re-fetches both lists instead.
 */
package uni.UNIAF9CAB0.activity.sort

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import cody.bus.ElegantBus

import com.gyf.immersionbar.ImmersionBar
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.module_sort_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ModuleSortAdapter
import uni.UNIAF9CAB0.adapter.ModuleSortMoreAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 功能标题："icon排序"
 */
class ModuleSortActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel

    /**
     * Backing list of chosen functions; click handlers mutate it first and then call setList so
     * the grid redraws from it.
     */
    val mSortList = mutableListOf<HomeCustomFunctionMoreModel.FunctionBean>()
    private val mSortAdapter: ModuleSortAdapter by lazy {
        ModuleSortAdapter(mSortList)
    }

    val mMoreList = mutableListOf<HomeCustomFunctionMoreModel.FunctionBean>()
    private val mMoreAdapter: ModuleSortMoreAdapter by lazy {
        ModuleSortMoreAdapter(mMoreList)
    }

    /**
     * False in view mode; the manage button reads it to choose between entering edit mode and
     * saving.
     */
    private var isEdit = false

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutID(): Int {
        return R.layout.module_sort_activity
    }

    override fun initView() {
        setHeadGone(View.GONE)
        ImmersionBar.with(this)
            .titleBar(layout_header)
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()
        // Each RecyclerView gets its own manager because one LayoutManager instance can only be
        // attached to a single RecyclerView.
        val layoutManager = GridLayoutManager(this, 4)
        val layoutManager1 = GridLayoutManager(this, 4)
        rv_list.layoutManager = layoutManager
        rv_list_more.layoutManager = layoutManager1
        rv_list_more.adapter = mMoreAdapter
        mMoreAdapter.setList(mSortList)
        //为adapter设置拖拽事件
        mSortAdapter.draggableModule.isDragEnabled = false
        rv_list.adapter = mSortAdapter
        mSortAdapter.setList(mSortList)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initData() {
        viewModel.homeCustomFunctionMore()
    }

    override fun initMonitor() {
        viewModel.homeCustomFunctionMoreData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data?.let {
                        // Clear before addAll so a reload after cancel replaces the lists rather
                        // than appending duplicates.
                        mSortList.clear()
                        mSortList.addAll(it.functionUserList)
                        mSortAdapter.setList(mSortList)
                        mMoreList.clear()
                        mMoreList.addAll(it.modelList)
                        mMoreAdapter.setList(mMoreList)
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
        viewModel.saveCustomFunctionData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // Reached only once the server accepts the order, so the screen stays editable
                    // if saving fails.
                    it.data.let {
                        saveFunction()
                        showToast("保存成功")
                        updateHomeModuleData()
                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initListener() {
        mSortAdapter.addChildClickViewIds(R.id.img_less)
        mSortAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mSortAdapter.getItem(position)
            when (view.id) {
                R.id.img_less -> {
                    // Add to the other list first, then remove by position, so the item is moved
                    // rather than lost or duplicated.
                    mMoreList.add(item)
                    mMoreAdapter.setList(mMoreList)
                    mSortList.removeAt(position)
                    mSortAdapter.setList(mSortList)
                }
            }
        }

        mMoreAdapter.addChildClickViewIds(R.id.img_add)
        mMoreAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mMoreAdapter.getItem(position)
            when (view.id) {
                R.id.img_add -> {
                    // Chosen grid is capped at seven: with six chosen the tap moves the item and
                    // makes seven, and with seven it only shows a toast and nothing moves.
                    if (mSortAdapter.data.size >= 7) {
                        showToast("只能添加7个")
                    } else {
                        mSortList.add(item)
                        mSortAdapter.setList(mSortList)
                        mMoreList.removeAt(position)
                        mMoreAdapter.setList(mMoreList)
                    }
                }
            }
        }
        img_close.click {
            finish()
        }
        tv_manage.click {
            if (!isEdit) {
                // Flips false to true, so the next tap on this button takes the save branch.
                isEdit = !isEdit
                tv_manage.text = "保存"
                tv_cancer.visible()
                img_close.gone()
                mSortAdapter.isCanEdit = true
                mMoreAdapter.isCanEdit = true
                mSortAdapter.draggableModule.isDragEnabled = true
                mSortAdapter.setList(mSortList)
                mMoreAdapter.setList(mMoreList)
            } else {
                // Builds a comma-separated id string in the adapter's current data order, the
                // order the user sees. For example, ids 3, 8, 5 give "3,8,5", a single id gets no
                // comma, and an empty grid sends an empty string.
                var str = ""
                mSortAdapter.data.forEachIndexed { index, functionBean ->
                    str += if (index == mSortAdapter.data.size - 1) (functionBean as HomeCustomFunctionMoreModel.FunctionBean).functionId
                    else "${(functionBean as HomeCustomFunctionMoreModel.FunctionBean).functionId},"
                }
                viewModel.saveCustomFunction(str)
            }
        }
        // Cancel discards local moves and drag order by reloading both lists from the view model
        // rather than restoring a saved copy.
        tv_cancer.click {
            isEdit = false
            viewModel.homeCustomFunctionMore()
            tv_manage.text = "管理"
            tv_cancer.gone()
            img_close.visible()
            mSortAdapter.isCanEdit = false
            mMoreAdapter.isCanEdit = false
            mSortAdapter.draggableModule.isDragEnabled = false
            mSortAdapter.setList(mSortList)
            mMoreAdapter.setList(mMoreList)
        }
    }

    /**
     * Mirrors the cancel reset but keeps the saved lists. It is called only after a successful
     * save while isEdit is true, so the toggle at the end sets it back to false.
     */
    private fun saveFunction() {
        tv_manage.text = "管理"
        tv_cancer.gone()
        img_close.visible()
        mSortAdapter.isCanEdit = false
        mMoreAdapter.isCanEdit = false
        mSortAdapter.draggableModule.isDragEnabled = false
        mSortAdapter.setList(mSortList)
        mMoreAdapter.setList(mMoreList)
        isEdit = !isEdit
    }

    private fun updateHomeModuleData() {
        // Tells subscribers on the "updateHomeModule" channel that the chosen functions changed,
        // so they can refresh.
        ElegantBus.getDefault("updateHomeModule").post("更新常用服务")
    }
}
