package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel
import uni.UNIAF9CAB0.model.walletListModol
import uni.UNIAF9CAB0.repository.BaseRepository

// Network requests for account, wallet, withdrawal and user-profile operations.
class userRepository : BaseRepository() {

    /**
     * 获取我的账户
     */
    suspend fun getAccount(): BaseData<Any> {

        val request = RxHttp.get("user/new/myAccount")
        return getData(request.toClass<BaseData<Any>>().tryAwait())

    }
    /**
     * 注销账号
     */
    suspend fun cancelUser(): BaseData<Any> {
        val request = RxHttp.get(if (app.userType == "1") "job/user/new/cancel" else "user/new/cancel")
        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }
    /**
     * 保存编辑用户
     */
    suspend fun upUser(model: EditUserInfoRuqestModel): BaseData<Any> {
        val request = RxHttp.postJson("set/upUser")
            .add("userHeadPortrait", model.userHeadPortrait)
            .add("userName", model.userName)
            .add("sex", model.sex)
            .add("hrName", model.hrName)
            .add("province", model.province)
            .add("city", model.city)
            .add("district", model.district)
            .add("town", model.street)
            .add("addressDetail", model.addressDetail)
        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 充值
     */
    suspend fun rechargeData(money: String, type: String): BaseData<Any> {
        val request = RxHttp.postJson("wallet/rechargeaccount")
            .add("money", money)
            .add("type", type)

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 保存支付用户 ID
     */
    suspend fun savePayUserId(userId: String): BaseData<Any> {
        val request = RxHttp.get("wallet/savePayUserId")
            .add("userId", userId)

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 检查是否绑定支付宝
     */

    suspend fun isAliPay(): BaseData<Any> {
        val request = RxHttp.postJson("wallet/aliPay")

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 查询用户是否开通钱包
     */

    suspend fun isWallet(): BaseData<Any> {
        val request = RxHttp.get("user/new/selectwallet")

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 开通钱包
     */

    suspend fun openWallet(payPassword: String): BaseData<Any> {
        val request = RxHttp.get("user/new/insetwallet")
            .add("payPassword", payPassword)

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 提现 payPwd：支付密码
     */
    suspend fun withdrawApply(payPassword: String,money:String,type:String): BaseData<Any> {
        val request = RxHttp.postJson(if (app.userType=="1") "wallet/withdrawApply" else "wallet/withdrawApply/Recruitment")
            .add("payPwd", payPassword)
            .add("money", money)
            .add("type", type)
            .add("userNowIs", app.userType)
            .add("withdrawApplyDevice", "2")

        return getData(request.toClass<BaseData<Any>>().tryAwait())
    }

    /**
     * 流水列表
     */
    suspend fun getWalletList(
        type:Int,month:String,year:String,
        page:Int, pageSize:Int
    ): walletListModol? {

        val request = RxHttp.get("wallet/allDateil")
            .add("month", month)
            .add("year", year)
            .add("type", type)
            .add("page", page)
            .add("userNowIs", app.userType)
            .add("pageSize", pageSize)

        return request.toClass<walletListModol>().tryAwait()
    }

}
