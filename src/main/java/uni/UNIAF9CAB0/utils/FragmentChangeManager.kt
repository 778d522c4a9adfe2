/*
 * Switches which fragment fills one container view, either by keeping fragments added and toggling
 * their visibility or by replacing the container's contents. setFragmentManager must be called
 * before any transaction method, because each one dereferences the stored manager with !!.
 * currentFragment remembers the last fragment shown, and selectFragment passes it as the outgoing
 * side. isReplace picks which of the two strategies selectFragment uses.
 */
package uni.UNIAF9CAB0.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentChangeManager {
    private var manager: FragmentManager? = null
    private var containerView: View? = null
    private var currentFragment: Fragment? = null
    var isReplace: Boolean = false

    fun setFragmentManager(fragmentManager: FragmentManager, fragmentContainerView: View) {
        this.manager = fragmentManager
        this.containerView = fragmentContainerView
    }

    fun selectFragment(to: Fragment) {
        //默认是显示/隐藏方式,如果页面过多可以选择的是替换方式
        if (!isReplace) {
            hiddenFragment(currentFragment, to)
        } else {
            replaceFragment(currentFragment, to)
        }
    }

    /**
     * 显示、隐藏页面
     */
    fun hiddenFragment(from: Fragment?, to: Fragment) {
        val transaction = manager!!.beginTransaction()


        // On the first selection, or when the current fragment is selected again, there is nothing
        // to hide, so the container is simply replaced.
        if (from == null || from == to) {
            transaction.replace(containerView!!.id, to)
        } else {
            // A fragment is added only the first time it is selected. Later selections just show
            // it again, so its view stays alive while it is hidden.
            if (!to.isAdded) {
                transaction.add(containerView!!.id, to).hide(from).show(to)
            } else {
                transaction.hide(from).show(to)
            }
        }

        transaction.commit()
        // This is recorded right after commit is scheduled, so the next selectFragment hides or
        // removes this fragment.
        currentFragment = to
    }

    /**
     * 替换页面
     */
    fun replaceFragment(from: Fragment?, to: Fragment) {
        val transaction = manager!!.beginTransaction()

        if (from == null || from == to) {
            transaction.replace(containerView!!.id, to)
        } else {
            transaction.remove(from)
            transaction.replace(containerView!!.id, to)
        }

        transaction.commit()
        currentFragment = to
    }

    fun removeFragment(fragment: Fragment?) {
        val transaction = manager!!.beginTransaction()

        // A null fragment still commits an empty transaction. This method never changes
        // currentFragment.
        if (fragment != null) {
            transaction.remove(fragment)
        }

        transaction.commit()
    }
}
