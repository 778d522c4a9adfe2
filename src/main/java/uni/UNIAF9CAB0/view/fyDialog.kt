/*
 * Agreement dialog that must count down for ten seconds before it can be confirmed. An interval
 * job ticking every 1000 ms lowers count and posts the remaining seconds to the label. At zero,
 * the job cancels itself and, through a post, sets isOk and restyles the bottom bar. Tapping the
 * bar does nothing until isOk is set; after that, it dismisses this dialog and opens
 * OnLineTakeDialog with the same recruitId, model and viewModel.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.zensatra.base.ext.click
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

//客户端转化用户协议Dialog
class fyDialog(
    context: Context,
    recruitId: String,
    model: nowOrderModel,
    viewModel: dataViewModel?,
    themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    /**
     * Set only inside a post to the label, so it is written on the same thread that runs the click
     * handler.
     */
    private var isOk = false;
    /**
     * Drops by one per tick: the first tick shows 9, and the tenth reaches 0, about ten seconds
     * after creation.
     */
    private var count = 10;//默认计时10秒
    private var mjob: Job? = null//计时定时器
    init {
        val win = this.window
        win?.getDecorView()?.setPadding(0, 0, 0, 0)
        val lp = win?.getAttributes()

        lp?.width =
            ConvertUtils.dp2px(296F)// 确定宽度
        lp?.height = ConvertUtils.dp2px(624F)// 确定高度
        // With outside touches and back cancelling both off, confirming after the countdown is the
        // only way out.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        lp?.gravity = Gravity.CENTER// 居中
        win?.setAttributes(lp)
        //设置view
        val view = LayoutInflater.from(context).inflate(R.layout.fy_layout, null);
        setContentView(view)
        val butomView = view.findViewById<LinearLayout>(com.zbhlw.zyxsg.R.id.butom_view);
        val onJl = view.findViewById<TextView>(R.id.on_jl);
        if(mjob==null){
            mjob = Run.onIOInterval(object : Interval {
                override fun tick(index: Int) {
                    count--;
                    // Copied so the posted runnable shows this tick's value rather than a later
                    // decrement.
                    val c = count;
                    onJl.post { onJl.text = "阅读计时${c}"; }
                    if(count==0){
                        mjob?.cancel();
                        onJl.post {
                            isOk=true;
                            onJl.text = "确认协议";
                            onJl.setTextColor(context.resources.getColor(R.color.white));
                            butomView.setBackgroundColor(context.resources.getColor(R.color.zpColor));
                        }
                    }
                }

                override fun cancel() {
                }

                override fun finish() {
                }
            }, 1000L)
        }
        butomView.click {
            //执行上班转化任务
            if(isOk){
                this.dismiss();
                OnLineTakeDialog(context,recruitId,model,viewModel).show();
            }
        }
    }
}
