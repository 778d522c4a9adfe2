/*
 * Maps a BaseData result or a Throwable onto a VmState in a MutableLiveData for observers; code
 * 201 instead posts the medusa text to the "login" ElegantBus channel.
 */
package com.zensatra.base.ext

import androidx.lifecycle.MutableLiveData
import cody.bus.ElegantBus
import com.zensatra.base.entity.BaseData
import com.zensatra.base.exception.AppException
import com.zensatra.base.state.VmState

//公共方法的封装
fun <T> MutableLiveData<VmState<T>>.paresVmResult(result: BaseData<T>) {
    // The if-expression's result is assigned to value, so a branch that returns leaves value
    // unchanged.
    value = if (result.dataRight()) {
        VmState.Success(result.data as T)
    } else {
        when (result.code) {
            201 -> {
                ElegantBus.getDefault("login").post(result.medusa)
                // This exits the whole function, so observers receive no new state for code 201.
                return
            }
            else -> {
               VmState.Error(AppException(result.medusa))
            }

        }
    }

}

fun <T> MutableLiveData<VmState<T>>.paresVmList(result: T) {
    try {
        // Off the main thread LiveData's setValue throws; the catch prints it and keeps the old
        // value.
        value = VmState.Success(result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> MutableLiveData<VmState<T>>.paresVmException(e: Throwable) {
    value = VmState.Error(AppException(e))
}

fun <T> MutableLiveData<VmState<T>>.paresVmNoResult(result: BaseData<T>) {
    value = if (result.dataRight()) {
        VmState.Success(result.data as T)
    } else {
        // Unlike paresVmResult, code 201 posts the login event and still publishes Error.
        when (result.code) {
            201 -> {
                ElegantBus.getDefault("login").post(result.medusa)
            }
        }
        VmState.Error(AppException(result.medusa))
    }

}
