package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.GhostFragment
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.EditGwModel

//岗位筛选返回：按所选岗位查询
class HomeFragmentEditPopUpSelectInlinedStartActivityForResultClosure(
    private val activity: FragmentActivity,
    private val fragment: GhostFragment,
    private val launchIntent: Intent,
    private val owner: homeFragment,
) : (Intent?) -> Unit {

    override fun invoke(result: Intent?) {
        result?.getParcelableExtra<EditGwModel>("gwModel")?.let { model ->
            owner.editGwModel.leftName = model.leftName
            owner.editGwModel.recruitWork = model.recruitWork
            owner.editGwModel.gwSelectModel = model.gwSelectModel
            owner.homeModel.expectPost = model.gwSelectModel.joinToString(",") { it.positionId.toString() }
            owner.selectAdapter.getItem(1).name = if (model.recruitWork.isNullOrEmpty()) "岗位" else model.recruitWork
            owner.selectAdapter.notifyDataSetChanged()
            if (app.userType == "2") {
                owner.homeModel.page = 1
                owner.getHomeQZList(owner.homeModel)
            }
        }
        activity.supportFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
