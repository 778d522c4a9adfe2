/*
 * Click handler showing the sexAdapter dialog; InitListener13Model applies the chosen item.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

internal class PushWorkActivityNewInitListenerClosure13(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showButtonListDialog(activity.sexAdapter, InitListener13Model(this))
    }
}
