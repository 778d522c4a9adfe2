package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.model.AccountAllMonthModel
import uni.UNIAF9CAB0.model.AccountJsMoneyModel
import uni.UNIAF9CAB0.model.BossAccountAllMonthModel
import uni.UNIAF9CAB0.model.BossAccountJsMoneyModel
import uni.UNIAF9CAB0.model.BossBookDetailsModel
import uni.UNIAF9CAB0.model.BossBookYzDetailsModel
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.MySkillDetailModel
import uni.UNIAF9CAB0.model.bookDetailsModel
import uni.UNIAF9CAB0.model.skillDetailModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {

    //添加老板班会
    suspend fun bossAddProject(name: String): BaseData<Any>? {
        return getData(
            RxHttp.postJson("tBossKeepAccountsProject/addOrModify")
                .add("name", name)
                .toClass<BaseData<Any>>().tryAwait()
        )
    }

    suspend fun accountCalendar(
        year: String,
        month: String,
    ): AccountAllMonthModel? {
        return RxHttp.postJson("tKeepAccounts/keepAccountsCalendar")
            .add("year", year)
            .add("month", month)
            .toResponse<AccountAllMonthModel>().tryAwait()
    }

//    老板班会日历接口
    suspend fun bossAccountCalendar(
        year: String,
        month: String,
    ): BossAccountAllMonthModel? {
        return RxHttp.postJson("tBossKeepAccounts/keepAccountsCalendar")
            .add("year", year)
            .add("month", month)
            .toResponse<BossAccountAllMonthModel>().tryAwait()
    }

    suspend fun accountMoneyList(
        year: String,
        month: String,
        day: String?,
        bossName: String?,
        categoryName: String?,
        isSettlement: String?,
    ): AccountJsMoneyModel? {
        return RxHttp.postJson("tKeepAccounts/list")
            .apply {
                if (day != "" && day != null) {
                    add("day", day)
                }
                if (bossName != "" && bossName != null) {
                    add("bossName", bossName)
                }
                if (categoryName != "" && categoryName != null) {
                    add("categoryName", categoryName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("year", year)
            .add("month", month)
            .add("page", "1")
            .add("size", "100")
            .toResponse<AccountJsMoneyModel>().tryAwait()
    }

    //    老板班会列表
    suspend fun bossAccountMoneyList(
        year: String,
        month: String,
        day: String?,
        headName: String?,
        projectName: String?,
        isSettlement: String?,
    ): BossAccountJsMoneyModel? {
        return RxHttp.postJson("tBossKeepAccounts/list")
            .apply {
                if (day != "" && day != null) {
                    add("day", day)
                }
                if (headName != "" && headName != null) {
                    add("headName", headName)
                }
                if (projectName != "" && projectName != null) {
                    add("projectName", projectName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("year", year)
            .add("month", month)
            .add("page", "1")
            .add("size", "100")
            .toResponse<BossAccountJsMoneyModel>().tryAwait()
    }

    suspend fun accountMoneyAllList(
        page: Int,
        size: Int,
        bossName: String?,
        categoryName: String?,
        isSettlement: String?,
    ): AccountJsMoneyModel? {
        return RxHttp.postJson("tKeepAccounts/list")
            .apply {
                if (bossName != "" && bossName != null) {
                    add("bossName", bossName)
                }
                if (categoryName != "" && categoryName != null) {
                    add("categoryName", categoryName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("page", page)
            .add("size", size)
            .toResponse<AccountJsMoneyModel>().tryAwait()
    }

//    老板班会
    suspend fun bossAccountMoneyListAll(
        page: Int,
        size: Int,
        headName: String?,
        projectName: String?,
        isSettlement: String?,
    ): BossAccountJsMoneyModel? {
        return RxHttp.postJson("tBossKeepAccounts/list")
            .apply {
                if (headName != "" && headName != null) {
                    add("headName", headName)
                }
                if (projectName != "" && projectName != null) {
                    add("projectName", projectName)
                }
                if (isSettlement != "" && isSettlement != null) {
                    add("isSettlement", isSettlement)
                }
            }
            .add("page", page)
            .add("size", size)
            .toResponse<BossAccountJsMoneyModel>().tryAwait()
    }


    suspend fun industryListOne(): List<HyTypeModel>? {
        return RxHttp.postJson("tIndustryLabel/industryList")
            .add("page", "1")
            .add("size", "100")
            .toResponse<List<HyTypeModel>>().tryAwait()
    }

    suspend fun labelListTwo(id: String): List<HyTypeModel>? {
        return RxHttp.postJson("tIndustryLabel/labelList")
            .add("id", id)
            .add("page", "1")
            .add("size", "100")
            .toResponse<List<HyTypeModel>>().tryAwait()
    }

    //工时记账详情
    suspend fun getDetails(id: String): bookDetailsModel? {
        return RxHttp.postJson("tKeepAccounts/details")
            .add("id", id)
            .toResponse<bookDetailsModel>().tryAwait()
    }

    //工时记账详情
    suspend fun getBossDetails(id: String): BossBookDetailsModel? {
        return RxHttp.postJson("tBossKeepAccounts/details")
            .add("id", id)
            .toResponse<BossBookDetailsModel>().tryAwait()
    }

    //工时记账详情
    suspend fun getBossYzDetails(id: String): BossBookYzDetailsModel? {
        return RxHttp.postJson("tBossKeepAccounts/advanceDetails")
            .add("id", id)
            .toResponse<BossBookYzDetailsModel>().tryAwait()
    }

    suspend fun skillDetail(): skillDetailModel? {
        return RxHttp.postJson("tSkillsBank/details")
            .toResponse<skillDetailModel>().tryAwait()
    }

    suspend fun boosSeeDetails(userId: String): MySkillDetailModel? {
        return RxHttp.postJson("tSkillsBank/boosSeeDetails")
            .add("userId", userId)
            .toResponse<MySkillDetailModel>().tryAwait()
    }

    suspend fun addOrModify(
        amount: String,
        categoryId: String,
        durationUnit: String,
        isValid: String,
        remarks: String,
        url: String,
        workShift: String,
        addTime: String,
        workType: String,
        id: String,
    ): BaseData<Any>? {
        val resp = RxHttp.postJson("tKeepAccounts/addOrModify")
            .add("amount", amount)
            .add("categoryId", categoryId)
            .add("durationUnit", durationUnit)
            .add("id", id)
            .add("addTime", addTime)
            .add("isValid", isValid)
            .add("isRest", 2)
            .add("remarks", remarks)
            .add("url", url)
            .add("workType", workType)
            .add("workShift", workShift)
            .toClass<BaseData<Any>>().tryAwait()
        return getData(resp)
    }

//    老板班会添加接口
    suspend fun bossAddOrModify(
        amount: String,
        projectId: String,
        durationUnit: String,
        isValid: String,
        remarks: String,
        url: String,
        workShift: String,
        addTime: String,
        workType: String,
        id: String,
        headId: String,
    ): BaseData<Any>? {
        val resp = RxHttp.postJson("tBossKeepAccounts/addOrModify")
            .add("amount", amount)
            .add("projectId", projectId)
            .add("durationUnit", durationUnit)
            .add("id", id)
            .add("addTime", addTime)
            .add("isValid", isValid)
            .add("isRest", 2)
            .add("remarks", remarks)
            .add("url", url)
            .add("workType", workType)
            .add("workShift", workShift)
            .add("headId", headId)
            .toClass<BaseData<Any>>().tryAwait()
        return getData(resp)
    }

}
