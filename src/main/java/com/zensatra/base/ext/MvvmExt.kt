package com.zensatra.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.entity.BaseData
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmObserverLoading
import com.zensatra.base.state.VmState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发起请求：先发 Loading，结果为 BaseData 时按 code 解析（paresVmResult），异常发 Error
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.launchVmRequest(
    block: suspend () -> BaseData<T>?,
    stateLiveData: MutableLiveData<out VmState<T>?>
): Job = viewModelScope.launch {
    val liveData = stateLiveData as MutableLiveData<VmState<T>>
    liveData.value = VmState.Loading
    try {
        val result = withContext(Dispatchers.IO) { block() }
        liveData.paresVmResult(result ?: BaseData(null, -1, "后端异常"))
    } catch (e: Throwable) {
        liveData.paresVmException(e)
    }
}

@JvmName("launchVmRequestOf")
fun <T> launchVmRequest(
    viewModel: BaseViewModel,
    block: suspend () -> BaseData<T>?,
    stateLiveData: MutableLiveData<out VmState<T>?>
): Job = viewModel.launchVmRequest(block, stateLiveData)

/**
 * 发起请求：先发 Loading，结果直接作为数据（paresVmList），异常发 Error
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.launchVmList(
    block: suspend () -> T?,
    listDataUiState: MutableLiveData<out VmState<T>?>
): Job = viewModelScope.launch {
    val liveData = listDataUiState as MutableLiveData<VmState<T>>
    liveData.value = VmState.Loading
    try {
        val result = withContext(Dispatchers.IO) { block() }
        liveData.paresVmList(result as T)
    } catch (e: Throwable) {
        liveData.paresVmException(e)
    }
}

@JvmName("launchVmListOf")
fun <T> launchVmList(
    viewModel: BaseViewModel,
    block: suspend () -> T?,
    listDataUiState: MutableLiveData<out VmState<T>?>
): Job = viewModel.launchVmList(block, listDataUiState)

/**
 * 观察请求状态（Activity）：Loading 显示加载框，Success 回调数据，Error 提示错误
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<out VmState<T>?>.vmObserverLoading(
    activity: BaseActivity,
    onComplete: () -> Unit = MvvmExtVmObserverLoadingClosure2,
    onSuccess: (T) -> Unit
) = observe(
    activity,
    MvvmExtVmObserverLoadingInlinedObserveClosure3<VmState<T>?>(activity, onSuccess as (Any?) -> Unit, onComplete)
)

/**
 * 观察请求状态（Fragment）
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<out VmState<T>?>.vmObserverLoading(
    fragment: BaseFragment,
    onComplete: () -> Unit = MvvmExtVmObserverLoadingClosure5,
    onSuccess: (T) -> Unit
) = observe(
    fragment.viewLifecycleOwner,
    MvvmExtVmObserverLoadingInlinedObserveClosure6<VmState<T>?>(fragment, onSuccess as (Any?) -> Unit, onComplete)
)

/**
 * 生成带加载框的观察者，交给 LiveData.observe 使用
 */
fun <T> vmObserverLoading(
    activity: BaseActivity,
    owner: LifecycleOwner,
    successLambada: (T?) -> Unit = {}
): Observer<VmState<T>?> = VmObserverLoading(activity, owner, successLambada)
