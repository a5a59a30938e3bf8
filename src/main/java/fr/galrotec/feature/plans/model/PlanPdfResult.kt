/*
 * Represents a plan PDF request as loading, error, or success carrying the resulting file.
 */
package fr.galrotec.feature.plans.model

import java.io.File

sealed class PlanPdfResult {
    data class Success(val file: File) : PlanPdfResult()
    object Error : PlanPdfResult()
    object Loading : PlanPdfResult()
}
