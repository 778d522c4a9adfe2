package uni.UNIAF9CAB0.activity.pushWork

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

//上传图片的返回解析
class PushWorkActivityNewUploadImageInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
