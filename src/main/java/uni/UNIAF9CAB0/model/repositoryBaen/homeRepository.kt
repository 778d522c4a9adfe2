/*
 * Builds and sends this app's HTTP requests with RxHttp, one suspend function per endpoint,
 * covering home feeds, searches, resumes, orders, activities and a separate IM service. Each
 * function copies values from a filter model, the shared `app` object or SharedPreferences into
 * query or JSON parameters. It often skips a value when it holds a sentinel such as "", "0" or
 * "null", then awaits the parsed reply. Calls ending in tryAwait give null on any request or parse
 * failure, while calls ending in await let the exception reach the caller. The class keeps no
 * fields, so values taken from `app` or SharedPreferences are read at call time.
 */
package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.BannerDataModel
import uni.UNIAF9CAB0.model.CollectStatusModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionModel
import uni.UNIAF9CAB0.model.InfoListModel
import uni.UNIAF9CAB0.model.IsExistMessageModel
import uni.UNIAF9CAB0.model.MySkillDetailModel
import uni.UNIAF9CAB0.model.SearchHomeModel
import uni.UNIAF9CAB0.model.SearchPositionModel
import uni.UNIAF9CAB0.model.ShareHelpModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.ShareLinkModel
import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.model.expectPartTimeExpectFullModel
import uni.UNIAF9CAB0.model.expectPartTimeJodataModel
import uni.UNIAF9CAB0.model.homeListModel
import uni.UNIAF9CAB0.model.homeQzQuestModel
import uni.UNIAF9CAB0.model.homeSelectedModel
import uni.UNIAF9CAB0.model.homeUserModel
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.queryProfitModel
import uni.UNIAF9CAB0.model.tUserMember
import uni.UNIAF9CAB0.model.taxDetailedDataModel
import uni.UNIAF9CAB0.model.teamModel
import uni.UNIAF9CAB0.repository.BaseRepository
import uni.UNIAF9CAB0.view.activity.model.activityRecordModel
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel

/**
 * Stateless repository, so it can be shared freely; every function is suspend and must be called
 * from a coroutine.
 */
class homeRepository : BaseRepository() {


    /**
     * Fetches banner items for the given region. location is always sent as 1 and userNowJs
     * carries the current app.userType. Returns null if the request or parsing fails.
     */
    suspend fun getShuffling(model: homeDataModel): List<BannerDataModel>? {

        val url = "home/new/selectshuffling"
        return RxHttp.get(url)
            .add("province", model.province)
            .add("city", model.city)
            .add("area", model.area)
            .add("location", 1)
            .add("userNowJs", app.userType)
            .toResponse<List<BannerDataModel>>()
            .tryAwait()
    }

