/*
 * Holds one recruit item whose isSelect flag starts false unless passed.
 */
package uni.UNIAF9CAB0.model

class selectWorkChatdialogItemModel(var positionInfoName:String , var positionName:String? , var recruitId:String ,  var recruitTitle:String , var recruitType:String , var isSelect:Boolean = false)
{

}
