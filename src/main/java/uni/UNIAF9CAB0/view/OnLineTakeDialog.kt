/*
 * Shows a full-width bottom dialog that confirms taking a job order. It fills the
 * online_take_dialog layout with nowOrderModel's position name, hours, wage, tax and money. No
 * window height is set here, unlike the coupon dialogs. The close icon dismisses the dialog, and
 * the detail link opens WithHoldDetailActivity with recruitId under the extra key "id". The
 * confirm area shows a loading dialog on the host, dismisses, then asks dataViewModel to apply
 * with recruitId and two empty strings. The host context must be a myBaseActivity and an
 * AppCompatActivity, or the click casts throw ClassCastException.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zensatra.base.ext.putExtras
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.WithHoldDetailActivity
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class OnLineTakeDialog(context: Context,recruitId:String,model:nowOrderModel,viewModel: dataViewModel?, themeResId: Int = R.style.bottom_dialog_style)
    : Dialog(context, themeResId) {

    /**
     * A val assigned inside init, after the views are filled, so the click lambdas below can reach
     * the host activity.
     */
    private val mContext:Context
    init {
        //    去掉Dialog的内边距
        window?.decorView?.setPadding(0, 0, 0, 0)
        //获得窗体属性
        val lp: WindowManager.LayoutParams? = window?.attributes
        //设置窗体宽度为充满全屏
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        //使触摸dialog外的地方能够使dialog隐藏
        setCanceledOnTouchOutside(true)
        //设置窗体在底部
        lp?.gravity = Gravity.BOTTOM

        //将属性设置给窗体
        window?.attributes = lp

        //从xml文件中加载View
        val view = LayoutInflater.from(context).inflate(R.layout.online_take_dialog, null)
        setContentView(view)//将布局设置给Dialog


        //获取控件
        val tvGw = view.findViewById<TextView>(R.id.tv_gw_name)
        // Each label prefixes the model value with fixed text; the wage and tax lines append a 元
        // unit.
        tvGw.text = "岗位名称：${model.positionInfoName}"
        val tvGs = view.findViewById<TextView>(R.id.tv_gs)
        tvGs.text = "工时：${model.lengthEmployment}"

        val tvXz = view.findViewById<TextView>(R.id.tv_xz)
        tvXz.text = "薪资：${model.wage}元"
        val tvLwfwsdk = view.findViewById<TextView>(R.id.tv_lwdk)
         tvLwfwsdk.text = "劳务报酬税代扣：${model.tax}元"
        val tv_money = view.findViewById<TextView>(R.id.tv_money)
        // Money is shown as the raw string with no label or unit.
        tv_money.text = model.money
        mContext = context

        // The Dialog's own findViewById works here because setContentView has already run.
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }
        findViewById<TextView>(R.id.tv_detail).setOnClickListener {
           (mContext as AppCompatActivity).startActivity(Intent(mContext, WithHoldDetailActivity::class.java).putExtras("id" to recruitId))
        }

        // The order is loading first, then dismiss, then the request; with a null viewModel the
        // loading dialog appears but no request is sent.
        findViewById<XUIRelativeLayout>(R.id.on_gt).setOnClickListener {
            (mContext as myBaseActivity).showLoadingDialog()
            dismissDialog()

            // recruitId is the only real argument, and both remaining parameters get empty
            // strings.
            viewModel?.putInsetapplytemporaryjob(recruitId,"","")
        }

    }

    //关闭当前对话框
    fun dismissDialog(){
        dismiss()
    }
}
