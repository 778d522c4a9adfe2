/*
 * Parser that reads the verifyLook reply as BaseData<Any>.
 */
package uni.UNIAF9CAB0.utils

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

class IsCardQzVipNameMemberVertifyLook1ToClass1 : SimpleParser<BaseData<Any>>()
