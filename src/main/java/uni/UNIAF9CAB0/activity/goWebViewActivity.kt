/*
 * Shows a screen whose title and text come from the launch extras. "title" sets the top title, and
 * the "link" string is shown as plain text in a TextView. The screen has no view model, data
 * loading, listeners or observers.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class goWebViewActivity : myBaseActivity() {
    private var link = ""
    private var mTitle = ""

    override fun getBundleExtras(extras: Bundle?) {
        link = extras?.getString("link") ?: ""
        mTitle = extras?.getString("title") ?: ""
    }
    override fun initView() {
        setTopTitle(mTitle)
        findViewById<TextView>(R.id.mdata).text = link
    }
    override fun initViewModel() {
    }

    override fun getLayoutID(): Int {
        return R.layout.web_view
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initMonitor() {
    }
}
