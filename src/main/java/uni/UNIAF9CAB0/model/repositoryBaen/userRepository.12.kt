package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.GsonUtils
import com.zensatra.base.entity.BaseData
import rxhttp.await
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.AnswerModel
import uni.UNIAF9CAB0.model.AnswerQuestModel
import uni.UNIAF9CAB0.model.PriceModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.managementModel
import uni.UNIAF9CAB0.model.myTeamModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.teamWorkDetailModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository: BaseRepository(){
    suspend fun switchResume(type: Int, open: Int): BaseData<Any> {
        return getData(RxHttp.get("tResume/switchResume")
            .add("resumeType", type)
            .add("is_open", open)
            .toClass<BaseData<Any>>()
            .tryAwait()
        )
    }
    suspend fun information(): BaseData<Any> {
        return getData(RxHttp.get("tResume/information")
            .toClass<BaseData<Any>>()
            .tryAwait()
        )
    }
    //获取简历
    suspend fun getResume(): BaseData<Any> {
        return getData(RxHttp.get("tResume/myResume")
            .toClass<BaseData<Any>>()
            .tryAwait()
        )
    }
    /**
     * 获取分享信息
     * @return ShareInfoModel
     */
    suspend fun shareInfo(): ShareInfoModel? {
        return RxHttp.get("tInvite/queryCount")
            .toResponse<ShareInfoModel>()
            .tryAwait()
    }
    /**
     * 获取问题列表
     * @return List<AnswerModel>
     */
    suspend fun queryQuest(): List<AnswerModel>? {
        return RxHttp.get("tTeamwork/queryQuest")
            .toResponse<List<AnswerModel>>()
            .tryAwait()
    }
    //立即参加组团
    suspend fun addTeamWork(model: AnswerQuestModel): BaseData<Any> {
        return getData(RxHttp.postJson("tTeamwork/addTeamWork")
            .add("user_name",model.user_name)
            .add("age",model.age)
            .add("sex",model.sex)
            .add("current_address",model.current_address)
            .add("identity",model.identity)
            .add("identity_card_number",model.identity_card_number)
            .add("user_phone",model.user_phone)
            .add("postcode",model.postcode)
            .add("email",model.email)
            .add("town_list",model.town_list)
            .add("address_detail",model.address_detail)
            .add("job_detail",model.job_detail)
            .add("user_source",model.user_source)
            .add("questDetail",GsonUtils.toJson(model.questDetail))
            .toClass<BaseData<Any>>().tryAwait()
        )
    }
    //是否已经组团过
    suspend fun judgeTeamWork(): BaseData<Any> {
        return getData(RxHttp.get("tTeamwork/judgeTeamWork")
            .toClass<BaseData<Any>>().tryAwait()
        )
    }
    //根据手机号查询被邀请人
    suspend fun selectByphone(phone: String): tUser {
        return RxHttp.get("release/recruit/select/user/byPhone")
            .add("phone", phone)
            .toResponse<tUser>()
            .await()
    }
    //我的团队
    suspend fun getMyTeam(): myTeamModel {
        return RxHttp.get("tTeam/myTeamStatistics")
            .toResponse<myTeamModel>()
            .await()
    }

    //团队成员
    suspend fun getMyTeamDetailModel(page: Int): managementModel {
        return RxHttp.get("tTeam/teamDetails")
            .add("pageSize", 5)
            .add("pageNum", page)
            .toResponse<managementModel>()
            .await()
    }
    //报团
    suspend fun queryTeamWorkDetail(): teamWorkDetailModel {
        return RxHttp.get("tTeamwork/queryTeamWorkDetail")
            .toResponse<teamWorkDetailModel>()
            .await()
    }
    /*
        memberRuleId: 会员id
        isAutoRenew 是否自动续费
        type 支付类型
        password 为空时不提交
     */
    suspend fun openUser(memberRuleId: String, type: Int, price: String, isAutoRenew: Int,password:String = ""): BaseData<Any> {
        return getData(RxHttp.postJson("tMember/openMember")
            .add("isAppletPay", 2)
            .add("isAutoRenew",isAutoRenew)
            .add("memberRuleId", memberRuleId)
            .add("money", price)
            .add("type",type).let {
                if (password != ""){
                    it.add("password",password)
                }else{
                    it
                }
            }
            .toClass<BaseData<Any>>()
            .await()
        )
    }
    /**
     *  卡密购买
     *  buyingId   商品id
     *  type   支付类型
     */
    suspend fun cardPay(buyingId: String, type: Int,password:String = ""): BaseData<Any> {
        return getData(RxHttp.postJson("cardCurrency/recharge")
            .add("isAppletPay", 2)
            .add("port", app.userType)
            .add("buyingId", buyingId)
            .add("type",type).let {
                if (password != ""){
                    it.add("payPassword",password)
                }else{
                    it
                }
            }
            .toClass<BaseData<Any>>()
            .await()
        )
    }
    suspend fun getPriceList(): List<PriceModel> {
        return RxHttp.get("tMember/queryAmount")
            .toResponse<List<PriceModel>>()
            .await()
    }

    //获取会员
    suspend fun getUserMember(): tUserMember {
        return RxHttp.get("tMember/queryOpenOrNot")
            .toResponse<tUserMember>()
            .await()
    }
}
