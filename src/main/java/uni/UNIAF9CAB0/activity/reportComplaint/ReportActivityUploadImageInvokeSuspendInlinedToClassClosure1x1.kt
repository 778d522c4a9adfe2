package uni.UNIAF9CAB0.activity.reportComplaint

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

/**
 * 描述　　图片上传返回结果
 *
 */
class ReportActivityUploadImageInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
