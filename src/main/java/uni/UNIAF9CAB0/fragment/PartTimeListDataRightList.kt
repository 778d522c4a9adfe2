package uni.UNIAF9CAB0.fragment

/**
 * Only isExpert and payExpire are non-null and must always be supplied. The Int-suffixed fields
 * are still String? and need parsing before any numeric comparison.
 */
data class PartTimeListDataRightList (
    var auditStruts:String?, // 审核状态
    var isExpert:Boolean,
    var auditStrutsInt:String?, // 审核状态
    var browseNumber:String?, // 浏览次数(表明热度)
    var browseNumberInt:String?, // 浏览次数(表明热度)
    var collectNumber:String?, // 收藏数
    var collectNumberInt:String?, // 收藏数
    var isTakeDown:String?, // 是否下架
    var isUrgent:Boolean?, // 是否紧急
    var jobRequirement:String?, // 岗位需求
    var positionName:String?, // 岗位名称
    var publishTime:String?, // 发布时间
    var recruitCount:String?, // 招聘次数
    var recruitId:String?, // 招聘ID
    var recruitNumberOfPerson:String?, // 招聘人数
    var recruitTitle:String?, // 招聘标题
    var recruitType:String?, // 招聘工种
    var resumeCount:String?, // 投递简历数
    var salaryScope:String?, // 薪资范围
    var workAddress:String?, // 工作地址
    var payExpire:Long ,   //结束日期
)
