/*
 * Handles the result of the filter screen: a returned homeSelectedModel is copied field by field
 * into owner.homeModel, and for user type "2" the list is reloaded. The GhostFragment used for the
 * launch is removed at the end whether or not a result or a model came back.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.homeSelectedModel

class HomeFragmentSelectFunInlinedStartActivityForResultClosure(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val launchIntent: Intent,
    private val owner: homeFragment,
) : (Intent?) -> Unit {

    override fun invoke(result: Intent?) {
        if (result != null) {
            val model = result.getParcelableExtra<homeSelectedModel>("selectModel")
            if (model != null) {
                owner.homeModel.resumeType = model.resumeType
                owner.homeModel.sex = model.sex
                owner.homeModel.educationType = model.educationType
                owner.homeModel.aggRequire = model.aggRequire
                owner.homeModel.workTimeRequire = model.workTimeRequire
                owner.homeModel.salaryExpectation = model.salaryExpectation
                owner.homeModel.salaryUnit = model.salaryUnit
                // Only user type "2" reloads here; other types only store the filters. Resetting
                // page to 1 makes the reload start from the top instead of from the page last
                // shown.
                if (app.userType == "2") {
                    owner.homeModel.page = 1
                    owner.getHomeQZList(owner.homeModel)
                }
            }
        }
        activity.supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }

}
