/*
 * Reacts to each VmState for a skill detail by updating the preview screen. Loading opens the
 * loading dialog. Success fills the title, self-introduction, images and up to three skill tips,
 * then closes the dialog. Error shows the message as a toast and closes the dialog. The observer
 * writes directly into views and public fields of the PreviewSkillActivity it holds, such as
 * callPhone and isCompanyMember. The dialog is opened and closed on the separate BaseActivity
 * passed in, so a Loading emission relies on a later Success or Error to close it.
 */
package uni.UNIAF9CAB0.activity

import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MultiView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.MySkillDetailModel

/**
 * Generic over T only to satisfy Observer; every value is treated as a nullable VmState of
 * MySkillDetailModel.
 */
class PreviewSkillActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity, private val previewActivity: PreviewSkillActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A null emission, or any state other than the three handled, reaches the empty else
        // branch and changes nothing.
        var vmState: VmState<MySkillDetailModel>? = t as VmState<MySkillDetailModel>?
        when (vmState) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success -> {
                // When data is null the views are left as they were, but the dialog below is still
                // dismissed.
                vmState.data?.let {
                    previewActivity.findViewById<TextView>(R.id.tv_titles).text = it.title
                    previewActivity.findViewById<TextView>(R.id.tv_selfIntroduction).text = it.selfIntroduction
                    previewActivity.callPhone = it.jobPhone
                    // Falls back to an empty string when bossIsMember is null, so this field never
                    // holds null.
                    previewActivity.isCompanyMember = it.bossIsMember ?: ""
                    // Either the image grid or the empty placeholder is shown, never both; a null
                    // or empty url list counts as no images.
                    if (it.url != null && it.url!!.size > 0) {
                        previewActivity.findViewById<MultiView>(R.id.multi_view).visible()
                        previewActivity.findViewById<LinearLayout>(R.id.rl_empty).gone()
                        it.url?.let { url ->
                            previewActivity.findViewById<MultiView>(R.id.multi_view).setImages(url)
                        }
                    } else {
                        previewActivity.findViewById<MultiView>(R.id.multi_view).gone()
                        previewActivity.findViewById<LinearLayout>(R.id.rl_empty).visible()
                    }
                    // Show one tip per skill label, up to three
                    if (it.tskillsBandLabels != null && it.tskillsBandLabels!!.size > 0) {
                        // Tips are only made visible here, never hidden, and a list of four or
                        // more labels matches no branch, so no tip is updated. Example: with two
                        // labels, tv_tip1 shows labels[0].name followed by
                        // getWorkType(labels[0].workType), and tv_tip2 shows the same for
                        // labels[1].
                        when(it.tskillsBandLabels!!.size) {
                            1 -> {
                                previewActivity.findViewById<TextView>(R.id.tv_tip1).visible()
                                previewActivity.findViewById<TextView>(R.id.tv_tip1).text = it.tskillsBandLabels!![0].name + previewActivity.getWorkType(it.tskillsBandLabels!![0].workType)
                            }
                            2 -> {
                                previewActivity.findViewById<TextView>(R.id.tv_tip1).visible()
                                previewActivity.findViewById<TextView>(R.id.tv_tip2).visible()
                                previewActivity.findViewById<TextView>(R.id.tv_tip1).text = it.tskillsBandLabels!![0].name + previewActivity.getWorkType(it.tskillsBandLabels!![0].workType)
                                previewActivity.findViewById<TextView>(R.id.tv_tip2).text = it.tskillsBandLabels!![1].name + previewActivity.getWorkType(it.tskillsBandLabels!![1].workType)
                            }
                            3 -> {
                                previewActivity.findViewById<TextView>(R.id.tv_tip1).visible()
                                previewActivity.findViewById<TextView>(R.id.tv_tip2).visible()
                                previewActivity.findViewById<TextView>(R.id.tv_tip3).visible()
                                previewActivity.findViewById<TextView>(R.id.tv_tip1).text = it.tskillsBandLabels!![0].name + previewActivity.getWorkType(it.tskillsBandLabels!![0].workType)
                                previewActivity.findViewById<TextView>(R.id.tv_tip2).text = it.tskillsBandLabels!![1].name + previewActivity.getWorkType(it.tskillsBandLabels!![1].workType)
                                previewActivity.findViewById<TextView>(R.id.tv_tip3).text = it.tskillsBandLabels!![2].name + previewActivity.getWorkType(it.tskillsBandLabels!![2].workType)
                            }
                        }
                    }
                }

                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message gives no toast, but the dialog is still dismissed.
                if (vmState.error.errorMsg != "") {
                    vmState.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
