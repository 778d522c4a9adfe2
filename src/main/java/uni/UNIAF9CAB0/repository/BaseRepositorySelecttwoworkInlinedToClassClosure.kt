package uni.UNIAF9CAB0.repository

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 方案二需求版 - 选择工人 */
class BaseRepositorySelecttwoworkInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
