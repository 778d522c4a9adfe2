/*
 * Hosts the bookkeeping screen. It hides the shared header and configures a bottom navigation bar
 * with a menu and an AccountIncomeFragment registered for tab1, shown in the frame container. The
 * view model is obtained from this activity's ViewModelProvider.
 */
package uni.UNIAF9CAB0.accountModel

import android.view.View
import androidx.lifecycle.ViewModelProvider
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.AccountIncomeFragment
import uni.UNIAF9CAB0.view.MyOneBottomNavigationBar
import uni.UNIAF9CAB0.viewModel.userViewModel

class AccountJzActivity: myBaseActivity() {
    private lateinit var viewModel: userViewModel

    /**
     * This is lazy, so the fragment is created on first access in initView and that one instance
     * is kept.
     */
    private val accountIncomeFragment by lazy {
        AccountIncomeFragment()
    }

    override fun initData() {

    }

    override fun initListener() {
    }

    override fun initMonitor() {

    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).setMenu(R.menu.navigation_menu) // 先设置菜单
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).addFragment(R.id.tab1, accountIncomeFragment) // 添加 Fragment
        // The bar receives the fragment manager and the frame view where it places fragments.
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).setFragmentManager(supportFragmentManager, findViewById(R.id.frame))
        // Position 0 is selected only after the menu, fragment and manager are all set.
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).setSelected(0)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    // 获取布局ID
    override fun getLayoutID() = R.layout.activity_jz

}
