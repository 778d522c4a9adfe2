/*
 * Binds one banner item by loading its data, of any type, into the ImageView with id img inside
 * the item view.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import android.widget.ImageView
import com.kongzue.basebanner.CustomBanner
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R

internal object HomeFragmentInitViewClosure6x1x2 : CustomBanner.BindView<Any> {

    override fun bind(data: Any?, view: View, pos: Int) {
        val image = view.findViewById<ImageView>(R.id.img)
        image.loadImg(data)
    }

}
