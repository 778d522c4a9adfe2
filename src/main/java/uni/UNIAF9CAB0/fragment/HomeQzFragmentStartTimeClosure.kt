/*
 * Counts down the fragment's mTime once per Interval tick. Each tick moves to the UI thread,
 * subtracts one and has the fragment redisplay the remaining value through timeConversion. Once
 * mTime reaches zero, the tick instead sets the hour, minute and second labels to "00".
 * Exceptions, such as one from requireView when the view is gone, are caught and printed, so they
 * do not escape the UI-thread block.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.TextView
import com.github.privifen.kit.coroutines.Interval
import com.zensatra.base.ext.runOnUIThread
import uni.UNIAF9CAB0.R

class HomeQzFragmentStartTimeClosure internal constructor(private val fragment: homeQzFragment) : Interval {
    override fun tick(index: Int) {

        runOnUIThread {
            try {

                val test = fragment.mTime

                // For example, mTime 2 becomes 1 and then 0 over two ticks, each redisplayed. The
                // tick after that takes the else branch.
                if (fragment.mTime > 0) {

                    fragment.mTime -= 1

                    fragment.timeConversion(fragment.mTime)
                } else {
                    val mTvHour =
                        fragment.requireView().findViewById<TextView>(R.id.tv_hour)
                    mTvHour.text = "00"

                    val mTvMinutes =
                        fragment.requireView().findViewById<TextView>(R.id.tv_minutes)
                    mTvMinutes.text = "00"

                    val mTvSecond =
                        fragment.requireView().findViewById<TextView>(R.id.tv_second)
                    mTvSecond.text = "00"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun finish() {
    }

    override fun cancel() {

    }
}
