/*
 * Shows a full-width promo dialog that the user cannot cancel and that renders a
 * ShareHelpTwoModel: title, description, an action button whose label and rule links depend on
 * buttonState, an amount split across two rolling digit views, a marquee of attractText lines and
 * a countdown in seconds. The constructor inflates the layout, renders through setDataShow and
 * wires the callbacks, and showHelpUI can be called again to re-render. One job held in mjob
 * drives the countdown: startTime creates it only while mjob is null, onStop cancels and clears
 * it, and onCreate and onStart restart it for any state other than "1". Each tick decrements mTime
 * on the UI thread, and timeConversion writes it out as hours, minutes and seconds.
 */
package uni.UNIAF9CAB0.view.shareHelpTwo

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory

import kotlinx.coroutines.Job

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.utils.TimeAnalyseUtils
import uni.UNIAF9CAB0.view.InfoNoticeMF
import uni.UNIAF9CAB0.view.RandomTextView

/**
 * onLink receives true from a tap on rr_link and false from the close icon, which also dismisses
 * the dialog; onRule is shared by both rule links.
 */
class NewWelfareTwoDialog(
    context: Context,
    model: ShareHelpTwoModel,
    themeResId: Int = R.style.bottom_dialog_style,
    onLink: (status: Boolean) -> Unit,
    onRule: () -> Unit,
    onShareList: () -> Unit
) : Dialog(context, themeResId) {
    private var helpModel: ShareHelpTwoModel? = null
    private var myContext: Context? = null
    /**
     * Stays non-null while a countdown runs, which is what stops startTime from launching a second
     * one.
     */
    private var mjob: Job? = null
    /**
     * Remaining seconds of the countdown; timeConversion reads it as seconds.
     */
    var mTime = 0
    var mHour: String = ""//时
    var mMinutes: String = ""//分
    var mSecond: String = ""//秒
    /**
     * Per-digit speeds for the fractional amount view; only indices 0 to 2 are ever set to 8,
     * indices 3 to 5 stay 0, and the array is reused across calls.
     */
    private val speeds = IntArray(6)

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        //设置Dialog宽度填充父窗口
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        //点击空白区域是否可关闭
        this.setCanceledOnTouchOutside(false)
        // Together with the line above, this stops back presses and outside taps from closing the
        // dialog, so img_close, through dismissDialog, is the close path here.
        this.setCancelable(false)
        this.myContext = context
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
        setContentView(LayoutInflater.from(context).inflate(R.layout.new_welfare2_dialog, null))
        // Renders before the listeners are wired; if buttonState is not "1", this already starts
        // the countdown job before the dialog is shown.
        setDataShow(model, true)
        findViewById<RelativeLayout>(R.id.rr_link).setOnClickListener {
            onLink(true)
        }
        findViewById<TextView>(R.id.tv_rule).setOnClickListener {
            onRule()
        }
        findViewById<TextView>(R.id.tv_rule2).setOnClickListener {
            onRule()
        }
        findViewById<TextView>(R.id.tv_share_list).setOnClickListener {
            onShareList()
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            onLink(false)
            dismissDialog()
        }
        mTime = 2
        mHour = ""
        mMinutes = ""
        mSecond = ""
    }

    fun setDataShow(model: ShareHelpTwoModel, isAnimal: Boolean) {
        this.helpModel = model
        showHelpUI(isAnimal)
    }

    @SuppressLint("SetTextI18n")
    fun showHelpUI(isAnimal: Boolean) {
        // Nothing renders until a model has been set.
        val sModel = helpModel ?: return
        val type = sModel.buttonState ?: ""
        val money = sModel.activityAmount
        val desc = findViewById<TextView>(R.id.tv_desc)
        desc.text = sModel.activityTitle
        // Both rule entry points are hidden first so each call starts clean, and the when below
        // reveals at most one. A null buttonState (mapped to "") or any value outside "1" to "3"
        // leaves both hidden and the button text unchanged.
        findViewById<TextView>(R.id.tv_rule).gone()
        findViewById<RelativeLayout>(R.id.rr_rule_share).gone()
        when (type) {
            "1" -> {
                findViewById<TextView>(R.id.tv_content1).text = "立即"
                findViewById<TextView>(R.id.tv_content2).text = "领取"
                findViewById<TextView>(R.id.tv_rule).visible()
            }
            "2" -> {
                findViewById<TextView>(R.id.tv_content1).text = "继续"
                findViewById<TextView>(R.id.tv_content2).text = "分享"
                findViewById<RelativeLayout>(R.id.rr_rule_share).visible()
            }
            "3" -> {
                findViewById<TextView>(R.id.tv_content1).text = "立即"
                findViewById<TextView>(R.id.tv_content2).text = "兑换"
                findViewById<RelativeLayout>(R.id.rr_rule_share).visible()
            }
        }
        // A null amount leaves both digit views as they were.
        if(money != null) {
            if(isAnimal) {
                // The amount is split at the dot: "12.50" puts "12" in view_num_money and ".50" in
                // view_num_money_2; without a dot the second view is hidden.
                if (money.contains(".")) {
                    val s = money.split(".")
                    findViewById<RandomTextView>(R.id.view_num_money).text = s[0]
                    findViewById<RandomTextView>(R.id.view_num_money).setSpeeds(2)
                    findViewById<RandomTextView>(R.id.view_num_money).start()
                    findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                    findViewById<RandomTextView>(R.id.view_num_money_2).text = "." + s[1]
                    // Indices 3 to 5 keep their default of 0.
                    speeds[0] = 8
                    speeds[1] = 8
                    speeds[2] = 8
                    findViewById<RandomTextView>(R.id.view_num_money_2).setSpeeds(speeds)
                    findViewById<RandomTextView>(R.id.view_num_money_2).start()
                } else {
                    findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                    findViewById<RandomTextView>(R.id.view_num_money).text =
                        money
                    findViewById<RandomTextView>(R.id.view_num_money).setSpeeds(2)
                    findViewById<RandomTextView>(R.id.view_num_money).start()
                }
            } else {
                // Same split as above, but animation is switched off so the digits show
                // statically.
                if (money.contains(".")) {
                    val s = money.split(".")
                    findViewById<RandomTextView>(R.id.view_num_money).text = s[0]
                    findViewById<RandomTextView>(R.id.view_num_money).setAnimal(false)
                    findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                    findViewById<RandomTextView>(R.id.view_num_money_2).text = "." + s[1]
                    findViewById<RandomTextView>(R.id.view_num_money_2).setAnimal(false)
                } else {
                    findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                    findViewById<RandomTextView>(R.id.view_num_money).text =
                        money
                    findViewById<RandomTextView>(R.id.view_num_money).setAnimal(false)
                }
            }
        }
        findViewById<TextView>(R.id.tv_title).text = sModel.activityName
        val tv_success_exchange = sModel.attractText
        // The marquee is set up only for a non-empty list, and each call builds a new
        // InfoNoticeMF.
        if(tv_success_exchange != null && tv_success_exchange.size > 0) {
            val marqueeFactory: MarqueeFactory<TextView, String> =
                InfoNoticeMF(context)
            findViewById<com.xuexiang.xui.widget.textview.marqueen.MarqueeView>(R.id.tv_success_exchange)
                .setMarqueeFactory(marqueeFactory)
            findViewById<com.xuexiang.xui.widget.textview.marqueen.MarqueeView>(R.id.tv_success_exchange)
                .startFlipping()
            marqueeFactory.setData(tv_success_exchange)
        }
        // State "1" has no countdown, so the row is hidden and any running job is cancelled; other
        // states reload mTime from the model's time before starting.
        if (sModel.buttonState == "1") {
            findViewById<LinearLayout>(R.id.ll_time).gone()
            mjob?.cancel()
        } else {
            mTime = TimeAnalyseUtils.getEndTime(sModel.time)
            findViewById<LinearLayout>(R.id.ll_time).visible()
            startTime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog.onCreate runs on the first show(), after the constructor, so helpModel is already
        // set and mTime is reloaded from the model here.
        if (helpModel == null) return
        if (helpModel!!.buttonState == "1") {
            findViewById<LinearLayout>(R.id.ll_time).gone()
            mjob?.cancel()
        } else {
            mTime = TimeAnalyseUtils.getEndTime(helpModel?.time)
            findViewById<LinearLayout>(R.id.ll_time).visible()
            startTime()
        }
    }

    fun dismissDialog() {
        // Cancelling first keeps a tick from writing to the views after dismissal.
        mjob?.cancel()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        helpModel?.let {
            if (it.buttonState != "1") {
                startTime()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mjob?.cancel()
        // Clearing the field lets startTime in onStart build a fresh job when the dialog is shown
        // again.
        mjob = null
    }

    private fun startTime() {
        if (mjob == null) {
            // Passes 1000 as the interval; each tick posts to the UI thread by casting myContext,
            // so the context must be an AppCompatActivity, or the cast throws outside the try
            // block.
            mjob = Run.onIOInterval(object : Interval {
                override fun tick(index: Int) {
                    (myContext as AppCompatActivity).runOnUiThread {
                        try {
                            // The value is decremented before it is formatted, so a value of 1
                            // already displays as 00:00:00; once mTime reaches zero, every later
                            // tick just rewrites zeros.
                            if (mTime > 0) {
                                mTime--
                                timeConversion(mTime)
                            } else {
                                findViewById<TextView>(R.id.tv_hour).text = "00"
                                findViewById<TextView>(R.id.tv_minutes).text = "00"
                                findViewById<TextView>(R.id.tv_second).text = "00"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun cancel() {}
                override fun finish() {}
            }, 1000)
        }
    }

    // 时间转化
    @SuppressLint("SetTextI18n")
    internal fun timeConversion(time: Int) {
        val temp: Int
        var hour = 0
        var minute: Int
        var second = 0
        // Under an hour, the value splits into minutes and seconds: 125 gives 2 minutes 5 seconds,
        // shown as 00:02:05.
        if (time < 3600) {
            minute = time / 60
            temp = time % 60
            if (temp != 0) {
                second = temp
            }
        } else {
            // Here minute first holds the remainder after whole hours. For 3725: hour 1, remainder
            // 125, so minute 2 and second 5. For 3630 the remainder 30 becomes second 30 with
            // minute 0. For 7200 both stay 0.
            minute = time % 3600
            hour = time / 3600
            if (minute != 0) {
                if (minute >= 60) {
                    minute /= 60
                    temp = time % 60
                    if (temp != 0) {
                        second = temp
                    }
                } else {
                    second = minute
                    minute = 0
                }
            }
        }
        // Every field is zero-padded to two digits; minutes and seconds always stay under 60,
        // while 100 or more hours prints three digits.
        if (hour > 0) {
            if (hour < 10) {
                mHour = "0$hour"
            } else {
                mHour = "$hour"
            }
        } else {
            mHour = "00"
        }

        if (minute < 10) {
            mMinutes = "0$minute"
        } else {
            mMinutes = "$minute"
        }

        if (second < 10) {
            mSecond = "0$second"
        } else {
            mSecond = "$second"
        }
        // The padded strings are also kept in mHour, mMinutes and mSecond, so they hold the last
        // value shown.
        findViewById<TextView>(R.id.tv_hour).text = mHour
        findViewById<TextView>(R.id.tv_minutes).text = mMinutes
        findViewById<TextView>(R.id.tv_second).text = mSecond
    }

}
