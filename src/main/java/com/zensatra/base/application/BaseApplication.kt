/*
 * Keeps one process-wide stack of live activities, so any code can read the top screen, find or
 * finish one by class, or finish all of them. Activities join only through pushActivity and leave
 * through popActivity or the finish methods. The last element counts as the top. All state sits in
 * the companion object and is shared by every caller.
 */
package com.zensatra.base.application

import android.app.Activity
import android.app.Application
import java.util.Collections
import java.util.LinkedList
import kotlin.properties.Delegates

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        var isOk = false
        /**
         * Delegates.notNull makes any read before onCreate throw IllegalStateException instead of
         * returning null.
         */
        var instance by Delegates.notNull<BaseApplication>()
            private set

        /**
         * The wrapper locks each single call on the list itself, and push order is kept, so for
         * [A, B] index size - 1 = 1 gives B, the newest.
         */
        var mActivists: MutableList<Activity> = Collections.synchronizedList(LinkedList<Activity>())

        /**
         * 将当前Activity推入栈中
         */
        fun pushActivity(activity: Activity) {
            mActivists.add(activity)
        }

        /**
         * 将当前Activity推出栈
         */
        fun popActivity(activity: Activity) {
            mActivists.remove(activity)
        }

        /**
         * 获取当前Activity（栈顶Activity）
         */
        fun currentActivity(): Activity? {
            if (mActivists.isNotEmpty()) {
                return mActivists[mActivists.size - 1]
            }
            return null
        }

        /**
         * 结束当前Activity（栈顶Activity）
         */
        fun finishCurrentActivity() {
            if (mActivists.isEmpty()) return
            finishActivity(mActivists[mActivists.size - 1])
        }

        /**
         * 结束指定的Activity
         */
        private fun finishActivity(activity: Activity?) {
            if (mActivists.isEmpty()) return
            activity?.let {
                // It is removed before finish, so the stack drops it even if popActivity is never
                // called for it.
                mActivists.remove(activity)
                it.finish()
            }
        }

        /**
         * 结束指定类名的Activity
         */
        fun finishAct(cls: Class<*>) {
            if (mActivists.isEmpty()) return
            // Only the first activity whose exact class equals cls is finished; subclasses do not
            // match.
            for (activity in mActivists) {
                if (activity.javaClass == cls) {
                    finishActivity(activity)
                    // The loop stops right after the removal, so iteration does not go on over a
                    // list it just changed.
                    break
                }
            }
        }

        /**
         * 查找指定的Activity
         */
        fun findActivity(cls: Class<*>): Activity? {
            var activity: Activity? = null
            for (act in mActivists) {
                if (act.javaClass == cls) {
                    activity = act
                    break
                }
            }
            return activity
        }

        /**
         * 获取栈顶Activity
         */
        fun getTopActivity(): Activity? {
            // Holding the list's own lock keeps the size read and the index lookup together
            // against concurrent pushes or pops.
            synchronized(mActivists) {
                val size = mActivists.size - 1
                if (size >= 0) {
                    return mActivists[size]
                }
            }
            return null
        }

        /**
         * 获取栈顶Activity名称
         */
        fun getTopActivityName(): String? {
            synchronized(mActivists) {
                val size = mActivists.size - 1
                return if (size < 0) {
                    null
                } else mActivists[size].javaClass.name
            }
        }

        /**
         * 结束所有Activity
         */
        fun finishAllActivity() {
            for (act in mActivists) {
                act.finish()
            }
            mActivists.clear()
        }

        /**
         * 退出应用程序
         */
        fun appExit() {
            try {
                // Exceptions from finishing are swallowed, so appExit does not throw, though the
                // stack then keeps the activities not yet cleared.
                finishAllActivity()
            } catch (e: Exception) {
            }
        }

    }
}
