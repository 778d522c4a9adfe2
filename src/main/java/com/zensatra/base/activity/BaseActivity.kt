/*
 * Abstract portrait-only activity that places each subclass layout inside a shared page with a
 * title bar. onCreate sets the shared layout, routes title bar clicks to backClick and rightClick,
 * inflates getLayoutID() into base_main, hands intent extras to getBundleExtras, then calls
 * setChildView. setChildView sets the title and runs the init hooks in a fixed order. Helper
 * methods restyle the title bar, and dispatchTouchEvent hides the soft keyboard when a press lands
 * outside the focused EditText.
 */
package com.zensatra.base.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.zensatra.base.R
import com.zensatra.base.ext.color
import com.zensatra.base.ext.drawable
import com.zensatra.base.ext.hideSoftInput
import kotlinx.android.synthetic.main.activity_base.*

/**
 * 自定义 基类
 * */
abstract class BaseActivity : AppCompatActivity() {

    // Set to this in onCreate, so reading it before onCreate throws
    // UninitializedPropertyAccessException.
    lateinit var mContext: AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        /**在子页面布局的外面添加一个标题栏布局*/
        mContext = this
        setContentView(R.layout.activity_base)
        initDefaultBaseVIew()
        // The child is inflated with base_main as parent but not attached, so LinearLayout params
        // are built from its layout attributes, and the next line adds it.
        val childView = LayoutInflater.from(this).inflate(getLayoutID(), findViewById<LinearLayout>(R.id.base_main), false)
        findViewById<LinearLayout>(R.id.base_main).addView(childView)
        val bundle = intent.extras
        // getBundleExtras is called only when the intent carries extras, and always before any
        // init hook runs.
        bundle?.let { getBundleExtras(it) }
        val baseTitle = getChildTitle()
        setChildView(baseTitle)
    }

    private fun initDefaultBaseVIew(){
        // The listener goes on the overridable titleBar property, while the other helpers use
        // title_bar directly, so overriding titleBar changes only which bar receives clicks.
        base_main.visibility = View.VISIBLE
        // 标题栏点击事件
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                backClick()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                rightClick()
            }

        })
    }

    // Default left-button action hides the keyboard and then closes the page. Subclasses can
    // override it.
    open fun backClick() {
        hideSoftInput(this)
        finish()
    }

    /**
     * 自定义右侧icon点击事件
     * */
    open fun rightClick(){
    }

    /**
     * 设置标题并依次初始化子页面
     */
    open fun setChildView(baseTitle: String?) {
        // Subclasses can rely on this order: initViewModel runs before initMonitor, and
        // initMainNetData runs last, after initListener.
        setTitle(baseTitle)

        /**初始化VideModel*/
        initViewModel()
        /**初始化观察者*/
        initMonitor()
        /**初始化oncreat中的视图*/
        initView()
        /**初始化数据*/
        initData()
        /**初始化监听*/
        initListener()
        /**初始化路由跳转中的网络数据*/
        initMainNetData()
    }

    /**
     * 初始化路由跳转中的网络数据
     */
    open fun initMainNetData(){}
    /**
     * 获取子类标题
     * */
    open fun getChildTitle(): String {
        // Default title is empty. Subclasses override this to show text.
        return "" //如果想设置ui有别的变动 可以重写基类设置
    }
    open fun isShowBarStatus():Boolean{
        return true
    }


    /**
     * 设置 页面标题栏显示与隐藏
     * */
    open fun setHeadGone(status: Int = View.VISIBLE) {
        // Takes a View visibility constant such as View.GONE. Called with no argument, it shows
        // the header.
        base_head.visibility = status
    }
    /**
     * 获取标题栏
     * */
    open val head: View
        get() = base_head
    /**
     * 获取标题栏
     * */
    open val titleBar: TitleBar
        get() = title_bar

    open fun setTitle(baseTitle: String?) {
        title_bar.setTitle(baseTitle)
    }

    override fun setTitleColor(color: Int) {
        title_bar.titleView.setTextColor(color(this,color))
    }
    fun setRightTitleColor(color: Int) {
        title_bar.rightView.setTextColor(color(this,color))
    }
    fun setButtonView(){
        findViewById<TitleBar>(R.id.title_bar).setLineVisible(false)
    }

    open fun setRightTitle(rightTitle: String?) {
        title_bar.setRightTitle(rightTitle)
    }

    open fun setRightImg(resource: Int) {
        title_bar.setRightIcon(drawable(this,resource))
    }

    open fun setLeftImg(color: Int) {
        findViewById<TitleBar>(R.id.title_bar).setLeftTint(color(this,color))
    }

    open fun setLeftDrawable(resource: Int) {
       title_bar.setLeftIcon(drawable(this,resource))
    }
    open fun getLeftImg(): TextView {
        return title_bar.leftView
    }

    /**
     * 绑定布局
     */
    abstract fun getLayoutID(): Int

    /**
     * 去登录
     */
    abstract fun goLogin(value: String)
    /**
     * 获取携带的数据
     */
    open fun getBundleExtras(extras: Bundle?) {
    }

    /**
     * 初始化ViewModel
     */
    abstract fun initViewModel()

    /**
     * 初始化监听者
     */
    abstract fun initMonitor()

    /**
     * 初始化 view
     */
    abstract fun initView()

    /**
     * 初始化data
     */
    abstract fun initData()

    /**
     * 初始化 setOnClickListener
     */
    abstract fun initListener()

    /**
     * 隐藏加载框
     */
    abstract fun dismissLoadingDialog()

    /**
     * 显示加载框
     */
    abstract fun showLoadingDialog(content: String = "加载中")


    // On ACTION_DOWN, the keyboard is hidden first when needed and then normal dispatch runs. Any
    // other action goes to the window first and falls back to onTouchEvent if the window does not
    // consume it.
    open override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // The !! cannot fail here, because isShouldHideInput returns true only for a
                // non-null EditText.
                im.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Edges are exclusive. For an EditText at window x 100 with width 200, a press at x
            // 100 or 300 counts as outside and hides the keyboard.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // A null focus or a non-EditText focus never hides the keyboard.
        return false
    }
}
