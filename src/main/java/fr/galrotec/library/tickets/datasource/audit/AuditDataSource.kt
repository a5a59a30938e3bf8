/*
 * Builds an audit request from an id, a contract name and an operation type, sends it through the
 * generated audit API, and returns the raw ApiResult.
 */
package fr.galrotec.library.tickets.datasource.audit

import fr.galrotec.library.api.bff.generated.apis.AuditAuditTldhApi
import fr.galrotec.library.api.bff.generated.models.RemoteAuditTLDHRequestV1
import fr.galrotec.library.core.api.call.ApiResult
import okhttp3.ResponseBody
import timber.log.Timber
import javax.inject.Inject

/**
 * Data source that calls the audit API of the BFF.
 */
class AuditDataSource @Inject constructor(
    private val api: AuditAuditTldhApi
) {

    suspend fun callAudit(
        id: String,
        contractName: String,
        operationType: String
    ): ApiResult<ResponseBody> {
        Timber.d(
            "[Audit] Call API with params, is = %s, contractName = %s, operationType = %s",
            id,
            contractName,
            operationType
        )
        // Arguments are passed by position, so their order must match the request model's
        // constructor.
        val request = RemoteAuditTLDHRequestV1(
            id,
            contractName,
            operationType
        )
        val result = api.auditTldhV1(request)
        // The whole result is logged at debug level and returned as is; error results are not
        // handled here, so callers must check them.
        Timber.d("[Audit] Audit response : %s", result)

        return result
    }
}
