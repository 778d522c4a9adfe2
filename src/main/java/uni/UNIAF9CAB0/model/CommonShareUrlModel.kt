/*
 * Groups four non-null strings named coupon, invite, recruitDetail and release.
 */
package uni.UNIAF9CAB0.model

data class CommonShareUrlModel(val coupon: String, val invite: String, val recruitDetail: String, val release: String)
