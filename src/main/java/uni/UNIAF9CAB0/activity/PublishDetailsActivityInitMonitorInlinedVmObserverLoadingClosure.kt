/*
 * Renders a published recruitment order's detail screen from a view-model state stream, and drives
 * a loading dialog around it. A loading state shows the dialog. A success state copies fields from
 * the response onto the detail activity and fills its views. An error state shows a toast. The
 * success path runs in a fixed order: it resets the bottom action bar, picks buttons and colours
 * by audit status, rebuilds the shared position list for the grid, then fills the totals, dates,
 * address, publisher card and coordinates. Both success and error close the dialog at the end.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.ViewHolder
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.PushOrderDetailModel

/**
 * Implements Observer over any T and branches on the runtime class of each value, so it only acts
 * on VmState subclasses. The activity reference is used only to show and dismiss the loading
 * dialog. publishDetailsActivity is the target for every view lookup and every field write.
 */
class PublishDetailsActivityInitMonitorInlinedVmObserverLoadingClosure<T>(
    private val baseActivity: BaseActivity,
    private val detailsActivity: publishDetailsActivity
) : Observer<T> {

    /**
     * Branches on the state type. Values that are not Loading, Success or Error fall through
     * without touching the UI or the dialog.
     */
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                // Opened here and closed in both the Success and Error branches, so each request
                // is expected to end in one of those two states.
                baseActivity.showLoadingDialog()
            }

            is VmState.Success<*> -> {

                // Nullable cast: a null payload skips the whole render but still reaches the
                // dismiss below. A payload of another non-null type would make the cast throw.
                val data = t.data as PushOrderDetailModel?
                if (data != null) {
                    // Set before any view work, so the flag is already true even if a later step
                    // in this block fails.
                    detailsActivity.isRequestData = true
                    val recruitReleaseReq = data.recruitReleaseReq

                    // Stores the request half of the response on the activity. Only the detail
                    // half (recruitDetailRsp) is used for display, except for the phone number
                    // further down.
                    detailsActivity.commitModel = recruitReleaseReq

                    // Copied onto the activity because the status branches below test
                    // detailsActivity.isTakeDown rather than the response field.
                    detailsActivity.isTakeDown = data.recruitDetailRsp.isTakeDown
                    val recruitDetailRsp = data.recruitDetailRsp
                    //标题
                    val titleHint = detailsActivity.findViewById<TextView>(R.id.title_hint)
                    // The same title is also stored in detailsActivity.recruitTitle further down.
                    titleHint.text = recruitDetailRsp.recruitTitle
                    // The urgent and fill icons are each shown only on an exact "1". Any other
                    // value, including null, hides them, so a reused screen is reset on every
                    // update.
                    if (recruitDetailRsp.isUrgent == "1") {
                        detailsActivity.findViewById<ImageView>(R.id.bm_jz_icon).visible()
                    } else {
                        detailsActivity.findViewById<ImageView>(R.id.bm_jz_icon).gone()
                    }
                    if (recruitDetailRsp.isFill == "1") {
                        detailsActivity.findViewById<ImageView>(R.id.ja_icon).visible()
                    } else {
                        detailsActivity.findViewById<ImageView>(R.id.ja_icon).gone()
                    }

                    // 岗位要求
                    val content = detailsActivity.findViewById<TextView>(R.id.content)
                    // A null requirement text falls back to the placeholder, so the view never
                    // shows "null".
                    val dateil = recruitDetailRsp.jobRequirements ?: "无"
                    content.text = dateil

                    // 工资
                    detailsActivity.findViewById<TextView>(R.id.old_price).invisible()
                    val pricCount = detailsActivity.findViewById<TextView>(R.id.price_count)
                    // A null wage string gives empty text. The same value goes into recruitWage
                    // below.
                    pricCount.text = recruitDetailRsp.wageString ?: ""

                    detailsActivity.recruitTitle =
                        recruitDetailRsp.recruitTitle
                    // These four activity fields mirror the header values. For example, a
                    // recruitCount of 5 yields recruitNum "招募5人".
                    detailsActivity.recruitTitlePosition = recruitDetailRsp.positionName ?: "暂无"
                    detailsActivity.recruitNum = "招募" + recruitDetailRsp.recruitCount + "人"
                    detailsActivity.recruitWage = recruitDetailRsp.wageString ?: ""

                    // Collects picture URLs in response order. A null pictures list leaves this
                    // empty, and the empty list is still passed to the MultiView, which clears any
                    // old images.
                    val imgs = java.util.ArrayList<String>()

                    recruitDetailRsp.pictures?.forEach { model ->
                        imgs.add(model.url)
                    }
                    detailsActivity.findViewById<MultiView>(R.id.multi_view).setImages(imgs)

                    // The bottom bar and both buttons are hidden first, then each status branch
                    // shows only what it needs. This reset matters when the observer fires more
                    // than once, and it leaves the bar hidden for statuses 4, 5, 7, 8, 9 and
                    // unknown codes.
                    detailsActivity.findViewById<RelativeLayout>(R.id.go_bm)
                        .gone()  //根据不同的状态，是否显示底部弹窗
                    detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).gone()
                    detailsActivity.findViewById<XUIRelativeLayout>(R.id.zf_ok).gone()
                    // 状态
                    when (recruitDetailRsp.auditStruts) {
                        "0"->{

                            // Pending review: the bar is shown with only the left button,
                            // relabelled as cancel order.
                            detailsActivity.findViewById<RelativeLayout>(R.id.go_bm).visible()
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "待审核"

                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                            val qxOk = detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                            qxOk.text = "取消订单"

                            detailsActivity.findViewById<TextView>(R.id.tv_status).setTextColor(
                                Color.parseColor("#f9dbd7")
                            )
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.tv_status_view)
                                .setBackgroundColor(detailsActivity.color(R.color.zpColor))

                        }
                        "1" -> {   //1已通过
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "已通过"

                            // Approved: the right button is always shown as the mark-up action.
                            // The left takedown button appears only when the stored isTakeDown
                            // flag is "1".
                            detailsActivity.findViewById<RelativeLayout>(R.id.go_bm).visible()

                            // 下架任务：是否支持下架  1 支持

                            if (detailsActivity.isTakeDown == "1") {
                                // The label is written before the container is shown. Without
                                // this, the button would keep the text from an earlier update.
                                val qxOk = detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                                qxOk.text = "下架任务"
                                detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                            }

                            val okHint = detailsActivity.findViewById<TextView>(R.id.zf_ok_hint)
                            okHint.text = "加价"
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.zf_ok).visible()

                            detailsActivity.findViewById<TextView>(R.id.tv_status).setTextColor(
                                detailsActivity.color(
                                    R.color.qzColor
                                )
                            )
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.tv_status_view)
                                .setBackgroundColor(Color.parseColor("#d3e3fd"))
                        }
                        "2" -> {// "已驳回"
                            // Rejected: the bar shows only the delete button, plus the rejection
                            // panel. Text colour and background are not set in this branch, so
                            // they keep their previous values.
                            detailsActivity.findViewById<RelativeLayout>(R.id.go_bm).visible()
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "已驳回"

                            // This observer only makes the rejection panel visible; no branch here
                            // hides it.
                            detailsActivity.findViewById<LinearLayout>(R.id.pull_error_text_view)
                                .visible()
                            val pullErrorText =
                                detailsActivity.findViewById<TextView>(R.id.pull_error_text)
                            // Uses the operator field as the rejection reason and falls back to
                            // the default failure text when it is null. Example: operator "资料不全"
                            // produces "驳回原因：资料不全".
                            pullErrorText.text = "驳回原因：${recruitDetailRsp.operator ?: "审核失败"}"

                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                            val qxOkHint = detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                            qxOkHint.text = "删除任务"
                        }
                        "3" -> { //招募中
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "招募中"

                            detailsActivity.findViewById<RelativeLayout>(R.id.go_bm).visible()

                            // Recruiting: an offline order ("1") always offers takedown. Otherwise
                            // takedown depends on the isTakeDown flag, so either condition alone
                            // is enough to show the left button.
                            if (recruitDetailRsp.recruitOffline == "1") {
                                val qxOkHint = detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                                qxOkHint.text = "下架任务"
                                detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                            } else {
                                // 下架任务：是否支持下架  1 支持
                                if (detailsActivity.isTakeDown == "1") {
                                    val qxOkHint =
                                        detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                                    qxOkHint.text = "下架任务"
                                    detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                                }
                            }

                            // The mark-up button is shown for recruiting orders just as it is for
                            // approved ones.
                            val okHint = detailsActivity.findViewById<TextView>(R.id.zf_ok_hint)
                            okHint.text = "加价"
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.zf_ok).visible()

                            detailsActivity.findViewById<TextView>(R.id.tv_status).setTextColor(
                                Color.parseColor("#69c285")
                            )
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.tv_status_view)
                                .setBackgroundColor(Color.parseColor("#d5efe0"))
                        }
                        "4" -> {   // 工作中
                            // Statuses 4, 5, 7, 8 and 9 only change the status text. The bottom
                            // bar stays hidden from the reset above, and the status colours are
                            // left unchanged.
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "工作中"
                        }
                        "5" -> {   // 结算
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "结算中"
                        }
                        "6" -> {   // 取消
                            // Cancelled: the bar is shown with only the delete button.
                            detailsActivity.findViewById<RelativeLayout>(R.id.go_bm).visible()
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "取消"

                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                            val qxOkHint = detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                            qxOkHint.text = "删除任务"
                        }
                        "7" -> {   // 下架
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "下架"
                        }
                        "8" -> {   // 异常中
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "异常中"
                        }
                        "9" -> {   // 已完成
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "已完成"
                        }
                        "-1" -> {   // 待支付
                            // Awaiting payment: both buttons are shown, and the right button keeps
                            // whatever zf_ok_hint text it already had, because this branch does
                            // not set it.
                            detailsActivity.findViewById<RelativeLayout>(R.id.go_bm).visible()
                            val tvStatus = detailsActivity.findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "待支付"

                            // Uses the same colours as pending review ("0").
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.zf_ok).visible()

                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.qx_ok).visible()
                            val qxOkHint = detailsActivity.findViewById<TextView>(R.id.qx_ok_hint)
                            qxOkHint.text = "取消订单"

                            detailsActivity.findViewById<TextView>(R.id.tv_status).setTextColor(
                                Color.parseColor("#f9dbd7")
                            )
                            detailsActivity.findViewById<XUIRelativeLayout>(R.id.tv_status_view)
                                .setBackgroundColor(detailsActivity.color(R.color.zpColor))
                        }
                    }
                    //描述 实体类
                    detailsActivity.mPositionList.clear()

                    // Looks up the display name for the recruit type through the app-level helper.
                    // It is used by both list layouts below.
                    val gwTitle = app.getGwTitle(recruitDetailRsp.recruitType)

                    //招聘类型  1小时工  2天结工   3长期工

                    if (recruitDetailRsp.recruitType == "3") {
                        // Long-term branch (type "3"): each coded field is turned into a label
                        // with when. An unmatched or null code leaves the label as an empty string
                        // rather than failing.
                        var experience = ""
                        when (recruitDetailRsp.experience) {
                            "1" -> {  //工作经验
                                experience = "经验不限"
                            }
                            "2" -> {
                                experience = "1年以下"
                            }
                            "3" -> {
                                experience = "1-3年"
                            }
                            "4" -> {
                                experience = "3-5年"
                            }
                            "5" -> {
                                experience = "5年以上"
                            }
                        }

                        // Sex code mapping follows the inline legend: "1" unrestricted, "2" male,
                        // "3" female.
                        var sex = ""     //  (1:不限制   2：男   3：女)
                        when (recruitDetailRsp.sex) {
                            "1" -> {
                                sex = "不限"
                            }
                            "2" -> {
                                sex = "男"
                            }
                            "3" -> {
                                sex = "女"
                            }
                        }
                        // The initial "不限" is always overwritten by the expression below. Null or
                        // "" gives an empty age, the literal "不限" is kept as is, and anything else
                        // gets the years suffix, for example "18-35" becomes "18-35岁".
                        var age = "不限"
                        age = if (recruitDetailRsp.ageScope == null || recruitDetailRsp.ageScope == "") {
                            ""
                        } else {
                            if (recruitDetailRsp.ageScope == "不限") {
                                "不限"
                            } else {
                                recruitDetailRsp.ageScope + "岁"
                            }
                        }

                        // The order of adds is the order the grid shows the cells. A null wage
                        // appears as the text "null" here, unlike the header, which falls back to
                        // an empty string.
                        detailsActivity.mPositionList.add("薪资：" + recruitDetailRsp.wageString)
                        detailsActivity.mPositionList.add("任务类型：" + gwTitle)
                        detailsActivity.mPositionList.add("任务种类：" + recruitDetailRsp.positionName)
                        detailsActivity.mPositionList.add("工作经验：$experience")
                        detailsActivity.mPositionList.add("性别：$sex")
                        detailsActivity.mPositionList.add("年龄：$age")

                        // Education is resolved through the app helper from educationType.
                        val education = app.getEducation(recruitDetailRsp.educationType)
                        detailsActivity.mPositionList.add("学历：$education")
                        detailsActivity.mPositionList.add("任务种类：" + recruitDetailRsp.positionName)

                        // For long-term orders, the settlement line appears only while awaiting
                        // payment, with "待支付" when recruitKnot is null.
                        if (recruitDetailRsp.auditStruts == "-1") {
                            detailsActivity.mPositionList.add("结算方式：" + (recruitDetailRsp.recruitKnot ?: "待支付"))
                        }
                        // Member companies get each fee as HTML: the regular amount struck
                        // through, then the member amount in a font tag. Example: serve 10 and
                        // memberServe 8 render as a struck "10元" followed by "8元". The markup only
                        // takes effect because the grid binder runs Html.fromHtml.
                        if (recruitDetailRsp.isMemberCompany == "1") {
                            detailsActivity.mPositionList.add(
                                "服务费：" + "<s>" + recruitDetailRsp.serve + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberServe + "元" + "</font>"
                            )
                            detailsActivity.mPositionList.add(
                                "加急费：" + "<s>" + recruitDetailRsp.urgent + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberUrgent + "元" + "</font>"
                            )
                            detailsActivity.mPositionList.add(
                                "手续费：" + "<s>" + recruitDetailRsp.formalities + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberFormalities + "元" + "</font>"
                            )
                            // The coupon line is the same plain text for members and non-members.
                            detailsActivity.mPositionList.add("优惠券：${recruitDetailRsp.discountsMoney}元")
                        } else {
                            detailsActivity.mPositionList.add("服务费：" + recruitDetailRsp.serve + "元")
                            detailsActivity.mPositionList.add("加急费：" + recruitDetailRsp.urgent + "元")
                            detailsActivity.mPositionList.add("手续费：" + recruitDetailRsp.formalities + "元")
                            detailsActivity.mPositionList.add("优惠券：${recruitDetailRsp.discountsMoney}元")
                        }
                        // The headcount is the last cell for long-term orders.
                        detailsActivity.mPositionList.add("任务人数：" + recruitDetailRsp.recruitCount + "人")
                    } else {
                        // Hourly and daily branch: the first three cells match the long-term
                        // layout, then a duration cell is added whose unit depends on the type.
                        detailsActivity.mPositionList.add("薪资：" + recruitDetailRsp.wageString)
                        detailsActivity.mPositionList.add("任务类型：" + gwTitle)
                        detailsActivity.mPositionList.add("任务种类：" + recruitDetailRsp.positionName)

                        // Type "1" adds hours and type "2" adds days. Any other non-"3" type gets
                        // no duration cell.
                        when (recruitDetailRsp.recruitType) {
                            "1" -> {
                                detailsActivity.mPositionList.add("任务时长：" + recruitDetailRsp.lengthEmployment + "小时")
                            }
                            "2" -> {
                                detailsActivity.mPositionList.add("任务时长：" + recruitDetailRsp.lengthEmployment + "天")
                            }
                        }

                        // In this branch the payment or settlement line comes right after the
                        // service fee. When the status is not awaiting payment, a null
                        // recruitOffline adds no line, "0" adds platform payment, and any other
                        // value adds offline payment.
                        if (recruitDetailRsp.isMemberCompany == "1") {
                            detailsActivity.mPositionList.add(
                                "服务费：" + "<s>" + recruitDetailRsp.serve + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberServe + "元" + "</font>"
                            )
                            // A null status is treated as "" so it counts as not awaiting payment.
                            if ((recruitDetailRsp.auditStruts ?: "") != "-1") {
                                if (recruitDetailRsp.recruitOffline != null) {
                                    if (recruitDetailRsp.recruitOffline == "0") {
                                        detailsActivity.mPositionList.add("支付方式：平台支付")
                                    } else {
                                        detailsActivity.mPositionList.add("支付方式：线下支付")
                                    }
                                }
                            } else {
                                detailsActivity.mPositionList.add("结算方式：" + (recruitDetailRsp.recruitKnot ?: "待支付"))
                            }

                            detailsActivity.mPositionList.add(
                                "加急费：" + "<s>" + recruitDetailRsp.urgent + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberUrgent + "元" + "</font>"
                            )
                            detailsActivity.mPositionList.add("任务人数：" + recruitDetailRsp.recruitCount + "人")
                            detailsActivity.mPositionList.add(
                                "手续费：" + "<s>" + recruitDetailRsp.formalities + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberFormalities + "元" + "</font>"
                            )

                            // The applicant count is added only for offline orders, and the
                            // mark-up amount only when isFill is "1". Members see these before the
                            // coupon, non-members after it.
                            if (recruitDetailRsp.recruitOffline == "1") {
                                detailsActivity.mPositionList.add("报名人数：" + recruitDetailRsp.applyNumber + "人")
                            }

                            if (recruitDetailRsp.isFill == "1") {
                                detailsActivity.mPositionList.add("加价金额：" + recruitDetailRsp.fillingMoney + "元")
                            }
                            detailsActivity.mPositionList.add("优惠券：${recruitDetailRsp.discountsMoney}元")

                        } else {
                            // Non-member variant: the same cells as the member branch, but with
                            // plain amounts and with the coupon placed before the optional
                            // applicant and mark-up cells.
                            detailsActivity.mPositionList.add("服务费：" + recruitDetailRsp.serve + "元")
                            if ((recruitDetailRsp.auditStruts ?: "") != "-1") {
                                if (recruitDetailRsp.recruitOffline != null) {
                                    if (recruitDetailRsp.recruitOffline == "0") {
                                        detailsActivity.mPositionList.add("支付方式：平台支付")
                                    } else {
                                        detailsActivity.mPositionList.add("支付方式：线下支付")
                                    }
                                }
                            } else {
                                detailsActivity.mPositionList.add("结算方式：" + (recruitDetailRsp.recruitKnot ?: "待支付"))
                            }

                            detailsActivity.mPositionList.add("加急费：" + recruitDetailRsp.urgent + "元")
                            detailsActivity.mPositionList.add("任务人数：" + recruitDetailRsp.recruitCount + "人")
                            detailsActivity.mPositionList.add("手续费：" + recruitDetailRsp.formalities + "元")
                            detailsActivity.mPositionList.add("优惠券：${recruitDetailRsp.discountsMoney}元")

                            if (recruitDetailRsp.recruitOffline == "1") {
                                detailsActivity.mPositionList.add("报名人数：" + recruitDetailRsp.applyNumber + "人")
                            }

                            if (recruitDetailRsp.isFill == "1") {
                                detailsActivity.mPositionList.add("加价金额：" + recruitDetailRsp.fillingMoney + "元")
                            }
                        }
                    }

                    // Binds the grid to the activity's position list through the base library's
                    // vertical(2) and bindData extensions. Each cell is parsed with Html.fromHtml,
                    // so member fee markup becomes styled text, while plain entries display
                    // unchanged.
                    detailsActivity.findViewById<RecyclerView>(R.id.advert_grid_rv)
                        .vertical(2)
                        .bindData<String>(
                            detailsActivity.mPositionList,
                            R.layout.zp_gw_detail_item
                        ) { holder: ViewHolder, _, position ->
                            val html = Html.fromHtml(detailsActivity.mPositionList[position])
                            // Reads the list at bind time rather than a copy, so later changes to
                            // mPositionList show up after the notify below.
                            holder.setText(R.id.tv_item_name, html)
                        }

                    // The list was cleared and refilled in place, so the adapter is told that all
                    // of its data changed. If no adapter is attached, the safe call makes this a
                    // no-op.
                    val gridView = detailsActivity.findViewById<RecyclerView>(R.id.advert_grid_rv)
                    gridView.adapter?.notifyDataSetChanged()

                    // A null payAmount shows the awaiting-payment text instead of an amount.
                    if (recruitDetailRsp.payAmount != null) {
                        val zfCountPrice =
                            detailsActivity.findViewById<TextView>(R.id.zf_count_price)
                        zfCountPrice.text = "支付总金额：" + recruitDetailRsp.payAmount + "元"
                    } else {
                        val zfCountPrice =
                            detailsActivity.findViewById<TextView>(R.id.zf_count_price)
                        zfCountPrice.text = "支付总金额：" + "待支付"
                    }

                    // The technical service fee follows the same member rule as the grid: a struck
                    // regular fee plus the member fee, rendered here directly with Html.fromHtml.
                    if (recruitDetailRsp.isMemberCompany == "1") {
                        val jsPrice = detailsActivity.findViewById<TextView>(R.id.js_count_price)
                        jsPrice.text = Html.fromHtml(
                            "技术服务费：" + "<s>" + recruitDetailRsp.serviceFee + "元" + "</s>" + "<font color=\"#ff333333\"> " + recruitDetailRsp.memberServiceFee + "元" + "</font>"
                        )
                    } else {
                        val jsPrice = detailsActivity.findViewById<TextView>(R.id.js_count_price)
                        jsPrice.text = "技术服务费：${recruitDetailRsp.serviceFee}元"
                    }

                    // Hourly and daily orders show three dates and make the two extra date views
                    // visible. Long-term orders only set the first one, and the other two views
                    // are left as they are.
                    if (recruitDetailRsp.recruitType != "3") { //非长期工
                        detailsActivity.findViewById<TextView>(R.id.yy_count_time).text =
                            "发布日期：${recruitDetailRsp.addTime}"

                        detailsActivity.findViewById<TextView>(R.id.fb_count_time).visible()
                        detailsActivity.findViewById<TextView>(R.id.fb_count_time)
                            .text = "预约日期：${recruitDetailRsp.appointmentTime}"

                        detailsActivity.findViewById<TextView>(R.id.jz_count_time).visible()
                        detailsActivity.findViewById<TextView>(R.id.jz_count_time)
                            .text = "截至日期：${recruitDetailRsp.endTime}"
                    } else {
                        detailsActivity.findViewById<TextView>(R.id.yy_count_time).text =
                            "发布日期：${recruitDetailRsp.addTime}"
                    }
                    // A null workAddress prints as "null" here, but the detailed field below
                    // stores "" for it.
                    detailsActivity.findViewById<TextView>(R.id.tv_address_detail).text =
                        "任务地址:${recruitDetailRsp.workAddress}"

                    // An empty or null avatar URL shows the bundled user icon. Otherwise the image
                    // is set to circle mode and loaded from the URL, with the same icon passed as
                    // the second argument.
                    if ((recruitDetailRsp.userHeadPortrait == "") or (recruitDetailRsp.userHeadPortrait == null)) {
                        detailsActivity.findViewById<RadiusImageView>(R.id.user_logo).loadImg(R.mipmap.jl_user_icon)
                    } else {
                        // Circle mode is turned on only in this branch, so the default-icon path
                        // keeps whatever mode the view already had.
                        detailsActivity.findViewById<RadiusImageView>(R.id.user_logo).setCircle(true)
                        detailsActivity.findViewById<RadiusImageView>(R.id.user_logo).loadImg(
                            recruitDetailRsp.userHeadPortrait,
                            R.mipmap.jl_user_icon
                        )
                    }

                    //  个人状态（3企业）
                    if ((recruitDetailRsp.userEnterpriseState) == "3") {
                        //公司信息
                        detailsActivity.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                        // Publisher state "3" shows the company heading and enterpriseName. Any
                        // other value, including null, shows the personal heading and the contact
                        // name.
                        detailsActivity.findViewById<TextView>(R.id.user_name).text =
                            recruitDetailRsp.enterpriseName
                    } else {
                        //个人信息
                        detailsActivity.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                        detailsActivity.findViewById<TextView>(R.id.user_name).text =
                            recruitDetailRsp.recruitContact
                    }

                    // The address comes from the detail response, but the phone comes from
                    // recruitReleaseReq.
                    detailsActivity.findViewById<TextView>(R.id.user_address).text =
                        recruitDetailRsp.userAddress
                    detailsActivity.findViewById<TextView>(R.id.user_phone).text =
                        data.recruitReleaseReq.userPhone

                    // Parses the coordinate strings into the activity's eLat and eLng. They are
                    // stored along with the address text and are not used further in this
                    // observer.
                    detailsActivity.eLat = recruitDetailRsp.latitude.toDouble()
                    detailsActivity.eLng = recruitDetailRsp.longitude.toDouble()
                    // The Elvis fallback stores an empty address when workAddress is null.
                    detailsActivity.detailed =
                        recruitDetailRsp.workAddress ?: ""

                }
                // Runs after a null payload as well, so a null success still closes the dialog
                // opened by Loading.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // A toast appears only when the error message is not exactly "". The dialog is
                // closed either way.
                if ((t.error.errorMsg) != "") {
                    showToast(t.error.errorMsg)
                }
                // This mirrors the success branch, so the dialog is closed whichever way the
                // request ends.
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
