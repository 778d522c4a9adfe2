package com.zensatra.base.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.ViewHolder

/**
 * 简易列表适配器：一个布局 + 绑定函数，条目点击交给 itemClick
 */
class QuickAdapter<T>(
    val data: List<T>,
    @LayoutRes private val layoutId: Int,
    private val bindFn: (holder: ViewHolder, t: T, position: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    var onItemClick: ((data: List<T>, holder: ViewHolder, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(data, holder, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bindFn(holder, data[position], position)

    override fun getItemCount() = data.size
}

/**
 * 绑定数据（列表对象即数据源，改动后 notifyDataSetChanged 即可刷新）
 */
fun <T> RecyclerView.bindData(
    data: List<T>,
    @LayoutRes layoutId: Int,
    bindFn: (holder: ViewHolder, t: T, position: Int) -> Unit
): QuickAdapter<T> {
    val quickAdapter = QuickAdapter(data, layoutId, bindFn)
    adapter = quickAdapter
    return quickAdapter
}

/**
 * 条目点击：接在 bindData 之后
 */
fun <T> QuickAdapter<T>.itemClick(listener: (data: List<T>, holder: ViewHolder, position: Int) -> Unit): QuickAdapter<T> {
    onItemClick = listener
    return this
}

/**
 * 条目点击：列表已由 bindData 绑定
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.itemClick(listener: (data: List<T>, holder: ViewHolder, position: Int) -> Unit): RecyclerView {
    (adapter as? QuickAdapter<T>)?.onItemClick = listener
    return this
}
