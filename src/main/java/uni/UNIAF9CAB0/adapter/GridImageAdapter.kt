/*
 * Shows picked media as a grid in a RecyclerView, adding one extra add cell after the items while
 * fewer than selectMax are held. getItemCount and getItemViewType both measure against list.size,
 * so the add cell always sits at position list.size and reports TYPE_CAMERA. onBindViewHolder
 * wires that cell to onAdd, while picture cells show a path chosen from crop and compress flags,
 * remove themselves on delete, and report taps through onSuccess. setList keeps the caller's list
 * by reference, so the caller and the delete button change the same object.
 */
package uni.UNIAF9CAB0.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R

/**
 * 图片列表，带删除和点击事件回调
 */
class GridImageAdapter(
    context: Context, val onAdd: () -> Unit,
    val onSuccess: (position: Int) -> Unit = {}
) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    private val mInflater = LayoutInflater.from(context)
    private var list: MutableList<LocalMedia> = ArrayList()

    // No notify call is made here, so the caller must refresh the adapter after swapping lists.
    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
    }

    val data :MutableList<LocalMedia>
        get() = list
    var selectMax = 9

    // With selectMax 9, three items give four cells with the last being the add cell, while nine
    // items give nine cells and no add cell.
    override fun getItemCount(): Int {
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view=mInflater.inflate(R.layout.item_filter_image, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 判断最后一项是否显示加号图片
     *
     * @param position
     * @return
     */
    private fun isShowAddItem(position: Int): Boolean {
        // Only the index just past the last item matches, and that cell exists only while
        // list.size is below selectMax.
        return position == list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        //未达到最大数量，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.add_pig)
            viewHolder.add_view.setOnClickListener { onAdd() }
            viewHolder.llDel.visibility = View.INVISIBLE
        } else {
            viewHolder.llDel.setOnClickListener {
                // The position is read at click time because the position bound earlier goes stale
                // after earlier removals.
                val index: Int = viewHolder.getAdapterPosition() //这里可以获取删除图片的正确的position
                if (index != RecyclerView.NO_POSITION) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                    // Going from selectMax items to one fewer brings the add cell back, so it is
                    // announced as inserted to keep the count in step.
                    if (list.size == selectMax - 1) notifyItemInserted(list.size) //删满时加号重新出现
                    // Rows from index onward are rebound so their positions match again.
                    notifyItemRangeChanged(index, list.size)
                }
            }
            val media: LocalMedia = list[position]
            var path = ""
            // A compressed file wins over a crop whenever isCompressed is set.
            if (media.isCut && !media.isCompressed) {
                // 裁剪过
                path = media.cutPath
            } else if (media.isCompressed || media.isCut && media.isCompressed) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准

                path = media.compressPath
            } else {
                // 原图
                path = media.path
            }
            viewHolder.img.loadImg(path)
            // An empty path shows add_view over this picture cell.
            if (path!=""){
                viewHolder.add_view.visibility = View.INVISIBLE
            }else{
                viewHolder.add_view.visibility = View.VISIBLE
            }

            // itemView 的点击事件
            viewHolder.itemView.setOnClickListener {
                // This may be RecyclerView.NO_POSITION if tapped during a layout change.
                val position=viewHolder.adapterPosition
                onSuccess(position)


            }
        }
    }

    // Both cell types inflate the same layout, with mImg for the add icon and img for the picture.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView =view.findViewById(R.id.fiv)
        var add_view:RelativeLayout=view.findViewById(R.id.add_view)
        var llDel: LinearLayout = view.findViewById(R.id.ll_del)
        var img:ImageView=view.findViewById(R.id.img)

    }

    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }


}
