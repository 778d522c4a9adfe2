package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.gone
import uni.UNIAF9CAB0.R

//不指定接单人
internal class PushWorkActivityNewInitListenerClosure8(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.appointType = "1"
        activity.pullModel.assignType = "3"
        activity.findViewById<RecyclerView>(R.id.user_rv).gone()
    }
}
