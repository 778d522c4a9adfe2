/*
 * Supplies R.layout.task_list as the screen's layout and leaves each of its other overridden setup
 * hooks empty.
 */
package uni.UNIAF9CAB0.activity.task

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

//任务大厅
class  taskListActivity:myBaseActivity() {
    override fun getLayoutID(): Int {
        return  R.layout.task_list;
    }

    override fun initViewModel() {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun initMonitor() {

    }
}
