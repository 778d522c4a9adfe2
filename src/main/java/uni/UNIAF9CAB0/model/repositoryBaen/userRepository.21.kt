package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.model.AccountProjectListModel
import uni.UNIAF9CAB0.model.AdvStatusModel
import uni.UNIAF9CAB0.model.BossFzrProjectListModel
import uni.UNIAF9CAB0.model.BossProjectModel
import uni.UNIAF9CAB0.model.BossWorkerModel
import uni.UNIAF9CAB0.model.FzrProjectListModel
import uni.UNIAF9CAB0.model.HomeTabStatusModel
import uni.UNIAF9CAB0.model.PushTitleModel
import uni.UNIAF9CAB0.model.RuleListModel
import uni.UNIAF9CAB0.model.orderModel
import uni.UNIAF9CAB0.model.selectOneModel
import uni.UNIAF9CAB0.repository.BaseRepository
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

// Request methods that call the server through RxHttp and parse the responses.
class userRepository : BaseRepository() {

    /**
     * 查询详情
     * @param id 记录的ID
     */
    suspend fun selectOne(
        id: String
    ): selectOneModel? {
        return RxHttp.get("tConsult/selectOne")
            .add("id", id)
            .toResponse<selectOneModel>()
            .tryAwait()
    }

    /**
     * 查询列表，每页20条
     * @param pageNum 页码
     * @param type 类型
     */
    suspend fun getRecruitList(
        pageNum: Int, type: Int
    ): orderModel? {
        return RxHttp.get("recruit/manage/agency/list")
            .add("pageNum", pageNum)
            .add("pageSize", 20)
            .add("type", type)
            .toResponse<orderModel>()
            .tryAwait()
    }

    /**
     * 规则列表
     * @param port 平台
     */
    suspend fun ruleList(
        port: String
    ): RuleListModel? {
        return RxHttp.postJson("useCurtail/list")
            .add("port", port)
            .toResponse<RuleListModel>()
            .tryAwait()
    }
    /**
     * 添加/修改项目 工头
     * @param categoryName
     * @param bossName
     */
    suspend fun accountAddOrModify(
        categoryName: String,
        bossName: String
    ): BaseData<Any> {
        return RxHttp.postJson("tKeepAccountsCategory/addOrModify")
            .add("categoryName", categoryName)
            .add("bossName",bossName )
            .add("isValid", "1")
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }
    /**
     * 一键收全款
     * @param ids
     */
    suspend fun batchCollection(
        ids: String
    ): BaseData<Any> {
        return RxHttp.postJson("tKeepAccounts/batchCollection")
            .add("ids", ids)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }

    /**
     * 老板版 一键收全款
     * @param ids
     */
    suspend fun bossBatchCollection(
        ids: String
    ): BaseData<Any> {
        return RxHttp.postJson("tBossKeepAccounts/batchCollection")
            .add("ids", ids)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }
    /**
     * 单人收款
     * @param id
     * @param realIncomeAmount 金额
     * @param type
     */
    suspend fun oneCollection(
        id: String,
        realIncomeAmount: String,
        type: String
    ): BaseData<Any> {
        return RxHttp.postJson("tKeepAccounts/oneCollection")
            .add("id", id)
            .add("realIncomeAmount", realIncomeAmount)
            .add("type", type)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }
    /**
     * 老板版本单人收款
     * @param id
     * @param realIncomeAmount 金额
     * @param type
     */
    suspend fun bossOneCollection(
        id: String,
        realIncomeAmount: String,
        type: String
    ): BaseData<Any> {
        return RxHttp.postJson("tBossKeepAccounts/oneCollection")
            .add("id", id)
            .add("realIncomeAmount", realIncomeAmount)
            .add("type", type)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }

    suspend fun scheduleRecord(
        orderId: String
    ): List<jdProgressModel>? {
        return RxHttp.get("recruit/manage/scheduleRecord")
            .add("orderId", orderId)
            .toResponse<List<jdProgressModel>>()
            .tryAwait()
    }

    /**
     * 负责人获取项目，第1页，每页100条
     */
    suspend fun fzrProjectList(
    ): FzrProjectListModel? {
        return RxHttp.postJson("tKeepAccountsCategory/list")
            .add("page", "1")
            .add("size", "100")
            .toResponse<FzrProjectListModel>()
            .tryAwait()
    }

    /**
     * boss 负责人获取项目，第1页，每页100条
     */
    suspend fun bossFzrProjectList(
    ): BossFzrProjectListModel? {
        return RxHttp.postJson("tBossKeepAccounts/homeList")
            .add("page", "1")
            .add("size", "100")
            .toResponse<BossFzrProjectListModel>()
            .tryAwait()
    }

    suspend fun tabIsOpen(): HomeTabStatusModel? {
        return RxHttp.postJson("examine/isOpen")
            .toResponse<HomeTabStatusModel>()
            .tryAwait()
    }

    suspend fun getAdvStatus():AdvStatusModel?{
        return RxHttp.postJson("tAdvertisingReview/examine")
            .toResponse<AdvStatusModel>()
            .tryAwait()
    }

    suspend fun getPushTitle(page:Int,size: Int):PushTitleModel?{
        return RxHttp.postJson("tRecruit/title")
            .add("page",page)
            .add("size",size)
            .toResponse<PushTitleModel>()
            .tryAwait()
    }

    /**
     * 查询项目
     * @param page 页码
     * @param size 每页条数
     */
    suspend fun accountProjectList(
        page: Int, size: Int ): List<AccountProjectListModel>? {
        return RxHttp.postJson("tKeepAccountsCategory/myList")
            .add("page", page)
            .add("size", size)
            .toResponse<List<AccountProjectListModel>>()
            .tryAwait()
    }

    /**
     * 老板版本查询用户列表
     * @param page 页码
     * @param size 每页条数
     */
    suspend fun getBossWorkerList(
        page: Int, size: Int): List<BossWorkerModel>?{
        return RxHttp.postJson("tBossKeepAccountsHead/list")
            .add("page", page)
            .add("size", size)
            .toResponse<List<BossWorkerModel>>()
            .tryAwait()
    }

    /**
     * 老板版本项目
     * @param page 页码
     * @param size 每页条数
     */
    suspend fun getBossProjectList(
        page: Int, size: Int): List<BossProjectModel>?{
        return RxHttp.postJson("tBossKeepAccountsProject/list")
            .add("page", page)
            .add("size", size)
            .toResponse<List<BossProjectModel>>()
            .tryAwait()
    }

    /**
     * 老板版本添加负责人
     * @param name 名称
     * @param phone 手机号码
     */
    suspend fun bossAddWorker(
        name: String,
        phone: String,
    ): BaseData<Any> {
        return RxHttp.postJson("tBossKeepAccountsHead/addOrModify")
            .add("name", name)
            .add("phone", phone)
            .toClass<BaseData<Any>>()
            .tryAwait()
            .getData()
    }


}
