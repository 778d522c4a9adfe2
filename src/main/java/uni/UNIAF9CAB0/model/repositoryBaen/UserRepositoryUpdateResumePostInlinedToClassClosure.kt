package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** [提交个人资料] 修改简历 */
class UserRepositoryUpdateResumePostInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
