/*
 * Bottom sheet listing merchants in a RecyclerView. Tapping one marks it as the only selected
 * entry, closes the sheet and passes that businessModel to onSuccess. The close icon dismisses
 * without a callback.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.selectMerchantAdapter
import uni.UNIAF9CAB0.model.businessModel

class selectMerchantDialog (context: Context,
                            mList:List<businessModel>,
                            onSuccess:((businessModel)->Unit),
                            themeResId:Int = R.style.bottom_dialog_style): Dialog(context, themeResId) {

    /**
     * Created on first use in init from a new list holding the same businessModel objects, so
     * select flags set here also show through the caller's list.
     */
    val azapter : selectMerchantAdapter by lazy { selectMerchantAdapter(mList.toMutableList()) }
    init {

        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = -1 //手机屏幕宽度
        layoutParams?.height = ConvertUtils.dp2px(480f)
        // Tapping outside closes the sheet with no callback.
        setCanceledOnTouchOutside(true)
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams

        //setContentView : 加载布局的方法
        var verifyView = LayoutInflater.from(context).inflate(R.layout.select_merchant, null)
        setContentView(verifyView)
        //绑定内部控件
        var couponRv = findViewById<RecyclerView>(R.id.coupon_rv)
        couponRv.adapter = azapter
        azapter.notifyDataSetChanged()
        // Clears select on every item before setting it on the tapped one, which leaves exactly
        // one marked. The sheet closes before onSuccess runs.
        azapter.setOnItemClickListener { adapter, view, i ->
            var select = (adapter.getItem(i) as businessModel)
            for (index in adapter.data.indices ){
                azapter.getItem(index).select = false
            }
            select.select = true
            azapter.notifyDataSetChanged()
            dismiss()
            onSuccess.invoke(select)
        }

        findViewById<ImageView>(R.id.mclose).setOnClickListener(View.OnClickListener {
            dismiss()
        })

    }
}
