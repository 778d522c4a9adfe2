package uni.UNIAF9CAB0.repository

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 招聘版 - 编辑投票单 */
class BaseRepositoryPutTransactionDataInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
