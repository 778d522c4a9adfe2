/*
 * Observes the home fragment's share-help state and decides whether to show the welfare dialog or
 * fall back to the resume dialog. On success it copies the returned fields onto the fragment (link
 * flag, time, apply id, links, share text) and toggles the activity tip. It then shows, refreshes
 * or skips a single NewWelfareDialog cached on the fragment. Errors with a non-empty message
 * become a toast, and loading is ignored. The dialog is created once, later results only refresh
 * its data, and it is shown only while MainActivity's selected position is 0.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.view.shareHelp.NewWelfareDialog

class HomeQzFragmentInitMonitorInlinedVmObserverDefaultClosure<T>(private val homeFragment: homeQzFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // The cast assumes the observed value is always a VmState; any other type throws
        // ClassCastException.
        val state = it as VmState<*>
        when (state) {
            //网络请求成功回调
            is VmState.Success -> {
                // A null payload ends handling: no fragment field is updated and no dialog is
                // shown.
                val item = state.data as ShareHelpModel?
                if (item != null) {
                    // isClose "1" turns the tip on. buttonNameState "2" marks the link flow, which
                    // is stored on the fragment so the dialog callback can read it later.
                    val showTip = item.isClose == "1"
                    homeFragment.isLinkActivity = item.buttonNameState == "2"
                    // A null time is stored as 0.
                    homeFragment.mTime = item.time ?: 0
                    homeFragment.applyId = item.applyId
                    homeFragment.h5Link = item.h5Link
                    homeFragment.appletsLink = item.appletsLink
                    homeFragment.shareCopy = item.shareCopy
                    homeFragment.showActivityTip(showTip)
                    if (showTip) {
                        // States "1" and "3" show the dialog on every result. Any other state,
                        // including "2", shows it only while app.isFirstShareShow is true.
                        if (item.buttonNameState == "1" || item.buttonNameState == "3") {
                            if (homeFragment.newWelfareDialog == null) {
                                // The callback reads homeFragment.isLinkActivity at click time, so
                                // it follows the latest result rather than the one that created
                                // the dialog.
                                homeFragment.newWelfareDialog = NewWelfareDialog(
                                    homeFragment.mContext,
                                    item
                                ) { isShareHelp ->
                                    if (isShareHelp) {
                                        // In the non-link flow, isFirstShareShow is set again so
                                        // that the next result in a state other than "1" or "3"
                                        // reopens the dialog. activityApply is then called with
                                        // the current coordinates.
                                        if (!homeFragment.isLinkActivity) {
                                            app.isFirstShareShow = true
                                            homeFragment.viewModel.activityApply(
                                                app.latitude.toString(),
                                                app.longitude.toString()
                                            )
                                        } else {
                                            homeFragment.shareMenuDialog()
                                        }
                                    } else {
                                        // Declining the offer leads to the resume dialog, the same
                                        // fallback used when the tip is off.
                                        homeFragment.showResumeDialog()
                                    }
                                }
                            } else {
                                homeFragment.newWelfareDialog?.setDataShow(item, true)
                            }
                            // This cast requires the fragment's context to be MainActivity. On any
                            // other selected position the dialog is prepared but stays hidden.
                            if ((homeFragment.mContext as MainActivity).currentSelectPosition == 0) {
                                homeFragment.newWelfareDialog?.show()
                            }
                        } else {
                            if (app.isFirstShareShow) {
                                // The flag is cleared before showing, so later results do not
                                // reopen the dialog until the accept callback sets the flag again.
                                app.isFirstShareShow = false
                                if (homeFragment.newWelfareDialog == null) {
                                    homeFragment.newWelfareDialog = NewWelfareDialog(
                                        homeFragment.mContext,
                                        item
                                    ) { isShareHelp ->
                                        if (isShareHelp) {
                                            if (!homeFragment.isLinkActivity) {
                                                app.isFirstShareShow = true
                                                homeFragment.viewModel.activityApply(
                                                    app.latitude.toString(),
                                                    app.longitude.toString()
                                                )
                                            } else {
                                                homeFragment.shareMenuDialog()
                                            }
                                        } else {
                                            homeFragment.showResumeDialog()
                                        }
                                    }
                                } else {
                                    homeFragment.newWelfareDialog?.setDataShow(
                                        item,
                                        true
                                    )
                                }
                                if ((homeFragment.mContext as MainActivity).currentSelectPosition == 0) {
                                    homeFragment.newWelfareDialog?.show()
                                }
                            }
                        }
                    } else {
                        homeFragment.showResumeDialog()
                    }
                }
            }
            //网络请求错误回调
            is VmState.Error -> {
                // An empty error message produces no toast.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
            //网络请求开始回调
            is VmState.Loading -> { }
        }
    }
}
