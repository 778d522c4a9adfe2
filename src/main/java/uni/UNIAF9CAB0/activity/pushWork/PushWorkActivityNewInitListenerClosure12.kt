/*
 * Click handler showing the unitAdapter list dialog, with InitListener12Model applying the picked
 * item.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

/*初始化lamda表达式*/
internal class PushWorkActivityNewInitListenerClosure12(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showButtonListDialog(activity.unitAdapter, InitListener12Model(this))
    }

}
