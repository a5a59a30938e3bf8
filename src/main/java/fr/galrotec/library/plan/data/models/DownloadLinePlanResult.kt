/*
 * Outcome of a plan download: an open stream of the file, or an error whose cause may be null.
 */
package fr.galrotec.library.plan.data.models

import java.io.InputStream

sealed class DownloadLinePlanResult {
    data class Success(val inputStream: InputStream) : DownloadLinePlanResult()
    data class Error(val error: Throwable? = null) : DownloadLinePlanResult()
}
