/*
 * Pairs a list of chatData entries with an err code and a msg text.
 */
package uni.UNIAF9CAB0.model

data class chatListModel(var data:List<chatData>,var err:Int,var msg:String)
