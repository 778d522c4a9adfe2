/*
 * A bottom popup with two linked lists: tapping a left row highlights it, records its positionId
 * and name as the current category and passes the row to leftOnSuccess. Tapping a right row
 * toggles it in two collections kept side by side, rightids and nameLists, with at most max picks,
 * and each pick is tagged with the left category current at that moment. Pressing ok hands
 * nameLists to rightOnSuccess and dismisses the popup.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.allrightAdpter
import uni.UNIAF9CAB0.adapter.leftAdpter
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.model.typechildClassModel

/***
 * 底部左右联动
 *
 */
class onLabelButtonPopupView(
    context: Context,
    private var letList: MutableList<typeModel>,
    private var rightList: MutableList<typeModel>,
    var leftOnSuccess: (typeModel) -> Unit,
    var rightOnSuccess: (MutableList<typechildClassModel>) -> Unit,
    var max: Int
) : BottomPopupView(context) {

    /**
     * leftId and leftName hold the current left category; onCreate seeds them from the first left
     * row, so right picks made before any left tap still carry a category.
     */
    private var leftId = 0
    private var leftName = ""
    private var nameLists = mutableListOf<typechildClassModel>()
    /**
     * rightids is passed to the right adapter when that adapter is built, and each id here has a
     * matching nameLists entry whose cid equals it.
     */
    private var rightids = mutableListOf<Int>()
    private val leftAdapter: leftAdpter by lazy { leftAdpter(letList) }
    private val rightAdapter: allrightAdpter by lazy {
        allrightAdpter(rightList, rightids)
    }

    override fun onCreate() {
        super.onCreate()
        // Clearing both collections drops any selections left from an earlier onCreate run.
        nameLists.clear()
        rightids.clear()
        val ok = findViewById<TextView>(R.id.ok)
        ok.visible()
        val leftRv = findViewById<RecyclerView>(R.id.left_rv)
        leftRv.adapter = leftAdapter
        val rightRv = findViewById<RecyclerView>(R.id.right_rv)
        rightRv.adapter = rightAdapter
        if (letList.size > 0) {
            leftId = letList[0].positionId
            leftName = letList[0].name
        }
        rightAdapter.setSelectPosition(-1)
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            val leftData = adapter.getItem(position) as typeModel
            leftAdapter.setSelectPosition(position)
            leftOnSuccess(leftData)
            leftId = leftData.positionId
            leftName = leftData.name
        }
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            val rightData = adapter.getItem(position) as typeModel
            if (!rightids.contains(rightData.positionId)) {
                // The limit only applies to new picks: with max 3 and three ids stored, a fourth
                // new tap shows the toast and changes nothing, while tapping a stored row still
                // deselects it.
                if (rightids.size >= max) {
                    showToast("最多不超过${max}个")
                    return@setOnItemClickListener
                }
                rightData.isOk = !rightData.isOk
                rightids.add(rightData.positionId)
                val typeModel = typechildClassModel(
                    leftId,
                    leftName,
                    rightData.positionId,
                    rightData.name
                )
                nameLists.add(typeModel)
            } else {
                if (nameLists.size > 0) {
                    // The loop stops right after the removal, so only the first entry with a
                    // matching cid is dropped and iteration does not continue over the changed
                    // list.
                    for (item in nameLists) {
                        if (rightData.positionId == item.cid) {
                            nameLists.remove(item)
                            break
                        }
                    }
                }
                if (rightids.size > 0) {
                    // On a MutableList of Int, Kotlin's remove takes the element, so this drops
                    // the id by value, not by index.
                    rightids.remove(rightData.positionId)
                }
            }
            rightAdapter.setSelectPosition(position)
        }
        ok.click {
            // The callback receives the popup's own nameLists list, not a copy.
            rightOnSuccess(nameLists)
            dialog.dismiss()
        }
    }

    /**
     * Replaces the right rows and resets their highlight; rightids and nameLists are kept, so
     * picks from other categories survive the switch.
     */
    fun setRightList(rightList: MutableList<typeModel>) {
        rightAdapter.setSelectPosition(-1)
        rightAdapter.setList(rightList)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.custom_button_shadow_popup
    }
}
