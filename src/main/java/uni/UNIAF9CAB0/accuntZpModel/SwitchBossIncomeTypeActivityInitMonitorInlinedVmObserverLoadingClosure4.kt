/*
 * Applies paged project results to the boss section of SwitchBossIncomeTypeActivity. It uses
 * mProjectList, mProjectAdapter, stateLayout_boss and srl_content_boss. Page 1 replaces the list,
 * and later pages append to it. A page of at least 100 items leaves hasMore true. Null data sets
 * hasMore to false. Both outcomes close the dialog and call stopLoad. Unlike the worker observer,
 * the Error path leaves pageNum unchanged.
 */
package uni.UNIAF9CAB0.accuntZpModel

import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossProjectModel

    class SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(baseActivity: BaseActivity,owner:SwitchBossIncomeTypeActivity
                                                        ,activity: SwitchBossIncomeTypeActivity) : Observer<T> {
        private val baseActivity = baseActivity
        private val owner = owner
        override fun onChanged(t: T) {
            when (t) {
                is VmState.Loading -> {
                    baseActivity.showLoadingDialog()
                }
                is VmState.Success<*> -> {
                    // The cast checks only that the data is a List; the element type is not
                    // verified at runtime.
                    val vData = t.data as List<BossProjectModel>?

                    vData?.let {
                        // If pageNum is not 1, results are appended to the current projects. On
                        // page 1 the list is cleared and then refilled.
                        if (owner.pageNum != 1) {
                            //加载更多成功
                            owner.mProjectList.addAll(it)
                            owner.mProjectAdapter.setList(owner.mProjectList)
                        } else {
                            //刷新成功
                            owner.mProjectList.clear()
                            owner.mProjectList.addAll(it)
                            owner.mProjectAdapter.setList(owner.mProjectList)
                        }
                        // For example, 100 projects leaves hasMore true, while 99 sets it false.
                        owner.hasMore = it.size >= 100


                    }
                    // A null payload stops further paging but keeps the projects already loaded.
                    if (vData == null) owner.hasMore = false
                    baseActivity.dismissLoadingDialog()

                    owner.stopLoad(owner.mProjectList, owner.mProjectAdapter,owner.findViewById<StateLayout>(R.id.stateLayout_boss),owner.findViewById<SmartRefreshLayout>(R.id.srl_content_boss))



                }
                is VmState.Error -> {
                    LogUtils.v("xxx",t.error.errorMsg)
                    if (t.error.errorMsg != "") {
                        showToast(t.error.errorMsg)
                    }

                    baseActivity.dismissLoadingDialog()
                    // stopLoad gets the same arguments here as on success, so the boss views are
                    // handled the same way after a failure.
                    owner.stopLoad(owner.mProjectList, owner.mProjectAdapter,owner.findViewById<StateLayout>(R.id.stateLayout_boss),owner.findViewById<SmartRefreshLayout>(R.id.srl_content_boss))



                }
            }
        }
    }