    /**
     * Builds a JSON filter for paging through resumes. Optional fields are sent only when they
     * differ from their unset sentinel: 0 for type, "0" for resumeType and sex, and "" for the
     * text fields. Age and work-time codes become numeric bounds. For example, aggRequire "2"
     * sends startAge "26" and endAge "35", and workTimeRequire "3" sends startWorkTime "3" and
     * endWorkTime "5". salaryUnit and page are always sent, with a fixed pageSize of 20.
     */
    suspend fun getRecruitmentjob(model: homeSelectedModel): homeListModel? {

        val url = "resume/list"
        val param = RxHttp.postJson(url)

        if (model.type != 0){
            param.add("type", model.type)
        }

        if (model.resumeType != "0"){
            param.add("resumeType", model.resumeType)
        }

        if (model.province != ""){
            param.add("province", model.province)
        }
        if (model.city != ""){
            param.add("city", model.city)
        }

        if (model.expectPost != ""){
            param.add("expectPost", model.expectPost)
        }
        if (model.resumeName != ""){
            param.add("resumeName", model.resumeName)
        }

        if (model.sex != "0"){
            param.add("sex", model.sex)
        }
        // Code "4" sends 50 for both bounds. "0" and any code outside "0".."4" add no age filter,
        // since the when has no else branch.
        when (model.aggRequire) {
            "0" -> {

            }
            "1" -> {
               param.add("startAge", "18")
               param.add("endAge", "25")
            }
            "2" -> {
                param.add("startAge", "26")
                param.add("endAge", "35")
            }
            "3" -> {
                param.add("startAge", "36")
                param.add("endAge", "50")
            }
            "4" -> {
                param.add("startAge", "50")
                param.add("endAge", "50")
            }

        }

        // Work-time codes work the same way: "1" sends 0 to 0 and "5" sends 10 to 10. "0" or an
        // unknown code sends nothing.
        when (model.workTimeRequire) {
            "0" -> {
            }
            "1" -> {
                param.add("startWorkTime", "0")
                param.add("endWorkTime", "0")
            }
            "2" -> {
                param.add("startWorkTime", "1")
                param.add("endWorkTime", "3")
            }
            "3" -> {
                param.add("startWorkTime", "3")
                param.add("endWorkTime", "5")
            }
            "4" -> {
                param.add("startWorkTime", "5")
                param.add("endWorkTime", "10")
            }
            "5" -> {
                param.add("startWorkTime", "10")
                param.add("endWorkTime", "10")
            }
        }

        if (model.salaryExpectation != ""){
            param.add("salaryExpectation", model.salaryExpectation)
        }

        param.add("salaryUnit", model.salaryUnit)
        param.add("page", model.page)
        param.add("pageSize", 20)

        // tryAwait yields null instead of throwing when the call or parsing fails, so callers must
        // handle a null page.
        return param.toResponse<homeListModel>().tryAwait()
    }

