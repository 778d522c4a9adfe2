/*
 * Holds two mutable strings: a time format and a time.
 */
package uni.UNIAF9CAB0.model

class SelectTimeBeanModel (
    var timeFormat:String,
    var time:String
)
