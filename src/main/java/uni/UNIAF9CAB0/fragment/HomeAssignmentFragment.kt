/*
 * Hosts two assignment tabs, "my" and "all", inside the frame_layout container and swaps between
 * them through a FragmentChangeManager bound to the child fragment manager. initData binds the
 * manager, highlights the "all" tab and shows its fragment. The two tab click handlers switch
 * fragment and highlight the same way, and changeTitleColor keeps the header styling in step. The
 * fragment also listens on the "wo" ElegantBus channel and, on a login-success message, asks for
 * the current position so the user's region can be uploaded through dataViewModel.
 */
package uni.UNIAF9CAB0.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.utils.isGetPosition
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.fragment.qzhome.HomeAllAssignmentFragment
import uni.UNIAF9CAB0.fragment.qzhome.HomeMyAssignmentFragment
import uni.UNIAF9CAB0.utils.FragmentChangeManager
import uni.UNIAF9CAB0.viewModel.dataViewModel

@SuppressLint("WrongConstant")
class HomeAssignmentFragment : MyBaseFragment() {
    /**
     * Set true when the "my" tab is clicked and false when the "all" tab is clicked.
     */
    internal var isSelectMyAssignment = false

    internal lateinit var viewModel: dataViewModel

    internal var fragmentChangeManager =
        FragmentChangeManager()

    /**
     * Each tab fragment is created lazily on its first selection, and that same instance is reused
     * on every later switch.
     */
    private val mMyAssignmentFragment by lazy { HomeMyAssignmentFragment() }
    private val mAllAssignmentFragment by lazy { HomeAllAssignmentFragment() }


    override fun initView() {
        setHeadVisibility(requireView().findViewById<RelativeLayout>(R.id.top_view))
        initMonitor()
    }

    fun initMonitor() {
    }

    override fun initData() {
        try {
            // The manager is bound to childFragmentManager and frame_layout here, before the first
            // selectFragment call that follows.
            fragmentChangeManager.setFragmentManager(
                childFragmentManager,
                requireView().findViewById<FrameLayout>(R.id.frame_layout)
            )
            changeTitleColor("2")
            fragmentChangeManager.selectFragment(mAllAssignmentFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tv_my_assignment).click {
            isSelectMyAssignment = true
            fragmentChangeManager.selectFragment(mMyAssignmentFragment)
            changeTitleColor("1")
        }
        requireView().findViewById<TextView>(R.id.tv_all_assignment).click {
            isSelectMyAssignment = false
            fragmentChangeManager.selectFragment(mAllAssignmentFragment)
            changeTitleColor("2")
        }


        // The observer is registered with this fragment as its lifecycle owner.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any?>() {

            override fun onChanged(t: Any?) {
                if (t is String) {
                    // Only the login-success message reaches getPositionInfo: the logout message
                    // passes this outer check but fails the inner one, and any other string or
                    // non-string payload is ignored.
                    if (t == "登录成功" || t == "退出登录") {
                        if (t != "退出登录" && t == "登录成功") {
                            getPositionInfo()
                        }
                    }

                }
            }
        })
    }

    /**
     * Resets both tabs to the grey C636666 colour with hidden underlines, then highlights only the
     * chosen one. "1" styles tv_my_assignment and view_line1, "2" styles tv_all_assignment and
     * view_line2, and any other value leaves both tabs unhighlighted.
     */
    private fun changeTitleColor(index: String) {
        requireView().findViewById<TextView>(R.id.tv_my_assignment)
            .setTextColor(color(R.color.C636666))
        requireView().findViewById<View>(R.id.view_line1).invisible()
        requireView().findViewById<TextView>(R.id.tv_all_assignment)
            .setTextColor(color(R.color.C636666))
        requireView().findViewById<View>(R.id.view_line2).invisible()
        when (index) {
            "1" -> {
                requireView().findViewById<TextView>(R.id.tv_my_assignment)
                    .setTextColor(color(R.color.CFA6400))
                requireView().findViewById<View>(R.id.view_line1).visible()
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tv_all_assignment)
                    .setTextColor(color(R.color.CFA6400))
                requireView().findViewById<View>(R.id.view_line2).visible()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            app.isLogin()
        }
    }

    @SuppressLint("WrongConstant")
    override fun onDestroyView() {
        // The loading dialog is dismissed before super tears the view down.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }

    private fun getPositionInfo() {
        // isGetPosition receives a closure that, when invoked, uploads "longitude,latitude"
        // through viewModel.upUserRegion only if both coordinates are non-zero, so viewModel must
        // already be initialised by then.
        isGetPosition(requireContext(), HomeAssignmentFragmentGetPositionInfoClosure(this))
    }

    override fun getLayoutID(): Int = R.layout.home_assignment_fragment


}
