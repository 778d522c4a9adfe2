/*
 * Observes the skill-detail request and fills the edit screen from a skillDetailModel. When
 * isAdded is "1", the skill's id is kept in owner.id_2, and the title, industry, selected tags,
 * introduction and image URLs are copied into the owner's views, lists and adapters. Otherwise
 * editing starts empty: index is reset to 0 and the industry list is requested. The loading dialog
 * follows the VmState as in the other observers.
 */
package uni.UNIAF9CAB0.activity

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.skillDetailModel

class EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure4<T>(
    private val baseActivity: BaseActivity,
    private val owner: editSkillActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // 根据 VmState 来分发不同状态的操作
        when (t) {
            is VmState.Loading -> {
                // Loading 状态
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // Success 状态
                (t.data as skillDetailModel?)?.apply {
                    // id_2 receives the detail id only for an added skill, and the branch below
                    // uses a non-empty id_2 as its test.
                    owner.id_2 = if (isAdded == "1") id else ""
                    if (owner.id_2 != "") {
                        owner.findViewById<EditText>(R.id.name).setText(title)
                        // Each entry overwrites the selection, so after the loop the last entry in
                        // iteration order wins; a one-entry map simply yields that industry's id
                        // and name.
                        for ((key, value) in industryMap) {
                            owner.mSelectHyName = value
                            owner.mSelectHyId = key
                        }
                        owner.viewModel.labelListTwo(owner.mSelectHyId)
                        owner.findViewById<TextView>(R.id.lm_txt).text = owner.mSelectHyName
                        val mTemp = mutableListOf<HyTypeModel>()
                        owner.mSelectTipsList.clear()
                        // Each band label becomes a HyTypeModel flagged true, and the rebuilt list
                        // is then handed to the tag adapter.
                        tskillsBandLabels.forEach {
                            owner.mSelectTipsList.add(
                                HyTypeModel(
                                    it.name,
                                    it.labelId,
                                    true,
                                    it.workType
                                )
                            )
                        }
                        owner.mTipAdapter.setList(owner.mSelectTipsList)
                        owner.findViewById<EditText>(R.id.edit_txt).setText(selfIntroduction)
                        owner.upImageList.clear()
                        url.forEachIndexed { index, s ->
                            owner.upImageList.add(s)
                            // Appends a comma-joined string to owner.url: the urls ["a", "b"]
                            // append "a,b", with no comma after the last element.
                            owner.url += "${s}${if (index != url.size - 1) "," else ""}"
                        }
                        // With 1 to 8 images and a non-empty last entry, one empty entry is
                        // appended. For example, 3 urls give a list of 4, while 9 urls add
                        // nothing.
                        if (owner.upImageList.size > 0 && owner.upImageList.size < 9 && owner.upImageList[owner.upImageList.size - 1] != "") {
                            owner.upImageList.add(owner.upImageList.size, "")
                        }
                        // Any image switches the display from recycler to img_list and refreshes
                        // img_adapter; with no images the opposite visibility is set.
                        if (url.size >= 1) {
                            gone(owner.findViewById<RecyclerView>(R.id.recycler))
                            visible(owner.findViewById<RecyclerView>(R.id.img_list))
                            owner.img_adapter.notifyDataSetChanged()
                        } else {
                            visible(owner.findViewById<RecyclerView>(R.id.recycler))
                            gone(owner.findViewById<RecyclerView>(R.id.img_list))
                        }
                    } else {
                        // Resetting index to 0 makes the next successful industry list pick its
                        // first entry automatically instead of opening the selection dialog.
                        owner.index = 0
                        owner.viewModel.industryListOne()
                    }
                }
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // Error 状态
                if ((t as VmState.Error).error.errorMsg != "") showToast(t.error.errorMsg)
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
