/*
 * Handles a click in AcceptOrderFragment by opening acceptSelectedActivity with the current filter
 * model; when a result returns, it stores the returned selection, resets the list's selection,
 * clears the trade status, copies the start and end times into the query model and reloads.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.color
import com.zensatra.base.ext.startActivityForResult
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.acceptSelectedActivity
import uni.UNIAF9CAB0.model.FullJobSelectModel2

internal class AcceptOrderFragmentInitListenerClosure3(
    val fragment: AcceptOrderFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.startActivityForResult<acceptSelectedActivity>(
            "model" to fragment.fullRequestModel
        ) { data ->
            if (data != null) {
                fragment.fullRequestModel =
                    data.getParcelableExtra<FullJobSelectModel2>("selectModel")!!
                // Clearing every flag before marking the first leaves exactly one entry selected;
                // an empty list leaves none.
                fragment.mList.forEach { it.select = false }
                fragment.mList.firstOrNull()?.select = true
                fragment.orderAdapter.notifyDataSetChanged()
                fragment.collectModel.tradeStatus = ""
                fragment.view!!.findViewById<TextView>(R.id.select_sx_txt)
                    .setTextColor(fragment.color(R.color.FF0F76FF))
                fragment.collectModel.startDate = fragment.fullRequestModel?.startTime ?: ""
                fragment.collectModel.endDate = fragment.fullRequestModel?.endTime ?: ""
                // Resetting to page 1 makes getData fetch from the first page for the new dates.
                fragment.collectModel.pageNum = 1
                fragment.getData()
            }
        }
    }
}
