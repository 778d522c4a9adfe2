package uni.UNIAF9CAB0.model

/**
 * 助力模型数据
 */
data class ShareHelpModel(
    val activityName: String?, //活动名称
    val activityRules: String?, //活动规则
    val backgroundOne: String?, //助力背景1
    val backgroundOneSpecifications: String?, //助力背景1规格最少7张,用逗号分隔
    val backgroundTwo: String?, //助力背景2
    val backgroundTwoSpecifications: String?, //助力背景2规格最少7张,用逗号分隔
    val bonusContent: String?, //额外奖励内容
    val buttonName: String?, //按钮名称
    val existingBonus: String?, //已有的奖豆
    val goodsContent: GoodsContent?,
    val homePicture: String?, //首页展示图
    val homePictureSpecifications: String?, //首页展示图规格
    val isExchange: String?, //是否显示兑换信息
    val officialDocument: String?, //活动官方文档
    val promotionDocument: List<String>?, //推广文档
    val realNameDocument: String?, //实名文档
    val realNameDocumentTwo: String?, //实名文档
    val recordActivities: String?, //记录自己开的活动
    val resumeDocument: String?, //简历文档
    val resumeDocumentTwo: String?, //简历文档
    val shareDocument: String?, //分享文档
    val shareDocumentTwo: String?, //分享文档

    val stillNeedBonus: String?, //仍需奖豆
    val time: Int?, //助力时间
    val totalNeedBonus: String?, //达成目标所需奖豆
    val h5Link: String, //h5分享链接
    val appletsLink: String, //小程序分享链接
    val shareCopy: String, //分享文案
    val isMember: String, //是否是会员， 0：否，1：是
    val isMemberExchange: String, //是否有会员可以兑换(只有 isMember 为 0时 才生效)
    val idcardButton: String, //身份证按钮文案
    val resumeButton: String, //简历按钮文案
    val inviteButton: String, //邀请助力按钮文案
    val isClose: String, //活动是否关闭，“0”：否，“1”：是
    val isShowHome: String, //活动是否展示在home中/  1 展示在home中  0不展示在home中
    val buttonNameState: String, //底部按钮显示状态，0：未点亮状态，1：点亮状态
    val totalBonus: Double, //总需奖豆
    val endTime: String, //结束时间
    val activityId: String, //活动ID
    val applyId: String, //申请ID
) {
    data class GoodsContent(
        val goodsList: List<GoodsList>,

        )

    // isSelect is a mutable constructor property, so toggling it changes equals and hashCode.
    data class GoodsList(
        val childId: String,
        val exchangeType: String,
        val goodsName: String,
        val requiredBean: Double,
        var isSelect: Boolean,
    ) {
        // 部分调用方写作 select
        var select: Boolean
            get() = isSelect
            /**
             * Without the renamed setter this fails to compile: isSelect already produces a JVM
             * setter named setSelect, and select would produce one with the same signature. Java
             * callers set this property through setSelectValue.
             */
            @JvmName("setSelectValue") set(value) {
                // select has no field of its own, so it always reads and writes the same value as
                // isSelect.
                isSelect = value
            }
    }
}
