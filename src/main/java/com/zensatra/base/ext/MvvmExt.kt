package com.zensatra.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.entity.BaseData
import com.zensatra.base.exception.AppException
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmObserverDefault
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

/**
 * 生成默认观察者：vmObserverDefault { success = { data, msg -> } }
 */
fun <T> vmObserverDefault(init: VmObserverDefault<T>.() -> Unit): Observer<VmState<T>?> =
    VmObserverDefault<T>().apply(init)

/**
 * 取页面（Activity/Fragment）的 ViewModel
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.getViewModel(): VM =
    ViewModelProvider(this)[VM::class.java]

/**
 * 请求结果回调：onSuccess / onError 可赋值（onSuccess = {}），也可调用设置（onSuccess {}）
 */
class VmResultBuilder<T> {
    var onSuccess: (T) -> Unit = {}
    var onError: (AppException) -> Unit = { if (it.errorMsg != "") it.errorMsg.showToast() }

    fun onSuccess(block: (T) -> Unit) {
        onSuccess = block
    }

    fun onError(block: (AppException) -> Unit) {
        onError = block
    }
}

/**
 * 观察请求状态（不显示加载框）：observeState(owner) { onSuccess {}; onError {} }
 */
fun <T> LiveData<out VmState<T>?>.observeState(owner: LifecycleOwner, init: VmResultBuilder<T>.() -> Unit) {
    val result = VmResultBuilder<T>().apply(init)
    observe(owner, Observer<VmState<T>?> { vmState ->
        when (vmState) {
            is VmState.Success -> result.onSuccess.invoke(vmState.data)
            is VmState.Error -> result.onError.invoke(vmState.error)
            else -> {}
        }
    })
}

/**
 * 生成带加载框的观察者：vmObserverLoading<T>(activity) { onSuccess {} }
 */
fun <T> vmObserverLoading(activity: BaseActivity, init: VmResultBuilder<T>.() -> Unit): Observer<VmState<T>?> {
    val result = VmResultBuilder<T>().apply(init)
    return Observer { vmState ->
        when (vmState) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                activity.dismissLoadingDialog()
                result.onSuccess.invoke(vmState.data)
            }
            is VmState.Error -> {
                activity.dismissLoadingDialog()
                result.onError.invoke(vmState.error)
            }
            else -> {}
        }
    }
}

/**
 * 观察请求状态：state(owner, {加载中}, { data -> 成功 }, { error -> 失败 })
 */
fun <T> LiveData<out VmState<T>?>.state(
    owner: LifecycleOwner,
    onLoading: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit
) {
    observe(owner, Observer<VmState<T>?> { vmState ->
        when (vmState) {
            is VmState.Loading -> onLoading.invoke()
            is VmState.Success -> onSuccess.invoke(vmState.data)
            is VmState.Error -> onError.invoke(vmState.error)
            else -> {}
        }
    })
}
