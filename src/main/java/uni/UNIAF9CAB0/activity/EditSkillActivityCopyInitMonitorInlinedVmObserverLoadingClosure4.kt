/*
 * Fills the edit screen from a skillDetailModel. It sets the record id, title, industry selection,
 * selected labels, introduction text and image list on editSkillActivityCopy. The label step
 * rebuilds newList and mSelectHyIdList from labelMap. It then syncs the select flag of every
 * mTipList item with those ids, so mTipList must already be loaded before this runs. Image URLs
 * are copied into upImageList and also appended to the url string. Whether any URLs exist decides
 * which of the two RecyclerViews is shown.
 */
package uni.UNIAF9CAB0.activity

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.skillDetailModel

class EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure4<T>(private val activity: BaseActivity, private val editSkillActivity: editSkillActivityCopy
) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success<*> -> {
                val result = state.data as skillDetailModel?
                result?.let {
                    // The server id is kept only when isAdded equals "1". Otherwise id becomes an
                    // empty string.
                    editSkillActivity.id = if (it.isAdded == "1") {
                        it.id
                    } else {
                        ""
                    }
                    editSkillActivity.findViewById<EditText>(R.id.name).setText(it.title)

                    // Each entry overwrites the previous one, so with several entries the last in
                    // map iteration order wins. An empty map keeps the earlier selection, and
                    // lm_txt shows it again.
                    it.industryMap.forEach { (k, v) ->
                        editSkillActivity.mSelectHyName = v
                        editSkillActivity.mSelectHyId = k
                    }
                    editSkillActivity.findViewById<TextView>(R.id.lm_txt).text = editSkillActivity.mSelectHyName

                    val ids = mutableListOf<Int>();
                    editSkillActivity.newList.clear();
                    editSkillActivity.mSelectHyIdList.clear();
                    // k.toInt() throws NumberFormatException for any key that is not numeric,
                    // which stops the rest of this update.
                    it.labelMap.forEach { (k, v) ->
                        val idd = k.toInt()
                        val vv = v
                            editSkillActivity.newList.add(HyTypeModel(vv, idd,true))
                            editSkillActivity.mSelectHyIdList.add(HyTypeModel(vv, idd,true))
                            ids.add(idd);

                    }

                    // This depends on the size of mTipList, not on how many labels are selected.
                    // For example, 2 selected labels with 6 tips gives newList 3 entries,
                    // including the extra one.
                    if (editSkillActivity.mTipList.size > 3) {
                        editSkillActivity.newList.add(editSkillActivity.newList.size, HyTypeModel("更多"))
                    }

                    // Both branches assign a value, so flags left over from an earlier load are
                    // reset instead of staying true.
                    editSkillActivity.mTipList.forEach {
                        if (ids.contains(it.id)){
                            it.select = true
                        }else{
                            it.select = false
                        }
                    }
                    // Only a full refresh is signalled here; newList is not handed to the adapter
                    // again through setList.
                    editSkillActivity.adapter.notifyDataSetChanged()

                    editSkillActivity.findViewById<EditText>(R.id.edit_txt).setText(it.selfIntroduction)
                    editSkillActivity.upImageList.clear()
                    it.url.forEachIndexed { index, s ->
                        editSkillActivity.upImageList.add(s)
                        // For urls ["a","b","c"] this appends "a,b,c". Because of +=, any earlier
                        // content of url stays in front of it.
                        editSkillActivity.url += if (index == it.url.size - 1) {
                            s
                        } else {
                            "$s,"
                        }
                    }
                    // An empty-string entry is appended when there are 1 to 8 images and the last
                    // one is not already empty. For example, 3 URLs give 4 entries, while 9 URLs
                    // or none add nothing.
                    if (editSkillActivity.upImageList.size > 0 && editSkillActivity.upImageList.size < 9 && !editSkillActivity.upImageList.get(editSkillActivity.upImageList.size - 1).equals("")) {
                        editSkillActivity.upImageList.add(editSkillActivity.upImageList.size, "")
                    }

                    // The branch checks it.url, not upImageList, so the trailing empty entry does
                    // not affect which list is shown.
                    if (it.url.isNotEmpty()) {
                        gone(editSkillActivity.findViewById<RecyclerView>(R.id.recycler))
                        visible(editSkillActivity.findViewById<RecyclerView>(R.id.img_list))
                        editSkillActivity.img_adapter.notifyDataSetChanged()
                    } else {
                        visible(editSkillActivity.findViewById<RecyclerView>(R.id.recycler))
                        gone(editSkillActivity.findViewById<RecyclerView>(R.id.img_list))
                    }
                }
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                if(state.error.errorMsg!=""){
                    showToast(state.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
