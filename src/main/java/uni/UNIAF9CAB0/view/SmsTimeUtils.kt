/*
 * Runs a countdown on a TextView that can resume across instances: each tick saves the current
 * time under NOW_KEY+tag, and the constructor subtracts the seconds since then from the value
 * stored under LEAVE_KEY+tag. TimerUtil ticks go through a Handler that writes the seconds into
 * the label. The view stays disabled while counting and is re-enabled when 0 arrives. Call
 * startTimer for a fresh count of time seconds, or restartTimer to continue a saved one.
 */
package uni.UNIAF9CAB0.view

import android.os.Handler
import android.os.Message
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils

class SmsTimeUtils(private val Teletext: TextView, private val tag:String,private val time: Int) {

    companion object {
        private const val NOW_KEY = "now_time"
        const val LEAVE_KEY = "leave_time"
    }

    var leaveTime = 0
    private var leaveTime1: Int
    private var tUtil: TimerUtil? = null

    init {
        // seconds elapsed since the last saved tick
        var tt = ((System.currentTimeMillis() - SPUtils.getInstance().getLong(NOW_KEY+tag, 0)) / 1000).toInt()
        // A negative gap, for example after the clock was set back, is treated as no time passed.
        if(tt < 0) tt = 0
        // For example, a stored 60 with 20 seconds passed gives 40. If more than 60 seconds
        // passed, the result is zero or negative and restartTimer does nothing.
        leaveTime1 = SPUtils.getInstance().getInt(LEAVE_KEY+tag, 0) - tt
    }

    private fun setTimeStart(start: Int) {
        if (tUtil == null) {
            tUtil = TimerUtil(start, 0, object : TimerUtil.TimerCallBack {
                override fun timerCallBack(seconds: Int, isRunning: Boolean) {
                    if (isRunning) {
                        // msg.what carries the seconds, and 0 is the signal for finished, so a
                        // running tick of 0 also resets the label.
                        Handler.sendEmptyMessage(seconds)
                    } else {
                        Handler.sendEmptyMessage(0)
                    }
                    SPUtils.getInstance().put(NOW_KEY+tag, System.currentTimeMillis())
                }
            })
            tUtil!!.startTimer()
        } else {
            // A running timer is stopped and dropped before the recursive call builds a new one,
            // so only one TimerUtil is kept.
            tUtil!!.stopTimer()
            tUtil = null
            setTimeStart(start)
        }
    }

    private val Handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                Teletext.text = "验证码"
                Teletext.isEnabled = true
            } else {
                leaveTime = msg.what
                Teletext.text = "${msg.what}s"
            }
        }
    }

    //重启timer
    fun restartTimer() {
        if (leaveTime1 > 0) {
            if (leaveTime1 > time) {
                leaveTime1 = SPUtils.getInstance().getInt(LEAVE_KEY+tag, 0)
            }
            Teletext.isEnabled = false
            setTimeStart(leaveTime1)
        }
    }

    //开始timer
    fun startTimer() {
        Teletext.isEnabled = false
        setTimeStart(time)
    }

    //停止timer
    fun stopTimer() {
        tUtil?.stopTimer()
    }
}
