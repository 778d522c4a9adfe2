/*
 * Binds each homeUserModelPage into a home_user recruitment card. convert first resets the
 * add-money views and the four tip labels, with their backgrounds and colours, to a common
 * baseline. It then restyles the card by recruitType: "3" shows salary, experience and education
 * tips, while "1" and "2" show a full or open card depending on isRecruitFull. After that it sets
 * the address, the img_jd image and enabled state from recruitOffline, isRecruitFull and orders,
 * the count texts and the appoint time. All steps run inside one try block.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.setDrawables
import com.zensatra.base.ext.visible

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.homeUserModelPage

class userListAdapter(datas: MutableList<homeUserModelPage>) :
    com.chad.library.adapter.base.BaseQuickAdapter<homeUserModelPage, BaseViewHolder>(
        R.layout.home_user,
        datas
    ) {
    /**
     * This runs for every bind, including recycled holders, so each view that one branch changes
     * must be set again by the other branches or by the baseline.
     */
    override fun convert(holder: BaseViewHolder, item: homeUserModelPage) {
        try {

            holder.setText(R.id.title, item.recruitTitle)
            val type = item.recruitStyle
            val zmTime = item.splitDate
            if (zmTime != null && item.splitDate != "") {
                holder.setVisible(R.id.tv_zm_time, true)
                holder.setText(R.id.tv_zm_time, item.splitDate)
            } else {
                holder.setGone(R.id.tv_zm_time, true)
            }


            holder.setText(R.id.tv_eye_num, item.recruitViewCount + "人")
            holder.setText(R.id.tv_sc_num, item.collectCount + "人")
            // isAddMoney is true only when isFill is "1". Only the "1"/"2" branches read it, so
            // "3" cards keep the add-money views gone.
            var isAddMoney = item.isFill == "1"
            // The baseline is set before branching because the holder may still carry the
            // visibility, backgrounds and colours of another item.
            holder.setGone(R.id.tv_add_money, true)
            holder.setGone(R.id.tv_add_money_line, true)

            holder.setVisible(R.id.tv_tip1, true)
            holder.setVisible(R.id.tv_tip2, true)
            holder.setVisible(R.id.tv_tip3, true)
            holder.setVisible(R.id.tv_tip4, true)

            holder.setBackgroundResource(R.id.tv_tip1, R.drawable.home_yellow_shape)
            holder.setBackgroundResource(R.id.tv_tip2, R.drawable.home_bule_shape)
            holder.setBackgroundResource(R.id.tv_tip3, R.drawable.home_dim_shape)

            holder.setBackgroundResource(R.id.tv_tip4, R.drawable.home_dim_shape)
            holder.setTextColor(R.id.tv_tip1, Color.parseColor("#ffff7200"))
            holder.setTextColor(R.id.tv_tip2, Color.parseColor("#FF0EB45F"))
            holder.setTextColor(R.id.tv_tip3, Color.parseColor("#FF636666"))

            holder.setVisible(R.id.tv_zm_num, true)//已经报名人数
            // A recruitType other than "1", "2" or "3" matches no branch. The card then keeps the
            // baseline tips and whatever tip texts and card background the holder last had.
            when (item.recruitType) {
                "3" -> {
                    holder.setGone(R.id.tv_zm_num, true)
                    holder.setVisible(R.id.price, true)//薪资
                    holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_qz_card_bg)
                    // A null salary shows the fixed fallback text. tip2 is switched to the dim
                    // style here because the baseline gave it the blue one.
                    holder.setText(R.id.price, item.salary ?: "面议")
                    // tip1 shows the fixed label only when isUrgent is "1"; otherwise it is gone.
                    if (item.isUrgent == "1") {
                        holder.setText(R.id.tv_tip1, "急招")
                    } else {
                        holder.setGone(R.id.tv_tip1, true)
                    }
                    holder.setTextColor(R.id.tv_tip2, Color.parseColor("#FF636666"))
                    holder.setBackgroundResource(R.id.tv_tip2, R.drawable.home_dim_shape)
                    holder.setText(R.id.tv_tip2, item.positionName)
                    holder.setText(R.id.tv_tip3, app.getExperience(item.experience))
                    holder.setText(R.id.tv_tip4, app.getEducation(item.educationType))
                }
                "1", "2" -> {
                    // price is filled first. When the recruitment is full it is hidden with
                    // setVisible(false), which makes it invisible but keeps its space, unlike
                    // setGone.
                    holder.setText(R.id.price, item.totalSalaryTime)
                    if (item.isRecruitFull == "1") {
                        holder.setVisible(R.id.price, false)
                        holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_jz_card_full_bg)
                        holder.setBackgroundResource(R.id.tv_tip1, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_tip2, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_tip3, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_tip4, R.drawable.home_dim_shape)
                        holder.setTextColor(R.id.tv_tip2, Color.parseColor("#FF636666"))

                        holder.setTextColor(R.id.tv_tip1, Color.parseColor("#FF636666"))

                        // A full card still shows the add-money views when isFill is "1", but in
                        // grey instead of the blue used on open cards.
                        if (isAddMoney) {
                            holder.setVisible(R.id.tv_add_money, true)
                            holder.setVisible(R.id.tv_add_money_line, true)
                            holder.setBackgroundColor(
                                R.id.tv_add_money_line,
                                Color.parseColor("#33999999")
                            )
                            holder.setTextColor(R.id.tv_add_money, Color.parseColor("#FF636666"))
                            holder.setBackgroundResource(
                                R.id.tv_add_money,
                                R.drawable.zp_add_money_dim_shape
                            )
                        } else {
                            holder.setGone(R.id.tv_add_money, true)
                            holder.setGone(R.id.tv_add_money_line, true)
                        }

                        if (item.isUrgent == "1") {
                            holder.setText(R.id.tv_tip1, "急招")
                        } else {
                            holder.setGone(R.id.tv_tip1, true)
                        }
                        holder.setText(
                            R.id.tv_tip2,
                            item.recruitStyle ?: ""
                        )
                        holder.setText(R.id.tv_tip3, item.positionName)
                        // Because price is hidden on full cards, tip4 carries totalSalaryTime
                        // here, or the fixed fallback when it is null.
                        holder.setText(R.id.tv_tip4, item.totalSalaryTime ?: "面议")
                    } else {
                        // Open card: price is visible, the add-money views are blue when isFill is
                        // "1", the normal card background is used and tip4 is gone.
                        holder.setVisible(R.id.price, true)//薪资
                        if (isAddMoney) {
                            holder.setVisible(R.id.tv_add_money, true)
                            holder.setVisible(R.id.tv_add_money_line, true)
                            holder.setBackgroundColor(
                                R.id.tv_add_money_line,
                                Color.parseColor("#330F76FF")
                            )
                            holder.setTextColor(R.id.tv_add_money, Color.parseColor("#FF0F76FF"))
                            holder.setBackgroundResource(
                                R.id.tv_add_money,
                                R.drawable.qz_add_money_shape
                            )
                        } else {
                            holder.setGone(R.id.tv_add_money, true)
                            holder.setGone(R.id.tv_add_money_line, true)
                        }

                        holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_jz_card_bg)
                        if (item.isUrgent == "1") {
                            holder.setText(R.id.tv_tip1, "急招")
                        } else {
                            holder.setGone(R.id.tv_tip1, true)
                        }
                        holder.setText(
                            R.id.tv_tip2,
                            item.recruitStyle ?: ""
                        )
                        holder.setText(R.id.tv_tip3, item.positionName)

                        holder.setGone(R.id.tv_tip4, true)
                    }
                }
            }
            holder.setText(
                R.id.tv_work_address,
                "${item.workCity}" + "  ${item.distance}公里"
            )//工作地址
            // img_jd is enabled only when isRecruitFull is not "1" and orders is not "1";
            // otherwise a disabled image is chosen.
            val import = holder.getView<ImageView>(R.id.img_jd)
            val zm_num = holder.getView<TextView>(R.id.tv_zm_num)

            import.visible()

            // A recruitOffline of null or anything other than 1 uses the home_jd images, and 1
            // uses the wybm/ybm images. In the disabled case, orders "1" decides the image before
            // fullness does. For example, isRecruitFull "1" with orders "0" and recruitOffline
            // null gives home_jd_unselect, disabled.
            if (item.recruitOffline == null || item.recruitOffline != 1) {
                if (item.isRecruitFull != "1" && item.orders != "1") {
                    import.setImageResource(R.mipmap.home_jd_select)
                    import.isEnabled = true
                } else {
                    if (item.orders == "1") {
                        import.setImageResource(R.mipmap.home_yjd_unselect)
                    } else {
                        import?.setImageResource(R.mipmap.home_jd_unselect)
                    }
                    import.isEnabled = false
                }
            } else {
                if (item.isRecruitFull != "1" && item.orders != "1") {
                    import.setImageResource(R.mipmap.home_wybm_select)
                    import.isEnabled = true
                } else {
                    if (item.orders == "1") {
                        import.setImageResource(R.mipmap.home_ybm_unselect)
                    } else {
                        import.setImageResource(R.mipmap.home_wybm_unselect)
                    }
                    import.isEnabled = false
                }
            }
            // This test uses 0, not 1, so recruitOffline 2 gets the home_jd images above and the
            // first label here, while 0 gets the second label. Both branches use the same
            // drawable.
            if (item.recruitOffline == null || item.recruitOffline != 0) {
                zm_num.setDrawables(context.getDrawable(R.mipmap.home_zm_user))
                holder.setText(
                    R.id.tv_zm_num,
                    Html.fromHtml("已报名人数：<font color=\"#0F76FF\">" + item.recruited + "/" + item.recruitCount + "</font>人")
                )
            } else {
                zm_num.setDrawables(context.getDrawable(R.mipmap.home_zm_user))
                holder.setText(
                    R.id.tv_zm_num,
                    Html.fromHtml("已招募人数：<font color=\"#0F76FF\">" + item.recruited + "/" + item.recruitCount + "</font>人")
                )
            }

            if (item.recruitType == "3") {
                import.gone()
                holder.setGone(R.id.tv_appoint_time, true)
            } else {
                holder.setVisible(R.id.tv_appoint_time, true)
                holder.setText(R.id.tv_appoint_time, item.startTime ?: "暂无")
            }
            // With recruited 3 and recruitCount 10, this shows " 3/10".
            holder.setText(R.id.tv_jd_num, " " + item.recruited + "/" + item.recruitCount)


            // This call and the next run for every row, so tv_zm_num ends invisible and img_jd
            // ends gone, whatever was chosen above.
            holder.setVisible(R.id.tv_zm_num, false)

            import.gone()
        } catch (e: Exception) {
            // Any exception skips the remaining steps, so the row keeps only what was set before
            // the failure; the exception is printed and logged under the tag "xxx".
            e.printStackTrace()
            LogUtils.v("xxx", e)
        }
    }
}
