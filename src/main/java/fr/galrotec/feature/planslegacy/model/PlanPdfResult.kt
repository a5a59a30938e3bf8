/*
 * Loading and Error are singletons with no data; only Success holds a File.
 */
package fr.galrotec.feature.planslegacy.model

import java.io.File

sealed class PlanPdfResult {
    object Loading : PlanPdfResult()
    data class Success(val file: File) : PlanPdfResult()
    object Error : PlanPdfResult()
}
