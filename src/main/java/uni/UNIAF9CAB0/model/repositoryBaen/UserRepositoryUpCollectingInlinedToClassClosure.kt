/*
 * Empty subclass that fixes the rxhttp SimpleParser result type to BaseData<Any>.
 */
package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class UserRepositoryUpCollectingInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
