/*
 * Bottom sheet for entering a contact name and phone, prefilled from the constructor. Both select
 * icons hand the dialog itself to onSuccess, so the caller can pick a contact elsewhere and push
 * it back through setUserName and setUserPhone. The add button checks the fields in order. Only
 * when the phone is valid does it pass both strings to addSuccess and close.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R

class pullAddUserDialog(context: Context,
                        userName:String,
                        userPhone:String,
                        onSuccess:((pullAddUserDialog)->Unit),
                        addSuccess:((String, String) -> Unit),
                        themeResId:Int = R.style.bottom_dialog_style): Dialog(context, themeResId) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = -1 //手机屏幕宽度
        layoutParams?.height = ConvertUtils.dp2px(340f)
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        // A color of 0 is fully transparent and a dim amount of 0 leaves the screen behind
        // unshaded, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(0));
        window?.setDimAmount(0f);
        var  verifyView = LayoutInflater.from(context).inflate(R.layout.pull_adduser_dialog, null)
        //setContentView : 加载布局的方法
        setContentView(verifyView)
        //绑定内部控件
        findViewById<EditText>(R.id.user_name).setText(userName)
        findViewById<EditText>(R.id.user_phone).setText(userPhone)
        // Both select icons share one action, and the dialog stays open while the caller works.
        findViewById<ImageView>(R.id.select_user1).setOnClickListener(View.OnClickListener {
           onSuccess.invoke(this)
        })
        findViewById<ImageView>(R.id.select_user2).setOnClickListener(View.OnClickListener {
            onSuccess.invoke(this)
        })
        findViewById<XUILinearLayout>(R.id.add).setOnClickListener(View.OnClickListener {

            // Checks run in this order: name empty, phone empty, phone format. Each failure shows
            // a toast and returns. Only an exactly empty string counts as empty, so a name made of
            // spaces passes.
            if(findViewById<EditText>(R.id.user_name).text.toString()==""){
                showToast("名称不能为空")
                return@OnClickListener
            }
            if(findViewById<EditText>(R.id.user_phone).text.toString()==""){
                showToast("手机号不能为空")
                return@OnClickListener
            }
            // The phone must be exactly 11 characters and pass RegexUtils.isMobileSimple, so a
            // 10-digit entry fails the length test and gets the format toast. addSuccess gets the
            // name and phone as typed and runs before dismiss.
            if(findViewById<EditText>(R.id.user_phone).text.toString().length ==11 && RegexUtils.isMobileSimple(findViewById<EditText>(R.id.user_phone).text.toString())){
                addSuccess.invoke(findViewById<EditText>(R.id.user_name).text.toString(),findViewById<EditText>(R.id.user_phone).text.toString())
                dismiss()
            }else{
                showToast("请输入正确格式的手机号")
            }

        })

        findViewById<ImageView>(R.id.mclose).setOnClickListener(View.OnClickListener {
            dismiss()
        })

    }

    /**
     * Works any time after construction, because init has already set the content view that
     * findViewById searches.
     */
    fun setUserName(userName:String){
        findViewById<EditText>(R.id.user_name).setText(userName)
    }
    fun setUserPhone(userPhone:String){
        findViewById<EditText>(R.id.user_phone).setText(userPhone)
    }
}
