/*
 * Shows one news item. The id from the launching bundle is sent through selectOne, and the
 * observer on selectOneData reacts to each state. While loading it shows a dialog, on success it
 * fills the title, quote, author, source-and-time line and HTML body, and on error it toasts any
 * non-empty message. Both the success and error branches dismiss the dialog.
 */
package uni.UNIAF9CAB0.activity.zx

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.selectOneModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class zxDetailsActivity : myBaseActivity() {

  private lateinit var viewModel: userViewModel

  /**
   * This becomes null when the bundle or its "id" key is missing, and initData then sends an empty
   * id.
   */
  private var id_2: String? = ""

  private var mTitle: String? = "资讯详情"
  override fun getLayoutID(): Int = R.layout.zx_details

  override fun getBundleExtras(bundle: Bundle?) {
    id_2 = bundle?.getString("id")
  }

  override fun initViewModel() {
    viewModel = ViewModelProvider(this).get(userViewModel::class.java)
  }

  @SuppressLint("SetTextI18n")
  override fun initMonitor() {
    viewModel.selectOneData.observe(this, {
      if (it is VmState.Loading) {
        showLoadingDialog()
      } else if (it is VmState.Success) {
        val data: selectOneModel? = it.data
        findViewById<TextView>(R.id.title_txt).text = data?.title
        findViewById<TextView>(R.id.ld).text = data?.quotation
        // The "原创" label is used only when consultName is null.
        findViewById<TextView>(R.id.yc).text = data?.consultName ?: "原创"
        findViewById<TextView>(R.id.time).text = "${data?.source} ${data?.operationTime}"
        // The base URL and history URL are both null, and a null body loads an empty page.
        findViewById<WebView>(R.id.x5_web).loadDataWithBaseURL(
          null, data?.textContent ?: "", "text/html", "utf-8", null
        )

        dismissLoadingDialog()
      } else if (it is VmState.Error) {
        if (it.error.errorMsg != "") showToast(it.error.errorMsg)
        dismissLoadingDialog()
      }
    })
  }

  override fun initView() {
    setWhiteTitle(mTitle ?: "")
    findViewById<WebView>(R.id.x5_web).run {
      setHorizontalScrollBarEnabled(false)//水平不显示
      setVerticalScrollBarEnabled(false) //垂直不显示
      val webSettings = this.getSettings()
      webSettings.useWideViewPort = true

      //自适应屏幕
      webSettings.loadWithOverviewMode = true
      // Page text is drawn at 200 percent of its normal size.
      webSettings.textZoom = 200
    }
  }

  override fun initData() {
    viewModel.selectOne(id_2 ?: "")
  }

  override fun initListener() {
  }

}
