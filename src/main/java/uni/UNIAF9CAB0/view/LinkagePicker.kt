/*
 * Builds a ConfirmPicker from the wheel-picker library whose body is a three-wheel
 * LinkageWheelLayout, and on confirm reports each wheel's current item to a registered listener.
 * The layout exists only after the base class calls createBodyView, so setData and wheelLayout
 * depend on that call having run.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.view.View

import com.github.gzuliyujiang.basepicker.ConfirmPicker
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout

open class LinkagePicker(activity: Activity) : ConfirmPicker(activity) {
    private var wheelLayoutInternal: LinkageWheelLayout? = null
    /**
     * Throws NullPointerException if read before createBodyView has built the layout.
     */
    val wheelLayout: LinkageWheelLayout
        get() = wheelLayoutInternal!!
    private var onLinkagePickedListener: OnLinkagePickedListener? = null

    override fun createBodyView(activity: Activity): View {
        wheelLayoutInternal = LinkageWheelLayout(activity)
        return wheelLayoutInternal!!
    }

    /**
     * An argument is null when the layout or that wheel is absent, and nothing happens if no
     * listener has been set.
     */
    override fun onOk() {
        onLinkagePickedListener?.let {
            it.onLinkagePicked(
                wheelLayoutInternal?.firstWheelView?.currentItem,
                wheelLayoutInternal?.secondWheelView?.currentItem,
                wheelLayoutInternal?.thirdWheelView?.currentItem
            )
        }
    }

    override fun onCancel() {

    }

    /**
     * Has no effect if called before createBodyView, because the layout reference is still null
     * then.
     */
    fun setData(data: LinkageProvider) {
        wheelLayoutInternal?.setData(data)
    }

    fun setOnLinkagePickedListener(onLinkagePickedListener: OnLinkagePickedListener?) {
        this.onLinkagePickedListener = onLinkagePickedListener
    }
}
