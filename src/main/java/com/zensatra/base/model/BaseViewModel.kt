/*
 * Gives view models two separate LiveData channels of VmState results. @JvmName renames the getter
 * methods so they do not clash with the property getters.
 */
package com.zensatra.base.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zensatra.base.state.VmState

open class BaseViewModel : ViewModel() {
    val oneWorkData: MutableLiveData<VmState<Any>> = MutableLiveData()
    val twoWorkData: MutableLiveData<VmState<Any>> = MutableLiveData()

    // 子类以 getOneWorkData()/getTwoWorkData() 的写法取用
    @JvmName("oneWorkDataOf") fun getOneWorkData() = oneWorkData
    @JvmName("twoWorkDataOf") fun getTwoWorkData() = twoWorkData
}
