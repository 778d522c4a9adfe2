/*
 * Shows a centered welfare popup built from a ShareHelpModel: the bonus amount, a picture, texts,
 * a scrolling list of promotion lines and, unless buttonNameState is "1" or "3", a countdown. The
 * constructor sizes the window, wires the three buttons and calls setDataShow, which stores the
 * model and passes it to showHelpUI; setDataShow can be called again to refresh the same dialog.
 * The countdown is one coroutine job held in mjob, started by startTime, which ticks mTime down
 * and renders it through timeConversion. onStop cancels and clears the job, onStart starts it
 * again from the remaining mTime, and dismissDialog cancels it before closing.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.shareHelp.ShareRuleActivity
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.view.InfoNoticeMF
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.RandomTextView

/**
 * onLink receives true when the action button is tapped and false when the close icon is tapped;
 * only the close path dismisses the dialog here.
 */
class NewWelfareDialog(context: Context,model: ShareHelpModel,themeResId:Int = R.style.bottom_dialog_style,onLink: (isJump:Boolean) -> Unit) : Dialog(context, themeResId) {
    private var helpModel: ShareHelpModel?=null
    internal var myContext: Context = context

    /**
     * Handle of the running countdown; startTime only creates a job while this is null, so at most
     * one ticker is started through it at a time.
     */
    private var mjob: Job? = null
    /**
     * Speed values passed to the fraction part of the amount; only the first three entries are set
     * to 8, the rest stay 0.
     */
    private val speeds = IntArray(6)
    init {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        setCanceledOnTouchOutside(true) //外部点击取消
        setCancelable(false) //不能用“返回键”取消
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.new_welfare_dialog,null))
        // Runs before onCreate, so when the countdown applies it is already started here; the mjob
        // check in startTime keeps the later onCreate call from starting a second job.
        setDataShow(model, true)
        findViewById<TextView>(R.id.tv_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onLink.invoke(true)
            }
        })

        findViewById<TextView>(R.id.tv_rule).setOnClickListener {
            // Requires the dialog's context to be an AppCompatActivity; any other context throws
            // ClassCastException here.
            val activity = context as AppCompatActivity
            activity.startActivity(Intent(activity, ShareRuleActivity::class.java).putExtras("content" to model.activityRules,"img" to model.backgroundOne))
        }

        //关闭
        findViewById<ImageView>(R.id.img_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onLink.invoke(false)
                dismissDialog()
            }
        })
    }

     /**
      * Remaining countdown in seconds, as timeConversion reads it; reset from the model's time, 0
      * when null, whenever the timer is shown.
      */
     var mTime =2
     var mHour = ""
     var mMinutes = ""
     var mSecond = ""

    /**
     * isAnimal chooses between starting the RandomTextView animation on the amount and setting it
     * with animation turned off.
     */
    fun setDataShow(model: ShareHelpModel,isAnimal:Boolean){
        this.helpModel = model
        showHelpUI(isAnimal)
    }

    fun showHelpUI(isAnimal:Boolean){
        helpModel?.let { data ->
            //金额
            data.existingBonus?.let { it ->
                if (isAnimal){
                    // The amount is split at the dot so the integer and fraction parts go to
                    // separate views, e.g. "12.50" shows "12" and ".50"; only the first two parts
                    // are used, and without a dot the fraction view is hidden.
                    if (it.contains(".")) {
                        val split = it.split(".")
                        findViewById<RandomTextView>(R.id.view_num_money).text = split[0]
                        findViewById<RandomTextView>(R.id.view_num_money).setSpeeds(2)
                        findViewById<RandomTextView>(R.id.view_num_money).start()
                        findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                        findViewById<RandomTextView>(R.id.view_num_money_2).text = ".${split[1]}"
                        speeds[0] = 8
                        speeds[1] = 8
                        speeds[2] = 8
                        findViewById<RandomTextView>(R.id.view_num_money_2).setSpeeds(speeds)
                        findViewById<RandomTextView>(R.id.view_num_money_2).start()
                    } else {
                        findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                        findViewById<RandomTextView>(R.id.view_num_money).text = it
                        findViewById<RandomTextView>(R.id.view_num_money).setSpeeds(2)
                        findViewById<RandomTextView>(R.id.view_num_money).start()
                    }
                }else{
                    if (it.contains(".")) {
                        val split = it.split(".")
                        findViewById<RandomTextView>(R.id.view_num_money).text = split[0]
                        findViewById<RandomTextView>(R.id.view_num_money).setAnimal(false)
                        findViewById<RandomTextView>(R.id.view_num_money_2).visible()
                        findViewById<RandomTextView>(R.id.view_num_money_2).text = ".${split[1]}"
                        findViewById<RandomTextView>(R.id.view_num_money_2).setAnimal(false)
                    } else {
                        findViewById<RandomTextView>(R.id.view_num_money_2).gone()
                        findViewById<RandomTextView>(R.id.view_num_money).text = it
                        findViewById<RandomTextView>(R.id.view_num_money).setAnimal(false)
                    }
                }

            }
            //图片
            findViewById<ImageView>(R.id.img_activity).loadImg(data.homePicture)
            findViewById<TextView>(R.id.tv_title).text = data.activityName
            findViewById<TextView>(R.id.tv_desc_get).text = data.officialDocument
            findViewById<AutoFitTextView>(R.id.aftv).text = data.bonusContent
            findViewById<TextView>(R.id.tv_link).text = data.buttonName
            //恭贺
            val promotionDocument = data.promotionDocument
            // The marquee is only set up when there is at least one promotion line; a null or
            // empty list leaves it untouched.
            if (promotionDocument!=null && promotionDocument.size>0){
                val marqueeFactory1 = InfoNoticeMF(context)
                findViewById<MarqueeView>(R.id.tv_success_exchange).setMarqueeFactory(marqueeFactory1)
                findViewById<MarqueeView>(R.id.tv_success_exchange).startFlipping()
                marqueeFactory1.setData(promotionDocument)

            }

            //设置宽高
            data.homePictureSpecifications?.let { spec ->
                val sWidth = spec.split(",")[0]
                // The spec must be "width,height" with a comma; the picture height keeps that
                // ratio against the screen width, e.g. "750,300" with a 1080-pixel screen width
                // gives 1080*300/750 = 432.
                val sHeight = spec.split(",")[1]
                val sHeight1 = MoveImageView.getScreenWidthPx(context)*sHeight.toDouble()/sWidth.toDouble()
                findViewById<RelativeLayout>(R.id.rr_pic).layoutParams.let {
                    // The cast requires rr_pic to sit inside a LinearLayout.
                    val llp = it as LinearLayout.LayoutParams
                    llp.height = sHeight1.toInt()
                    findViewById<RelativeLayout>(R.id.rr_pic).layoutParams = llp
                }
                Log.e("syy", "syy===${sHeight1}")
            }

            //倒计时
            if (data.buttonNameState=="1" || data.buttonNameState=="3"){
                // States "1" and "3" hide the timer and cancel the job, but mjob keeps its
                // reference, so startTime will not create a new job until onStop clears it.
                findViewById<LinearLayout>(R.id.ll_time).gone()
                mjob?.cancel()
            }else{
                // Every other state, including null, resets the count from the model; if a job
                // already exists, it keeps ticking from this new mTime.
                mTime = data.time?:0;
                findViewById<LinearLayout>(R.id.ll_time).visible()
                startTime();
            }
        }

    }
    /**
     * Repeats the timer decision from showHelpUI on first show, again resetting mTime to the
     * model's time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helpModel?.let {
            if (it.buttonNameState=="1" || it.buttonNameState=="3"){
                findViewById<LinearLayout>(R.id.ll_time).gone()
                mjob?.cancel()
            }else{
                mTime = it.time?:0;
                findViewById<LinearLayout>(R.id.ll_time).visible()
                startTime();
            }
        }
    }

    /**
     * Cancels the countdown job, then dismisses; the close button goes through here.
     */
    fun dismissDialog(){
        mjob?.cancel()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        helpModel?.let {
            // Resumes from the current mTime rather than the model's time, since onStop only
            // cancelled the job and left the count as it was.
            if (it.buttonNameState!="1" && it.buttonNameState!="3"){
                startTime()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mjob?.cancel()
        // Clearing the reference lets startTime create a new job on the next onStart.
        mjob = null
    }

    private fun startTime() {
        if (mjob==null){
            // Each tick switches to the UI thread of myContext, which must be an
            // AppCompatActivity, before touching views.
            mjob = Run.onIOInterval(
                object : Interval {
                    override fun tick(index: Int) {
                        (myContext as AppCompatActivity).runOnUiThread {
                            try {
                                val tag = mTime
                                // Decrements first and then shows the new value, so from mTime 3
                                // the display reads 02, 01, 00; once 0 is reached, every later
                                // tick writes 00 to all three fields.
                                if (mTime>0){
                                    mTime -= 1

                                    timeConversion(
                                        mTime
                                    )
                                }else{
                                    findViewById<TextView>(R.id.tv_hour).text = "00"
                                    findViewById<TextView>(R.id.tv_minutes).text = "00"
                                    findViewById<TextView>(R.id.tv_second).text = "00"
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

                },
                1000
            )
        }

    }

    /**
     * 时间转换
     */
    fun timeConversion(time: Int) {
        // Splits a count of seconds into hours, minutes and seconds and pads each to two digits,
        // e.g. 3725 gives 01, 02, 05 and 3600 gives 01, 00, 00; 100 hours or more print with three
        // digits.
        var hour = 0
        // For an hour or more, second starts as the remainder within the hour and is split again
        // into minutes and seconds below.
        var second = time % 3600
        var minuteValue: Int
        if (time >= 3600) {
            hour = time / 3600
            if (second!=0){
                if (second>=60){
                    minuteValue = second / 60
                    second %= 60
                    if (second==0){
                        second= 0
                    }
                } else {
                    // A remainder under 60 means zero minutes while second keeps the remainder,
                    // e.g. 3645 gives 01, 00, 45.
                    minuteValue = 0
                }

            }else{
                second= 0
                minuteValue = 0
            }

        } else {
            // Under an hour there are no hours, e.g. 59 gives 00, 00, 59 and 600 gives 00, 10, 00.
            minuteValue = time / 60
            second=time%60

            if (second==0){
                second= 0
            }
        }

        if (hour > 0) {
            if (hour < 10) {
                mHour = "0$hour"
            } else {
                mHour = hour.toString()
            }
        } else {
            mHour = "00"
        }
        if (minuteValue < 10) {
            mMinutes = "0$minuteValue"
        } else {
            mMinutes = minuteValue.toString()
        }
        if (second < 10) {
            mSecond = "0$second"
        } else {
            mSecond = second.toString()
        }
        // The padded strings are also kept in mHour, mMinutes and mSecond; this runs from the tick
        // on the UI thread.
        findViewById<TextView>(R.id.tv_hour).text = mHour
        findViewById<TextView>(R.id.tv_minutes).text = mMinutes
        findViewById<TextView>(R.id.tv_second).text = mSecond
    }
}
