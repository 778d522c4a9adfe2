package uni.UNIAF9CAB0.model

/**
 * 冻结简历列表json
 */
data class  freezeListData (
         var  page:Int,
         var  pageList:List<FreezeBean>,
         var  rows:Int,
){


}
