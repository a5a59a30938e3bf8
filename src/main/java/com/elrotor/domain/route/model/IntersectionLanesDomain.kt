/*
 * One lane at an intersection: its indications, plus optional validity, activity and valid
 * indication.
 */
package com.elrotor.domain.route.model

data class IntersectionLanesDomain(
    val indications: List<String>,
    val isValid: Boolean?,
    val isActive: Boolean?,
    val validIndication: String?,
)
