/*
 * Hosts a bottom navigation bar with its default header hidden, registering
 * AccountBossIncomeFragment under the tab1 menu item and displaying fragments inside the frame
 * container through the activity's fragment manager.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.MyOneBottomNavigationBar
import uni.UNIAF9CAB0.viewModel.userViewModel

class AccountBossJzActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    /**
     * Lazy, so the fragment is built once on first use in initView and that same instance stays
     * registered with the bar.
     */
    private val accountIncomeFragment by lazy { AccountBossIncomeFragment() }

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).setMenu(R.menu.navigation_menu);
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).addFragment(R.id.tab1, accountIncomeFragment)
        // Runs after the menu and fragment are registered, before setSelected(0) picks the initial
        // tab.
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).setFragmentManager(supportFragmentManager, findViewById<FrameLayout>(R.id.frame));
        findViewById<MyOneBottomNavigationBar>(R.id.bottomLayout).setSelected(0)
    }

    override fun initData() {}

    override fun initMonitor() {}


    override fun initListener() {}


    override fun getLayoutID(): Int {
        return R.layout.activity_jz
    }

    override fun initViewModel() {
        // Scoped to this activity, so the view model survives configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
