package fr.galrotec.library.tickets.data.eligibility.repository

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.eligibility.model.GetStatusAllResult
import fr.galrotec.library.tickets.data.eligibility.model.GetStatusResult
import fr.galrotec.library.tickets.data.eligibility.model.InitSdkResult
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapInitializationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import fr.galrotec.library.tickets.datasource.ugap.sdk.canRetry

import javax.inject.Inject

import timber.log.Timber

class EligibilityRepositoryImpl @Inject constructor(
    private val ticketsOperationExecutor: SdkDataSourceInterface
) : EligibilityRepository {
    /**
     * Asks the SDK for a single source type, converts the whole returned map, then picks the entry
     * for the requested type. A response without that key is logged and returned as Error. Unlike
     * getStatusAll, a timeout is returned without logging.
     */
    override suspend fun getStatus(sourceType: SourceTypeDomain): GetStatusResult {
        Timber.tag("[Tickets]").d("getStatus UGAP SDK for $sourceType")

        val sourceTypes = arrayListOf(sourceType.toSourceType())
        when (val result =
            ticketsOperationExecutor.executeGetStatus(sourceTypes)) {
            is OperationResult.Success -> {
                // The cast expects executeGetStatus to wrap a UgapGetStatusResult; any other
                // payload type makes the as cast throw ClassCastException.
                when (val sdkResult = result.result as UgapGetStatusResult) {
                    is UgapGetStatusResult.StatusReceived -> {
                        val supportStatus = sdkResult.sourceStatus.toDomain().supportStatus
                        val eligibilityStatus = supportStatus[sourceType]
                        if (eligibilityStatus == null) {
                            TicketsErrorLogger.logSdkFailure(
                                "TicketingGetStatus",
                                "Missing sourceType `$sourceType` in getStatus response"
                            )
                            return GetStatusResult.Error("SDK failure - no name")
                        }
                        return GetStatusResult.Success(eligibilityStatus)
                    }

                    is UgapGetStatusResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            "TicketingGetStatus",
                            sdkResult.failure?.name
                        )
                        // failure may be null, in which case the logger receives null and the
                        // result gets the fallback text.
                        return GetStatusResult.Error(
                            sdkResult.failure?.name ?: "SDK failure - no name"
                        )
                    }

                    is UgapGetStatusResult.TimeOut -> return GetStatusResult.TimeOut
                }
            }

            is OperationResult.Failure -> {
                // Exceptions arrive as the Failure case, and their message may be null, hence the
                // fallback string below.
                TicketsErrorLogger.logSdkException(
                    "TicketingGetStatus",
                    result.cause
                )
                return GetStatusResult.Error(
                    result.cause.message ?: "SDK exception - no name"
                )
            }
        }
    }

    override suspend fun getStatusAll(): GetStatusAllResult {
        Timber.tag("[Tickets]").d("getStatus UGAP SDK")
        // Requests every SourceType the SDK enum declares, so the returned domain map can hold all
        // of them.
        val sourceTypes = SourceType.entries.toTypedArray().toCollection(ArrayList())
        when (val result =
            ticketsOperationExecutor.executeGetStatus(sourceTypes)) {
            is OperationResult.Success -> {
                when (val sdkResult = result.result as UgapGetStatusResult) {
                    is UgapGetStatusResult.StatusReceived -> return GetStatusAllResult.Success(
                        sdkResult.sourceStatus.toDomain()
                    )

                    is UgapGetStatusResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            "TicketingGetStatus",
                            sdkResult.failure?.name
                        )
                        return GetStatusAllResult.Error(
                            sdkResult.failure?.name ?: "SDK failure - no name"
                        )
                    }

                    is UgapGetStatusResult.TimeOut -> {
                        TicketsErrorLogger.logSdkFailure(
                            "TicketingGetStatus",
                            "getStatusAll Timeout"
                        )
                        return GetStatusAllResult.TimeOut
                    }
                }
            }

            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(
                    "TicketingGetStatus",
                    result.cause
                )
                return GetStatusAllResult.Error(
                    result.cause.message ?: "SDK exception - no name"
                )
            }
        }
    }

    /**
     * Initializes the SDK, then inspects the report for the requested source type to choose
     * between Retry, Error and Success. A TimeOut, or an Error whose failure reports it can be
     * retried, becomes ErrorAskToRetry. A null failure counts as not retryable and yields Error
     * with the fallback text.
     */
    override suspend fun initSdk(sourceType: SourceTypeDomain): InitSdkResult {
        Timber.tag("[Tickets]").d("Initialize UGAP SDK")

        when (val result = ticketsOperationExecutor.executeInitializeSDK()) {
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(
                    "TicketingInitializeSdk",
                    result.cause
                )
                return InitSdkResult.Error(
                    result.cause.message ?: "SDK exception - no name"
                )
            }

            is OperationResult.Success -> {
                when (val sdkResult = result.result as UgapInitializationResult) {
                    UgapInitializationResult.TimeOut -> return InitSdkResult.ErrorAskToRetry
                    is UgapInitializationResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            "TicketingInitializeSdk",
                            sdkResult.failure?.name
                        )
                        return if (sdkResult.failure?.canRetry() == true) {
                            InitSdkResult.ErrorAskToRetry
                        } else {
                            InitSdkResult.Error(
                                sdkResult.failure?.name ?: "SDK failure - no name"
                            )
                        }
                    }

                    is UgapInitializationResult.Complete -> {
                        // Status can be retrieved
                        val statusReport = sdkResult.sourceStatus[sourceType.toSourceType()]
                        Timber.d("initSdk() Complete, statusReport for %s = %s", sourceType, statusReport)
                        // Checks run in order, so a retryable report gives Retry before the
                        // NOT_INITIALIZED test. If the requested type is absent, statusReport is
                        // null, both comparisons are false, and the call returns Success.
                        return if (statusReport?.canRetry() == true) {
                            // Status can be retrieved, but needs a retry
                            InitSdkResult.Retry
                        } else if (statusReport?.status == Status.NOT_INITIALIZED) {
                            // statusReport is known non-null here because its status compared
                            // equal to a non-null value, so cause is read without a safe call.
                            InitSdkResult.Error(
                                "status = NOT_INITIALIZED, cause = ${statusReport.cause}"
                            )
                        } else {
                            // Success carries the converted map for every source in the report,
                            // not only the requested one.
                            InitSdkResult.Success(
                                sdkResult.sourceStatus.toDomain()
                            )
                        }
                    }
                }
            }
        }
    }
}
