/*
 * Links a line to a plan's PDF, state and optional start date.
 */
package fr.galrotec.domain.plan.models

import java.util.Calendar

data class LinePlanDescriptor(
    val lineId: String,
    val state: String,
    val pdfFileUrl: String,
    val planId: String,
    val fromDate: Calendar?
)
