package com.zensatra.base.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 在主线程执行（当前已是主线程则立即执行）
 */
fun runOnUIThread(block: () -> Unit) = runOnMain(block)

fun Context.runOnUIThread(block: () -> Unit) = runOnMain(block)

@JvmName("runOnUIThreadOf")
fun runOnUIThread(context: Context, block: () -> Unit) = runOnMain(block)

private fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post { block() }
    }
}

/**
 * 弹出短提示，任意线程可调用
 */
@JvmName("showToastOf")
fun showToast(msg: String?) = toast(msg)

fun String?.showToast() = toast(this)

// 页面/弹窗等对象上的写法：owner.showToast("…")
fun Any.showToast(msg: String?) = toast(msg)

private fun toast(msg: String?) = runOnMain {
    Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
}

/**
 * json 数组转列表（Gson）
 */
@JvmName("jsonToListOf")
fun <T> jsonToList(json: String, clazz: Class<T>): MutableList<T> {
    val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
    return Gson().fromJson(json, type)
}

fun <T> String.jsonToList(clazz: Class<T>): MutableList<T> = jsonToList(this, clazz)

/**
 * json 转对象（Gson）
 */
@JvmName("goonToBeanOf")
fun <T> goonToBean(json: String, clazz: Class<T>): T = Gson().fromJson(json, clazz)

fun <T> String.goonToBean(clazz: Class<T>): T = goonToBean(this, clazz)

private fun Long.format(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))

// 毫秒时间戳 -> 年-月-日
fun Long.toDateString(): String = format("yyyy-MM-dd")

// 毫秒时间戳 -> 年-月-日（调用方按天比较是否同一天）
fun Long.toDateTimeString(): String = format("yyyy-MM-dd")

// 毫秒时间戳 -> 年.月.日 时:分
fun Long.toDateTimeStringDot(): String = format("yyyy.MM.dd HH:mm")

/**
 * 异常 -> 给用户看的提示语
 */
fun Throwable?.parseErrorString(): String = when (this) {
    null -> "请求失败"
    is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
    is SocketTimeoutException -> "网络连接超时"
    is JsonParseException -> "数据解析失败"
    else -> message ?: "请求失败"
}
