/*
 * Holds past, used and valid counts, each stored as a String.
 */
package uni.UNIAF9CAB0.model

class CouponNumModel(val pastNumber: String, val useNumber: String, val validNumber: String)
