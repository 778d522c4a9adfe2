/*
 * Binds sign_item rows as a chain of steps, where each signModel row shows left and right
 * connector views, a marker and a title, chosen from its own isOk flag and its neighbours' flags.
 * convert first sets visibility from the item alone. For every row after the first, it then
 * overrides the connectors and colours them by comparing the item with the previous and next
 * items. Finally it clears the outer connectors of the first and last rows. Every item's isOk must
 * be non-null, because each read uses !!.
 */
package uni.UNIAF9CAB0.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.signModel
import uni.UNIAF9CAB0.view.CircleRelativeLayout

/**
 * mContent is used only to look up the connector colours.
 */
class singAdapter(val mContent: Context, dates: MutableList<signModel>) :
    BaseQuickAdapter<signModel, BaseViewHolder>(
        R.layout.sign_item,
        dates
    ) {
    /**
     * Holders are reused, so every visibility is set again on each bind. Later blocks overwrite
     * earlier ones, so the order of the four blocks decides the result.
     */
    override fun convert(holder: BaseViewHolder, item: signModel) {
        var viewLeft = holder.getView<View>(R.id.view_left)
        var viewLeft1 = holder.getView<View>(R.id.view_left1)
        var imgRec = holder.getView<ImageView>(R.id.img_rec)
        var img = holder.getView<ImageView>(R.id.img)
        var imgRec1 = holder.getView<CircleRelativeLayout>(R.id.img_rec1)
        var viewRight = holder.getView<View>(R.id.view_right)
        var viewRight1 = holder.getView<View>(R.id.view_right1)
        var itemView = holder.getView<LinearLayout>(R.id.item_view)
        if (item.isOk!!) {
            viewLeft.visibility = View.VISIBLE
            viewLeft1.visibility = View.GONE

            imgRec.visibility = View.VISIBLE
            imgRec1.visibility = View.GONE
            viewRight.visibility = View.VISIBLE
            viewRight1.visibility = View.GONE


            // Margins are in pixels. Ok rows get a 2 px top offset and other rows get none. Fresh
            // params replace whatever a reused view carried.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(0, 2, 0, 0)
            itemView.setLayoutParams(params)


        } else {
            viewLeft.visibility = View.GONE
            viewLeft1.visibility = View.VISIBLE
            imgRec.visibility = View.GONE
            imgRec1.visibility = View.VISIBLE
            viewRight.visibility = View.GONE
            viewRight1.visibility = View.VISIBLE


            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(0, 0, 0, 0)
            itemView.setLayoutParams(params)
        }
        if (holder.layoutPosition != 0) {
            // count is the number of ok items in the whole list, recounted on each bind. It
            // matters only for the second row below.
            var count=0
            for(model in data){
                if(model.isOk!!){
                  count++
                }
            }
            // When both this item and the previous one are ok, both connectors take select_color.
            // Example with ok, ok, not ok: row 1 matches here, and because row 2 is not ok, row
            // 1's right connector turns mselect_color.
            if (data.get(holder.layoutPosition - 1).isOk!! && item.isOk!!) {
                //上一个
                viewLeft1.visibility = View.VISIBLE
                viewLeft.visibility = View.GONE
                viewRight.visibility = View.GONE
                viewRight1.visibility = View.VISIBLE
                viewLeft1.setBackgroundColor(mContent.resources.getColor(R.color.select_color))
                viewRight1.setBackgroundColor(mContent.resources.getColor(R.color.select_color))


                if (holder.layoutPosition < data.size - 1) {
                    if (!data.get(holder.layoutPosition + 1).isOk!!) {
                        viewRight1.setBackgroundColor(mContent.resources.getColor(R.color.mselect_color))
                    }
                }

            } else {
                viewLeft1.visibility = View.VISIBLE
                viewLeft.visibility = View.GONE
                viewRight.visibility = View.GONE
                viewRight1.visibility = View.VISIBLE
                // Otherwise the left connector is mselect_color. The exception is row 1 when
                // exactly one item is ok, e.g. "not ok, ok" or "ok, not ok, not ok", where it is
                // select_color.
                if(count ==1 && holder.layoutPosition == 1){
                    viewLeft1.setBackgroundColor(mContent.resources.getColor(R.color.select_color))
                }else{
                    viewLeft1.setBackgroundColor(mContent.resources.getColor(R.color.mselect_color))
                }
                viewRight1.setBackgroundColor(mContent.resources.getColor(R.color.mselect_color))
            }
        }
        // The first row has nothing before it, so both left connectors are hidden, even though no
        // colouring ran for it.
        if (holder.layoutPosition == 0) {
            viewLeft.visibility = View.GONE
            viewLeft1.visibility = View.GONE
        }
        // The last row drops its right connectors and always shows the imgRec1 marker plus img.
        // Every other row hides img, so imgRec shows only on ok rows that are not last.
        if (holder.layoutPosition == data.size - 1) {
            viewRight.visibility = View.GONE
            viewRight1.visibility = View.GONE
            imgRec1.visibility = View.VISIBLE
            imgRec.visibility = View.GONE
            img.visibility = View.VISIBLE
        } else {
            img.visibility = View.GONE
        }
        holder.setText(R.id.content_name,item.title)
    }

}
