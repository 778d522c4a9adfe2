/*
 * Builds each fragment's view from a shared base layout that wraps a subclass layout. onCreateView
 * inflates the base layout, calls setContentBefore, then inflates the subclass layout.
 * onViewCreated puts that layout into the base container and runs the subclass hooks in a fixed
 * order.
 */
package com.zensatra.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.zensatra.base.R

abstract class BaseFragment : Fragment() {

    private lateinit var contentView: View
    private lateinit var baseView: View
    private var isFirstLoad = true // 是否是第一次启动
    lateinit var mContext: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFirstLoad = true
        baseView = inflater.inflate(R.layout.fragment_base, container, false)
        setContentBefore()
        // The content layout is inflated without being attached. It is added to the base container
        // later, in onViewCreated.
        contentView = inflater.inflate(getLayoutID(), container, false)
        return baseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // fragment_base must contain a LinearLayout with the id base_main.
        requireView().findViewById<LinearLayout>(R.id.base_main).addView(contentView)
        initViewModel()
        initView()
        initData()
        initListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading mContext before onAttach throws UninitializedPropertyAccessException.
        mContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad = true
    }

    open fun setContentBefore() {}

    abstract fun getLayoutID(): Int //布局id

    abstract fun initData()//初始化数据

    abstract fun initView()//初始化布局

    abstract fun initViewModel()//初始化ViewModel

    abstract fun initListener()//初始化监听

    abstract fun showLoadingDialog(content: String = "加载中")

    abstract fun dismissLoadingDialog()
}
