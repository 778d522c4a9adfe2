package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.onAppointmentModel

/** 获取 - 招聘单 - 服务版 */
class BaseRepositoryGetTransactionServiceInlinedToResponseClosure : ResponseParser<onAppointmentModel>() {}
