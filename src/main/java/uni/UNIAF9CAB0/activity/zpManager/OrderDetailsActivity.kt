/*
 * Shows an order-acceptance detail screen. The order id comes from the launching bundle, is sent
 * to the view model's part-time detail request, and is passed on to the evaluation screen when the
 * confirm button is tapped.
 */
package uni.UNIAF9CAB0.activity.zpManager

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.OrderEvaluateZpDetailActivity
import uni.UNIAF9CAB0.adapter.orderDetailsAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.scheduleListdatachildModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class OrderDetailsActivity : myBaseActivity() {

  private lateinit var viewModel: userViewModel
  private var list: MutableList<scheduleListdatachildModel> = mutableListOf()

  /**
   * The adapter is created on first access in initView and is given this same list instance, which
   * starts empty.
   */
  private val addpter by lazy {
    orderDetailsAdapter(list)
  }

  /**
   * This stays empty when the bundle or its "order_id" key is missing, and that empty id is still
   * sent with the request and forwarded.
   */
  private var order_id: String = ""
  override fun getLayoutID(): Int = R.layout.order_details_activity

  override fun getBundleExtras(bundle: Bundle?) {
    order_id = bundle?.getString("order_id") ?: ""
  }

  override fun initViewModel() {
    viewModel = ViewModelProvider(this).get(userViewModel::class.java)
  }

  override fun initView() {
    setWhiteTitle("接单详情")
    findViewById<RecyclerView>(R.id.jd_rv).adapter = addpter
  }

  override fun initData() {
    viewModel.getpartTimeDetail(order_id)
  }

  override fun initListener() {
    // The id is forwarded under the key "orderId", which differs from the "order_id" key this
    // screen reads.
    findViewById<XUILinearLayout>(R.id.btn_ok).click {
      startActivity(
        Intent(this, OrderEvaluateZpDetailActivity::class.java).putExtras(
          "orderId" to order_id
        )
      )
    }
  }

  override fun initMonitor() {
  }

}
