/*
 * Fills each home_zp_user row from a homeUserModelPage each time the row is bound. Rows are
 * recycled, so convert first puts the tip labels, the add-money views, the colours and the count
 * icon back to a default state. It then branches on recruitType: "3" builds a card with a resume
 * count, while "1" and "2" build a card whose styling depends on isRecruitFull and isFill. The
 * address and work-time lines are set last for every type, and any exception during binding is
 * caught and logged, so the row keeps only what was set before it.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.text.Html
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.setDrawables
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.homeUserModelPage

/**
 * @Description :招聘求职列表
 */


class userZpListAdapter(datas: MutableList<homeUserModelPage>) :
    BaseQuickAdapter<homeUserModelPage, BaseViewHolder>(
        R.layout.home_zp_user,
        datas
    ) {
    override fun convert(holder: BaseViewHolder, item: homeUserModelPage) {
        holder.apply {
            try {
                //职位标题
                setText(R.id.title, item.recruitTitle)
                (item.recruitStyle ?: "").toString()
                //浏览量
                setText(R.id.tv_eye_num, "浏览：${item.recruitViewCount}人")
                //收藏人数
                setText(R.id.tv_sc_num, "收藏：${item.collectCount}人")
                // zm is true only when isFill equals "1". It is read only in the "1"/"2" branch,
                // where it decides whether the add-money label and its divider line are shown.
                val zm = item.isFill == "1"
                // Every view that a branch below may hide or recolour is reset here first, so a
                // recycled row does not keep the visibility or styling of the item it showed
                // before.
                setGone(R.id.tv_add_money, true)
                setGone(R.id.tv_add_money_line, true)
                setGone(R.id.tv_zm_time, true)
                setVisible(R.id.tv_tip1, true)
                setVisible(R.id.tv_tip2, true)
                setVisible(R.id.tv_tip3, true)
                setVisible(R.id.tv_tip4, true)
                // Default tip styling: tip1 and tip2 get their own shapes and colours, and tip3
                // and tip4 use the dim shape. The branches below override only what differs from
                // this.
                setBackgroundResource(R.id.tv_tip1, R.drawable.home_yellow_shape)
                setBackgroundResource(R.id.tv_tip2, R.drawable.home_bule_shape)
                setBackgroundResource(
                    R.id.tv_tip3,
                    R.drawable.home_dim_shape,
                )
                setBackgroundResource(
                    R.id.tv_tip4,
                    R.drawable.home_dim_shape,
                )


                setTextColor(R.id.tv_tip1, Color.parseColor("#ffff7200"))
                setTextColor(R.id.tv_tip2, Color.parseColor("#FF0EB45F"))
                setTextColor(R.id.tv_tip3, Color.parseColor("#FF636666"))
                setVisible(R.id.tv_zm_num, true)
                val tv_zm_num = getView<TextView>(R.id.tv_zm_num)
                // This is the default icon for the count line. The "3" branch replaces it, and the
                // offline==0 case sets it again.
                tv_zm_num.setDrawables(context.getDrawable(R.mipmap.home_zp_zm_user))
                // A recruitType other than "1", "2" or "3" matches no branch, so only the defaults
                // above and the address lines are applied.
                when (item.recruitType) {
                    "3" -> {
                        tv_zm_num.setDrawables(context.getDrawable(R.mipmap.home_send_resume))
                        setText(
                            R.id.tv_zm_num,
                            Html.fromHtml("已投简历：<font color=\"#FF4734\">${item.submitResumeCount}</font>人")
                        )
                        setVisible(R.id.price, true)
                        setBackgroundResource(
                            R.id.rr_all_bg,
                            R.mipmap.home_qz_card_bg
                        )
                        //薪资
                        setText(R.id.price, item.salary ?: "面议")
                        //急招
                        if (item.isUrgent == "1") {
                            setText(R.id.tv_tip1, "急招")
                        } else {
                            setGone(R.id.tv_tip1, true)
                        }
                        // For this type, tip2 switches from its default styling to the dim grey
                        // used by tip3 and tip4.
                        setTextColor(R.id.tv_tip2, Color.parseColor("#FF636666"))
                        setBackgroundResource(
                            R.id.tv_tip2,
                            R.drawable.home_dim_shape,
                        )
                        setText(R.id.tv_tip2, item.positionName)
                        // Raw experience and education values are mapped to display text by
                        // app.getExperience and app.getEducation.
                        setText(R.id.tv_tip3, app.getExperience(item.experience))
                        setText(R.id.tv_tip4, app.getEducation(item.educationType))

                    }
                    "1", "2" -> {
                        // price is made invisible but keeps its space. Its text is still set from
                        // totalSalaryTime below.
                        setVisible(R.id.price, false)
                        //薪资
                        setText(R.id.price, item.totalSalaryTime)
                        //是否满员
                        if (item.isRecruitFull == "1") {
                            //是否显示加价
                            if (zm) {
                                setVisible(R.id.tv_add_money, true)
                                setVisible(R.id.tv_add_money_line, true)
                                setBackgroundColor(R.id.tv_add_money_line, Color.parseColor("#33999999"))
                                setTextColor(R.id.tv_add_money, Color.parseColor("#FF636666"))
                                setBackgroundResource(
                                    R.id.tv_add_money,
                                    R.drawable.zp_add_money_dim_shape
                                )
                            } else {
                                setGone(R.id.tv_add_money, true)
                                setGone(R.id.tv_add_money_line, true)
                            }
                            setBackgroundResource(
                                R.id.rr_all_bg,
                                R.mipmap.home_jz_card_full_bg
                            )

                            setBackgroundResource(
                                R.id.tv_tip1,
                                R.drawable.home_dim_shape,
                            )
                            setBackgroundResource(
                                R.id.tv_tip2,
                                R.drawable.home_dim_shape,
                            )
                            setBackgroundResource(
                                R.id.tv_tip3,
                                R.drawable.home_dim_shape,
                            )
                            setBackgroundResource(
                                R.id.tv_tip4,
                                R.drawable.home_dim_shape,
                            )

                            setTextColor(R.id.tv_tip2, Color.parseColor("#FF636666"))
                            setTextColor(R.id.tv_tip1, Color.parseColor("#FF636666"))

                            //急招
                            if (item.isUrgent == "1") {
                                setText(R.id.tv_tip1, "急招")
                            } else {
                                setGone(R.id.tv_tip1, true)
                            }

                            // For both "1" and "2", tip2 shows recruitStyle or an empty string,
                            // tip3 shows positionName, and tip4 shows salary, or 面议 when salary is
                            // null.
                            setText(R.id.tv_tip2, item.recruitStyle ?: "")
                            setText(R.id.tv_tip3, item.positionName)
                            setText(R.id.tv_tip4, item.salary ?: "面议")
                        } else {
                            //是否显示加价
                            if (zm) {
                                setVisible(R.id.tv_add_money, true)
                                setVisible(R.id.tv_add_money_line, true)
                                setBackgroundColor(R.id.tv_add_money_line, Color.parseColor("#33ff4734"))
                                setTextColor(R.id.tv_add_money, Color.parseColor("#FFFF4734"))
                                setBackgroundResource(
                                    R.id.tv_add_money,
                                    R.drawable.zp_add_money_shape
                                )
                            } else {
                                setGone(R.id.tv_add_money, true)
                                setGone(R.id.tv_add_money_line, true)
                            }
                            setBackgroundResource(
                                R.id.rr_all_bg,
                                R.mipmap.home_jz_card_bg
                            )

                            //急招
                            if (item.isUrgent == "1") {
                                setText(R.id.tv_tip1, "急招")
                            } else {
                                setGone(R.id.tv_tip1, true)
                            }
                            setText(R.id.tv_tip2, item.recruitStyle ?: "")
                            setText(R.id.tv_tip3, item.positionName)
                            setText(R.id.tv_tip4, item.salary ?: "面议")
                        }



                        // When recruitOffline is 0 the line shows progress: recruited 3 and
                        // recruitCount 10 give "已招募人数：3/10人" with 3/10 coloured. Any other value
                        // shows only the total, for example "招募人数：10人", in plain text.
                        if (item.recruitOffline == 0) {
                            tv_zm_num.setDrawables(context.getDrawable(R.mipmap.home_zp_zm_user))
                            setText(
                                R.id.tv_zm_num,
                                Html.fromHtml("已招募人数：<font color=\"#FF4734\">${item.recruited}/${item.recruitCount}</font>人")
                            )
                        } else {
                            setText(R.id.tv_zm_num, "招募人数：${item.recruitCount}人")
                        }
                    }
                }

                // For example, distance 2.5 gives "<workCity> 距您2.5公里".
                setText(R.id.tv_work_address, "${item.workCity} 距您${item.distance}公里")
                // Type "3" hides the work-time line. Every other type shows recruitWorkTime, or 暂无
                // when it is null.
                if (item.recruitType == "3") {
                    setGone(R.id.tv_appoint_time, true)
                } else {
                    setVisible(R.id.tv_appoint_time, true)
                    setText(R.id.tv_appoint_time, item.recruitWorkTime ?: "暂无")
                }
            } catch (e: Exception) {
                // The exception is printed and also passed to LogUtils. Views set before the
                // failing step keep their new values.
                e.printStackTrace()
                LogUtils.v("xxx", e)
            }
        }
    }
}
