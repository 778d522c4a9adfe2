/*
 * Counts down the remaining time stored on a ShareHelpActivity, once per tick, working on the UI
 * thread. While mTime is above zero each tick lowers it by one and lets timeConversion display it;
 * otherwise the hour, minute and second views show "00".
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.view.View
import android.widget.TextView
import com.github.privifen.kit.coroutines.Interval
import uni.UNIAF9CAB0.R

class ShareHelpActivityStartTimeClosure(private val activity: ShareHelpActivity) : Interval {

    override fun tick(index: Int) {
        activity.runOnUiThread({
            try {
                val surplusTime = activity.mTime

                // With mTime at 1, this tick shows 0 and the next one writes the zeros.
                if (activity.mTime > 0) {

                    //剩余时间减1
                    activity.mTime--
                    activity.timeConversion(activity.mTime)

                } else {
                    val hourView = activity.findViewById<View>(R.id.tv_hour) as TextView
                    hourView.text = "00"
                    val minutesView = activity.findViewById<View>(R.id.tv_minutes) as TextView
                    minutesView.text = "00"
                    val secondView = activity.findViewById<View>(R.id.tv_second) as TextView
                    secondView.text = "00"
                }

            } catch (e: Exception) {
                // Failures are only printed, so later ticks still run.
                e.printStackTrace()

            }

        })
    }

    override fun cancel() {

    }

    override fun finish() {

    }
}
