package uni.UNIAF9CAB0.activity

import com.zensatra.base.entity.BaseData
import rxhttp.wrapper.parse.SimpleParser

/**
 * 用于上传文件的解析器
 */
class EditSkillActivityUploadImageInvokeSuspendInlinedToClassClosure1x1 : SimpleParser<BaseData<Any>>()
