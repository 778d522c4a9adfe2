package uni.UNIAF9CAB0.repository

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 方案一选择工人 */
class BaseRepositorySelectoneworkInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
