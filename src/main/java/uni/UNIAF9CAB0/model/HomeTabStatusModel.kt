/*
 * Carries one nullable flag for whether the home tab shows.
 */
package uni.UNIAF9CAB0.model

 data class HomeTabStatusModel(
     val isShowHome:String?
)
