/*
 * Handles a click that opens AssignUserActivity through a GhostFragment, passing the current datas
 * list and the entered head count, but only once a head count has been typed. The result callback
 * rewrites the activity's datas, ids and commitModel.assignId and updates the select_user label.
 * It then removes the fragment again.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.tUser

internal class PushWorkActivityInitListenerClosure47(
    private val activity: PushWorkActivity
)  : Function1<View,Unit>{
    override  fun invoke(it: View) {
        val usertotal=activity.findViewById<clearableEditText>(R.id.pull_user1).text.toString().trim()
        // trim() makes input of only spaces count as empty, which leads to the toast.
        if (usertotal!=""){
            //通过GhostFragment打开指定接单人页面并接收结果
            val intent = Intent(activity, AssignUserActivity::class.java).putExtras(
                "datas" to activity.datas,       "usertotal" to usertotal
            )
            val fragment = GhostFragment()
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            fragment.init(ActivityMessenger.sRequestCode, intent) { result: Intent? ->
                result?.run {
                    // The list is cleared before ids is checked, so an empty ids leaves no users
                    // selected.
                    activity.datas.clear()
                    activity.ids=getStringExtra("ids").toString()
                    if (activity.ids!=""){
                        activity.commitModel.assignId= activity.ids
                        getParcelableArrayListExtra<tUser>("datas")?.apply {
                            activity.datas.addAll(this)
                        }

                        // For example, three returned users show as 已选择3人.
                        activity.findViewById<TextView>(R.id.select_user).text="已选择"+ activity.datas.size+"人"
                    }else{
                        activity.findViewById<TextView>(R.id.select_user).text=""
                        activity.findViewById<TextView>(R.id.select_user).hint="请选择您指定接单人的手机号码"
                    }

                }
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }else{
            showToast("请先输入招工人数")
        }

    }
}
