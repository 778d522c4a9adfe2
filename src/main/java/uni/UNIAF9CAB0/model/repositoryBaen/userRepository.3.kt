package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.FreezeWalletListModel
import uni.UNIAF9CAB0.model.companyStatusModel
import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.model.putPullModel
import uni.UNIAF9CAB0.model.userStatusModel
import uni.UNIAF9CAB0.model.walletListModol
import uni.UNIAF9CAB0.repository.BaseRepository

// This file holds one section of the userRepository class: the remote requests for
// wallet and withdrawal records, identity and business verification, complaints,
// and the calculation and publishing of recruitment postings.
class userRepository : BaseRepository() {
    suspend fun getFreezeRecord(page: Int, pageSize : Int) : FreezeWalletListModel?{
        return RxHttp.get("wallet/selelctWithdrawApply")
                .add("page",page).add("userNowIs", app.userType).add("size", pageSize).toClass<FreezeWalletListModel>().tryAwait()
    }


    suspend fun getBillRecordList(type : Int, month : String, year : String, page : Int, pageSize : Int) : walletListModol?{
        return RxHttp.get("wallet/billRecord")
            .add("month",month)
            .add("year",year)
            .add("type",type)
            .add("page",page)
            .add("userNowIs", app.userType)
            .add("pageSize", pageSize).toClass<walletListModol>().tryAwait()
    }

