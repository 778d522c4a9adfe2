/*
 * Handles a click by opening the feedback-type dialog through activity.showButtonDialogs with
 * activity.feedTypeAdapter. When an item is picked, its title goes into feed_type and its index
 * into activity.feedTypeIndex. The label now in feed_type then decides which input rows and
 * divider lines show. For "手机问题" the free-text phone row also depends on phone_type, which
 * FeedbackActivityInitListenerClosure2 writes, so the two handlers share that view's text as
 * state.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

/**
 * Implements (View) -> Unit so an instance can be passed wherever a click lambda is expected,
 * keeping only the activity reference.
 */
class FeedbackActivityInitListenerClosure(private val activity: feedbackActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // The callback runs once a dialog item is chosen; a null model leaves every view and index
        // untouched.
        activity.showButtonDialogs(activity.feedTypeAdapter) { model: dialogItemModel? ->
            // Show only the input rows that belong to the chosen feedback type
            if(model != null) {
                activity.findViewById<TextView>(R.id.feed_type).text = model.title
                activity.feedTypeIndex = model.index
                // Each branch compares the label just written above, so the picked title alone
                // selects the layout; a title matching none of the three strings leaves all rows
                // as they were.
                if (activity.findViewById<TextView>(R.id.feed_type).text.toString() == "意见反馈") {
                    activity.findViewById<TextView>(R.id.tv_feed_type).text = "意见反馈"
                    activity.findViewById<LinearLayout>(R.id.ll_phone_type).gone()
                    activity.findViewById<View>(R.id.line_phone_type).gone()
                    activity.findViewById<LinearLayout>(R.id.ll_problem).gone()
                    activity.findViewById<View>(R.id.view_problem).gone()
                    activity.findViewById<LinearLayout>(R.id.ll_order_num).gone()
                    activity.findViewById<View>(R.id.line_order_num).gone()
                    activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).gone()
                    activity.findViewById<View>(R.id.line_other_phone_type).gone()
                } else if (activity.findViewById<TextView>(R.id.feed_type).text.toString() == "手机问题") {
                    activity.findViewById<TextView>(R.id.tv_feed_type).text = "手机问题"
                    activity.findViewById<LinearLayout>(R.id.ll_phone_type).visible()
                    activity.findViewById<View>(R.id.line_phone_type).visible()
                    activity.findViewById<LinearLayout>(R.id.ll_problem).visible()
                    activity.findViewById<View>(R.id.view_problem).visible()
                    activity.findViewById<LinearLayout>(R.id.ll_order_num).gone()
                    activity.findViewById<View>(R.id.line_order_num).gone()
                    // Set visible first, then settled by the phone_type check below, so only that
                    // check decides the row's final state.
                    activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).visible()
                    activity.findViewById<View>(R.id.line_other_phone_type).visible()
                    // Reads the phone type chosen earlier, e.g. phone_type "其他" keeps the
                    // free-text row, while "OPPO" or an unset label hides it.
                    if (activity.findViewById<TextView>(R.id.phone_type).text.toString() == "其他") {
                        activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).visible()
                        activity.findViewById<View>(R.id.line_other_phone_type).visible()
                    } else {
                        activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).gone()
                        activity.findViewById<View>(R.id.line_other_phone_type).gone()
                    }
                } else if (activity.findViewById<TextView>(R.id.feed_type).text.toString() == "投诉订单") {
                    activity.findViewById<LinearLayout>(R.id.ll_phone_type).gone()
                    activity.findViewById<View>(R.id.line_phone_type).gone()
                    activity.findViewById<LinearLayout>(R.id.ll_problem).gone()
                    activity.findViewById<View>(R.id.view_problem).gone()
                    activity.findViewById<LinearLayout>(R.id.ll_other_phone_type).gone()
                    activity.findViewById<View>(R.id.line_other_phone_type).gone()
                    activity.findViewById<LinearLayout>(R.id.ll_order_num).visible()
                    activity.findViewById<View>(R.id.line_order_num).visible()
                }
            }
        }
    }
}
