/*
 * Pairs an optional speed number with an optional unit string.
 */
package com.elrotor.domain.route.model

data class MaxSpeedDomain(
    val speed: Int?,
    val unit: String?,
)
