/*
 * Declares an rxhttp SimpleParser subclass that parses responses as BaseData<Any>.
 */
package uni.UNIAF9CAB0.activity.resume

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

class ResumeUserActivityOnActivityResultInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
