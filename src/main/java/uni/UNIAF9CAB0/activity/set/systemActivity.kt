/*
 * Shows the system message list: initView attaches the lazily built adapter to the RecyclerView
 * and disables load-more on the refresh layout. initMonitor routes gettMessageListData to
 * systemActivityObserver, which refills mList and redraws the adapter. onResume asks the view
 * model for the list each time the screen comes to the foreground. A tapped item opens
 * systemDetailsActivity with the item's id and title as extras.
 */
package uni.UNIAF9CAB0.activity.set

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.systemAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.TmessageVosModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class systemActivity :myBaseActivity(),OnRefreshListener {

    /**
     * lateinit, so initViewModel must run before initMonitor or onResume use it, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    /** 数据集合 */
    var mList = mutableListOf<TmessageVosModel>()
    /** 适配器 */
    internal val adapter by lazy { systemAdapter(mList) }

    override fun initView() {
        setWhiteTitle("系统消息")
        val rv_list = findViewById<RecyclerView>(R.id.rv_list)
        rv_list.adapter = adapter

        findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Requesting here rather than in initData repeats the fetch on every return to this
        // screen, such as back from the details page.
        viewModel.gettMessageList(2)
    }

    override fun initData() {
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        viewModel.gettMessageListData.observe(this, systemActivityObserver(this,this))
    }

    override fun initListener() {
         /**item点击*/
        adapter.setOnItemClickListener { adapter, _, position ->
            val  item=adapter.getItem(position) as TmessageVosModel
            startActivity(Intent(this, systemDetailsActivity::class.java).putExtras("id" to item.id,"title" to item.title))
        }
    }

    override fun getLayoutID(): Int {
      return R.layout.system_layout
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The argument is a delay in milliseconds, so the refresh indicator closes 200 ms later
        // whether or not any data has arrived.
        refreshLayout.finishRefresh(200)
        initData()
    }

}
