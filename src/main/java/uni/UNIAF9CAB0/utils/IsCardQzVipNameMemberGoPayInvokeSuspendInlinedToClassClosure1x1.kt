/*
 * Parser type that reads responses into BaseData<Any> via SimpleParser.
 */
package uni.UNIAF9CAB0.utils

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class IsCardQzVipNameMemberGoPayInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
