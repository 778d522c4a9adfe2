package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R

//指定接单人
internal class PushWorkActivityNewInitListenerClosure9(val activity: PushWorkActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.appointType = "2"
        activity.pullModel.assignType = "1"
        activity.findViewById<RecyclerView>(R.id.user_rv).visible()
    }
}
