package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import cody.bus.ElegantBus
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.ActivityMessenger
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.goRealNameDialog

object IsQzNameMember {
    var loadingPopup: LoadingPopupView? = null
    fun isUserRealName(context: AppCompatActivity, onOk: () -> Unit) {
        if(app.user_autonym!="2" && app.user_autonym!="2.0"){
            showLoadingDialog(context)
            context.rxLifeScope.launch {
                val data = RxHttp.get("user/new/myInfo")
                    .toClass<BaseData<Any>>()
                    .tryAwait()
                dismissLoadingDialog()
                if (data?.code == 200) {
                    val dataResult = data.data
                    if (dataResult is LinkedTreeMap<*,*>) {
                        app.user_autonym = "${dataResult["user_autonym"]}"
                        app.isQzMember = "${dataResult["isMember"]}"
                        if(app.user_autonym!="2" && app.user_autonym!="2.0"){
                            goRealNameDialog(context, {
                                ActivityMessenger.startActivityForResult<nikeNameCertificationActivity>(context) { }
                            }).showDialog()
                        }else{
                            onOk()
                        }
                    }

                } else if (data?.code == 201) {
                    ElegantBus.getDefault("login").post("账户在其他地方登录")
                }
            }
        }else{
            onOk()
        }
    }


    fun showLoadingDialog(activity: AppCompatActivity) {
        if (loadingPopup == null || loadingPopup?.context != activity) {
            loadingPopup = XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .asLoading("请求中").show() as LoadingPopupView
        }else{
            loadingPopup?.show()
        }
    }
    fun dismissLoadingDialog(){
        if(loadingPopup!=null){
            if(loadingPopup!!.isShow)
                loadingPopup?.dismiss()
        }
    }
}
