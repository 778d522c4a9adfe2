/*
 * Immutable holder of three status values as strings plus a string list; data-class equality
 * compares all four.
 */
package uni.UNIAF9CAB0.model

data class ActivityStatusModel(val activityIsOpen:String,
                               val payIsOpen:String,
                               val teamIsOpen:String,
                               val whereActivityIsOpen:List<String>)
