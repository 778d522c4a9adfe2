/*
 * Shows a full-screen share menu that the user can leave only through its buttons, with a
 * countdown of the remaining seconds. Each of the three share rows runs its callback from the
 * caller, reports the share to the view model with its own code, and then closes through
 * dismissDialog. The init block builds the view and starts a ticker that fires once a second; each
 * tick runs on the UI thread, decrements mTime and shows it as hours, minutes and seconds through
 * timeConversion. dismissDialog cancels that ticker, so every close path goes through it rather
 * than through plain dismiss.
 */
package uni.UNIAF9CAB0.view.shareHelpTwo

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.zensatra.base.ext.visible
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The context must be an AppCompatActivity, because each tick casts it to one to reach the UI
 * thread; time is the countdown length in seconds.
 */
class ShareHelpMenuTwoDialog(context: Context, viewModel: userViewModel, applyId: String, time: Int, type: String = "1", onWx: () -> Unit, onPyq: () -> Unit, onLj: () -> Unit,
                             themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    var mTime = 0
    private var myContext: Context? = null
    var type = "1"
    var mHour: String = ""
    var mMinutes: String = ""
    var mSecond: String = ""
    /**
     * Ticker job; dismissDialog cancels it, and nothing sets it back to null.
     */
    private var mjob: Job? = null

    init {
        this.type = type
        this.mTime = 2
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        //设置触摸屏幕不能取消
        setCanceledOnTouchOutside(false)
        //设置物理返回键不能取消
        setCancelable(false)
        myContext = context
        lp?.gravity = Gravity.CENTER
        this.window?.setAttributes(lp)
        setContentView(LayoutInflater.from(context).inflate(R.layout.share_help_menu2_dialog, null))
        // Share codes sent to activityShareTwo: this row sends "2", the next row "1" and the third
        // "3".
        findViewById<LinearLayout>(R.id.wx_view).setOnClickListener {
            onWx()
            viewModel.activityShareTwo(applyId, "2")
            dismissDialog()
        }
        findViewById<LinearLayout>(R.id.pyq_view).setOnClickListener {
            onPyq()
            viewModel.activityShareTwo(applyId, "1")
            dismissDialog()
        }
        findViewById<LinearLayout>(R.id.lj_view).setOnClickListener {
            onLj()
            viewModel.activityShareTwo(applyId, "3")
            dismissDialog()
        }

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }

        // Replaces the value 2 set at the top of init, so the countdown starts from the caller's
        // time.
        mTime = time
        findViewById<LinearLayout>(R.id.ll_time).visible()
        startTime()
        mHour = ""
        mMinutes = ""
        mSecond = ""
    }

    /**
     * Runs after init, when the dialog is first shown. It makes the window a transparent
     * full-screen surface whose content may reach into the display cutout on API 28 and later and
     * lie under the status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT //设置dialog宽度为屏幕的宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER

        //异形屏设置刘海区域显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window!!.attributes = lp
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //内容延伸到状态栏下方
        val decorView: View? = window!!.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView!!.systemUiVisibility = uiOptions
    }

    /**
     * Cancels the ticker before dismissing, so no later tick writes to the views of a closed
     * dialog.
     */
    fun dismissDialog() {
        if (mjob != null) mjob!!.cancel()
        dismiss()
    }

    private fun startTime() {
        // Creates the job only when none exists, so a repeated call does not start a second
        // ticker.
        if (mjob == null) {
            mjob = Run.onIOInterval(object : Interval {
                override fun tick(countdown: Int) {
                    (myContext as AppCompatActivity).runOnUiThread {
                        try {
                            // The value is decremented before it is shown, so with time = 3 the
                            // ticks show 00:00:02, 00:00:01 and 00:00:00. After that, every tick
                            // takes the else branch and writes 00 into all three fields.
                            if (mTime > 0) {
                                mTime--
                                timeConversion(mTime)
                            } else {
                                findViewById<TextView>(R.id.tv_hour).text = "00"
                                findViewById<TextView>(R.id.tv_minutes).text = "00"
                                findViewById<TextView>(R.id.tv_second).text = "00"
                            }
                        } catch (e: java.lang.Exception) {
                            // Exceptions from the view updates are printed here instead of
                            // escaping the posted runnable.
                            e.printStackTrace()
                        }
                    }
                }

                override fun finish() {

                }

                override fun cancel() {

                }

            }, 1000L)
        }
    }

    /*
     * 将时间转换为时分秒
     */
    fun timeConversion(totalTime: Int) {
        var second = 0
        var hour = 0
        var minute = 0
        // Seconds past the last full hour. For 3725, temp is 125, giving hour 1, minute 2 and
        // second 5, shown as 01:02:05. Below 3600, a value such as 125 takes the else branch and
        // gives minute 2, second 5.
        var temp: Int = totalTime % 3600

        if (totalTime >= 3600) {
            hour = totalTime / 3600
            if (temp != 0) {
                if (temp >= 60) {
                    minute = temp / 60
                    temp %= 60
                    if (temp != 0) {
                        second = temp
                    }
                } else {
                    second = temp
                }
            }
        } else {
            minute = totalTime / 60
            second = totalTime % 60
            if (second != 0) {
                second = second
            }
        }
        // Hours are padded to two digits only below 10, so 100 hours or more show three or more
        // digits.
        if (hour > 0) {
            if (hour < 10) {
                mHour = "0$hour"
            } else {
                mHour = hour.toString()
            }
        } else {
            mHour = "00"
        }

        if (minute < 10) {
            mMinutes = "0$minute"
        } else {
            mMinutes = minute.toString()
        }
        if (second < 10) {
            mSecond = "0$second"
        } else {
            mSecond = second.toString()
        }
        findViewById<TextView>(R.id.tv_hour).text = mHour
        findViewById<TextView>(R.id.tv_minutes).text = mMinutes
        findViewById<TextView>(R.id.tv_second).text = mSecond
    }
}
