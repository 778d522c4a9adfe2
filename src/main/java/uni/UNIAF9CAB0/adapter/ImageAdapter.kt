/*
 * Supplies banner pages from a list of image URLs. Each page is a bare ImageView that fills the
 * banner and is center-cropped, and binding loads its URL with a corner radius of 10.
 */
package uni.UNIAF9CAB0.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.zensatra.base.ext.loadImg
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(datas: List<String>) : BannerAdapter<String, ImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val view = ImageView(parent?.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(view)
    }

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
        // A null holder or imageView skips the load.
        holder?.imageView?.loadImg(data, radius = 10)

    }

}
