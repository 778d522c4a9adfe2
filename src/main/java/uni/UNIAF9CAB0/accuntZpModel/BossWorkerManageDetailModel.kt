package uni.UNIAF9CAB0.accuntZpModel

import uni.UNIAF9CAB0.model.BossWorkerModel

/**
 * 选择工人页返回的工人（与 BossWorkerModel 同一数据）
 */
typealias BossWorkerManageDetailModel = BossWorkerModel
