package uni.UNIAF9CAB0.activity.zpManager

import uni.UNIAF9CAB0.model.SelectItemModel

//学历要求选项
internal object EditZpManageFullSortActivitySchoolingListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        val mList: MutableList<SelectItemModel> = ArrayList()
        mList.add(SelectItemModel("不限", 0, true,null,null,null))
        mList.add(SelectItemModel("初中及以下", 0,false,null,"1",null))
        mList.add(SelectItemModel("中专/中技", 0,false,null,"2",null))
        mList.add(SelectItemModel("高中", 0,false,null,"3",null))
        mList.add(SelectItemModel("大专", 0,false,null,"4",null))
        mList.add(SelectItemModel("本科", 0,false,null,"5",null))
        mList.add(SelectItemModel("硕士", 0,false,null,"6",null))
        mList.add(SelectItemModel("博士", 0,false,null,"7",null))
        return mList
    }
}
