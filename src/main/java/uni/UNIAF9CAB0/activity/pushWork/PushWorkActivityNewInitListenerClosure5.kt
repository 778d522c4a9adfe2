package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import uni.UNIAF9CAB0.model.pullUserModel
import uni.UNIAF9CAB0.view.pullAddUserDialog

//添加指定用户
internal class PushWorkActivityNewInitListenerClosure5(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        pullAddUserDialog(activity, activity.pullUserName, activity.pullUserPhone, { dialog ->
            activity.addUsere(dialog)
        }, { name, phone ->
            activity.userList.add(pullUserModel(name, phone))
            activity.adpter.setList(activity.userList)
        }).show()
    }
}
