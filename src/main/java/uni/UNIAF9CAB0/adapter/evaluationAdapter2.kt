/*
 * Works like the other five-star adapter on the same evaluation_icon_item layout, but uses the
 * pj_ok_xx and pj_no_xx images. A value of n fills the first n of the five icons with pj_ok_xx and
 * sets the rest to pj_no_xx. Because each branch assigns all five images, recycled rows are fully
 * redrawn. Values outside 1 to 5 leave the icons as they are.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R

class evaluationAdapter2(count: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.evaluation_icon_item, count) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        // All five icons are fetched up front so each branch can assign every one of them.
        val icon1 = holder.getView<ImageView>(R.id.xx_icon1)
        val icon2 = holder.getView<ImageView>(R.id.xx_icon2)
        val icon3 = holder.getView<ImageView>(R.id.xx_icon3)
        val icon4 = holder.getView<ImageView>(R.id.xx_icon4)
        val icon5 = holder.getView<ImageView>(R.id.xx_icon5)
        // The list element is the number of filled stars, so 4 gives four pj_ok_xx images and one
        // pj_no_xx.
        when(item){
            // A count of 1 fills only the leftmost star.
            1->{
                icon1.setImageResource(R.mipmap.pj_ok_xx)
                icon2.setImageResource(R.mipmap.pj_no_xx)
                icon3.setImageResource(R.mipmap.pj_no_xx)
                icon4.setImageResource(R.mipmap.pj_no_xx)
                icon5.setImageResource(R.mipmap.pj_no_xx)
            }
            2->{
                icon1.setImageResource(R.mipmap.pj_ok_xx)
                icon2.setImageResource(R.mipmap.pj_ok_xx)
                icon3.setImageResource(R.mipmap.pj_no_xx)
                icon4.setImageResource(R.mipmap.pj_no_xx)
                icon5.setImageResource(R.mipmap.pj_no_xx)
            }
            3->{
                icon1.setImageResource(R.mipmap.pj_ok_xx)
                icon2.setImageResource(R.mipmap.pj_ok_xx)
                icon3.setImageResource(R.mipmap.pj_ok_xx)
                icon4.setImageResource(R.mipmap.pj_no_xx)
                icon5.setImageResource(R.mipmap.pj_no_xx)
            }
            4->{
                icon1.setImageResource(R.mipmap.pj_ok_xx)
                icon2.setImageResource(R.mipmap.pj_ok_xx)
                icon3.setImageResource(R.mipmap.pj_ok_xx)
                icon4.setImageResource(R.mipmap.pj_ok_xx)
                icon5.setImageResource(R.mipmap.pj_no_xx)
            }
            // A count of 5 fills all five stars.
            5->{
                icon1.setImageResource(R.mipmap.pj_ok_xx)
                icon2.setImageResource(R.mipmap.pj_ok_xx)
                icon3.setImageResource(R.mipmap.pj_ok_xx)
                icon4.setImageResource(R.mipmap.pj_ok_xx)
                icon5.setImageResource(R.mipmap.pj_ok_xx)
            }
        }
    }
}
