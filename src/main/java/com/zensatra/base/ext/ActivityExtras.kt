/*
 * Delegate that reads a named intent extra once, caches it, and falls back to a default; setValue
 * replaces only the cached value, not the intent.
 */
package com.zensatra.base.ext

import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ActivityExtras<T>(private val extraName: String, private val defaultValue: T) :
    ReadWriteProperty<FragmentActivity, T> {
    private var extra: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: FragmentActivity, property: KProperty<*>): T {
        if (extra == null) {
            thisRef.intent?.get<T>(extraName)?.let {
                extra = it
            }
        }

        // With a null default the cache stays empty, so later reads query the intent again.
        if (extra == null) {
            extra = defaultValue
        }

        return extra as T
    }

    override fun setValue(thisRef: FragmentActivity, property: KProperty<*>, value: T) {
        extra = value
    }
}
