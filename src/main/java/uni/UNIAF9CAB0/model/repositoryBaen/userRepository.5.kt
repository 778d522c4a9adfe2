package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.entity.BaseData
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.ginsengListModel
import uni.UNIAF9CAB0.model.ginsengModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository : BaseRepository() {

    // 用户发布简历

    // 发布学历/修改学历

    suspend fun addDegree(
        model: editUserDataBean,
        type: Int,
        is_delete: Int,
        isEdit: Boolean
    ): BaseData<Any> {

        return getData(RxHttp.postJson("tResume/addOrUpdateEducational")
            .add("resume_id", app.resume_id)
            .add("education", model.degree)
            .add("school_name", model.school)
            .add("major", model.profession)
            .add("is_delete", is_delete)
            .add("job_type", 3)
            .apply { if (is_delete == 1 || isEdit) add("educational_id", model.educational_id) }
            .add("start_time", model.startTime)
            .add("end_time", model.endTime)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 修改或则删除工作经历

    suspend fun addWork(
        model: editUserDataBean,
        is_delete: Int,
        type: Int,
        isEdit: Boolean,
    ): BaseData<Any> {
        return getData(RxHttp.postJson("tResume/addOrUpdateWork")
            .apply { if (is_delete == 1 || isEdit) add("work_id", app.work_id) }
            .apply {
                if (is_delete != 1) add("job_content", model.work_content)
                    .add("company_name", model.enterprise_name)
                    .add("job_start_time", model.startTime)
                    .add("job_end_time", model.endTime)
                    .add("job_industry", model.job_industry)
                    .add("job_position", model.job_position)
                    .add("job_type", 3)
                    .add("job_department", model.job_department)
            }
            .add("resume_id", app.resume_id)
            .add("is_delete", is_delete)

            .toClass<BaseData<Any>>().tryAwait())
    }

    // 修改个人优势

    suspend fun updateMyAdvantage(model: editUserDataBean, type: Int): BaseData<Any> {

        return getData(RxHttp.postJson("tResume/addOrUpdateInfo")
            .add("my_advantage", model.my_advantage)
            .add("resume_type", 3)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 获取聊天token
    suspend fun getToken(userHead: String, userId: String, userName: String): BaseData<Any> {

        return getData(RxHttp.get("Talk/getToken")
            .add("userHead", userHead)
            .add("userId", userId)
            .add("userName", userName)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 保存会话目标id
    suspend fun putToken(id: String): BaseData<Any> {

        return getData(RxHttp.get("Talk/saveTargetId")
            .add("targetId", id)
            .add("userId", app.mauserId)
            .toClass<BaseData<Any>>().tryAwait())
    }

    // 提交担保申请
    suspend fun applySecurity( model: ginsengModel): BaseData<Any> {
        // 去掉user_id中小数点及其后的部分
        val string = if( SPUtils.getInstance().getString("user_id").contains(".")){
            SPUtils.getInstance().getString("user_id").split(".")[0]
        }else {
            SPUtils.getInstance().getString("user_id")
        }

        return getData(RxHttp.postJson("tUserSecurity/applySecurity")
            .add("area", model.area)
            .add("city", model.city)
            .add("cover_charge", model.cover_charge)
            .add("cover_charge_scale", model.cover_charge_scale)
            .add("fund_amount", model.fund_amount)
            .add("province", model.province)
            .add("security_amount", model.security_amount)
            .add("security_gear", model.security_gear)
            .add("security_month", model.security_month)
            .add("security_type", model.security_type)
            .add("user_id", string)
            .toClass<BaseData<Any>>()
            .tryAwait())
    }

    // 查询担保测算
    suspend fun querySecurity(model: ginsengModel): BaseData<Any> {
        // 去掉user_id中小数点及其后的部分
        val string =  if( SPUtils.getInstance().getString("user_id").contains(".")){
            SPUtils.getInstance().getString("user_id").split(".")[0]
        }else {
            SPUtils.getInstance().getString("user_id")
        }
        LogUtils.v("xxx", string)
        return getData(RxHttp.postJson("tUserSecurity/querySecurity")
            .add("area", model.area)
            .add("city", model.city)
            .add("cover_charge", model.cover_charge)
            .add("cover_charge_scale", model.cover_charge_scale)
            .add("fund_amount", model.fund_amount)
            .add("province", model.province)
            .add("security_amount", model.security_amount)
            .add("security_gear", model.security_gear)
            .add("security_month", model.security_month)
            .add("security_type", model.security_type)
            .add("user_id", string)
            .toClass<BaseData<Any>>().tryAwait())
    }

    suspend fun securityList(securityStatus:Int = 0): List<ginsengListModel>? {

        return RxHttp.get("tUserSecurity/securityList")
            .apply { if (securityStatus>0)  add("securityStatus", securityStatus) }
            .toResponse<List<ginsengListModel>>().tryAwait()
    }
}
