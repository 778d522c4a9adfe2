package uni.UNIAF9CAB0.activity.pushWork

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

/**
 * 上传图片返回结果解析为BaseData
 */
class PushWorkActivityUploadImageInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
