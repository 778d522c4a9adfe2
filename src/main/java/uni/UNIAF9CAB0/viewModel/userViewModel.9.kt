package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.pageModel
import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.model.pullListBeanModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.model.putPullModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

// Holds the LiveData fields and the functions that start repository calls for pulls, calculations,
// payments, recharge releases, pull lists and publish closing, each launched as a coroutine that
// feeds its LiveData.
class userViewModel:BaseViewModel() {

    val payData = MutableLiveData<VmState<Any>>()
    val pullData = MutableLiveData<VmState<payModel>>()
    val calculationData = MutableLiveData<VmState<pullPirceModel>>()

    fun upData(recruitId: String ="",isModify: Int){
        launchVmList({getUser_2().upData(recruitId,isModify)},pullData2)
    }
    val pullData2 = MutableLiveData<VmState<payModel>>()

    // Joins the image list into one comma-separated string before sending it
    fun pullData(model: putPullModel,type:Int,upImageList:List<String>,recruitId: String="",id:String){
        var img = ""
        upImageList.forEachIndexed { index, s ->
            img+=if (index!=upImageList.size-1) "$s," else {
                s
            }
        }
        launchVmList({getUser_2().pullData(model,type,img,recruitId,id)},pullData)
    }

    fun calculation(model: putPullModel,type:Int,id:String){
        launchVmList({getUser_2().calculation(model,type,id)},calculationData)
    }
    val calculationData2 = MutableLiveData<VmState<pullPirceModel>>()

    fun calculation2(model: putPullModel,type:Int,id:String){
        launchVmList({getUser_2().calculation(model,type,id)},calculationData2)
    }

    fun payPull(id:String,password:String,type:Int){
        launchVmRequest({getUser_2().payPull(id,password,type)},payData)
    }
    val calculationData3 = MutableLiveData<VmState<pullPirceModel>>()

    fun calculation3(model: putPullModel,type:Int,id:String){
        launchVmList({getUser_2().calculation(model,type,id)},calculationData3)
    }
    val calculationData4 = MutableLiveData<VmState<pullPirceModel>>()

    fun calculation4(model: putPullModel,type:Int,id:String){
        launchVmList({getUser_2().calculation(model,type,id)},calculationData4)
    }
    val rechargepayreleasetypeData = MutableLiveData<VmState<Any>>()


    fun putRechargepayreleasetype(id:String,password:String,releaseType:Int,recruitKnot:String,recruitOffline: Int=0){
        launchVmRequest({getUser_2().putRechargepayreleasetype(id,password,releaseType,recruitKnot,recruitOffline)},rechargepayreleasetypeData)
    }
    val pullListData = MutableLiveData<VmState<pullListBeanModel>>()

    fun getPullList(model: pageModel){
        launchVmList({getUser_2().getPullList(model)},pullListData)
    }

    val closePubData = MutableLiveData<VmState<Any>>()
    fun closePublish(id:Int){
        launchVmRequest({getUser_2().closePublish(id)},closePubData)
    }
}
