/*
 * Multi-select version of the two-pane popup. The left list picks a category, and the right list
 * toggles up to three children. The confirm button closes the popup and hands the collected
 * records to onSuccess. Each pick is kept in two parallel collections: rightids holds the child
 * ids, and nameLists holds typechildClassModel records built from the current leftId and leftName
 * plus the child. Both collections must change together. Switching categories does not clear them,
 * so picks from different categories build up.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.positionRightAdpter
import uni.UNIAF9CAB0.adapter.postionLeftAdpter
import uni.UNIAF9CAB0.model.Children
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typechildClassModel

class positionButtonPopupView2(
    context: Context,
    private var list: List<positionModel>,
    var onSuccess: ( data: MutableList<typechildClassModel>) -> Unit

) :
    BottomPopupView(context) {
    private var leftName: String = "不限"
    private var nameLists :MutableList<typechildClassModel> =mutableListOf()
    /**
     * Converted with toInt() when a record is built, so category values must be numeric strings.
     */
    private var leftId :String="0"
    /**
     * The size of this list enforces the three-pick limit, and its contents decide whether a tap
     * adds or removes a pick.
     */
    private var rightids :MutableList<Int> = mutableListOf()
    private var rightList: MutableList<Children> = mutableListOf()
    private val leftAdapter: postionLeftAdpter by lazy {
        postionLeftAdpter(list.toMutableList())
    }
    private val rightAdapter: positionRightAdpter by lazy {
        positionRightAdpter(rightList)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ok).visible()
        findViewById<RecyclerView>(R.id.left_rv).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.right_rv).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.left_rv).adapter = leftAdapter
        findViewById<RecyclerView>(R.id.right_rv).adapter = rightAdapter
        //初始需要有子分类
        rightList.addAll(list[0].children)
        // leftId follows the first category from the start, but leftName keeps its default until a
        // left tap.
        leftId=list[0].value
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
        leftAdapter.setOnItemClickListener { adapter, _, position ->
            rightList.clear()
            val data = adapter.data[position] as positionModel
            leftId=data.value
            LogUtils.v("xxx", leftId)
            leftName=data.label
            rightList.addAll(data.children)
            rightAdapter.setSelectPosition(-1)

            leftAdapter.setSelectPosition(position)

            rightAdapter.notifyDataSetChanged()

        }
        rightAdapter.setOnItemClickListener { adapter, view, position ->
              val data = adapter.getItem(position) as Children
            rightAdapter.setSelectPosition(position)
            //如果包含,就移除，不包含就添加进数组
              if (rightids.contains(data.value.toInt())) {
                data.isSelect = false
                rightids.remove(data.value.toInt())
                for (name in nameLists) {
                    if (data.value.toInt() == name.cid) {
                        nameLists.remove(name)
                        // Breaking straight after remove stops the for loop before it iterates the
                        // changed list, which would throw ConcurrentModificationException.
                        break
                    }
                }
            } else {
                // At the limit, a child not in rightids that is still flagged isSelect is only
                // unflagged. Any other pick is rejected with a toast. For example, with ids 3, 5
                // and 8 picked, tapping 9 shows the toast and leaves everything unchanged.
                if(rightids.size>=3){
                    if (data.isSelect){
                        data.isSelect = false
                        for (name in nameLists) {
                            if (data.value.toInt() == name.cid) {
                                nameLists.remove(name)
                                break
                            }
                        }
                        rightids.remove(data.value.toInt())
                    }else{
                        showToast("最多不超过3个")
                        return@setOnItemClickListener

                    }
                }else{
                    // The flag is flipped rather than set to true. The record takes the current
                    // leftId and leftName, so each pick remembers its own category.
                    data.isSelect = !data.isSelect
                    val id = data.value.toInt()
                    rightids.add(id)
                    val names = typechildClassModel(leftId.toInt(), leftName, data.value.toInt(), data.label)
                    nameLists.add(names)
                }

            }
            rightAdapter.setSelectPosition(position)

        }
        //确定
        findViewById<TextView>(R.id.ok).click {
            dismiss()
                // Hands over the live nameLists instance, in the order the picks were made.
                onSuccess(nameLists)

        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.position_button_shadow_popup
    }


}
