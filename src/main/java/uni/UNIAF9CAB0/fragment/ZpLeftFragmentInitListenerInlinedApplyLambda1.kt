/*
 * Handles taps on child views of a recruit list row in zpLeftFragment, branching on the tapped
 * view's id and, for several ids, on the row's auditStrutsInt string. Each branch either opens a
 * MessageDialog whose confirm button calls a fragment viewModel action (takeDownRecruit,
 * pushCancelRecruit, pushDeleteRecruit), or starts an activity that receives recruitId and related
 * extras. For qx_txt and count_txt, statuses that are not listed do nothing. The qr_txt branch
 * sends every unlisted status to recruitDetail.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.PlatformPayActivity
import uni.UNIAF9CAB0.activity.SuggestResumeListActivity
import uni.UNIAF9CAB0.activity.addMoney.OffLineAddMoneyActivity
import uni.UNIAF9CAB0.activity.addMoney.OnLineAddMoneyActivity
import uni.UNIAF9CAB0.activity.applyListActivity
import uni.UNIAF9CAB0.activity.singleListActivity
import uni.UNIAF9CAB0.model.PartTimeListDataModelData
import uni.UNIAF9CAB0.utils.xjPopupUtils

internal class ZpLeftFragmentInitListenerInlinedApplyLambda1(private val fragment: zpLeftFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read straight from adapter.data and cast, so the adapter must hold only
        // PartTimeListDataModelData or this throws ClassCastException.
        val ordersModelData = adapter.data[position] as PartTimeListDataModelData
        when (view.id) {
            // This id comes from com.zbhlw.zyxsg.R, unlike the other branches. Nothing happens
            // while the fragment has no context.
            com.zbhlw.zyxsg.R.id.go_more -> {
                fragment.context?.let {
                    // The lambda passed to xjPopupUtils.initNormalPopupIfNeed builds the same
                    // take-down confirmation as the qx_txt branch for "1" and "3".
                    xjPopupUtils.initNormalPopupIfNeed(it, view) {
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("确定下架任务吗？")
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog?> {
                                override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                    // A null recruitId is sent as an empty string, so the request
                                    // is still made.
                                    fragment.viewModel.takeDownRecruit(ordersModelData.recruitId ?: "")
                                    dialog!!.dismiss()
                                    return false
                                }
                            })
                            .setCancelButton("取消")
                            .show()
                    }
                }
            }
            R.id.qx_txt -> {
                // Status is compared as a string. "1" and "3" offer take-down, "0" and "-1" offer
                // cancel, "2" and "6" offer delete, and any other value shows no dialog.
                when (ordersModelData.auditStrutsInt) {
                    "1",
                    "3",
                    -> {
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("确定下架任务吗？")
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog?> {
                                override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                    fragment.viewModel.takeDownRecruit(ordersModelData.recruitId ?: "")
                                    dialog!!.dismiss()
                                    return false
                                }
                            })
                            .setCancelButton("取消")
                            .show()
                    }
                    "0",
                    "-1",
                    -> {
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("确定取消吗？")
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog?> {
                                override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                    // The tapped row index is stored on the fragment before the
                                    // cancel request. The delete branch writes the same field.
                                    fragment.cancelPosition = position
                                    fragment.viewModel.pushCancelRecruit(ordersModelData.recruitId ?: "")
                                    dialog!!.dismiss()
                                    return false
                                }
                            })
                            .setCancelButton("取消")
                            .show()
                    }
                    "2",
                    "6",
                    -> {
                        MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("确定删除吗？")
                            .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog?> {
                                override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                    fragment.cancelPosition = position
                                    fragment.viewModel.pushDeleteRecruit(ordersModelData.recruitId ?: "")
                                    dialog!!.dismiss()
                                    return false
                                }
                            })
                            .setCancelButton("取消")
                            .show()
                    }
                }
            }

            R.id.go_dr -> {
                // When isExpert is false, only a toast is shown and no screen opens.
                if (ordersModelData.isExpert) {
                    // fragment.activity is null once the fragment is detached, and the tap is then
                    // ignored. The same holds for every navigation branch below.
                    fragment.activity?.let { activity ->
                        val intgoDr = Intent(activity, SuggestResumeListActivity::class.java)
                            .putExtras("recruitId" to ordersModelData.recruitId)
                        activity.startActivity(intgoDr)
                    }
                } else {
                    showToast("当前区域暂无匹配达人，稍后在试吧~")
                }
            }
            R.id.jj_txt -> {
                // This is the same row as ordersModelData, fetched again through getItem.
                val itemData = adapter.getItem(position) as PartTimeListDataModelData
                // recruitOffline "0" opens the online add-money screen. Any other value, including
                // null, opens the offline one. Both receive recruitCount under the key workerNum.
                if (itemData.recruitOffline == "0") {
                    fragment.activity?.let { activity ->
                        val onLineAdd = Intent(activity, OnLineAddMoneyActivity::class.java)
                            .putExtras(
                                "recruitId" to itemData.recruitId,
                                "workerNum" to itemData.recruitCount,
                            )
                        activity.startActivity(onLineAdd)
                    }
                } else {
                    fragment.activity?.let { activity ->
                        val offLineAdd = Intent(activity, OffLineAddMoneyActivity::class.java)
                            .putExtras(
                                "recruitId" to itemData.recruitId,
                                "workerNum" to itemData.recruitCount,
                            )
                        activity.startActivity(offLineAdd)
                    }
                }
            }

            // Statuses "3" and "9" open PlatformPayActivity with the recruitId. Every other status
            // asks the view model for recruitDetail instead.
            R.id.qr_txt -> when (ordersModelData.auditStrutsInt) {
                "3",
                "9",
                -> {
                    fragment.activity?.let { activity ->
                        val intPay = Intent(activity, PlatformPayActivity::class.java)
                            .putExtras(
                                "recruitId" to ordersModelData.recruitId,
                            )
                        activity.startActivity(intPay)
                    }
                }
                else ->
                    fragment.viewModel.recruitDetail(ordersModelData.recruitId ?: "")
            }
            // Only statuses "3", "4", "5", "8" and "9" react. The target then depends on whether
            // applyNumberOfPerson is set, then on recruitOffline or allOrderNumber.
            R.id.count_txt -> when (ordersModelData.auditStrutsInt) {
                "3",
                "4",
                "5",
                "8",
                "9",
                -> {
                    if (ordersModelData.applyNumberOfPerson != null) {
                        // When applyNumberOfPerson is present, recruitOffline "1" goes to
                        // applyListActivity and any other value goes to singleListActivity. Both
                        // pass recruitOffline as type.
                        if (ordersModelData.recruitOffline == "1") {
                            fragment.activity?.let { activity ->
                                val listPlat = Intent(activity, applyListActivity::class.java)
                                    .putExtras(
                                        "recruitId" to ordersModelData.recruitId,
                                        "type" to ordersModelData.recruitOffline,
                                    )
                                activity.startActivity(listPlat)
                            }
                        } else {
                            fragment.activity?.let { activity ->
                                val listPlat = Intent(activity, singleListActivity::class.java)
                                    .putExtras(
                                        "recruitId" to ordersModelData.recruitId,
                                        "type" to ordersModelData.recruitOffline,
                                    )
                                activity.startActivity(listPlat)
                            }
                        }
                    } else {
                        // When applyNumberOfPerson is null, a positive allOrderNumber still opens
                        // applyListActivity, and zero or less falls back to the take-down
                        // confirmation. For example, allOrderNumber 2 opens the list and 0 shows
                        // the dialog.
                        if (ordersModelData.allOrderNumber > 0) {
                            fragment.activity?.let { activity ->
                                val listPlat = Intent(activity, applyListActivity::class.java)
                                    .putExtras(
                                        "recruitId" to ordersModelData.recruitId,
                                        "type" to ordersModelData.recruitOffline,
                                    )
                                activity.startActivity(listPlat)
                            }
                        } else {
                            MessageDialog.build()
                                .setTitle("提示")
                                .setMessage("确定下架任务吗？")
                                .setOkButton("确认", object : OnDialogButtonClickListener<MessageDialog?> {
                                    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                        fragment.viewModel.takeDownRecruit(ordersModelData.recruitId ?: "")
                                        dialog!!.dismiss()
                                        return false
                                    }
                                })
                                .setCancelButton("取消")
                                .show()
                        }
                    }
                }
            }
        }
    }
}
