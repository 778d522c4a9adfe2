/*
 * Counts down payExpire on every Interval tick for each mList item whose auditStrutsInt is "-1",
 * pushing the changed row to the adapter on the UI thread. When an item's counter is at 1, it
 * resets partListModel.pageNum to 1 and calls requestData instead. Any exception is printed and
 * swallowed.
 */
package uni.UNIAF9CAB0.fragment

import com.github.privifen.kit.coroutines.Interval
import com.zensatra.base.ext.runOnUIThread

class ZpLeftFragmentInitDataClosure(private val fragment: zpLeftFragment) : Interval {

    override fun tick(index: Int) {
        try {
            val list = fragment.mList
            if (list != null) {
                if (list.size > 0) {
                    val it = list.size
                    for (indexs in 0 until it) {
                        if (list[indexs].auditStrutsInt == "-1"){

                            // Example: payExpire 3 becomes 2, then 1, and the next tick reloads
                            // the list rather than reaching 0.
                            if (list[indexs].payExpire > 1) {
                                list[indexs].payExpire = list[indexs].payExpire - 1L
                                runOnUIThread {
                                    fragment.adapter.setData(indexs, fragment.mList[indexs])
                                }
                            } else if (list[indexs].payExpire == 1L) {
                                //重新获取列表数据
                                fragment.partListModel.pageNum = 1
                                fragment.requestData()
                            }

                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cancel() {

    }

    override fun finish() {

    }


}
