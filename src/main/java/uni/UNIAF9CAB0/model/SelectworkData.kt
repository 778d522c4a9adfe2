package uni.UNIAF9CAB0.model

/**
 * 可选岗位（与 selectWorkChatdialogItemModel 同一数据）
 */
typealias SelectworkData = selectWorkChatdialogItemModel
