/*
 * Screen for editing work-content text. The "hint" extra fills the hint field, defaulting to an
 * empty string when absent, and initView copies that value into the multi-line editor. The right
 * title button saves: it trims the input, rejects empty text with a toast, and otherwise finishes
 * with the text under "content".
 */
package uni.UNIAF9CAB0.activity.resume

import android.os.Bundle
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class resumeEditWorkActivity : myBaseActivity() {
    var hint: String = ""


    override fun getBundleExtras(extras: Bundle?) {
        hint = extras?.getString("hint") ?: ""
    }

    override fun initView() {
        setWhiteTitle("工作内容")
        setRightTitle("保存")
        val edit = findViewById<MultiLineEditText>(R.id.hint_text)
        edit.editText.setText(hint)
    }

    override fun initData() {

    }

    override fun getLayoutID(): Int = R.layout.resume_edit_work

    override fun initListener() {

    }

    override fun rightClick() {
        val edit = findViewById<MultiLineEditText>(R.id.hint_text)
        val text = edit.editText.text.toString().trim()
        // Input that is only whitespace trims down to empty and is rejected here.
        if (text == "") {
            showToast("工作内容不能为空")
            return
        }
        finish("content" to text)
    }

    override fun initViewModel() {

    }

    override fun initMonitor() {

    }


}
