package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/**邀请投递 */
class UserRepositoryViewResumeInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
