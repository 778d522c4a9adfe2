/*
 * A horizontal bar that builds one equal-width tab per item of a menu resource and switches
 * fragments in a container when a tab is selected. Callers use setMenu to build the tabs,
 * addFragment to map menu item ids to fragments, and setFragmentManager to supply the manager and
 * the target container. setSelected recolours the titles, then hides every other added fragment
 * and adds or shows the chosen one. If the manager, the container or the mapped fragment is
 * absent, only the tab visuals change. Fragments are added once and then shown or hidden, so their
 * instances persist.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 底部导航栏：按菜单资源生成各个 tab，点击切换对应的 Fragment
 */
class MyOneBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Kept in the same order as the child tab views, so position i here matches getChildAt(i) in
     * setSelected.
     */
    private val menuItems = mutableListOf<MenuItem>()
    /**
     * Keyed by menu item id, not tab position; setSelected converts a position to an id through
     * menuItems.
     */
    private val fragments = mutableMapOf<Int, Fragment>()
    private var fragmentManager: FragmentManager? = null
    private var container: ViewGroup? = null
    /**
     * -1 means no tab is selected yet, so the first setSelected(0) is not skipped as a repeat.
     */
    private var currentIndex = -1

    init {
        orientation = HORIZONTAL
    }

    /** 设置菜单，每个菜单项生成一个 tab（图标 + 文字） */
    fun setMenu(menuRes: Int) {
        // PopupMenu serves only as a way to obtain an empty Menu instance to inflate the resource
        // into.
        val menu: Menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuRes, menu)
        // Clearing the items and the views keeps repeated setMenu calls from duplicating tabs.
        menuItems.clear()
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            menuItems.add(item)
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            val icon = ImageView(context)
            icon.setImageDrawable(item.icon)
            val title = TextView(context)
            title.text = item.title
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tab.addView(icon)
            tab.addView(title)
            // The lambda captures this iteration's i, so each tab selects its own position.
            tab.setOnClickListener { setSelected(i) }
            // Zero width with weight 1 splits the bar evenly, so with 4 items each tab gets a
            // quarter of the width.
            addView(tab, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    /** 菜单项 id 对应的 Fragment */
    fun addFragment(itemId: Int, fragment: Fragment) {
        fragments[itemId] = fragment
    }

    /** Fragment 显示在 container 里 */
    fun setFragmentManager(fragmentManager: FragmentManager, container: ViewGroup) {
        this.fragmentManager = fragmentManager
        this.container = container
    }

    /** 选中第 index 个 tab */
    fun setSelected(index: Int) {
        // An out-of-range index, or the index already selected, returns before any recolouring or
        // transaction; calling setSelected(2) twice commits only once.
        if (index !in menuItems.indices || index == currentIndex) return
        currentIndex = index
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            // Child 1 of each tab is the title TextView because setMenu adds the icon first; the
            // selected title turns blue and the rest grey.
            tab.isSelected = i == index
            ((tab as ViewGroup).getChildAt(1) as TextView).setTextColor(if (i == index) Color.parseColor("#2191F0") else Color.parseColor("#999999"))
        }
        // These early returns run after the visuals are updated, so a missing manager, container
        // or fragment leaves a highlighted tab with no fragment change.
        val fm = fragmentManager ?: return
        val containerId = container?.id ?: return
        val target = fragments[menuItems[index].itemId] ?: return
        val transaction = fm.beginTransaction()
        // Every other fragment already attached is hidden, so only the target is visible in the
        // shared container.
        fragments.values.filter { it !== target && it.isAdded }.forEach { transaction.hide(it) }
        // The first selection adds the fragment into the container and later selections just show
        // it again, so its instance persists.
        if (target.isAdded) transaction.show(target) else transaction.add(containerId, target)
        // Unlike commit, this does not throw if the host state is already saved; the change can
        // then be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
