/*
 * Applies paged worker-list results to SwitchBossIncomeTypeActivity. The activity's pageNum,
 * mWorkerList, mWorkerAdapter and hasMore are shared with this observer and changed by it. A
 * Success on page 1 replaces the list, and any later page appends to it. hasMore is then
 * recomputed from the page size. Success and Error both end with stopLoad on the worker list and
 * the stateLayout/srl_content views.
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
import uni.UNIAF9CAB0.model.BossWorkerModel

    class SwitchBossIncomeTypeActivityInitMonitorInlinedVmObserverLoadingClosure3<T>(baseActivity: BaseActivity
                                                    , owner:SwitchBossIncomeTypeActivity
                                                    ,activity: SwitchBossIncomeTypeActivity) : Observer<T> {

        private val baseActivity = baseActivity
        private val owner = owner
        override fun onChanged(t: T) {
            when (t) {
                is VmState.Loading -> {
                    baseActivity.showLoadingDialog()
                }
                is VmState.Success<*> -> {
                    // Only the List type is checked at runtime, not the BossWorkerModel element
                    // type. A mismatch would only fail later, when items are read.
                    val vData = t.data as List<BossWorkerModel>?

                        vData?.let {
                            // Any page other than 1 is appended. For example, page 2 with 100
                            // items added to 100 existing items gives 200. Page 1 clears the list
                            // first.
                            if (owner.pageNum != 1) {
                                //加载更多成功
                                owner.mWorkerList.addAll(it)
                                owner.mWorkerAdapter.setList(owner.mWorkerList)
                            } else {
                                //刷新成功
                                owner.mWorkerList.clear()
                                owner.mWorkerList.addAll(it)
                                owner.mWorkerAdapter.setList(owner.mWorkerList)
                            }
                            // hasMore is true only for a full page: 100 items gives true, and 37
                            // items gives false.
                            owner.hasMore = it.size >= 100


                        }
                    // When data is null, the list is left as it was and no further pages are
                    // offered.
                    if (vData == null) owner.hasMore = false
                    baseActivity.dismissLoadingDialog()

                    // Success and Error both end with this same stopLoad call, using the worker
                    // list and adapter.
                    owner.stopLoad(owner.mWorkerList, owner.mWorkerAdapter,owner.findViewById<StateLayout>(R.id.stateLayout),owner.findViewById<SmartRefreshLayout>(R.id.srl_content))



                }
                is VmState.Error -> {
                    // After a failure beyond the first page, pageNum steps back one, so 3 becomes
                    // 2. Page 1 stays at 1.
                    if (owner.pageNum > 1) owner.pageNum--
                    LogUtils.v("xxx",t.error.errorMsg)
                    if (t.error.errorMsg != "") {
                        showToast(t.error.errorMsg)
                    }

                    baseActivity.dismissLoadingDialog()
                    owner.stopLoad(owner.mWorkerList, owner.mWorkerAdapter,owner.findViewById<StateLayout>(R.id.stateLayout),owner.findViewById<SmartRefreshLayout>(R.id.srl_content))



                }
            }
        }
    }
