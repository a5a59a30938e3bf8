/*
 * Queues one AuditContractWorker run for a contract operation, with a fresh random id, the
 * contract name and the operation type as its input.
 */
package fr.galrotec.feature.tickets.writecontract.job

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

class AuditWriteContractJobImpl @Inject constructor(
    private val workManager: WorkManager
) : AuditWriteContractJob {

    override fun scheduleAsSoonAsPossible(contractName: String, operationType: String) {
        val uniqueId = UUID.randomUUID().toString()
        val inputData = Data.Builder()
            .putString("ARGUMENT_UNIQUE_ID_KEY", uniqueId)
            .putString("ARGUMENT_CONTRACT_NAME_KEY", contractName)
            .putString("ARGUMENT_OPERATION_TYPE_KEY", operationType)
            .build()

        val workRequest = OneTimeWorkRequest
            .Builder(AuditContractWorker::class.java)
            .addTag("AUDIT_CONTRACT_WORK_ONE_TIME")
            .setInputData(inputData)
            .build()

        Timber.d("[Audit] Enqueue audit job")
        // All audit requests share one unique work name; APPEND_OR_REPLACE chains a new request
        // after any pending one, or starts a new chain if the previous one failed or was
        // cancelled.
        workManager.enqueueUniqueWork(
            "AUDIT_CONTRACT_WORK_ONE_TIME",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
    }
}
