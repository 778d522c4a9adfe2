/*
 * Shows a bottom popup with two lists of typeModel items. Tapping a left row marks it and passes
 * it to leftOnSuccess. Tapping a right row marks it, closes the popup and passes it to
 * rightOnSuccess. setRightList replaces the right rows and clears the right selection.
 */
package uni.UNIAF9CAB0.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CustomLeftAdpter
import uni.UNIAF9CAB0.adapter.rightAdpter
import uni.UNIAF9CAB0.model.typeModel

@SuppressLint("ViewConstructor")
 class labelButtonPopupView(
        context: Context,
        private var letList: List<typeModel>,
        private var rightList: List<typeModel>,
        var  leftOnSuccess:(data: typeModel) -> Unit,
        var  rightOnSuccess:(data: typeModel) -> Unit
) : BottomPopupView(context) {
    /**
     * Each adapter is created lazily on first use, from a mutable copy of the list passed to the
     * constructor.
     */
    private val leftAdapter by lazy { CustomLeftAdpter(letList.toMutableList()) }
    private val rightAdapter by lazy { rightAdpter(rightList.toMutableList()) }
    override fun getImplLayoutId(): Int {
        return R.layout.custom_button_shadow_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.left_rv).adapter = leftAdapter
        findViewById<RecyclerView>(R.id.right_rv).adapter = rightAdapter

        // The right list starts at selected position -1, the same value setRightList sets when its
        // rows are replaced.
        rightAdapter.setSelectPosition(-1)
        leftAdapter.setOnItemClickListener { adapter, _, position ->
            leftAdapter.setSelectPosition(position)
            leftOnSuccess.invoke(adapter.getItem(position) as typeModel)
        }
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            rightAdapter.setSelectPosition(position)
            // The popup is asked to close before rightOnSuccess runs, so the callback runs while
            // the popup is already closing.
            dialog.dismiss()
            rightOnSuccess.invoke(adapter.getItem(position) as typeModel)
        }
    }

    /**
     * The selection is reset before the rows are swapped, so a position chosen in the old right
     * list is not carried over to the new rows.
     */
    fun setRightList(rightList:List<typeModel>){
        rightAdapter.setSelectPosition(-1)
        rightAdapter.setList(rightList)
    }

}
