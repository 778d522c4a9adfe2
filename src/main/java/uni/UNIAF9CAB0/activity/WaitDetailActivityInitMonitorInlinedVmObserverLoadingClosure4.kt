/*
 * Turns each VmState of the list request into list and paging updates on the host. Page 1 replaces
 * mList, later pages append to it, and hasMore records whether a full page came back. Loading
 * shows the dialog and returns early. Success and Error fall through to stopLoad, which gets the
 * list, adapter, state layout and refresh layout.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer

import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.WaitDetailModel

/**
 * 待处理明细列表
 */
class WaitDetailActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(private val activity: BaseActivity, private val host: WaitDetailActivity, _activity: WaitDetailActivity) :
    Observer<T> {

    override fun onChanged(t: T) {
        when (t) {
            //显示Loading
            is VmState.Loading -> {
                activity.showLoadingDialog()
                return
            }

            //请求成功
            is VmState.Success<*> -> {
                (t.data as WaitDetailModel?)?.let {
                    // Page 1 also clears the refresh layout's no-more-data flag, so loading more
                    // works again after a refresh.
                    if (host.pageNum == 1) {
                        host.apply {
                            findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
                            mList.clear()
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        }
                    } else {
                        host.apply {
                            mList.addAll(it.list)
                            adapter.setList(mList)
                        }
                    }
                    // With pageSize 10, a page of 10 rows keeps hasMore true and 7 rows sets it
                    // false; a null model also sets it false.
                    host.hasMore = !(it.list.size < host.pageSize)
                } ?: run {
                    host.hasMore = false
                }
                activity.dismissLoadingDialog()
            }

            //请求失败
            is VmState.Error -> {
                // A failed later page steps pageNum back so the next load-more requests the same
                // page again; page 1 stays at 1.
                if (host.pageNum > 1) host.pageNum--
                LogUtils.v("xxx", t.error.errorMsg)
                if (t.error.errorMsg != "") {
                    t.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }

            else -> return
        }

        host.stopLoad(host.mList, host.adapter, host.findViewById<StateLayout>(R.id.stateLayout), host.findViewById<SmartRefreshLayout>(R.id.srl_content))
    }
}
