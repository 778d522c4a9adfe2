package uni.UNIAF9CAB0.model.repositoryBaen

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.param.RxHttp
import rxhttp.toClass
import rxhttp.toResponse
import rxhttp.toStr
import rxhttp.tryAwait
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeResumeModel
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.jlRegionModel
import uni.UNIAF9CAB0.model.pageModel
import uni.UNIAF9CAB0.model.pullListBeanModel
import uni.UNIAF9CAB0.repository.BaseRepository

class userRepository:BaseRepository() {


    suspend fun payPull(id:String,password:String,type:Int): BaseData<Any> {
        return  getData(
            RxHttp.postJson("release/payrelease")
                .add("id",id)
                .add("password",password)
                .add("type",type)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun putRechargepayreleasetype(id:String,password:String,releaseType:Int,recruitKnot:String,recruitOffline:Int): BaseData<Any> {
        return  getData(
            RxHttp.postJson("/release/recruit/payrelease/new")
                .add("id",id)
                .add("password",password)
                .add("type",releaseType)
                .add("recruitKnot",recruitKnot)
                .add("recruitOffline",recruitOffline)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    suspend fun paySecurity(id:String,password:String,type:Int=1): BaseData<Any> {
        return  getData(
            RxHttp.postJson("tUserSecurity/paySecurity")
                .add("security_id",id)
                .add("password",password)
                .add("type",type)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    //我的发布
    suspend  fun getPullList(model: pageModel): pullListBeanModel? {
        return RxHttp.get( "tUser/myPublish")
                .add("pageNum",model.pageNum)
                .add("pageSize",20)
                .toResponse<pullListBeanModel>()
                .tryAwait()
    }


    //关闭发布信息
    suspend  fun closePublish(id:Int): BaseData<Any> {
        return  getData(
            RxHttp.get( "tUser/closePublish")
                .add("recruitId",id)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }


    suspend fun getSelectpayreleasetype(id:Int,releaseType:Int): BaseData<Any> {
        return  getData(
            RxHttp.get( "tUser/selectpayreleasetype")
                .add("id",id)
                .add("releaseType",releaseType)
                .toClass<BaseData<Any>>()
                .tryAwait()
        )
    }

    //保存编辑
    suspend fun putUser(model: editUserDataBean,type:Int): BaseData<Any> {
        return getData(
                RxHttp.postJson("tResume/addOrUpdateInfo")
                    .add("user_id",SPUtils.getInstance().getString("user_id"))
                    .add("user_name",model.user_name)
                    .add("sex",model.user_sex)
                    .add("birthday",model.birth_date)
                    .add("degree",model.degree)
                    .add("resume_type",type)
                    .add("ucity",model.expect_city)
                    .add("uprovince",model.province)
                    .add("udistrict",model.area)
                    .add("utown",model.street)
                    .add("uaddressDetail",model.uaddressDetail)
                    .add("work_years",model.work_date)
                    .add("birth_date",model.birth_date)
                    .add("contact_number",model.phone)
                    .add("email",model.user_email)
                    .add("headPortrait",model.user_head_portrait)
                    .toStr()
                    .tryAwait()
        )
    }


    suspend fun queryRegion(harvestLocation:String): jlRegionModel {
        return  RxHttp.postJson("user/new/queryRegion")
            .add("harvestLocation",harvestLocation)
            .toResponse<jlRegionModel>().await()
    }

    suspend fun getMyHomeResume(resumeId:String): HomeResumeModel? {
        return RxHttp.get( "resume/my")
                .add("resumeId",resumeId)
                .toResponse<HomeResumeModel>()
                .tryAwait()
    }

    suspend fun  updateResumePost(model: editUserDataBean): BaseData<Any> {
        return getData(
                RxHttp.postJson("tResumeInformation/updateResumePost")
                    .add("user_id",app.mauserId)
                    .add("expect_city",model.expect_city)
                    .add("expect_pay",model.expect_pay)
                    .add("type",  model.type)
                    .add("expect_post",model.expect_post)
                    .add("work_type",model.work_type)

                    .toClass<BaseData<Any>>()
                    .tryAwait()
        )

    }
}
