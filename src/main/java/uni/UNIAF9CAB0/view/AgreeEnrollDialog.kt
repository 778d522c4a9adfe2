/*
 * Bottom-anchored dialog that collects a phone number and a second text field, then hands both
 * strings to onSave. The init block sizes and places the window, inflates the layout and wires two
 * TextWatchers that show or hide each field's clear icon. The phone watcher also enables the
 * commit view and swaps its colour once the text is exactly 11 characters long. The commit click
 * rechecks the number before calling onSave and does not dismiss, so closing is left to the caller
 * or the close icon. dismissDialog hides the keyboard before dismissing.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.ui.clearableEditText
import kotlinx.android.synthetic.main.agree_enroll_dialog.*
import uni.UNIAF9CAB0.R

/**
 * userPhone defaults to an empty string and is written into the phone field near the end of init.
 */
class AgreeEnrollDialog(
    context: Context,
    userPhone: String = "",
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: ((phone: String, wxName: String, ) -> Unit),
    onClose: (() -> Unit)
) : Dialog(context, themeResId) {
    init {
        val window: Window? = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp =
            window?.attributes

        //  窗口的宽度
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Taps outside the window do not close it, but back press still can, since setCancelable
        // is not changed here.
        setCanceledOnTouchOutside(false)
//设置Dialog从窗体底部弹出

        lp?.gravity = Gravity.BOTTOM
        window?.setAttributes(lp)
        // The content view must be set before the findViewById calls and synthetic view properties
        // below, because they look views up inside it.
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.agree_enroll_dialog,
                null
            )
        )


        val img_close = findViewById<ImageView>(R.id.img_close)
        img_close.setOnClickListener {
            dismissDialog()
        }


        val et_wx_name = findViewById<clearableEditText>(R.id.et_wx_name)
        et_wx_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    if (s.toString().isNotEmpty()) {
                        img_wx_clear.visible()
                    } else {
                        img_wx_clear.invisible()
                    }
                } else {
                    img_wx_clear.invisible()
                }

            }

        })


        val et_phone = findViewById<clearableEditText>(R.id.et_phone)

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // For example, typing the 11th digit enables commit, and deleting back to 10 disables
            // it again; emptying the field only hides the clear icon and leaves commit as it was.
            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    if (s.toString().isNotEmpty()) {
                        img_phone_clear.visible()
                        if (s.toString().length == 11) {
                            rr_commit.setBackgroundColor(
                                Color.parseColor("#FF0F76FF")
                            )
                            rr_commit.isEnabled = true
                        } else {
                            rr_commit.isEnabled = false
                            rr_commit.setBackgroundColor(Color.parseColor("#FF999999"))
                        }

                    } else {
                        img_phone_clear.invisible()
                    }
                } else {
                    img_phone_clear.invisible()
                }

            }

        })


        // Prefills the phone field; both watchers are already attached at this point.
        et_phone.setData(userPhone)

        img_wx_clear.setOnClickListener {
            et_wx_name.setText("")
            img_wx_clear.invisible()
        }
        // Besides emptying the field, this explicitly disables and recolours commit, because the
        // watcher does not touch commit when the text becomes empty.
        img_phone_clear.setOnClickListener {
            et_phone.setText("")
            img_phone_clear.invisible()
            rr_commit.isEnabled = false
            rr_commit.setBackgroundColor(Color.parseColor("#FF999999"))
        }
        rr_commit.setOnClickListener {
            // Both length 11 and RegexUtils.isMobileSimple must hold, so an 11-character value
            // that fails the regex shows a toast instead of reaching onSave.
            if (et_phone.text.toString().length == 11 && (RegexUtils.isMobileSimple(et_phone.text.toString()))) {
                onSave.invoke(et_phone.text.toString(), et_wx_name.text.toString())

            } else {
                showToast("请输入正确格式的手机号")
            }
        }

    }

    /**
     * 隐藏键盘
     */
    fun hideKeyBoard() {

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the phone field's window token, so it has to run while the dialog is still
        // attached; dismissDialog calls it before dismiss.
        imm.hideSoftInputFromWindow(et_phone.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

    }

    fun dismissDialog() {
        hideKeyBoard()
        dismiss()
    }
}
