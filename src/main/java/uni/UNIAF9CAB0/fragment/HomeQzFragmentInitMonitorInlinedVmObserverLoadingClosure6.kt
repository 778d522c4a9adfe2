/*
 * Observes share-link request states for the home fragment and drives its loading dialog. Success
 * copies the ShareLinkModel fields into the fragment, converts endTime into the fragment's mTime
 * through TimeAnalyseUtils.getEndTime, then opens both share dialogs. Error shows a toast when the
 * message is non-empty. Success and Error both dismiss the dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.utils.TimeAnalyseUtils

class HomeQzFragmentInitMonitorInlinedVmObserverLoadingClosure6<T>(
    private val baseFragment: BaseFragment,
    private val owner: homeQzFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseFragment.showLoadingDialog()

            is VmState.Success<*> -> {
                (t.data as ShareLinkModel?)?.let {
                    owner.applyId = it.applyId
                    owner.h5Link = it.h5Link
                    owner.appletsLink = it.appletsLink
                    owner.shareCopy = it.shareCopy
                    owner.mTime = TimeAnalyseUtils.getEndTime(it.endTime)
                }

                // This runs even when the payload is null, so the dialogs then use whatever share
                // fields the fragment already held.
                owner.checkNewWelfareTwoDialog()
                owner.shareMenuTwoDialog()
                baseFragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
