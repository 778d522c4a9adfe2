package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.SelectItemModel

internal object PartJobSelectActivitySendStatusListClosure2 : () -> List<SelectItemModel> {
    override fun invoke(): List<SelectItemModel> {
        // Codes are not in list order (6 comes before 3, 9 before 7), so look entries up by code,
        // not position. Only 全部 (-2) gets true, and each call builds a fresh list.
        return mutableListOf(
            SelectItemModel("全部", -2, true),//status -2全部
            SelectItemModel("未提交", -1),//status -1未提交
            SelectItemModel("审核中", 0),//status 0审核中
            SelectItemModel("已发布", 1),//status 1已发布
            SelectItemModel("审核失败", 2),//status 2审核失败
            SelectItemModel("取消", 6),//status 6取消
            SelectItemModel("招募中", 3),//status 3招募中
            SelectItemModel("工作中", 4),//status 4工作中
            SelectItemModel("结算中", 5),//status 5结算中
            SelectItemModel("已完成", 9),//status 9已完成
            SelectItemModel("下架", 7),//status 7下架
        )
    }

}
