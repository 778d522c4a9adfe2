/*
 * Base fragment supplying shared screen helpers: a loading popup, immersive status-bar setup, a
 * confirm-then-dial prompt, list-load completion and phone-number masking. The popup is built on
 * the first showLoadingDialog call, kept in loadingPopup and reshown afterwards, so
 * dismissLoadingDialog does nothing until it exists. stopLoad is called after each page of list
 * data arrives.
 */
package uni.UNIAF9CAB0.base

import android.view.View
import com.blankj.utilcode.util.PhoneUtils
import com.anymore.statelayout.StateLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment

abstract class MyBaseFragment : BaseFragment() {
    var loadingPopup: LoadingPopupView? = null
    private var baseTitle: String? = ""
    var total = 0

    override fun showLoadingDialog(content: String) {
        if (loadingPopup == null) {
            loadingPopup = XPopup.Builder(activity).dismissOnBackPressed(false).asLoading("加载中")
                .show() as LoadingPopupView
        } else {
            loadingPopup!!.show()
        }
    }

    override fun dismissLoadingDialog() {
        if (loadingPopup != null) {
            loadingPopup!!.dismiss()
        }
    }

    open fun setHeadVisibility(view: View) {
        ImmersionBar.with(this).titleBar(view)?.statusBarDarkFont(true)?.navigationBarColorInt(0)
            ?.init()
    }



    open fun setTitle(title: String?) {
        baseTitle = title
    }

    fun callPhone(phone: String?) {
        if (phone == null) {
            showToast("暂无手机号")

        } else {
            MessageDialog.build().setTitle("是否拨打电话？").setMessage("").setOkButton("确认", object :
                OnDialogButtonClickListener<MessageDialog?> {
                override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
                    baseDialog!!.dismiss()
                    //跳转拨打电话
                    PhoneUtils.call(phone)
                    return false
                }
            }).setCancelButton("取消").show()
        }
    }

    open fun stopLoad(
        mList: List<*>, adapter: BaseQuickAdapter<*, *>, stateLayout: StateLayout, srl: SmartRefreshLayout?
    ) {
        if(srl !=null){
            // Only a pull-to-refresh in progress is finished as a refresh; any other state is
            // treated as load-more, which finishes after a 300 ms delay.
            if (srl.state == RefreshState.Refreshing) {
                srl.finishRefresh()
            } else {
                srl.finishLoadMore(300)
            }
        }
        // The list counts as empty only when both the new page and the adapter's existing data
        // have no items, so an empty load-more page still gets state 4.
        if (mList.size <= 0 && adapter.data.size <= 0) {
            stateLayout.setState(1)
        } else {
            stateLayout.setState(4)
        }

    }
    fun changPhoneNumber(phoneNumber: String): String {
        var afterPhoneNumber = StringBuffer()
        // Numbers of 11 or more characters keep the first three and the eighth to eleventh, with
        // the middle four replaced, so 13812345678 becomes 138****5678; shorter input returns an
        // empty string.
        if (phoneNumber.length > 10) {
            afterPhoneNumber.append(phoneNumber.substring(0, 3)).append(phoneNumber.substring(3, 7).replace(phoneNumber.substring(3, 7), "****")).append(
                phoneNumber.substring(7, 11)
            )
        }
        return afterPhoneNumber.toString()
    }



}
