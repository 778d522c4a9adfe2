/*
 * Reads the internal key-value map behind an Intent's extras or a Bundle through reflection. The
 * private fields and the unparcel method are looked up once, lazily, and cached in this object.
 * Both extension functions call unparcel before reading mMap, so parceled contents are unpacked
 * first. Every failure is printed and becomes null.
 */
package com.zensatra.base.ext

import android.content.Intent
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import java.lang.reflect.Field
import java.lang.reflect.Method

object IntentFieldMethod {

    /**
     * mMap and unparcel are looked up on BaseBundle from Lollipop on, and on Bundle before that.
     */
    private val bundleClass =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) BaseBundle::class.java else Bundle::class.java
    /**
     * This lookup has no catch of its own, so a failure is thrown on first access inside
     * internalMap's try.
     */
    private val mExtras: Field? by lazy {
        return@lazy Intent::class.java.getDeclaredField("mExtras").apply {
            isAccessible = true
        }
    }
    private val mMap: Field? by lazy {
        return@lazy try {
            bundleClass.getDeclaredField("mMap").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private val unparcel: Method? by lazy {
        return@lazy try {
            bundleClass.getDeclaredMethod("unparcel").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun Intent.internalMap(): Map<String, Any>? {
        try {
            val map = mMap ?: return null
            // An intent without extras gives a null bundle, and reading mMap from null then ends
            // in the catch, returning null.
            val bundle = (mExtras?.get(this) as? Bundle)?.apply {
                unparcel?.invoke(this)
            }
            // The cast only checks for a Map, because erased key and value types are not checked.
            return map.get(bundle) as? Map<String, Any>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    internal fun Bundle.internalMap(): Map<String, Any>? {
        return try {
            unparcel?.invoke(this)
            mMap?.get(this) as? Map<String, Any>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
