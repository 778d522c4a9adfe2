/*
 * Runs a recruitment management screen with two tabs and a right-side title button that opens a
 * filter screen for the current tab. The tab click listeners recolor the titles and indicators,
 * move the navigation host to another list fragment, and set the isFullJob flag. rightClick reads
 * that flag to choose the filter activity and request model. It passes the model under "model";
 * when a result returns, it overwrites the model with the selected values and pushes them into the
 * shown fragment through updateData.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.blankj.utilcode.util.FragmentUtils
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.FullJobFragment
import uni.UNIAF9CAB0.fragment.PartTimeFragment
import uni.UNIAF9CAB0.model.FullJobSelectModel
import uni.UNIAF9CAB0.model.JobRequestListModel

class AdvertiseManagerActivity : myBaseActivity() {
    /**
     * Starts true, the same value the select_list tab sets; the select_content tab sets it false.
     */
    private var isFullJob = true
    fun isFullJob(): Boolean {
        return isFullJob
    }

    fun setFullJob(isFullJob: Boolean) {
        this.isFullJob = isFullJob
    }

    /**
     * Lazy, so the lookup runs on the first tab click, after the layout holding the
     * advertise_list_fragment host exists.
     */
    private val navHostController: NavController by lazy {
        Navigation.findNavController(
            this,
            R.id.advertise_list_fragment
        )
    }

    /**
     * Filter state for the FullJobSelectActivity branch; it persists between launches, so the
     * filter screen receives the last selection.
     */
    internal val fullRequestModel: JobRequestListModel by lazy {
        JobRequestListModel()
    }

    /**
     * Filter state for the PartJobSelectActivity branch, kept the same way.
     */
    internal val partRequestModel: JobRequestListModel by lazy {
        JobRequestListModel()
    }

    override fun getLayoutID() = R.layout.advertise_manager_activity
    override fun initMonitor() {
    }

    override fun initView() {
        setWhiteTitle("招聘管理")
        setButtonView()
        setRightTitle("筛选")
        setRightTitleColor(R.color.sdarkgray)
    }

    override fun initViewModel() {
    }

    override fun initData() {
        FragmentUtils.show(PartTimeFragment())
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.select_content).setOnClickListener {
            findViewById<TextView>(R.id.title1).setTextColor(color(R.color.bank))
            findViewById<TextView>(R.id.title2).setTextColor(color(R.color.zpColor))
            findViewById<View>(R.id.name_view).setBackgroundColor(color(R.color.select_color))
            findViewById<View>(R.id.list_view).setBackgroundColor(color(R.color.white))
            navHostController.navigate(R.id.fullJobFragment)
            // After this tab is chosen, a later rightClick takes the PartJobSelectActivity branch.
            setFullJob(false)

        }

        findViewById<LinearLayout>(R.id.select_list).setOnClickListener {
            findViewById<TextView>(R.id.title1).setTextColor(color(R.color.zpColor))
            findViewById<TextView>(R.id.title2).setTextColor(color(R.color.bank))
            findViewById<View>(R.id.name_view).setBackgroundColor(color(R.color.white))
            findViewById<View>(R.id.list_view).setBackgroundColor(color(R.color.select_color))
            navHostController.navigate(R.id.partJobFragment)
            // After this tab is chosen, a later rightClick takes the FullJobSelectActivity branch.
            setFullJob(true)
        }
     }

    override fun onBackPressed() {
        // Closes the whole screen on back instead of leaving back handling to the default
        // behavior.
        finish()
    }

    override fun rightClick() {
        if (isFullJob) {
            // The callback acts only when the result carries a "selectModel" parcelable; a null
            // result or a missing extra leaves everything unchanged.
            ActivityMessenger.startActivityForResult<FullJobSelectActivity>(this, "model" to fullRequestModel) { result ->
                result?.getParcelableExtra<FullJobSelectModel>("selectModel")?.let {
                    // Each field uses !!, so a result with any of the five fields null throws
                    // NullPointerException before the model or the list changes.
                    fullRequestModel.releaseStatus = it.releaseStatus!!
                    fullRequestModel.payRanges = it.payRanges!!
                    fullRequestModel.startTime = it.startTime!!
                    fullRequestModel.endTime = it.endTime!!
                    fullRequestModel.positionName = it.positionName!!

                    val listFragment = supportFragmentManager.findFragmentById(R.id.advertise_list_fragment)
                    // The nav host's primary navigation fragment is the list fragment currently on
                    // screen.
                    val primaryNavigationFragment = listFragment?.childFragmentManager?.primaryNavigationFragment
                    // The list refreshes only when the shown fragment is a PartTimeFragment;
                    // otherwise the new filter is stored in the model but not applied.
                    if (primaryNavigationFragment is PartTimeFragment) {
                        primaryNavigationFragment.updateData(it.releaseStatus!!,it.payRanges!!,it.startTime!!,it.endTime!!,it.positionName!!)
                    }

                }
            }
        } else {
            ActivityMessenger.startActivityForResult<PartJobSelectActivity>(this, "model" to partRequestModel) { result ->
                result?.getParcelableExtra<FullJobSelectModel>("selectModel")?.let {
                    partRequestModel.releaseStatus = it.releaseStatus!!
                    partRequestModel.payRanges = it.payRanges!!
                    partRequestModel.startTime = it.startTime!!
                    partRequestModel.endTime = it.endTime!!
                    partRequestModel.positionName = it.positionName!!

                    val listFragment = supportFragmentManager.findFragmentById(R.id.advertise_list_fragment)
                    val primaryNavigationFragment = listFragment?.childFragmentManager?.primaryNavigationFragment
                    // Mirrors the branch above: only a shown FullJobFragment receives the new
                    // filter values.
                    if (primaryNavigationFragment is FullJobFragment) {
                        primaryNavigationFragment.updateData(it.releaseStatus!!,it.payRanges!!,it.startTime!!,it.endTime!!,it.positionName!!)
                    }
                }
            }
        }
    }
}
