package uni.UNIAF9CAB0.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.view.StartEnrollDialog

//列表“接单/报名”按钮
internal class HomeQzFragmentInitListenerInlinedApplyLambda1(private val owner: homeQzFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!app.isLogin()) {
            owner.startActivity<loginActivity>()
            return
        }
        val item = adapter.getItem(position) as homeUserModelPage
        if (view.id != R.id.img_jd) return
        owner.recruitId = item.recruitId
        owner.mCurrentPosition = position
        owner.mCurretRecruitId = item.recruitId
        val activity = owner.activity as AppCompatActivity
        if (item.recruitOffline == 1) {
            //我要报名
            IsCardQzVipNameMember.isUserRealName(activity, "7", item.recruitId) {
                owner.startEnrollDialog = StartEnrollDialog(owner.mContext, app.userPhone, onSave = { wxPhone, wxName ->
                    owner.showLoadingDialog()
                    owner.viewModel.putInsetapplytemporaryjob(item.recruitId, wxPhone, wxName)
                }, onClose = {})
                owner.startEnrollDialog?.show()
            }
        } else {
            //我要接单
            IsCardQzVipNameMember.isUserRealName(activity, "6", item.recruitId) {
                owner.viewModel.nowOrder(item.recruitId)
            }
        }
    }
}
