package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 保存用户接收地区信息接口 */
class UserRepositoryUpUserRegionInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
