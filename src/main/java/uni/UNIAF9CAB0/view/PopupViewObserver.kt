/*
 * Reacts to the second-level category results for an editFullScreenPopup. On success it parses the
 * payload into typeModel items, then either builds the two-column labelButtonPopupView or, if one
 * already exists, only refreshes its right list. Left-column taps go back to popup.getRight and
 * right-column taps set the position title. An error shows a toast when its message is not empty,
 * and loading does nothing.
 */
package uni.UNIAF9CAB0.view

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class PopupViewObserver<T>(private val popup: editFullScreenPopup) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                //todo 加载中
            }

            is VmState.Success<*> -> {
                //todo 成功
                val listModel: MutableList<typeModel> = jsonToList(t.data.toString(), typeModel::class.java);
                // The picker is built only on the first success and kept in popup.popupView, so
                // later results reuse it; it gets whatever popup.letList holds at that moment as
                // its left list.
                if (popup.popupView == null) {
                    popup.popupView =
                        XPopup.Builder(popup.context).asCustom(labelButtonPopupView(
                            popup.context,
                            popup.letList,
                            listModel,
                            leftOnSuccess = { left ->
                                //left是一级菜单的item
                                popup.getRight(left.positionId, popup.letList);
                            },
                            rightOnSuccess = { left ->
                                popup.findViewById<TextView>(R.id.tv_work_name).text = left.name;
                            }
                        )) as labelButtonPopupView;
                } else {
                    popup.popupView?.setRightList(listModel);
                }
            }

            is VmState.Error -> {
                //todo 失败
                if (t.error?.errorMsg != "") {
                    showToast(t.error?.errorMsg ?: "");
                }
            }
        }
    }
}
