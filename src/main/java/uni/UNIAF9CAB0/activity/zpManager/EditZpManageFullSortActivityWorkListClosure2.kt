/*
 * Builds a new list of five work-experience options on each call, ascending after 不限. 不限 is the
 * only true entry and the only one with an empty sixth argument; the others repeat codes "2" to
 * "5".
 */
package uni.UNIAF9CAB0.activity.zpManager

import uni.UNIAF9CAB0.model.SelectItemModel

//工作年限选项
internal object EditZpManageFullSortActivityWorkListClosure2 : () -> MutableList<SelectItemModel> {
    override fun invoke(): MutableList<SelectItemModel> {
        val mList: MutableList<SelectItemModel> = ArrayList()
        mList.add(SelectItemModel("不限", 0, true,"","1",""))
        mList.add(SelectItemModel("一年以内", 0,false,"","2","2"))
        mList.add(SelectItemModel("1-3年", 0,false,"","3","3"))
        mList.add(SelectItemModel("3-5年", 0,false,"","4","4"))
        mList.add(SelectItemModel("5年以上", 0,false,"","5","5"))
        return mList
    }
}
