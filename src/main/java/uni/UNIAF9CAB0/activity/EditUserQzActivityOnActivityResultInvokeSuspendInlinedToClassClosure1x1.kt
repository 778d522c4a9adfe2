package uni.UNIAF9CAB0.activity

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

//上传头像的返回解析
class EditUserQzActivityOnActivityResultInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
