/*
 * Parses responses as BaseData<Any>, adding nothing to SimpleParser's behaviour.
 */
package uni.UNIAF9CAB0.fragment

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class TaskListFramentOnActivityResultInvokeSuspendInlinedToClassClosure2x1 : SimpleParser<BaseData<Any>>()
