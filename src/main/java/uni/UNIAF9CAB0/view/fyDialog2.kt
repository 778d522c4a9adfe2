/*
 * Shows a centred 296 by 624 dp dialog whose confirm area stays locked until a ten-step countdown
 * ends, then opens OnLineTakeDialog2 with the constructor's recruitId, model and viewModel. The
 * init block sizes the window, inflates fy_layout, starts an interval job whose ticks decrement
 * count and post label updates to the view, and wires the click handler. The posted zero-tick
 * block sets isOk and the click handler reads it, so confirming depends on that tick having run.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.zensatra.base.ext.click
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class fyDialog2(
    context: Context,
    recruitId: String, model: nowOrderModel, viewModel: userViewModel?,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    /**
     * Ticks left. Each tick decrements it first, so starting at 10 the label shows 9 on the first
     * tick and reaches 0 on the tenth.
     */
    private var count = 10
    private var mjob: Job? = null
    /**
     * Set to true only inside the posted block for the zero tick; until then taps on butom_view do
     * nothing.
     */
    private var isOk = false

    init {
        window?.run {
            decorView.run {
                setPadding(0, 0, 0, 0)
            }
        }
        val lp = window?.attributes
        lp?.run {
            width = ConvertUtils.dp2px(296f)
        }
        lp?.run {
            height = ConvertUtils.dp2px(624f)
        }
        setCanceledOnTouchOutside(false)
        // 是否通过点返回键关闭
        setCancelable(false)
        lp?.run {
            gravity = Gravity.CENTER
        }
        window?.attributes = lp
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.fy_layout, null)
        setContentView(view)

        val butom_view: LinearLayout = view!!.findViewById(R.id.butom_view)
        val on_jl: TextView = view.findViewById(R.id.on_jl)
        if(mjob==null){
            mjob= Run.onIOInterval(object : Interval {
                override fun tick(index: Int) {
                    count--
                    val current = count
                    // At zero the job cancels itself from inside its own tick to stop further
                    // ticks.
                    if(current==0){
                        mjob?.cancel()
                    }
                    // View.post moves the text and colour changes onto the UI thread that owns
                    // on_jl.
                    on_jl.post {
                        on_jl.text="阅读计时$current"
                        // On the zero tick the timer text is written and then replaced by the
                        // confirm label, recoloured, and the click is unlocked.
                        if(current==0){
                            isOk=true
                            on_jl.text="确认协议"
                            on_jl.setTextColor(context.resources.getColor(R.color.white))
                            butom_view.setBackgroundColor(context.resources.getColor(R.color.zpColor))
                        }
                    }
                }

                override fun finish() {
                }

                override fun cancel() {
                }
            },1000)
        }
        click(butom_view){
            // dismiss runs before the next dialog is shown, so the two are not on screen together.
            if (isOk){
                dismiss()
                OnLineTakeDialog2(context,recruitId,model,viewModel).show()
            }
        }

    }

}
