package com.zensatra.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zensatra.base.ext.IntentFieldMethod.internalMap
import java.io.Serializable

/**
 * 页面跳转与结果回传：用无界面的 GhostFragment 接收 onActivityResult
 */
object ActivityMessenger {

    // 请求码，每次跳转自增
    var sRequestCode = 0

    inline fun <reified T : Activity> startActivity(starter: Context, vararg params: Pair<String, Any?>) =
        starter.startActivity(Intent(starter, T::class.java).putExtras(*params))

    fun startActivityForResult(starter: FragmentActivity, intent: Intent, callback: (Intent?) -> Unit) {
        val fragment = GhostFragment()
        sRequestCode++
        fragment.init(sRequestCode, intent) { result ->
            callback(result)
            starter.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        starter.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    fun startActivityForResult(
        starter: FragmentActivity,
        target: Class<out Activity>,
        vararg params: Pair<String, Any?>,
        callback: (Intent?) -> Unit
    ) = startActivityForResult(starter, Intent(starter, target).putExtras(*params), callback)

    inline fun <reified T : Activity> startActivityForResult(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) = startActivityForResult(starter, T::class.java, *params, callback = callback)
}

/**
 * 无界面 Fragment：添加后启动 intent，结果（RESULT_OK 时的数据，否则 null）交给 callback
 */
class GhostFragment : Fragment() {

    private var requestCode = -1
    private var intent: Intent? = null
    private var callback: ((Intent?) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        intent?.let { startActivityForResult(it, requestCode) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            callback?.invoke(if (resultCode == Activity.RESULT_OK) data else null)
        }
    }

    override fun onDetach() {
        super.onDetach()
        intent = null
        callback = null
    }
}

/**
 * 把键值对放进 Intent
 */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ArrayList<*> -> putList(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("不支持的类型：$key -> ${value.javaClass.name}")
        }
    }
    return this
}

@Suppress("UNCHECKED_CAST")
private fun Intent.putList(key: String, list: ArrayList<*>) {
    when {
        list.isEmpty() -> putExtra(key, list as Serializable)
        list.all { it is Parcelable } -> putParcelableArrayListExtra(key, list as ArrayList<Parcelable>)
        list.all { it is String } -> putStringArrayListExtra(key, list as ArrayList<String>)
        list.all { it is Int } -> putIntegerArrayListExtra(key, list as ArrayList<Int>)
        else -> putExtra(key, list as Serializable)
    }
}

@JvmName("putExtrasOf")
fun putExtras(intent: Intent, vararg params: Pair<String, Any?>): Intent = intent.putExtras(*params)

inline fun <reified T : Activity> Context.putExtras(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).putExtras(*params)

/** 读取 extra（不存在或类型不符时返回 defaultValue） */
@Suppress("UNCHECKED_CAST")
fun <O> Intent?.get(key: String, defaultValue: O? = null): O? =
    this?.internalMap()?.get(key) as? O ?: defaultValue

@Suppress("UNCHECKED_CAST")
fun <O> Bundle?.get(key: String, defaultValue: O? = null): O? =
    this?.internalMap()?.get(key) as? O ?: defaultValue

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    ActivityMessenger.startActivity<T>(this, *params)

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireContext(), T::class.java).putExtras(*params))

inline fun <reified T : Activity> FragmentActivity.startActivityForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent?) -> Unit
) = ActivityMessenger.startActivityForResult<T>(this, *params, callback = callback)

inline fun <reified T : Activity> Fragment.startActivityForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent?) -> Unit
) = ActivityMessenger.startActivityForResult<T>(requireActivity(), *params, callback = callback)

inline fun <reified T : Activity> FragmentActivity.startForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent?) -> Unit
) = startActivityForResult<T>(*params, callback = callback)

inline fun <reified T : Activity> Fragment.startForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent?) -> Unit
) = startActivityForResult<T>(*params, callback = callback)

/** 带结果关闭页面 */
fun Activity.finish(vararg bundle: Pair<String, Any?>) {
    setResult(Activity.RESULT_OK, Intent().putExtras(*bundle))
    finish()
}

@JvmName("finishOf")
fun finish(activity: Activity, vararg bundle: Pair<String, Any?>) = activity.finish(*bundle)
