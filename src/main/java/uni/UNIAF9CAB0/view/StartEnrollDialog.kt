/*
 * Shows a bottom sheet with a phone field, prefilled from userRegisterPhone, and a second text
 * field; both values go to onSave when the commit row is tapped. Text watchers show each field's
 * clear icon only while it has text. The phone watcher also enables commit and turns it blue at
 * exactly 11 characters, and makes it grey and disabled otherwise. On tap, commit checks the
 * length and RegexUtils.isMobileSimple again, shows a toast if they fail, and never dismisses the
 * dialog itself.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.ui.clearableEditText
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

/**
 *开启报名
 */
class StartEnrollDialog(
    context: Context,
    userRegisterPhone: String,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: (phone: String, wxName: String) -> Unit, onClose: () -> Unit
) : Dialog(context, themeResId) {

    /**
     * 关闭
     */
    fun dismissDialog() {
        // The keyboard is hidden first, while the dialog's window and its token are still
        // attached.
        hideKeyBoard()
        dismiss()
    }

    /**
    隐藏键盘
     */
    fun hideKeyBoard() {
        // The token comes from et_phone, but both fields share the dialog's window, so the
        // keyboard is hidden whichever field has focus.
        val manager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(
            findViewById<clearableEditText>(R.id.et_phone).windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Touching outside does nothing; img_close closes the dialog, and the back key still
        // cancels it because cancelable is left unchanged.
        setCanceledOnTouchOutside(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.start_enroll_dialog, null)
        setContentView(view)
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }
        findViewById<clearableEditText>(R.id.et_wx_name).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The clear icon for the second field follows whether the field has any text.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.toString().isNotEmpty()) {
                        findViewById<ImageView>(R.id.img_wx_clear).visible()
                    } else {
                        findViewById<ImageView>(R.id.img_wx_clear).invisible()
                    }
                }
            })
        findViewById<clearableEditText>(R.id.et_phone).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString().isNotEmpty()) {
                    findViewById<ImageView>(R.id.img_phone_clear).visible()
                    // Only the length is tested here: 10 or 12 characters disable commit, and 11
                    // enables it. The format check waits until the tap.
                    if (s.toString().length == 11) {
                        findViewById<XUIRelativeLayout>(R.id.rr_commit).setBackgroundColor(Color.parseColor("#FF0F76FF"))
                        findViewById<XUIRelativeLayout>(R.id.rr_commit).isEnabled = true
                    } else {
                        findViewById<XUIRelativeLayout>(R.id.rr_commit).isEnabled = false
                        findViewById<XUIRelativeLayout>(R.id.rr_commit).setBackgroundColor(Color.parseColor("#FF999999"))
                    }
                } else {
                    findViewById<ImageView>(R.id.img_phone_clear).invisible()
                }
            }
        })
        // The prefill is applied after both watchers are attached.
        findViewById<clearableEditText>(R.id.et_phone).setData(userRegisterPhone)
        findViewById<ImageView>(R.id.img_wx_clear).setOnClickListener {
            findViewById<clearableEditText>(R.id.et_wx_name).setText("")
            findViewById<ImageView>(R.id.img_wx_clear).invisible()
        }

        findViewById<ImageView>(R.id.img_phone_clear).setOnClickListener {
            findViewById<clearableEditText>(R.id.et_phone).setText("")
            findViewById<ImageView>(R.id.img_phone_clear).invisible()
            // This is needed because setText("") goes through the watcher's empty branch, which
            // hides the icon but leaves commit enabled from an earlier 11-character value.
            findViewById<XUIRelativeLayout>(R.id.rr_commit).isEnabled = false
            findViewById<XUIRelativeLayout>(R.id.rr_commit).setBackgroundColor(Color.parseColor("#FF999999"))
        }

        findViewById<XUIRelativeLayout>(R.id.rr_commit).setOnClickListener {
            // The enabled state is not relied on; the length and format are checked again here.
            if (findViewById<clearableEditText>(R.id.et_phone).text.toString().length == 11 &&
                RegexUtils.isMobileSimple(findViewById<clearableEditText>(R.id.et_phone).text.toString())
            ) {
                // Only the phone is validated, so the second value may be empty.
                onSave(findViewById<clearableEditText>(R.id.et_phone).text.toString(),findViewById<clearableEditText>(R.id.et_wx_name).text.toString())
            } else {
                "请输入正确格式的手机号".showToast()
            }
        }
    }
}
