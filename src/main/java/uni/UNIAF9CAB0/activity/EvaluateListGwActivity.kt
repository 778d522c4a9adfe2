/*
 * Evaluation-center screen with two tabs that switch content in a navigation host. Each tab click
 * highlights its own indicator view, resets the other one to white and navigates to that tab's
 * fragment. The back button closes the screen directly.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.LinearLayout

import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.blankj.utilcode.util.FragmentUtils
import com.zensatra.base.ext.color

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.onEvaluateListFragment

class EvaluateListGwActivity:myBaseActivity() {


    /**
     * 导航控制器
     */
    private val navHostController: NavController by lazy {
        // Because this is lazy, the controller is looked up on the first tab click.
        Navigation.findNavController(this, R.id.evaluate_list_fragment)
    }

    override fun initView() {
        setWhiteTitle("评价中心")
        // setButtonView is called right after the title is set when the view is initialised.
        setButtonView()
    }

    override fun initData() {
        // A new onEvaluateListFragment instance is passed to FragmentUtils.show each time initData
        // runs.
        FragmentUtils.show(onEvaluateListFragment())
    }

    override fun initListener() {

        findViewById<LinearLayout>(R.id.select_content).setOnClickListener {
            findViewById<View>(R.id.name_view).setBackgroundColor(color(R.color.select_color))
            findViewById<View>(R.id.list_view).setBackgroundColor(color(R.color.white))
            // The navigation graph holds both destinations, so each click adds the chosen fragment
            // on top.
            navHostController.navigate(R.id.onEvaluateListFragment)
        }

        findViewById<LinearLayout>(R.id.select_list).setOnClickListener {
            findViewById<View>(R.id.name_view).setBackgroundColor(color(R.color.white))
            findViewById<View>(R.id.list_view).setBackgroundColor(color(R.color.select_color))
            navHostController.navigate(R.id.outEvaluateListFragment)
        }

    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }

    override fun getLayoutID(): Int {
        return R.layout.evaluate_list_activity
    }

    /**
     * super is not called, so back finishes the activity at once and does not first step back
     * through the fragments opened by navigation.
     */
    override fun onBackPressed() {
        finish()
    }
}
