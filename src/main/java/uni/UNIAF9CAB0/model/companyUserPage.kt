/*
 * Holds one listing's fields as mutable properties; as a data class, equality, copy and toString
 * use all twelve constructor fields.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.base.baseModel

data class companyUserPage(
    var apply: Int,
    var collect: Int,
    var company: String,
    var distance: Int,
    var name: String,
    var number: Int,
    var numberDescribe: String,
    var portrait: String,
    var position: String,
    var recruitId: Int,
    var settlement: String,
    var time: String,
) : baseModel() {}
