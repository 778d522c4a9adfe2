/*
 * A data class extending baseModel. Its generated equals, hashCode and copy cover only its
 * constructor properties, not any baseModel state.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.base.baseModel

/**
 * comllectTime is typed Any, so its value has no checked type.
 */
data class collect(
    var `$ref`: String,
    var comllectTime: Any, var distance: Int, var enterpriseName: String, var maxSalary: Int,
    var minSalary: Int, var numberDescribe: String,
    var positionName: String, var recruitCount: Int, var apply: Int, var recruitId: Int,
    var recruitKnot: String, var recruitStatus: Int, var recruitTime: String,
    var recruitTitle: String, var recruitType: Int, var userName: String
) : baseModel()
