package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.model.CommentQzGwInfoModel
import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel
import uni.UNIAF9CAB0.model.PushEvaluateQzModel
import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.model.payOrderModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {

    suspend fun updateOrderStatusQz(
        order_id: String,
        recruit_id: String,
        new_trade_status: String,
        operation_ecord: String,
    ): BaseData<Any> {
        return getData(
            RxHttp.postJson("jobHuntOrder/jobHuntUpdateOrder")
                .add("order_id", order_id)
                .add("new_trade_status", new_trade_status)
                .add("operation_ecord", operation_ecord)
                .add("recruit_id", recruit_id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun toOrderDetail(orderId: String): ToOrderDetailModel? {
        return RxHttp.get("jobHuntOrder/jobHuntOrderDetail")
            .add("orderId", orderId)
            .toResponse<ToOrderDetailModel>()
            .tryAwait()
    }


    suspend fun getCommentQzUserInfo(orderId: String): CommentQzGwInfoModel? {
        return RxHttp.get("jobHuntOrder/jobHuntCommentDetail")
            .add("orderId", orderId)
            .toResponse<CommentQzGwInfoModel>()
            .tryAwait()
    }

    suspend fun sendCommentQz(model: PushEvaluateQzModel): BaseData<Any> {
        return getData(
            RxHttp.postJson("jobHuntOrder/jobHuntComment")
                .add("accurate_information", model.accurate_information)
                .add("hospitality", model.hospitality)
                .add("settlement_speed", model.settlement_speed)
                .add("content", model.content)
                .add("image", model.image)
                .add("recruit_id", model.recruit_id)
                .add("order_id", model.order_id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun updatePhoneQz(phone: String, code: String): BaseData<Any> {
        return getData(
            RxHttp.postJson("setting/hunt/updatePhone")
                .add("phone", phone)
                .add("code", code)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun updatePassWordQz(
        originalPassword: String,
        newPassword: String,
        affirmPassword: String,
    ): BaseData<Any> {
        return getData(
            RxHttp.postJson("setting/updatePassWord")
                .add("originalPassword", originalPassword)
                .add("newPassword", newPassword)
                .add("affirmPassword", affirmPassword)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun updatePersonalQz(model: EditUserInfoRuqestModel): BaseData<Any> {
        return getData(
            RxHttp.postJson("setting/hunt/updatePersonal")
                .apply {
                    add("addressDetail", model.addressDetail)
                    add("birthDate", model.birthDate)
                    add("city", model.city)
                    add("district", model.district)
                    add("email", model.email)
                    add("town", model.street)
                    add("headPortrait", model.userHeadPortrait)
                    add("jobWorkTime", model.jobWorkTime)
                    add("province", model.province)
                    add("realName", model.userName)
                    add("sex", model.sex)
                }
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun getSelectmen(id: String): BaseData<Any> {
        return getData(
            RxHttp.get("/release/recruit/selectrecruitment")
                .add("recruitId", id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun getSelectmen2(id: String): payOrderModel {
        return RxHttp.get("/release/recruit/selectrecruitment")
            .add("recruitId", id)
            .toResponse<payOrderModel>()
            .await()
    }

    suspend fun isResumeNull() = getData(
        RxHttp.get("chat/isResumeNull")
            .toClass<BaseData<Any>>()
            .tryAwait()
    )

    suspend fun switchJs(userNowJs: String): BaseData<Any> {
        return getData(
            RxHttp.get("user/new/update/now/js")
                .add("userNowJs", userNowJs)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


}
