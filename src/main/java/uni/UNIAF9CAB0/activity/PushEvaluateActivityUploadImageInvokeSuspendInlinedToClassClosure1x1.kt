/*
 * An empty SimpleParser subclass that fixes the parsed response type to BaseData<Any>.
 */
package uni.UNIAF9CAB0.activity

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

class PushEvaluateActivityUploadImageInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>() {

}
