/*
 * Turns each emission of a loading, success or error state into changes on a recruitment detail
 * screen, by way of the activity passed in. Loading shows a dialog. Success with a non-null
 * SendRecruitDetailModel fills the text views, picks which action rows show for the audit status,
 * and rebuilds the activity's shared mPositionList. That list is then bound to a RecyclerView as
 * HTML rows. The dialog is dismissed after both success and error. Success also writes state back
 * onto PushJobDetailCopyActivity (title, recruitType, payType, coordinates, address) for the
 * activity to use later.
 */
package uni.UNIAF9CAB0.activity.old

import android.text.Html
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SendRecruitDetailModel

//传入一个观察者Observer
class PushJobDetailCopyActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity, private val pushActivity: PushJobDetailCopyActivity) : Observer<T> {
    /**
     * Branches on the runtime type of t, so one observer handles all three VmState kinds. Any
     * other value falls through the when and does nothing, so the dialog is neither shown nor
     * dismissed for it.
     */
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                //这里进行非空判断，只有当你请求接口成功的时候且返回值非空的时候，才会进行下面的操作
                (t.data as SendRecruitDetailModel?)?.let { model ->
                        pushActivity.model.title = model.trecruit.recruitTitle
                        // trecruit and user are read straight from the model with no null check,
                        // so the model must carry both.
                        val trecruit = model.trecruit
                        val user = model.user
                        pushActivity.findViewById<TextView>(R.id.tv_work_name).text =
                                trecruit.recruitTitle
                        // Collects only the picture URLs for MultiView; when pictures is null the
                        // loop is skipped and an empty list is set.
                        val imglist = arrayListOf<String>()
                        trecruit.pictures?.forEach {
                            imglist.add(it.url)
                        }
                        pushActivity.findViewById<MultiView>(R.id.multi_view).setImages(imglist)
                        // A null jobRequirements shows the fixed placeholder text instead of an
                        // empty view.
                        pushActivity.findViewById<TextView>(R.id.content).text =
                                if (trecruit.jobRequirements != null) trecruit.jobRequirements else "无"
                        // Both action rows are hidden first, so each status branch below only has
                        // to show the rows it needs. Without this, rows shown for an earlier
                        // emission would stay visible after the status changes.
                        gone(pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_pay))
                        gone(pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer))
                        // Maps the audit status code to the status label. A code outside "-1" to
                        // "9" matches no branch, leaving tv_status and both action rows as they
                        // were.
                        when (trecruit.auditStruts) {
                            //0待审核
                            "0" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_status).text = "待审核"
                                pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "取消订单"
                                visible(pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer))
                            }
                            //审核失败
                            "2" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_status).text = "审核失败"
                                visible(pushActivity.findViewById<TextView>(R.id.pull_error_text))
                                pushActivity.findViewById<TextView>(R.id.pull_error_text).text =
                                        if (model.trecruit.reasonRejection != null) model.trecruit.reasonRejection else "审核失败"
                            }
                            //已发布
                            "1" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "已发布"
                            //招聘中
                            "3" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_status).text = "招聘中"
                                // A recruitment in status "3" offers the take-down action only
                                // when the activity's canDownRecruit flag is set; otherwise
                                // rr_cancer stays hidden from the reset above.
                                if (pushActivity.canDownRecruit) {
                                    pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "下架订单"
                                    visible(pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer))
                                }
                            }
                            //工作中
                            "4" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "工作中"
                            //结算中
                            "5" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "结算中"
                            //取消
                            "6" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "取消"
                            //下架
                            "7" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "下架"
                            //异常中
                            "8" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "异常中"
                            //已完成
                            "9" -> pushActivity.findViewById<TextView>(R.id.tv_status).text = "已完成"
                            "-1" -> {
                                // Awaiting payment ("-1") is the only status that shows both the
                                // pay row and the cancel row.
                                pushActivity.findViewById<TextView>(R.id.tv_status).text = "待支付"
                                visible(pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_pay))
                                pushActivity.findViewById<TextView>(R.id.tv_cancel).text = "取消订单"
                                visible(pushActivity.findViewById<XUIRelativeLayout>(R.id.rr_cancer))
                            }
                        }
                        // mPositionList belongs to the activity and is rebuilt from scratch on
                        // every success. Clearing it stops a repeated emission from appending a
                        // second copy of every row.
                        pushActivity.mPositionList.clear()
                        pushActivity.findViewById<TextView>(R.id.tv_price).text = trecruit.splitPriceShow
                        // The type label from app.getGwTitle is shown in tv_qz and reused in the
                        // "招聘类型" rows below.
                        val gwType = app.getGwTitle(trecruit.recruitType)
                        pushActivity.recruitType = trecruit.recruitType
                        pushActivity.findViewById<TextView>(R.id.tv_qz).text = gwType
                        pushActivity.mPositionList.clear()
                        //0 未标注,1不限，2一年以下，3一年到三年，4三到五年，5五年以上
                        val jy = when (trecruit.experience) {
                            "1" -> "经验不限"
                            "2" -> "1年以下"
                            "3" -> "1-3年"
                            "4" -> "3-5年"
                            "5" -> "5年以上"
                            else -> ""
                        }
                        // A code with no label, such as "0" or null, gives "", and the experience
                        // view is hidden rather than left blank.
                        if (jy == "") gone(pushActivity.findViewById<TextView>(R.id.tv_jy)) else pushActivity.findViewById<TextView>(R.id.tv_jy).text = jy
                        //0未标注 1不限  2男 3女
                        if (trecruit.sex == null) gone(pushActivity.findViewById<TextView>(R.id.tv_sex))
                        // Each matched branch sets the view text and also yields the short word
                        // used in the detail list. For example "2" shows "男" and adds "性别：男" when
                        // the type is "3".
                        val sex = when (trecruit.sex) {
                            "1" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_sex).text = "性别不限"
                                "不限"
                            }
                            "2" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_sex).text = "男"
                                "男"
                            }
                            "3" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_sex).text = "女"
                                "女"
                            }
                            else -> ""
                        }
                        // The age text follows the same pattern as sex. For example ageScope
                        // "18-35" shows "18-35岁", "不限" shows the unlimited wording, and null hides
                        // the view and yields "".
                        val nl = when {
                            trecruit.ageScope == null -> {
                                gone(pushActivity.findViewById<TextView>(R.id.tv_nl))
                                ""
                            }
                            trecruit.ageScope == "不限" -> {
                                pushActivity.findViewById<TextView>(R.id.tv_nl).text = "年龄不限"
                                "不限"
                            }
                            else -> {
                                pushActivity.findViewById<TextView>(R.id.tv_nl).text = "${trecruit.ageScope}岁"
                                "${trecruit.ageScope}岁"
                            }
                        }
                        // toInt throws NumberFormatException when recruitType is not a plain
                        // integer string, so that field must be numeric here.
                        pushActivity.payType = trecruit.recruitType.toInt()
                        // Type "3" shows the remarks section and lists experience, sex, age and
                        // education. Every other type instead lists working duration and, where
                        // known, the payment method.
                        when (trecruit.recruitType) {
                            "3" -> {
                                visible(pushActivity.findViewById<TextView>(R.id.tv_gw_name))
                                visible(pushActivity.findViewById<XUILinearLayout>(R.id.rr_gw_content))
                                pushActivity.findViewById<TextView>(R.id.tv_gw).text = model.trecruit.remarks
                                val education = app.getEducation(trecruit.educationType)
                                pushActivity.mPositionList.add("工作经验：$jy")
                                pushActivity.mPositionList.add("性别：$sex")
                                pushActivity.mPositionList.add("年龄：$nl")
                                pushActivity.mPositionList.add("学历：$education")
                                pushActivity.mPositionList.add("招聘职位：${trecruit.positionName}")
                                pushActivity.mPositionList.add("招聘类型：$gwType")
                                pushActivity.mPositionList.add("薪资：${trecruit.splitPriceShow}")
                                pushActivity.mPositionList.add("招聘人数：${trecruit.recruitCount}人")
                                // The settlement row is left out while the order is awaiting
                                // payment. A null recruitKnot is shown as the awaiting-payment
                                // text.
                                if (trecruit.auditStruts != "-1") {
                                    pushActivity.mPositionList.add("结算方式：${trecruit.recruitKnot ?: "待支付"}")
                                }
                            }
                            else -> {
                                pushActivity.mPositionList.add("招聘职位：${trecruit.positionName}")
                                pushActivity.mPositionList.add("招聘类型：$gwType")
                                pushActivity.mPositionList.add("薪资：${trecruit.splitPriceShow}")
                                pushActivity.mPositionList.add("工作时长：${trecruit.lengthEmployment}${trecruit.priceUnit ?: ""}")
                                pushActivity.mPositionList.add("招聘人数：${trecruit.recruitCount}人")
                                if (trecruit.auditStruts != "-1") {
                                    pushActivity.mPositionList.add("结算方式：${trecruit.recruitKnot ?: "待支付"}")
                                    // recruitOffline "0" means platform payment and any other
                                    // non-null value means offline payment. When it is null, no
                                    // payment-method row is added.
                                    if (trecruit.recruitOffline != null) {
                                        if (trecruit.recruitOffline == "0") {
                                            pushActivity.mPositionList.add("支付方式：平台支付")
                                        } else {
                                            pushActivity.mPositionList.add("支付方式：线下支付")
                                        }
                                    }
                                }
                            }
                        }
                        // A null payAmount shows the awaiting-payment text instead of an amount.
                        if (trecruit.payAmount != null) {
                            pushActivity.mPositionList.add("支付总金额：${trecruit.payAmount}元")
                        } else {
                            pushActivity.mPositionList.add("支付总金额：待支付")
                        }

                        // For members, each fee is shown struck through next to a red zero. This
                        // markup only renders because each row is passed through Html.fromHtml
                        // when bound below. Non-members get plain amounts.
                        if (trecruit.isMember() == "1") {
                            pushActivity.mPositionList
                                    .add("服务费：<s>${trecruit.serve}元</s><font color=\"#FF5D4C\"> 0元</font>")
                            pushActivity.mPositionList
                                    .add("加急费：<s>${trecruit.urgent}元</s><font color=\"#FF5D4C\"> 0元</font>")
                            pushActivity.mPositionList
                                    .add("技术服务费：<s>${trecruit.serviceFee}元</s><font color=\"#FF5D4C\"> 0元</font>")
                            pushActivity.mPositionList
                                    .add("手续费：<s>${trecruit.formalities}元</s><font color=\"#FF5D4C\"> 0元</font>")
                        } else {
                            pushActivity.mPositionList.add("服务费：${trecruit.serve}元")
                            pushActivity.mPositionList.add("加急费：${trecruit.urgent}元")
                            pushActivity.mPositionList.add("技术服务费：${trecruit.serviceFee}元")
                            pushActivity.mPositionList.add("手续费：${trecruit.formalities}元")
                        }
                        // The coupon row is added for every type. Its amount is printed as-is, so
                        // a null discountsMoney shows the text "null".
                        pushActivity.mPositionList.add("优惠券：${trecruit.discountsMoney}元")
                        // Only types other than "3" list the appointment and end dates; type "3"
                        // lists just the publish date.
                        if (trecruit.recruitType != "3") {
                            pushActivity.mPositionList.add("发布日期：${trecruit.addTime}")
                            pushActivity.mPositionList.add("预约日期：${trecruit.appointmentTime}")
                            pushActivity.mPositionList.add("截至日期：${trecruit.endTime}")
                        } else {
                            pushActivity.mPositionList.add("发布日期：${trecruit.addTime}")
                        }

                        // Binds the shared list with the work_desc_item layout, passing 2 to
                        // vertical. Each row is parsed as HTML, so the <s> and <font> markup shows
                        // as styling rather than raw tags.
                        pushActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).vertical(2).bindData(
                                pushActivity.mPositionList,
                                R.layout.work_desc_item
                        ) { holder, _, position ->
                            holder.setText(R.id.tv_item_name, Html.fromHtml(pushActivity.mPositionList[position]))
                        }
                        // Forces the adapter to redraw. The list object is the same one cleared
                        // and refilled on each emission, so its contents change in place.
                        pushActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()
                        // An empty or null head portrait falls back to the bundled mipmap image.
                        // Only a real URL turns on circular cropping.
                        if (user.user_head_portrait != "" && user.user_head_portrait != null) {
                            pushActivity.findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                            pushActivity.findViewById<RadiusImageView>(R.id.work_img).loadImg(user.user_head_portrait)
                        } else {
                            pushActivity.findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                        }
                        pushActivity.findViewById<TextView>(R.id.work_address).text = trecruit.detailed
                        // Enterprise state "3" shows the company introduction with enterpriseName.
                        // Any other state shows the personal introduction with recruitContact.
                        if (user.user_enterprise_state == "3") {
                            pushActivity.findViewById<TextView>(R.id.tv_js).text = "公司介绍"
                            pushActivity.findViewById<TextView>(R.id.work_company).text = trecruit.enterpriseName
                        } else {
                            pushActivity.findViewById<TextView>(R.id.tv_js).text = "个人介绍"
                            pushActivity.findViewById<TextView>(R.id.work_company).text = trecruit.recruitContact
                        }
                        pushActivity.eLat = trecruit.latitude.toDouble()
                        pushActivity.eLng = trecruit.longitude.toDouble()

                        pushActivity.findViewById<TextView>(R.id.tv_address_detail).text = "工作地址:${trecruit.detailed}"
                        // The raw address is kept on the activity as well as shown with its prefix
                        // in tv_address_detail.
                        pushActivity.detailed = trecruit.detailed
                }
                // This runs whether or not data was null, so a success with no body still closes
                // the dialog.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // The toast appears only when the error message is not an empty string. The dialog
                // is dismissed either way.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
