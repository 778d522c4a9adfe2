/*
 * Holds one banner page whose root view must itself be an ImageView; the cast in init throws
 * otherwise.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
     var imageView: ImageView? = null

     init {
          imageView = view as ImageView
     }
}
