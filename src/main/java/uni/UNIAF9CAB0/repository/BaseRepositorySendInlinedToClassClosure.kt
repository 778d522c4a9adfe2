/*
 * Empty subclass that fixes the rxhttp SimpleParser result type to BaseData<Any>.
 */
package uni.UNIAF9CAB0.repository

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class BaseRepositorySendInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
