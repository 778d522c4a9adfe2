/*
 * Keeps a search history stored through SPUtils under "search_data", shows it as labels, and
 * returns a chosen term to the caller under "like". The listeners all share the datas list that
 * initView loads. Submitting appends, removes repeats, saves and finishes, while a label tap
 * either deletes that entry or returns it.
 */
package uni.UNIAF9CAB0.activity

import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import java.util.LinkedList
import kotlinx.android.synthetic.main.search_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.SPUtils

class searchActivity : myBaseActivity() {

    /**
     * Null until initView replaces a missing stored list with an empty one.
     */
    private var datas: LinkedList<String>? = null

    override fun getLayoutID() = R.layout.search_activity

    override fun initData() {

    }
    override fun initView() {
        setWhiteTitle("搜索页面")
        datas = SPUtils.getInstance().getList("search_data")
        if (datas == null) {
            datas = LinkedList<String>()
        }
        // An empty history leaves the label view untouched.
        if (datas?.size!! > 0) {
            stackLabelView.setLabels(datas)
            stackLabelView.isDeleteButton = false
        }
    }

    override fun initMonitor() {
    }

    override fun initListener() {
        go_scan.setOnClickListener {
            val searchData = scan_edit.text.toString()
            // Whitespace-only input shows a toast and stays on the page without saving anything.
            if (searchData.trim().equals("")) {
                showToast("搜索字段不能为空")
                return@setOnClickListener
            }
            datas?.add(scan_edit.text.toString().trim())
            // The new term is appended before godhead removes repeats, so searching "a" again on
            // ["a","b"] keeps ["a","b"] unchanged.
            datas  = godhead(datas!!)
            SPUtils.getInstance().putList("search_data", datas!!)
            finish("like" to scan_edit.text.toString().trim())
        }

        stackLabelView.setOnLabelClickListener { index, v, data ->
            if (stackLabelView.isDeleteButton) {
                // Delete mode changes only the in-memory list, and storage is rewritten on the
                // next search or clear.
                datas?.removeAt(index)
                stackLabelView.setLabels(datas)
            } else {
                if (datas != null) {
                    scan_edit.setText(datas!![index])
                }
                finish("like" to datas!![index])

            }
        }

        img_clear_history.click {
            SPUtils.getInstance().putList("search_data",  LinkedList<String>())
            datas?.clear()
            stackLabelView.setLabels(datas)
        }

    }

    // Removes duplicate entries, keeping the first occurrence of each
    private fun godhead(db: LinkedList<String>): LinkedList<String> {
        // Each contains call scans the whole result, so cost grows with the square of the history
        // length.
        val list = LinkedList<String>()
        for (i in db) {
            if (!list.contains(i)) {
                list.add(i)
            }
        }
        return list
    }

    override fun initViewModel() {
    }


}
