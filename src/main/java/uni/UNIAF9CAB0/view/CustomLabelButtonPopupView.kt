/*
 * Bottom popup that binds a left and a right list to their adapters in onCreate. A left tap marks
 * that row in the left adapter and passes its model to leftOnSuccess. A right tap updates the
 * right adapter's selection by the row's positionId and name, then hands the adapter's selectIndex
 * to rightOnSuccess. setRightList and setSelectList let callers replace the right rows or preset
 * their selection.
 */
package uni.UNIAF9CAB0.view

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CustomLeftAdpter
import uni.UNIAF9CAB0.adapter.CustomRightAdpter
import uni.UNIAF9CAB0.model.typeModel

@SuppressLint("ViewConstructor")
class CustomLabelButtonPopupView(
    context: Context,
    private var letList: MutableList<typeModel>,
    private var rightList: MutableList<typeModel>,
    var leftOnSuccess: (typeModel) -> Unit,
    var rightOnSuccess: (MutableList<typeModel>) -> Unit
) : BottomPopupView(context) {

    /**
     * Lazy, so each adapter is built from its constructor list on first use, normally in onCreate.
     */
    private val leftAdapter by lazy { CustomLeftAdpter(letList) }
    private val rightAdapter by lazy { CustomRightAdpter(rightList) }


    override fun getImplLayoutId(): Int {
        return R.layout.custom_button_shadow_popup2
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.left_rv).adapter = leftAdapter
        findViewById<RecyclerView>(R.id.right_rv).adapter = rightAdapter
        leftAdapter.setOnItemClickListener { adapter, _, position ->
            leftAdapter.setSelectPosition(position)
            leftOnSuccess.invoke(adapter.getItem(position) as typeModel)
        }
        rightAdapter.setOnItemClickListener { adapter, _, position ->
            rightAdapter.changeSelectPosition(rightList[position].positionId, rightList[position].name)
            rightOnSuccess.invoke(rightAdapter.selectIndex)
        }
    }


    fun setRightList(rightList: MutableList<typeModel>) {
        rightAdapter.setList(rightList)
    }

    /**
     * 设置右边选定的类型
     */
    fun setSelectList(list: MutableList<typeModel>) {
        rightAdapter.setSelectList(list)
        rightAdapter.notifyDataSetChanged()
    }

}
