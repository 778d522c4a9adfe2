/*
 * Shows one system message. getBundleExtras reads the title and id that systemActivity passes.
 * initView puts the title in the title bar, and initData requests the message by id.
 * systemDetailsActivityObserver fills the text views when the response arrives.
 */
package uni.UNIAF9CAB0.activity.set

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class systemDetailsActivity:myBaseActivity(){

    private lateinit var viewModel: userViewModel
    private var mTitle:String?=""
    /**
     * Filled only from the "id" extra, and read by initData to choose which message to load.
     */
    private var id:String?=""

    override fun getBundleExtras(extras: Bundle?) {
        mTitle=extras?.getString("title")
        id=extras?.getString("id")
    }

    override fun initView() {
        setWhiteTitle(mTitle ?: "")
    }

    override fun initData() {
        viewModel.getSelectOne(id ?: "")
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        viewModel.getSelectOneData.observe(this, systemDetailsActivityObserver(this,this))
    }

    override fun getLayoutID(): Int {
       return R.layout.system_details
    }

    override fun initListener() {}

}