    /**
     * Keyword search scoped to province, city and area; all four values are sent even when empty.
     */
    suspend fun getSearchjob(model: homeDataModel): homeUserModel? {

        val url = "home/selectsearch"

        return RxHttp.get(url)
            .add("province", model.province)
            .add("city", model.city)
            .add("area", model.area)
            .add("content", model.content)
            .toResponse<homeUserModel>()
            .tryAwait()
    }
    /**
     * Unlike most calls here, toClass parses the whole response body as SearchHomeModel instead of
     * going through toResponse.
     */
    suspend fun getSearchUser(model: homeDataModel): SearchHomeModel? {

        val url = "home/selectsearchjob"

        return RxHttp.get(url)
            .add("latitude", model.latitude)
            .add("longitude", model.longitude)
            .add("content", model.content)
            .toClass<SearchHomeModel>()
            .tryAwait()
    }
    /**
     * Job-hunter home feed. recruitType "0" means no type filter. Type "3" takes the experience,
     * education and salary filters, and any other type takes the offline flag, day range and
     * salary instead, so the other branch's fields are ignored. For example, recruitType "2" with
     * recruitOffline "5" and startDay "" sends recruitType "2" and recruitOffline "1" with no
     * startDay.
     */
    suspend fun getHomeUsers(model: homeQzQuestModel): homeUserModel? {


        val url = "jobHuntHome/frontPage"
        val param = RxHttp.postJson(url)
        if (model.recruitType != "0"){
            param.add("recruitType", model.recruitType)
        }
        if (model.recruitType == "3") {
            // experience "0" and "1" are both treated as unset. Any other value must be an integer
            // string, or toInt() throws NumberFormatException; educationType below has the same
            // rule.
            if (model.experience != "0" && model.experience != "1" && model.experience != "") {
                param.add("experience", model.experience.toInt())
            }
            if (model.educationType != "0" && model.educationType != "") {
                param.add("educationType", model.educationType.toInt())
            }
            // Salary is sent only as a pair; if either bound is null or empty, neither is sent.
            if (model.minSalary != null && model.maxSalary != null && model.minSalary != "" && model.maxSalary != "") {
                param.add("minSalary", model.minSalary)
                param.add("maxSalary", model.maxSalary)
            }
        }else {
            // Only codes "4" and "5" are turned into the server values "0" and "1". Any other
            // non-empty value sends no recruitOffline.
            if (model.recruitOffline != ""){
                if (model.recruitOffline == "4"){
                    param.add("recruitOffline", "0")
                }
                if (model.recruitOffline == "5"){
                    param.add("recruitOffline", "1")
                }
            }
            if (model.startDay != null && model.startDay != "") {
                param.add("startDay", model.startDay)
            }
            if (model.endDay != null && model.endDay != "") {
                param.add("endDay", model.endDay)
            }
            if (model.minSalary != null && model.maxSalary != null && model.minSalary != "" && model.maxSalary != "") {
                param.add("minSalary", model.minSalary)
                param.add("maxSalary", model.maxSalary)
            }
        }

        // city, area and keyword are always sent, even when empty. page goes out under the name
        // pageNum, with a fixed size of 20.
        param.add("city", model.city)
        param.add("area", model.area)
        if(!model.positionId.isNullOrEmpty()) {
            param.add("positionId", model.positionId)
        }
        param.add("keyword",model.keyword)
        param.add("pageNum", model.page)
        param.add("pageSize", 20)
        if (model.type != 0){
            param.add("type", model.type)
        }
        // The user's coordinates are passed through exactly as the filter holds them.
        param.add("userLatitude",model.userLatitude)
        param.add("userLongitude",model.userLongitude)

        return param.toResponse<homeUserModel>().tryAwait()
    }
    /**
     * Recruiter home feed, built like getHomeUsers but against recruitHome/frontPage. For type "3"
     * it adds two more filters: an age band and sex.
     */
    suspend fun getZpHomeUsers(model: homeQzQuestModel): homeUserModel? {


        val url = "recruitHome/frontPage"
        val param = RxHttp.postJson(url)
        if (model.recruitType != "0"){
            param.add("recruitType", model.recruitType)
        }
        if (model.recruitType == "3") {
            if (model.experience != "0" && model.experience != "1" && model.experience != "") {
                param.add("experience", model.experience.toInt())
            }
            if (model.educationType != "0" && model.educationType != "") {
                param.add("educationType", model.educationType.toInt())
            }
            if (model.minSalary != null && model.maxSalary != null && model.minSalary != "" && model.maxSalary != "") {
                param.add("minSalary", model.minSalary)
                param.add("maxSalary", model.maxSalary)
            }
            // ageScope codes "1" to "3" become fixed text ranges; for example, "2" sends "26 ~
            // 35". Any other code sends no age filter.
            if (model.ageScope != null && model.ageScope != "" && model.ageScope != "0") {
                when (model.ageScope) {
                    "1" -> {
                        param.add("ageScope", "18 ~ 25")
                    }
                    "2" -> {
                        param.add("ageScope", "26 ~ 35")
                    }
                    "3" -> {
                        param.add("ageScope", "36 ~ 50")
                    }
                }
            }
            if (model.sex != null && model.sex != "" && model.sex != "0") {
                // the filter's sex codes differ from the server's
                when (model.sex) {
                    "1" -> {
                        param.add("sex", "2")
                    }
                    "2" -> {
                        param.add("sex", "3")
                    }
                }
            }
        }else {
            if (model.recruitOffline != ""){
                if (model.recruitOffline == "4"){
                    param.add("recruitOffline", "0")
                }
                if (model.recruitOffline == "5"){
                    param.add("recruitOffline", "1")
                }
            }
            if (model.startDay != null && model.startDay != "") {
                param.add("startDay", model.startDay)
            }
            if (model.endDay != null && model.endDay != "") {
                param.add("endDay", model.endDay)
            }
            if (model.minSalary != null && model.maxSalary != null && model.minSalary != "" && model.maxSalary != "") {
                param.add("minSalary", model.minSalary)
                param.add("maxSalary", model.maxSalary)
            }
        }

        param.add("city", model.city)
        param.add("area", model.area)
        if(!model.positionId.isNullOrEmpty()) {
            param.add("positionId", model.positionId)
        }
        param.add("keyword",model.keyword)
        param.add("pageNum", model.page)
        param.add("pageSize", 20)
        if (model.type != 0){
            param.add("type", model.type)
        }
        param.add("userLatitude",model.userLatitude)
        param.add("userLongitude",model.userLongitude)

        return param.toResponse<homeUserModel>().tryAwait()
    }
    /**
     * Reads the data field of the parsed BaseData wrapper and returns it as a MutableList of
     * strings.
     */
    suspend fun getSelectuserresume(): List<String> {

        val url = "home/selectuserresume"
        return RxHttp.get(url)
            .toClass<BaseData<List<String>>>()
            .tryAwait()?.data as MutableList<String>
    }
    /**
     * Sends the id as a query parameter and hands tryAwait's result, which is null on failure, to
     * getData.
     */
    suspend fun upCollecting(id:Int): BaseData<Any> {

        val url = "home/insetcollectionjob"

        return getData(RxHttp.get(url)
            .add("id",id)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }
    suspend fun closePublish(id:Int): BaseData<Any> {

        val url = "tUser/closePublish"

        return getData(RxHttp.get(url)
            .add("recruitId",id)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }
    suspend fun getSelectinformation(): BaseData<Any> {

        val url = "promote/selectinformation"

        return getData(RxHttp.get(url)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    /**
     * Uses await, so a network or parse error propagates to the caller instead of yielding null.
     */
    suspend fun upApp(): appCode {

        val url = "edition/versionAndroid/new"

        return RxHttp.get(url)
            .toResponse<appCode>()
            .await()
    }


    /**
     * url is a path supplied by the caller. When index is non-zero, the current app.userId is
     * appended: scanData("a/b/", 1) requests "a/b/" followed by the user id. The default index 0
     * uses url unchanged.
     */
    suspend fun scanData(url:String, index: Int = 0): BaseData<Any> {

        val newUrl = if (index != 0){
             url+app.userId
        }else{
            url
        }

        // setAssemblyEnabled(false) turns off RxHttp's global parameter assembly for this request
        // only, so common parameters added there are not attached.
        return getData(RxHttp.get(newUrl).setAssemblyEnabled(false)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    /**
     * Sends id and releaseType as query parameters; a failure reaches getData as null.
     */
    suspend fun getSelectpayreleasetype(id:Int,releaseType:Int): BaseData<Any> {

        val url = "tUser/selectpayreleasetype"

        return getData(RxHttp.get(url)
            .add("id",id)
            .add("releaseType",releaseType)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    suspend fun getUser(): BaseData<Any> {

        val url = "user/new/myInfo"

        return getData(RxHttp.get(url)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }


    /**
     * Passes the given head, id and name through as query parameters.
     */
    suspend fun getToken(userHead:String,userId:String, userName:String): BaseData<Any> {
        val url = "Talk/getToken"
        return getData(
            RxHttp.get(url)
            .add("userHead",userHead)
            .add("userId",userId)
            .add("userName",userName)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }



    /**
     * Saves a target id for the current user, with the user id taken from app.mauserId rather than
     * from a parameter.
     */
    suspend fun putToken(id:String): BaseData<Any> {
        val url = "Talk/saveTargetId"
        return getData(
            RxHttp.get(url)
            .add("targetId",id)
            .add("userId",app.mauserId)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    /**
     * The IM calls use an absolute URL, so RxHttp sends them to that host instead of the
     * configured base URL. Each reads the reply as a raw string with toStr and passes it, or null
     * on failure, to getErrorData. Login sends a constant password, an empty client_id and
     * _agent_id "1".
     */
    suspend fun imLogin(userPhone:String): BaseData<Any> {

        val url = "http://203.0.113.12/im/in/login"

        return getErrorData(
            RxHttp.postJson(url)
            .add("username",userPhone)
            .add("password","YOUR_IM_PASSWORD")
            .add("client_id","")
            .add("_agent_id","1").toStr().tryAwait())
    }
    /**
     * Registers with the same constant password unless the caller passes another one.
     */
    suspend fun imReg(userPhone:String,password:String = "YOUR_IM_PASSWORD"): BaseData<Any> {
        val url = "http://203.0.113.12/im/in/reg"

        return getErrorData(
            RxHttp.postJson(url)
                .add("username",userPhone)
                .add("password",password)
                .toStr()
                .tryAwait())
    }

    /**
     * Reads "_token" and "_user_id" from the default SharedPreferences. SPUtils.getString yields
     * "" for a missing key, so an unset session sends empty values.
     */
    suspend fun getListId(): BaseData<Any> {
        val url = "http://203.0.113.12/im/message/getListId"
        return getErrorData(
            RxHttp.postJson(url)
                .add("_token",SPUtils.getInstance().getString("_token"))
                .add("user_id",SPUtils.getInstance().getString("_user_id"))
                .toStr().tryAwait())
    }


    /**
     * Both arguments default to "", and an empty value is sent as-is.
     */
    suspend fun getUserId(token:String="",phone:String = ""): BaseData<Any> {
        val url = "http://203.0.113.12/im/message/getUserId"
        return getErrorData(
            RxHttp.postJson(url)
                .add("_token",token)
                .add("username",phone)
                .toStr()
                .tryAwait())
    }

    /**
     * Authenticates with the stored "_token"; the friend id defaults to "".
     */
    suspend fun addFriend(id:String = ""): BaseData<Any> {

        val url = "http://203.0.113.12/im/action/NoApplyAddFriend"

        return getErrorData(
            RxHttp.postJson(url)
                .add("_token", SPUtils.getInstance().getString("_token"))
                .add("friend_id",id)
                .toStr().tryAwait())
    }

    /**
     * Saves both expectations: model2 goes out as expectPartTimeJob and model as expectFullTime,
     * and isResumeOpen records which flags are on. A later add with the same JSON key replaces the
     * earlier value. Only orderType gives 1, only orderType2 gives 2, and neither gives 4. Both
     * give 1, then 2, then 3, so 3 is sent.
     */
    suspend fun putUserData(model: expectPartTimeExpectFullModel?, model2: expectPartTimeJodataModel?, orderType: Boolean, orderType2: Boolean): BaseData<Any> {
        val url = "tResume/addOrUpdateInfo"
        var param = RxHttp.postJson(url)

        if (orderType){
            param.add("isResumeOpen",1)
            // A missing salary unit (null, "", or the literal text "null") is filled in with a
            // default on the caller's own model object. That value stays on the object after this
            // call.
            if (model2?.salary_company == null ||model2?.salary_company == "" ||  model2?.salary_company == "null") {
                if (model2 != null){
                    model2.salary_company = "小时"
                }
            }
        }

        if (orderType2){
            param.add("isResumeOpen",2)
            if (model?.salary_company == null ||model?.salary_company == "" ||  model?.salary_company == "null") {
                if (model != null){
                    model.salary_company = "月"
                }
            }
        }

        if (orderType && orderType2){
            param.add("isResumeOpen",3)
            if (model2?.salary_company == null ||model2?.salary_company == "" ||  model2?.salary_company == "null") {
                if (model2 != null){
                    model2.salary_company = "小时"
                }
            }
            if (model?.salary_company == null ||model?.salary_company == "" ||  model?.salary_company == "null") {
                if (model != null){
                    model.salary_company = "月"
                }
            }

        }

        if (!orderType && !orderType2){
            param.add("isResumeOpen",4)
        }

        // resume_id is sent only when non-zero and user_id only when non-empty, both read from app
        // at call time.
        if (app.resume_id != 0){
            param.add("resume_id",app.resume_id)
        }

        if (app.user_id != ""){
            param.add("user_id",app.user_id)
        }


        // Uses await, so a failure throws here instead of reaching getData as null.
        return getData(
            param.add("expectPartTimeJob",model2)
                .add("expectFullTime",model)
                .toClass<BaseData<Any>>()
                .await())
    }

    /**
     * Posts the state and tip id for the given user, and the raw string reply goes to getData.
     * tipId and state both default to 0.
     */
    suspend fun eitUserData(tipId:Int = 0,state:Int=0, userId: String): BaseData<Any> {

        val url = "tResumeInformation/updateResumePostOnePointState"

        return getData(RxHttp.postJson(url)
            .add("state",state)
            .add("tipId",tipId)
            .add("userId",userId)
            .toStr()
            .tryAwait())
    }
    /**
     * resumeId and type are passed through unchanged; returns null on failure.
     */
    suspend fun collectResume(resumeId:String,type:String): CollectStatusModel? {

        val url = "collection/saves"

        return RxHttp.get(url)
            .add("resumeId",resumeId)
            .add("type",type)
            .toResponse<CollectStatusModel>().tryAwait()
    }

    /**
     * await makes a failed request throw rather than return null.
     */
    suspend fun nowOrder(id:String): nowOrderModel {

        val url = "tax/NowOrder"

        return RxHttp.get(url)
            .add("id",id)
            .toResponse<nowOrderModel>().await()
    }
    /**
     * GET request that always sends the id plus the app's current latitude and longitude.
     * userPhone and wxName are added only when non-empty. await lets failures throw.
     */
    suspend fun putInsetapplytemporaryjob(id:String,userPhone:String,wxName:String): BaseData<Any> {

        val url = "jobHuntHome/insetapplytemporaryjob"

        val param = RxHttp.get(url)

        param.add("id",id)
        param.add("userLatitude",app.latitude)
        param.add("userLongitude",app.longitude)


        if (userPhone != ""){
            param.add("userPhone",userPhone)
        }

        if (wxName != ""){
            param.add("wxName",wxName)
        }
        return getData(param
            .toClass<BaseData<Any>>()
            .await())
    }

    suspend fun insetCastresume(id:String): BaseData<Any> {

        val url = "jobHuntHome/insetcastresume"

        return getData(RxHttp.postJson(url)
            .add("id",id)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    suspend fun collectJob(id:String): BaseData<Any> {

        val url = "jobHuntHome/insetcollectionjob"

        return getData(RxHttp.get(url)
            .add("id",id)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    /**
     * All four fields are sent unconditionally in the JSON body.
     */
    suspend fun updateOrderStatusQz(order_id:String,recruit_id:String,new_trade_status:String,operation_ecord:String): BaseData<Any> {

        val url = "jobHuntOrder/jobHuntUpdateOrder"

        val param = RxHttp.postJson(url)
            .add("order_id",order_id)
            .add("new_trade_status",new_trade_status)
            .add("operation_ecord",operation_ecord)
            .add("recruit_id",recruit_id)

        return getData(param
            .toClass<BaseData<Any>>()
            .tryAwait())
    }
    /**
     * Returns null when the request or parsing fails.
     */
    suspend fun shareInfo(): ShareInfoModel? {

        val url = "tInvite/queryCount"
        return RxHttp.get(url)
            .toResponse<ShareInfoModel>()
            .tryAwait()
    }
    /**
     * Asks only for the first page of 20 entries; await throws on failure.
     */
    suspend fun getMyTeam(): teamModel {

        val url = "tTeam/myTeamStatistics"
        return RxHttp.get(url)
            .add("pageSize", 20)
            .add("pageNum", 1)
            .toResponse<teamModel>()
            .await()
    }

    /**
     * Looks up one record by id and returns null on failure.
     */
    suspend fun taxDetailed(id:String): taxDetailedDataModel? {

        val url = "tax/TaxDetailed"
        return RxHttp.get(url)
            .add("id", id)
            .toResponse<taxDetailedDataModel>()
            .tryAwait()
    }

    /**
     * await throws on failure, before getData is reached.
     */
    suspend fun shareNumAdd(): BaseData<Any> {

        val url = "member/share/numAdd"

        val param = RxHttp.get(url)

        return getData(param
            .toClass<BaseData<Any>>()
            .await())
    }

    suspend fun getResume(): BaseData<Any> {

        val url = "tResume/myResume"

        val param = RxHttp.get(url)

        return getData(param
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    /**
     * qzIsMember and memberNot call different endpoints with different result types; both use
     * await and so throw on failure.
     */
    suspend fun qzIsMember(): tUserMember {

        val url = "tMember/queryOpenOrNot"
        return RxHttp.get(url)
            .toResponse<tUserMember>()
            .await()
    }

    suspend fun memberNot(): queryProfitModel {

        val url = "recruitment/queryOpenOrNot"
        return RxHttp.get(url)
            .toResponse<queryProfitModel>()
            .await()
    }


    /**
     * Single-item lookup by recruitId, using the caller's coordinates; await throws on failure.
     */
    suspend fun oneFrontPage(recruitId:String,userLatitude:String,userLongitude:String): homeUserModelPage {
        val url = "jobHuntHome/oneFrontPage"
        return RxHttp.postJson(url)
            .add("recruitId",recruitId)
            .add("userLatitude",userLatitude)
            .add("userLongitude",userLongitude)
            .toResponse<homeUserModelPage>()
            .await()
    }

    /**
     * Location comes from app.latitude and app.longitude at call time, not from parameters.
     */
    suspend fun activityQueryIsOpen(): ActivityStatusModel? {
        val url = "activity/queryIsOpen"
        return RxHttp.postJson(url)
            .add("latitude",app.latitude)
            .add("longitude", app.longitude)
            .toResponse<ActivityStatusModel>()
            .tryAwait()
    }

    suspend fun information(): BaseData<Any> {

        val url = "tResume/information"

        val param = RxHttp.get(url)

        return getData(param
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    suspend fun selectFull(): List<positionModel>? {
        val url = "release/recruit/selectFull"
        return RxHttp.get(url)
            .toResponse<List<positionModel>>()
            .tryAwait()
    }


    suspend fun judgeTeamWork(): BaseData<Any> {

        val url = "tTeamwork/judgeTeamWork"

        return getData(RxHttp.get(url)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }


    /**
     * Also sends the app's current coordinates rather than taking them as arguments.
     */
    suspend fun getCityDistrict(): SearchPositionModel? {
        val url = "rests/getCityDistrict"
        return RxHttp.postJson(url)
            .add("latitude",app.latitude)
            .add("longitude", app.longitude)
            .toResponse<SearchPositionModel>()
            .tryAwait()
    }

    /**
     * This and activityApplyTwo take the same parameters and result type but post to different
     * endpoints.
     */
    suspend fun activityApply(userLatitude:String,userLongitude:String): ShareLinkModel? {
        val url = "hActivityApply/activityApply"
        return RxHttp.postJson(url)
            .add("userLatitude",userLatitude)
            .add("userLongitude",userLongitude)
            .toResponse<ShareLinkModel>()
            .tryAwait()
    }

    suspend fun recordActivities(latitude:String,longitude:String): ShareHelpModel? {
        val url = "activity/recordActivities"
        return RxHttp.postJson(url)
            .add("latitude",latitude)
            .add("longitude", longitude)
            .toResponse<ShareHelpModel>()
            .tryAwait()
    }

    suspend fun upUserRegion(harvestLocation:String): BaseData<Any> {

        val url = "user/new/upUserRegion"

        return getData(RxHttp.postJson(url)
            .add("harvestLocation",harvestLocation)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    suspend fun recordActivitiesTwo(latitude:String,longitude:String): ShareHelpTwoModel? {
        val url = "novice/activity/content"
        return RxHttp.postJson(url)
            .add("latitude",latitude)
            .add("longitude", longitude)
            .toResponse<ShareHelpTwoModel>()
            .tryAwait()
    }

    suspend fun activityApplyTwo(userLatitude:String,userLongitude:String): ShareLinkModel? {
        val url = "RActivityApply/activityApply"
        return RxHttp.postJson(url)
            .add("userLatitude",userLatitude)
            .add("userLongitude",userLongitude)
            .toResponse<ShareLinkModel>()
            .tryAwait()
    }

    suspend fun activityRule(): BaseData<Any> {

        val url = "novice/activity/rule"

        return getData(RxHttp.postJson(url)
            .add("latitude",app.latitude)
            .add("longitude", app.longitude)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    /**
     * applyId is sent only when non-empty. page 1 with size 100 is fixed, so at most 100 records
     * come back.
     */
    suspend fun getExchangeRecord(applyId:String): exchangeRecordModel? {
        val url = "novice/activity/withdrawRecord"


        val param = RxHttp.postJson(url)

        if (applyId != ""){
            param.add("applyId",applyId)
        }

       return param
            .add("page",1)
            .add("size",100)
            .toResponse<exchangeRecordModel>()
            .tryAwait()
    }
    /**
     * Unlike getExchangeRecord, applyId is sent even when it is empty.
     */
    suspend fun getNoviceExchangeRecordModel(applyId:String): noviceExchangeRecordModel? {
        val url = "novice/activity/shareRecord"
        return RxHttp.postJson(url)
            .add("applyId",applyId)
            .add("page",1)
            .add("size",100)
            .toResponse<noviceExchangeRecordModel>()
            .tryAwait()
    }

    suspend fun getActivityRecord(applyId:String): activityRecordModel? {
        val url = "novice/activity/rewardRecord"
        return RxHttp.postJson(url)
            .add("applyId",applyId)
            .add("page",1)
            .add("size",100)
            .toResponse<activityRecordModel>()
            .tryAwait()
    }

    /**
     * userJs carries app.userType, read at call time, as getShuffling does.
     */
    suspend fun homeCustomFunction(): HomeCustomFunctionModel? {

        val url = "function/user/common"
        return RxHttp.get(url)
            .add("userJs", app.userType)
            .toResponse<HomeCustomFunctionModel>()
            .tryAwait()
    }

    /**
     * page, size and port are sent as strings. The stored "token" is added only when it is neither
     * empty nor the literal text "null"; otherwise no token parameter is sent.
     */
    suspend fun consultationList(page:String,size:String,port:String): InfoListModel? {

        val url = "tConsult/consultationList"

        val param = RxHttp.postJson(url)

        param.add("page",page)

        val token = SPUtils.getInstance().getString("token")
        if (token != "null" && token != "") {
            param.add("token", token)
        }


        return param.add("size",size)
            .add("port", port)
            .toResponse<InfoListModel>()
            .tryAwait()
    }

    /**
     * Sends only the port value.
     */
    suspend fun isExistMessage(port:String): IsExistMessageModel? {

        val url = "tMessage/isExistMessage"
        return RxHttp.postJson(url)
            .add("port",port)
            .toResponse<IsExistMessageModel>()
            .tryAwait()
    }

    /**
     * Posts a JSON request with no parameters and returns null on failure.
     */
    suspend fun skillDetail(): MySkillDetailModel? {

        val url = "tSkillsBank/details"
        return RxHttp.postJson(url)
            .toResponse<MySkillDetailModel>()
            .tryAwait()
    }
}
