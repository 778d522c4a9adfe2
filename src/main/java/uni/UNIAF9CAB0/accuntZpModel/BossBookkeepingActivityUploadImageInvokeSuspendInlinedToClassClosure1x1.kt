/*
 * Declares a parser that reads an HTTP response into BaseData<Any>.
 */
package uni.UNIAF9CAB0.accuntZpModel

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class BossBookkeepingActivityUploadImageInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
