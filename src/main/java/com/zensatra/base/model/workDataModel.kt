/*
 * Pairs a name with a level and a position id.
 */
package com.zensatra.base.model

data class workDataModel(
        var level: Int, var name: String, var positionId: Int
)
