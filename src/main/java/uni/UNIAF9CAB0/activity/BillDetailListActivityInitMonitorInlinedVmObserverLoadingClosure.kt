/*
 * Handles loading, success and error states for a paged bill list and writes the results back into
 * the owning BillDetailListActivity. Loading shows the loading dialog and returns at once. Success
 * fills the income and expenditure summary, merges the received page into mList and sets hasMore.
 * Error steps pageNum back and shows any message. Both success and error close the dialog and then
 * hand the list, adapter and the two layout views to stopLoad.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.walletListModol

class BillDetailListActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val billActivity: BillDetailListActivity,
   otherActivity: BillDetailListActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        when (val result = t as VmState<*>?) {
            is VmState.Success<*> -> {
                (result.data as walletListModol?).let {
                    if(it!=null){
                      // A missing income or expenditure value is shown as "0" rather than the text
                      // "null".
                      billActivity.findViewById<TextView>(R.id.price_hint).text="收入¥"+(it.data?.income ?: "0")+"  支出¥"+(it.data?.expenditure ?: "0")
                        // Any page after the first is appended, so the adapter keeps the earlier
                        // rows.
                        if (billActivity.pageNum!=1){
                            billActivity.mList.addAll(it.data?.pager?.pageList!!)
                            billActivity.listAdapter?.setList(billActivity.mList)
                        }else{
                            // Page 1 means a fresh load or pull-to-refresh, so the old rows are
                            // dropped before the new page is added.
                            billActivity.mList.clear()
                            billActivity.mList.addAll(it.data?.pager?.pageList!!)
                            billActivity.listAdapter?.setList(billActivity.mList)
                        }
                       // A full page suggests more data exists: with pageSize 10, a page of 10
                       // items sets hasMore true and a page of 7 sets it false.
                       billActivity.hasMore= billActivity.pageSize <= it.data?.pager?.pageList!!.size
                    }else{
                         billActivity.hasMore=false
                    }
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // Undoes the page increment so the next load asks for the same page again; it
                // never goes below 1.
                if (billActivity.pageNum > 1) billActivity.pageNum--
                LogUtils.v("xxx",result.error.errorMsg)
                // Empty error messages are logged but give no toast.
                if (result.error.errorMsg != "") {
                    showToast(result.error.errorMsg )
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
                return
            }
            else -> return
        }
        // Only Success and Error reach this point, because the Loading and else branches return
        // early.
        billActivity.stopLoad(
            billActivity.mList,
            billActivity.listAdapter!!,
            billActivity.findViewById<StateLayout>(R.id.stateLayout),
            billActivity.findViewById<SmartRefreshLayout>(R.id.srl_content)
        )
    }
}
