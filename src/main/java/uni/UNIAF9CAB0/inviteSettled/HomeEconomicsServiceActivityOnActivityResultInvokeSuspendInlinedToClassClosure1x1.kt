/*
 * An rxhttp SimpleParser that reads a response body as BaseData<Any>.
 */
package uni.UNIAF9CAB0.inviteSettled

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class HomeEconomicsServiceActivityOnActivityResultInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
