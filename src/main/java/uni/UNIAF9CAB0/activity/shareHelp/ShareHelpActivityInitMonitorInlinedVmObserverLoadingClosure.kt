/*
 * Fills the share-help screen from a ShareHelpModel result. It copies the model's fields into
 * ShareHelpActivity state and starts the activity's timer. It then sets up three task rows
 * (resume, real-name and invite) from string button codes and loads the two backgrounds. Next it
 * decides between the help UI and a closing dialog, may open an exchange dialog, and rebuilds the
 * goods list. Order matters: endTime is stored before showExchangeDialog reads it, and mList and
 * isSelect are rebuilt before the adapter refresh and checkExchangeButton.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.view.shareHelp.ExchangeCloseDialog

/**
 * Uses baseActivity only for the loading dialog, and uses activity for every view lookup and state
 * field.
 */
class ShareHelpActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val activity: ShareHelpActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // Null data skips the whole block, yet checkExchangeButton and the dialog
                // dismissal after it still run.
                val info = it.data as ShareHelpModel?
                info?.run {
                    // The root container is made visible only once a result has arrived.
                    activity.findViewById<LinearLayout>(R.id.rr_all).visible()
                    activity.helpModel = info
                    activity.activityId = activityId
                    activity.applyId = applyId
                    activity.buttonNameState = buttonNameState
                    activity.h5Link = h5Link
                    activity.appletsLink = appletsLink
                    activity.shareCopy = shareCopy
                    // Null rules and background fall back to an empty string, and a null time
                    // falls back to 0.
                    activity.ruleContent = activityRules ?: ""
                    activity.ruleBackground = backgroundOne ?: ""
                    activity.mTime = time ?: 0
                    activity.endTime = endTime
                    // Called only after mTime and endTime have been assigned above.
                    activity.startTime()
                    activity.findViewById<ImageView>(R.id.img_background2).loadImg(
                        backgroundTwo
                    )
                    // For resume codes, "1" disables the button and marks it complete, "2" shows
                    // the go-to-complete style, and "3" hides the row and its divider. Any other
                    // value leaves the row as it already is.
                    when (resumeButton) {
                        "1" -> {
                            activity.findViewById<TextView>(R.id.tv_rw_go1).isEnabled = false
                            activity.findViewById<TextView>(R.id.tv_rw_go1).setBackgroundResource(R.mipmap.help_rw_wc)
                            activity.findViewById<TextView>(R.id.tv_rw_go1).text = "已完成"
                            activity.findViewById<RelativeLayout>(R.id.rr_rw1).visible()
                        }

                        "2" -> {
                            activity.findViewById<TextView>(R.id.tv_rw_go1).setBackgroundResource(R.mipmap.help_rw_go)
                            activity.findViewById<TextView>(R.id.tv_rw_go1).text = "去完成"
                            activity.findViewById<RelativeLayout>(R.id.rr_rw1).visible()
                        }

                        "3" -> {
                            activity.findViewById<RelativeLayout>(R.id.rr_rw1).gone()
                            activity.findViewById<View>(R.id.line1).gone()
                        }
                    }
                    // Titles are written even when the row was hidden above.
                    activity.findViewById<TextView>(R.id.tv_rw_title1).text = resumeDocument
                    activity.findViewById<TextView>(R.id.tv_title_desc1).text = resumeDocumentTwo
                    //实名验证
                    when (idcardButton) {
                        "1" -> {
                            // The real-name row follows the same three codes as the resume row,
                            // acting on row 2 and divider line2.
                            activity.findViewById<TextView>(R.id.tv_rw_go2).isEnabled = false
                            activity.findViewById<TextView>(R.id.tv_rw_go2).setBackgroundResource(R.mipmap.help_rw_wc)
                            activity.findViewById<TextView>(R.id.tv_rw_go2).text = "已完成"
                            activity.findViewById<RelativeLayout>(R.id.rr_rw2).visible()
                        }

                        "2" -> {
                            activity.findViewById<TextView>(R.id.tv_rw_go2).setBackgroundResource(R.mipmap.help_rw_go)
                            activity.findViewById<TextView>(R.id.tv_rw_go2).text = "去完成"
                            activity.findViewById<RelativeLayout>(R.id.rr_rw2).visible()
                        }

                        "3" -> {
                            activity.findViewById<RelativeLayout>(R.id.rr_rw2).gone()
                            activity.findViewById<View>(R.id.line2).gone()
                        }
                    }
                    activity.findViewById<TextView>(R.id.tv_rw_title2).text = realNameDocument
                    activity.findViewById<TextView>(R.id.tv_title_desc2).text = realNameDocumentTwo
                    //是否邀请
                    if (inviteButton == "1") {
                        // The invite row has no completed state: it is shown with the go style
                        // only when inviteButton is "1" and is hidden otherwise, and its texts are
                        // set only when it is shown.
                        activity.findViewById<TextView>(R.id.tv_rw_go3).setBackgroundResource(R.mipmap.help_rw_go)
                        activity.findViewById<TextView>(R.id.tv_rw_go3).text = "去完成"
                        activity.findViewById<RelativeLayout>(R.id.rr_rw3).visible()
                        activity.findViewById<TextView>(R.id.tv_rw_title3).text = shareDocument
                        activity.findViewById<TextView>(R.id.tv_title_desc3).text = shareDocumentTwo
                    } else {
                        activity.findViewById<RelativeLayout>(R.id.rr_rw3).gone()
                    }
                    // The stored totalBonus is the same value the first goods item is checked
                    // against further down.
                    activity.totalBonus = totalBonus
                    activity.findViewById<TextView>(R.id.tv_totalBonus).text = totalBonus.toString()
                    // A CustomTarget is used because the drawable becomes the background of a
                    // LinearLayout rather than an ImageView. Glide.with(activity) ties the request
                    // to the activity's lifecycle, and the empty onLoadCleared leaves the last
                    // background in place.
                    Glide.with(activity)
                        .load(backgroundOne)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?,
                            ) {
                                activity.findViewById<LinearLayout>(R.id.ll_background1).background = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    // isClose equal to "1" shows the help UI. Any other value shows
                    // ExchangeCloseDialog, which finishes the activity when closed.
                    if (isClose == "1") {
                        activity.showHelpUI(true)
                    } else {
                        ExchangeCloseDialog(activity, closeActivity = {
                            activity.finish()
                        }).show()
                    }
                    // These flags are stored before the exchange dialog decision so the activity
                    // holds the same values the decision used.
                    activity.isMemberExchange = isMemberExchange
                    activity.isMember = isMember
                    //活动兑换弹窗
                    if (isExchange == "1") {
                        //判断是否可以查看VIP兑换
                        if (isMemberExchange == "1") {
                            //判断是否是VIP
                            if (isMember == "1") {
                                // This path runs when isExchange is "1". If isMemberExchange and
                                // isMember are both "1", the dialog type is "1". If
                                // isMemberExchange is "1" but isMember is not, the type is "3". If
                                // isMemberExchange is anything else, the type is "1" regardless of
                                // membership. When isExchange is not "1", no dialog opens.
                                activity.showExchangeDialog("1", activity.endTime)
                            } else {
                                activity.showExchangeDialog("3", activity.endTime)
                            }
                        } else {
                            activity.showExchangeDialog("1", activity.endTime)
                        }

                    }
                    // Clearing first keeps repeated results from appending duplicate goods.
                    // Resetting isSelect means nothing counts as selected unless the check below
                    // sets it.
                    activity.mList.clear()
                    activity.isSelect = false
                    goodsContent?.let { content ->
                        activity.mList.addAll(content.goodsList)
                        if (content.goodsList.size > 0) {
                            // Only the first item is checked. With totalBonus 50, a requiredBean
                            // of 30 selects it and sets isSelect, while a requiredBean of 80
                            // leaves everything unselected.
                            if (content.goodsList[0].requiredBean <= totalBonus) {
                                content.goodsList[0].select = true
                                activity.isSelect = true
                            }
                        }
                    }

                    activity.adapter.setList(activity.mList)
                }
                // Runs after isSelect and the list are settled, and also when the model was null.
                activity.checkExchangeButton()
                baseActivity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // A blank errorMsg shows no toast, but the loading dialog is still dismissed.
                if (it.error.errorMsg != "") {
                    showToast(it.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
