/*
 * Bottom popup with two linked lists: the left list shows positionModel categories and the right
 * list shows the children of the chosen category. Both lists start with the first category's
 * children. Tapping a left item swaps the right list's contents in place and clears its selection.
 * Tapping a right item closes the popup and passes that child, with the last left label, to
 * onSuccess.
 */
package uni.UNIAF9CAB0.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.positionRightAdpter2
import uni.UNIAF9CAB0.adapter.postionLeftAdpter
import uni.UNIAF9CAB0.model.Children
import uni.UNIAF9CAB0.model.positionModel

 class positionButtonPopupView(
    context: Context,
    private var list: List<positionModel>,
    var onSuccess: (data: Children, leftName: String) -> Unit

) :
    BottomPopupView(context) {
    /**
     * Keeps this default until a left item is tapped, even though the right list starts with
     * list[0]'s children.
     */
    private var leftName:String="不限"
    /**
     * The same instance backs rightAdapter, so the right side is refreshed by clearing and
     * refilling this list and then notifying the adapter.
     */
    private var rightList:MutableList<Children> = mutableListOf()
    private val leftAdapter: postionLeftAdpter by lazy {
        postionLeftAdpter(list.toMutableList())
    }
    private val rightAdapter: positionRightAdpter2 by lazy {
        positionRightAdpter2(rightList)
    }
    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.left_rv).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.right_rv).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.left_rv).adapter = leftAdapter
        findViewById<RecyclerView>(R.id.right_rv).adapter = rightAdapter
        //初始需要有子分类
        rightList.addAll(list[0].children)
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
        leftAdapter.setOnItemClickListener { adapter, _, position ->
            rightList.clear()
            val data = adapter.data[position] as positionModel
            leftName=data.label
            rightList.addAll(data.children)
            // A highlighted index from the old category would point at an unrelated child, so it
            // is reset to -1.
            rightAdapter.setSelectPosition(-1)

            leftAdapter.setSelectPosition(position)

            rightAdapter.notifyDataSetChanged()

        }
        rightAdapter.setOnItemClickListener { adapter, view, position ->
          dialog.dismiss()
            rightAdapter.setSelectPosition(position)
            val data = adapter.data[position] as Children
            onSuccess(data,leftName)
            rightAdapter.notifyDataSetChanged()
        }

    }
    override fun getImplLayoutId(): Int {
        return R.layout.position_button_shadow_popup
    }


}
