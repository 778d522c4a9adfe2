/*
 * Shows the wallet detail screen, which has two entries: the bill detail list and the wallet list.
 * Its icons are picked by user type when the view is built.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.click
import com.zensatra.base.ext.setDrawables

import kotlinx.android.synthetic.main.see_detail_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class SeeDetailActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel



    override fun getLayoutID(): Int = R.layout.see_detail_activity

    override fun initView() {
        setWhiteTitle("查看明细")

        // A userType of exactly "1" gets the plain icons, and any other value, empty included,
        // gets the red set.
        if(app.userType == "1") {
            tv_mx.setDrawables(getDrawable(R.mipmap.wallet_mx))
            tv_qb.setDrawables(getDrawable(R.mipmap.wallet_qb))
        } else {
            tv_mx.setDrawables(getDrawable(R.mipmap.wallet_mx_red))
            tv_qb.setDrawables(getDrawable(R.mipmap.wallet_qb_red))
        }

    }

    override fun initData() {

    }

    override fun initMonitor() {

    }

    override fun initListener() {

        // Each tap starts a new activity with no extras.
        rr_zd.click {
        startActivity(Intent(this, BillDetailListActivity::class.java))
        }

        rr_qb.click {
            startActivity(Intent(this, walletListActivity::class.java))
        }

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
