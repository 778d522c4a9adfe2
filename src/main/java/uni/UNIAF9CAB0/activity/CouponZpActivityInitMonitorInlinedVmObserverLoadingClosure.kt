/*
 * Reacts to the coupon-page load state for CouponZpActivity. Loading shows the dialog. Success
 * replaces owner.mList when requestModel.pageNum is 1 and appends to it on later pages, then hands
 * mList to the adapter and works out owner.hasMore. Error steps pageNum back so that the failed
 * page can be requested again. Both finished states hide the loading dialog and stop whichever
 * refresh or load-more animation srl_content is running, and pageNum must be set before each
 * request because it decides replace versus append.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.GetCouponListModel

/**
 * activity drives the loading dialog, while owner supplies the list, the adapter, the paging model
 * and the views.
 */
class CouponZpActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val owner: CouponZpActivity,
    activity2: CouponZpActivity,
) : Observer<T> {

    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // A Success whose data is not a GetCouponListModel throws on this cast; null data
                // is treated as the end of the list.
                val data = t.data as GetCouponListModel?
                if (null != data) {
                    // Page 1 replaces the rows and resets srl_content's no-more-data flag, while
                    // any higher page appends.
                    if (owner.requestModel.pageNum != 1) {
                        owner.mList.addAll(data.pager.pageList)
                        owner.adapter.setList(owner.mList)
                    } else {
                        owner.mList.clear()
                        owner.mList.addAll(data.pager.pageList)
                        owner.adapter.setList(owner.mList)
                        owner.findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
                    }
                    // 判断是否还有更多数据待加载
                    owner.hasMore = data.pager.pageList.size >= owner.requestModel.pageSize
                } else {
                    // 判断是否还有更多数据待加载
                    owner.hasMore = false
                }

                // hasMore compares the returned page size with requestModel.pageSize: with a
                // pageSize of 10, a page of 10 rows keeps it true and a page of 7 sets it false.
                // The footer is swapped in only when there is no more data and isUserNeckWidth
                // equals "2".
                if(!owner.hasMore && data?.isUserNeckWidth.equals("2")){
                    owner.adapter.removeAllFooterView()
                    // footView is force-unwrapped, so it must be assigned on the owner before this
                    // branch runs, or this line throws.
                    owner.adapter.addFooterView(owner.footView!!)
                }
                activity.dismissLoadingDialog()
                // When srl_content is missing, the method returns here after the dialog has
                // already been dismissed.
                val srlContent: SmartRefreshLayout = owner.findViewById(R.id.srl_content) ?: return
                // The layout's current state picks which animation to end, and load-more is
                // finished with a 300 ms delay.
                if (srlContent.state == RefreshState.Refreshing) srlContent.finishRefresh()
                else srlContent.finishLoadMore(300) // 结束加载动画
            }

            is VmState.Error -> {
                // Stepping back only when above 1 keeps pageNum from reaching 0; for example, a
                // failed page 3 leaves pageNum at 2, while a failed page 1 stays at 1.
                if (owner.requestModel.pageNum > 1) owner.requestModel.pageNum--
                LogUtils.v("xxx", t.error.errorMsg)
                // An empty message shows no toast, though it is still logged above.
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
                val srlContent: SmartRefreshLayout = owner.findViewById(R.id.srl_content) ?: return
                if (srlContent.state == RefreshState.Refreshing) srlContent.finishRefresh()
                else srlContent.finishLoadMore(300) // 结束加载动画
            }
        }
    }
}
