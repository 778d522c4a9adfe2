/*
 * Counts down the activity's remaining time once per tick of an Interval. Each tick moves to the
 * UI thread, decrements the activity's mTime and redraws it through timeConversion, or shows zeros
 * once the count has run out.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.widget.TextView

import com.github.privifen.kit.coroutines.Interval

import uni.UNIAF9CAB0.R

class ShareHelpTwoActivityStartTimeClosure internal constructor(private val activity: ShareHelpTwoActivity) : Interval {

    override fun tick(index: Int) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                try {
                    var mTime = activity.mTime

                    // At zero or below the counter is left unchanged, so every later tick just
                    // rewrites the three fields with 00.
                    if (activity.mTime > 0) {
                        activity.mTime--
                        activity.timeConversion(activity.mTime)
                    } else {
                        activity.findViewById<TextView>(R.id.tv_hour).setText("00")
                        activity.findViewById<TextView>(R.id.tv_minutes).setText("00")
                        activity.findViewById<TextView>(R.id.tv_second).setText("00")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun finish() {

    }

    override fun cancel() {

    }
}
