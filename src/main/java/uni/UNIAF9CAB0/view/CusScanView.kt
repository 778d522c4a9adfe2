package uni.UNIAF9CAB0.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cody.bus.ElegantBus

/**
 * 扫码界面：跟随页面生命周期开始/暂停识别，识别到的内容通过 ElegantBus("scan") 发给页面
 */
class CusScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var scanning = false

    /** 与页面生命周期同步：可见时识别，不可见时暂停 */
    fun synchLifeStart(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> scanning = true
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> scanning = false
                else -> {}
            }
        })
    }

    /** 识别结果：只发一次，之后暂停识别 */
    fun resultBack(content: String) {
        if (!scanning) return
        scanning = false
        ElegantBus.getDefault("scan").post(content)
    }
}