    suspend fun putCardAuth(model: requestUserModel) : BaseData<Any> {
        return getData(
            RxHttp.postJson("userOauth/idCardOauth")
                .add("area", model.area)
                .add("town", model.town)
                .add("detailSite", model.detailSite)
                .add("idCardBack", model.idCardBack)
                .add("idCardFront", model.idCardFront)
                .add("name", model.name)
                .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun putBusinessAuth(model:requestUserModel ) : BaseData<Any> {
        return getData(
            RxHttp.postJson("userOauth/enterpriseOauth")
                .add("area", model.area)
                .add("business", model.business)
                .add("detailSite", model.detailSite)
                .add("idCardBack", model.idCardBack)
                .add("idCardFront", model.idCardFront)
                .add("townId", model.townId)
                .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun getBusinessAuth() : companyStatusModel? {
        return RxHttp.get("userOauth/getEnterpriseOauth")
                .toResponse<companyStatusModel>().tryAwait()
    }

    suspend fun getIdAuth() : userStatusModel? {
        return RxHttp.get("userOauth/getUserIdCardOauth")
                .toResponse<userStatusModel>().tryAwait()
    }

    suspend fun putComplaint(feedbackTitle: String, feedbackDetails: String, type: String, to_user_id: String ,recruit_id: String,img:String) : BaseData<Any> {
        return getData(
            RxHttp.postJson(if (app.userType == "1"){"rests/toReportComplaints"}else{"other/setting/toReportComplaints"})
                .add("complaint_title", feedbackTitle)
                .add("type", type)
                .add("to_user_id", to_user_id)
                .add("recruit_id", recruit_id)
                .add("detailed", feedbackDetails)
                .add("enclosure", img)
                .toClass<BaseData<Any>>().await())
    }

    suspend fun calculation(model: putPullModel, type: Int? = -1, id:String) : pullPirceModel {
        val http = RxHttp.get("release/recruit/salary/calculation")
            .add("peoNum",model.number)
            .add("salary",model.wage)
            .add("time",model.workTime)
            .add("type",type)
        if (id != ""){
            http.add("id",id)
        }
        return http
            .add("isUrgent",model.urgent)
            .toResponse<pullPirceModel>()
            .await()
    }

    suspend fun upData(recruitId : String = "", isModify : Int) : payModel {
        return RxHttp.postJson("release/recruit/recruitment/new")
            .add("recruitId",recruitId)
            .add("isModify",isModify)
            .toResponse<payModel>()
            .await()
    }

    suspend fun pullData(model: putPullModel, type: Int, img: String, recruitId: String, id: String?): payModel {
        val http =RxHttp.postJson("release/recruit/recruitment/new")
            .add("title",model.title)
            .add("zpType",model.zpType)
            .add("zwOneId",model.zwOneId)
            .add("zwOneName",model.zwOneName)
            .add("zwTwoId",model.zwTwoId)
            .add("zwTwoName",model.zwTwoName)
            .add("urgent",model.urgent)
            .add("couponId",id)
            .add("isModify",0)
            .add("recruitId",recruitId)
        if (type != 3){
            http.add("ageRange","")
                .add("experience",""  )
                .add("yearsOfWorking","")
                .add("gender","")
                .add("wage",model.wage)
                .add("maxWage","0")
                .add("minWage","0")
                .add("picUrl",img)
            if (model.ids != ""){
                http.add("isAssign",1)
                    .add("assignId",model.ids)
            }else{
                http.add("isAssign",0)
                    .add("assignId",0)

            }

        }else{
            http.add("ageRange",model.ageRange)
                .add("experience",model.yearsOfWorking )
                .add("yearsOfWorking",model.yearsOfWorking)
                .add("gender",model.gender)
                .add("recruitOffline",1)
                .add("maxWage",model.maxWage)
                .add("minWage",model.minWage)
                .add("isAssign",0)
                .add("assignId",0)
                .add("way",model.way)
                .add("schooling",model.schooling)
        }
        return http.add("recruitKnot",model.recruitKnot)
            .add("recruitOffline",model.recruitOffline)
            .add("priceUnit",model.priceUnit)
            .add("workTime",model.workTime)
            .add("laborTime",model.startTime)
            .add("startTime",model.startTime)
            .add("number",model.number)
            .add("latitude",model.latitude)
            .add("longitude",model.longitude)
            .add("area",model.area)
            .add("city",model.city)
            .add("province",model.province)
            .add("detailedAddress",model.detailedAddress)
            .add("contact",model.contact)
            .add("phone",model.phone)
            .add("note",model.note)
            .add("jobRequirements",model.jobRequirements)
            .toResponse<payModel>()
            .await()
    }

    suspend fun pullData2(model: putPullModel, type: Int, img: String, recruitId: String): payModel {
        val http = RxHttp.postJson("release/recruit/recruitment/new")
            .add("title", model.title)
            .add("zpType", model.zpType)
            .add("zwOneId", model.zwOneId)
            .add("zwOneName", model.zwOneName)
            .add("zwTwoId", model.zwTwoId)
            .add("zwTwoName", model.zwTwoName)
            .add("recruitId", recruitId)
            .add("urgent", model.urgent)
        if (type != 3) {
            http.add("ageRange", "")
                .add("experience", "")
                .add("yearsOfWorking", "")
                .add("gender", "")
                .add("wage", model.wage)
                .add("maxWage", "0")
                .add("minWage", "0")
                .add("picUrl", img)
            if (model.ids != "") {
                http.add("isAssign", 1)
                    .add("assignId", model.ids)
            }else {
                http.add("isAssign", 0)
                    .add("assignId", 0)

            }
        }
        return http
            .add("recruitKnot", model.recruitKnot)
            .add("recruitOffline",model.recruitOffline)
            .add("priceUnit",model.priceUnit)
            .add("workTime",model.workTime)
            .add("laborTime",model.startTime)
            .add("startTime",model.startTime)
            .add("number",model.number)
            .add("latitude",model.latitude)
            .add("longitude",model.longitude)
            .add("area",model.area)
            .add("city",model.city)
            .add("province",model.province)
            .add("detailedAddress",model.detailedAddress)
            .add("contact",model.contact)
            .add("phone",model.phone)
            .add("note",model.note)
            .add("jobRequirements",model.jobRequirements)
            .toResponse<payModel>()
            .await()
    }

}
