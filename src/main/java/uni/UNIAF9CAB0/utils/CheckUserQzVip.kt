package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity
import cody.bus.ElegantBus
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.startActivity
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.hyDialog

private suspend fun checkUserQzVip(context: AppCompatActivity, onOk: () -> Unit) {
    val data = RxHttp.get("user/new/myInfo")
        .toClass<BaseData<Any>>()
        .tryAwait()
    IsQzOnlyVipMember.dismissLoadingDialog()
    if (data?.code == 200) {
        val dataResult = data.data
        if (dataResult is LinkedTreeMap<*, *>) {
            app.user_autonym = "${dataResult["user_autonym"]}"
            app.isQzMember = "${dataResult["isMember"]}"
            //表示未开通vip或者过期
            if(app.isQzMember!="1.0"){
                hyDialog(context) {
                    context.startActivity<openUserPriceActivity>()
                }.show()
            }else if (app.isQzMember == "1.0" || app.isQzMember == "1") {
                onOk()
            }
        }

    } else if (data?.code == 201) {
        ElegantBus.getDefault("login").post("账户在其他地方登录")
    }
}
