/*
 * Bottom popup with two linked lists: positionModel categories on the left and the selected
 * category's Children on the right. onCreate attaches both adapters and fills the right list from
 * the first category. Clicking a left item refills the right list. Clicking a right item updates
 * the right adapter's selection and reports it with the current category through rightOnSuccess.
 * In single mode the popup closes after that pick.
 */
package uni.UNIAF9CAB0.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.FullWorkPositionRightAdpter
import uni.UNIAF9CAB0.adapter.postionLeftAdpter
import uni.UNIAF9CAB0.model.Children
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typeModel

class FullWorkGwPopupView : BottomPopupView {
    private lateinit var list: MutableList<positionModel>
    /**
     * Called after every right-item click with the right adapter's selectIndex and the category at
     * leftPosition.
     */
    var rightOnSuccess: (MutableList<typeModel>, positionModel) -> Unit
    var isSingle = false
    private var leftName = "不限"

    override fun getImplLayoutId(): Int = R.layout.position_button_shadow_popup

    constructor(
        context: Context,
        list: MutableList<positionModel>,
        rightOnSuccess: (MutableList<typeModel>, positionModel) -> Unit,
        isSingle: Boolean = false
    ) : super(context) {
        this.list = list
        this.rightOnSuccess = rightOnSuccess
        this.isSingle = isSingle
    }

    override fun onCreate() {
        super.onCreate()
        val left = findViewById<RecyclerView>(R.id.left_rv)
        left.layoutManager = LinearLayoutManager(context)
        val right = findViewById<RecyclerView>(R.id.right_rv)
        right.layoutManager = LinearLayoutManager(context)

        // Reading the lazy adapters here builds them from list, which the constructor has already
        // set.
        left.adapter = leftAdapter
        right.adapter = rightAdapter

        // The right list starts with the first category's children, so an empty list fails at this
        // index.
        val children = this.list[0].children
        rightList.addAll(children)
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()

        leftAdapter.setOnItemClickListener { adapter, _, position ->

            rightList.clear()
            leftName = (adapter.data[position] as positionModel).label
            rightList.addAll((adapter.data[position] as positionModel).children)
            // Kept so a later right click reports the category the right list was filled from, not
            // always category 0.
            this.leftPosition = position
            leftAdapter.selectPosition = position
            rightAdapter.notifyDataSetChanged()
        }


        rightAdapter.setOnItemClickListener { adapter, _, position ->
            rightAdapter.changeSelectPosition(
                rightList[position].value.toInt(),
                rightList[position].label,
                isSingle
            )
            // Runs after changeSelectPosition, so the callback sees the selection that includes
            // this click.
            this.rightOnSuccess.invoke(
                this.rightAdapter.selectIndex, this.list[leftPosition]
            )
            adapter.notifyDataSetChanged()
            if (isSingle) {
                dismiss()
            }
        }
    }

    /**
     * Hands prior selections to the right adapter; these can be set before or after onCreate,
     * because the adapter is lazy.
     */
    fun setSelectList(list: MutableList<typeModel>) {
        rightAdapter.setSelectList(list)
        rightAdapter.notifyDataSetChanged()
    }

    private val leftAdapter: postionLeftAdpter by lazy { postionLeftAdpter(list) }
    private var leftPosition = 0
    /**
     * rightAdapter wraps this same list object, so clear and addAll change what it shows;
     * assigning a new list would leave the adapter on the old one.
     */
    private var rightList = mutableListOf<Children>()
    private val rightAdapter: FullWorkPositionRightAdpter by lazy { FullWorkPositionRightAdpter(rightList) }
}
