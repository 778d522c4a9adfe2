/*
 * Holds one consult record in which only consultName may be null.
 */
package uni.UNIAF9CAB0.model

data class selectOneModel(var consultType:Int,var id:Int,var operationTime:String,var quotation:String,var consultName:String?,var source:String,var state:Int,var textContent:String,var title:String)
{

}
