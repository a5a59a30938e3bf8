/*
 * Background work that audits one contract operation: it reads a unique id, contract name and
 * operation type from its input data, passes them to AuditContractUseCase and turns the use case
 * result into a WorkManager result. The use case comes from a Hilt entry point, because the worker
 * is built from only a context and parameters. Missing input fails at once, and a failed audit
 * asks for a retry.
 */
package fr.galrotec.feature.tickets.writecontract.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import fr.galrotec.domain.tickets.usecases.contract.AuditContractUseCase
import timber.log.Timber

class AuditContractWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val auditContractUseCase: AuditContractUseCase = EntryPointAccessors.fromApplication(
        appContext,
        AuditContractWorkerEntryPoint::class.java
    ).auditContractUseCase

    override suspend fun doWork(): Result {
        Timber.d("[Audit] Start Audit work with tags = $tags")

        // These keys must match the ones written by AuditWriteContractJobImpl, or every run fails
        // here.
        val uniqueId = inputData.getString("ARGUMENT_UNIQUE_ID_KEY")
        val contractName = inputData.getString("ARGUMENT_CONTRACT_NAME_KEY")
        val operationType = inputData.getString("ARGUMENT_OPERATION_TYPE_KEY")

        return if (uniqueId == null || contractName == null || operationType == null) {
            Result.failure().also {
                Timber.d("[Audit] Audit work done")
            }
        } else {
            // runAttemptCount starts at 0, so the use case runs on at most two attempts; a retry
            // after the second failure arrives with count 2 and ends as failure.
            return if (runAttemptCount < 2) {
                val params = AuditContractUseCase.Params(
                    uniqueId = uniqueId,
                    contractName = contractName,
                    operationType = operationType
                )

                val result = auditContractUseCase.invoke(param = params)

                if (result.isSuccess) {
                    Result.success()
                } else {
                    Result.retry()
                }.also {
                    Timber.d("[Audit] Audit work done")
                }
            } else {
                Result.failure().also {
                    Timber.d("[Audit] Audit work done")
                }
            }
        }
    }

}
