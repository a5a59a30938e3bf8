/*
 * Adapts the ticketing SDK and remote services to ContractRepository. Each card method calls
 * SdkDataSourceInterface and then unwraps two layers: OperationResult.Success or Failure, where
 * Failure carries a thrown cause, and then the SDK's own Ended, Error or TimeOut outcome, which
 * becomes a repository result. SDK errors and exceptions are logged through TicketsErrorLogger
 * under a per-method operation name together with the support name, while timeouts are returned
 * without logging. The refundable-contract lookup chains a card dump, a partner id and a network
 * call, and stops early at the first missing input. Top-level helpers map SDK operation
 * descriptors and remote refund items to domain models.
 */
package fr.galrotec.library.tickets.data.contract.repository

import android.nfc.Tag
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.dump.card.callback.CardDump
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDescriptor
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.google.gson.Gson
import fr.galrotec.domain.tickets.models.LoadOperationDetailDomain
import fr.galrotec.domain.tickets.models.LoadOperationDomain
import fr.galrotec.domain.tickets.models.RefundableContractDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser
import fr.galrotec.library.tickets.data.contract.mappers.toDomain
import fr.galrotec.library.tickets.data.contract.model.AuditResult
import fr.galrotec.library.tickets.data.contract.model.ReadCardContentAsStringResult
import fr.galrotec.library.tickets.data.contract.model.ReadContractResult
import fr.galrotec.library.tickets.data.contract.model.RefundContractResult
import fr.galrotec.library.tickets.data.contract.model.RetrievePendingOpsResult
import fr.galrotec.library.tickets.data.contract.model.RetrieveRefundableContractsResult
import fr.galrotec.library.tickets.data.contract.model.WriteContractResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.data.utils.toSourceTypeDomain
import fr.galrotec.library.tickets.datasource.audit.AuditDataSource
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.contract.ContractDataSource
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsRefundableItems
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartOperationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrievePendingOperationsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartOperationRefundResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartReadingResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds the same text as the "UGAP SDK EXCEPTION" literals returned by several Failure branches
 * below, but those branches write the literal directly, so editing this constant changes neither.
 */
const val SDK_EXCEPTION = "UGAP SDK EXCEPTION"

/** Default value for unknown fields from SDK operation descriptors. */
private const val UNKNOWN = "Unknown"
/**
 * These operation type names are compared with ignoreCase in both resolvers, so "Profile",
 * "PROFILE" and "profile" all take the same branch.
 */
private const val PROFILE_TYPE = "profile"
private const val UPDATE_TYPE = "update"

private const val LOADING_TYPE = "loading"

/**
 * Picks a display title according to the operation type. Profile operations use holderStatusCode.
 * Update or loading operations use customerProfile, else the title stored under productId in the
 * descriptor's productId map, else the title under "fr". Any other type, or a null at the end of
 * the chain, gives "". Example: type "LOADING", customerProfile null, and a map holding only "fr"
 * → the "fr" title.
 */
private fun resolveProductTitle(descriptor: OperationDescriptor, productId: String): String {
    val type = descriptor.operationType
    return when {
        type.equals(PROFILE_TYPE, ignoreCase = true) -> descriptor.holderStatusCode
        type.equals(UPDATE_TYPE, ignoreCase = true) || type.equals(LOADING_TYPE, ignoreCase = true) -> {
            descriptor.customerProfile
                ?: descriptor.productId?.get(productId)?.title
                ?: descriptor.productId?.get("fr")?.title
        }
        else -> ""
    } ?: ""
}

/**
 * Uses the same type branching as resolveProductTitle but skips the lookup by productId key. It
 * falls back to UNKNOWN instead of "", both for unmatched types and for a null result, such as a
 * profile operation whose holderStatusCode is null.
 */
private fun resolveHolderStatusCode(descriptor: OperationDescriptor): String {
    val type = descriptor.operationType
    return when {
        type.equals(PROFILE_TYPE, ignoreCase = true) -> descriptor.holderStatusCode
        type.equals(UPDATE_TYPE, ignoreCase = true) || type.equals(LOADING_TYPE, ignoreCase = true) -> {
            descriptor.customerProfile ?: descriptor.productId?.get("fr")?.title
        }
        else -> UNKNOWN
    } ?: UNKNOWN
}

/**
 * Converts a SDK [OperationDescriptor] to a domain [LoadOperationDetailDomain].
 * Field mapping depends on the operation type:
 * - PROFILE: [LoadOperationDetailDomain.productId] = holderStatusCode
 * - LOADING/UPDATE: [LoadOperationDetailDomain.productId] = customerProfile or title.
 *
 */
private fun toOperationDetailDomain(descriptor: OperationDescriptor, productId: String): LoadOperationDetailDomain =
    LoadOperationDetailDomain(
        resolveProductTitle(descriptor, productId),
        resolveHolderStatusCode(descriptor),
        descriptor.operationType ?: UNKNOWN,
        descriptor.validityEndingDate ?: "",
        descriptor.validityStartingDate ?: "",
        descriptor.action
    )

/**
 * Builds the domain result of a write from three parts: the commercial id ("" when details are
 * null), the full details serialized with the given Gson, and one detail per descriptor. A null
 * operationDetails still yields an object, with an empty descriptor list and whatever Gson writes
 * for null as its JSON.
 */
internal fun toLoadOperationDomain(operationDetails: OperationDetails?, toJson: Gson, productId: String): LoadOperationDomain {
    return LoadOperationDomain(
        operationDetails?.holderDataCommercialId ?: "",
        toJson2(operationDetails, toJson),
        operationDetails?.operationDescriptors?.map { operation ->
            toOperationDetailDomain(descriptor = operation, productId)
        } ?: emptyList()
    )
}

/**
 * Copies six fields by position, so their order must match the constructor parameters of
 * RefundableContractDomain.
 */
internal fun toRefundableContractDomain(item: RemoteTicketsCsRefundableItems): RefundableContractDomain =
    RefundableContractDomain(
        item.transportContractId,
        item.extOrderId,
        item.contractAfterSaleOperationId,
        item.amount,
        item.titleOffer,
        item.contractValidityStartDate
    )


/**
 * Serializes the whole details object, descriptors included, so LoadOperationDomain keeps the raw
 * SDK data alongside the mapped fields.
 */
private fun toJson2(operationDetails: OperationDetails?, toJson: Gson): String = toJson.toJson(operationDetails)

// Repository for tickets reader
class ContractRepositoryImpl @Inject constructor(
    private val ticketsOperationExecutor: SdkDataSourceInterface,
    private val ticketsParser: TicketsParser,
    private val nfcTagRepository: NfcTagRepository,
    private val gsonMapper: Gson,
    private val auditDataSource: AuditDataSource,
    private val contractDataSource: ContractDataSource,
    private val ticketsApiEnvConfig: TicketsApiEnvConfig,
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    @DematSupportInstalled private val dematSupportInstalled: StringPreference
) : ContractRepository {

    // Reads the raw binary record of the installed dematerialized support. The preference string
    // is turned into a domain source type and then into an SDK source type, and a null at either
    // step means no dump is attempted. A record comes back only when the dump is a
    // CalypsoCardReader; any other dump type, an SDK error or a timeout gives null.
    private suspend fun readCardBinaryRecord(): CardBinaryRecord? {
        val sourceType = dematSupportInstalled.get().toSourceTypeDomain()?.toSourceType() ?: return null
        return (startDump(sourceType) as? CalypsoCardReader)?.cardBinaryRecord
    }

    // Start a dump operation.
    private suspend fun startDump(sourceType: SourceType): CardDump? {
        // This name tags the log entries for failures of this call.
        val operationName = "TicketingStartDump"
        // Only DumpEnded yields a dump. SDK errors are logged as failures, exceptions wrapped in
        // OperationResult.Failure are logged as exceptions, and a timeout returns null without
        // logging.
        return when (val result = ticketsOperationExecutor.executeStartDump(sourceType)) {
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    // Dump content has been successfully received.
                    is StartDumpResult.DumpEnded -> operationResult.dump
                    // An error occurred while acquiring the dump.
                    is StartDumpResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            operationName,
                            operationResult.failure?.name,
                            sourceType.name
                        )
                        null
                    }
                    // The dump retrieval took too long.
                    is StartDumpResult.TimeOut -> null
                }
            }
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(
                    operationName,
                    result.cause,
                    sourceType.name
                )
                null
            }
        }
    }

    // Keeps the automatic refundable items and maps them to domain models
    private fun toRefundableDomains(list: List<RemoteTicketsCsRefundableItems>): List<RefundableContractDomain> {
        // The ignoreCase match lets "automatic" or "AUTOMATIC" through, and items with any other
        // refundOrderType are dropped before mapping.
        return list.filter { it.refundOrderType.equals("Automatic", true) }
            .mapNotNull { toRefundableContractDomain(it) }
    }

    // Called through ContractRepository, the arguments bind by position: uniqueId arrives as type,
    // contractName as id and operationType as message, and all three are forwarded in that order
    // to callAudit. Any Response counts as success whatever its HTTP status; only a Failure
    // becomes Error.
    override suspend fun audit(type: String, id: String, message: String): AuditResult =
        when (auditDataSource.callAudit(type, id, message)) {
            is ApiResult.Failure -> AuditResult.Error
            is ApiResult.Response -> AuditResult.Success
        }

    // Reads the card on the given support and returns its content serialized to a string by
    // TicketsParser. Unlike readContract, it passes no NFC tag, and every SDK error maps to Error
    // rather than CardRetry.
    override suspend fun readCardContentAsString(sourceType: SourceTypeDomain): ReadCardContentAsStringResult {
        Timber.tag("[Tickets]").d("Reading contract for dump on support %s", sourceType.name)
        val ugapSourceType = sourceType.toSourceType()
        val operationName = "TicketingStartReading"

        val result = ticketsOperationExecutor.executeStartReading(ugapSourceType)
        return when (result) {
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    // Reading has ended
                    is UgapStartReadingResult.Ended -> {
                        // A missing card content returns early, before serialization is attempted.
                        val cardContent = operationResult.cardContent ?: return ReadCardContentAsStringResult.Error("Empty card content")

                        // Any parser outcome other than Success collapses into the same generic
                        // message, so the parser's own detail is not passed on.
                        when (val serializerResult = ticketsParser.serialize(cardContent)) {
                            is TicketsParser.SerializationResult.Success ->
                                ReadCardContentAsStringResult.Success(serializerResult.serialized)
                            else ->
                                ReadCardContentAsStringResult.Error("Serialization Error")
                        }
                    }
                    // Reading has failed
                    is UgapStartReadingResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            operationName,
                            operationResult.failure?.name,
                            sourceType.name
                        )
                        // Falls back to a fixed message when the SDK reports an error without a
                        // failure code.
                        ReadCardContentAsStringResult.Error(
                            operationResult.failure?.name ?: "No error message from UGAP SDK"
                        )
                    }
                    // Read took too long
                    is UgapStartReadingResult.TimeOut -> ReadCardContentAsStringResult.TimeOut
                }
            }
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
                ReadCardContentAsStringResult.Error("UGAP SDK EXCEPTION")
            }
        }
    }

    // Performs the same read as readCardContentAsString but maps the content to the domain model.
    // Lost-card and communication failures become CardRetry instead of Error.
    override suspend fun readContract(sourceType: SourceTypeDomain): ReadContractResult {
        Timber.tag("[Tickets]").d("Reading contract on support %s", sourceType.name)
        val operationName = "TicketingStartReading"

        // Only an external card reads with the NFC tag held by NfcTagRepository; every other
        // support reads with a null tag.
        val tag = if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
            nfcTagRepository.getNfcTagImmediate()
        } else {
            null
        }

        return when (val result = ticketsOperationExecutor.executeStartReading(sourceType.toSourceType(), tag)) {
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    // Reading has ended
                    is UgapStartReadingResult.Ended -> {
                        operationResult.cardContent?.let {
                            ReadContractResult.Success(it.toDomain())
                        } ?: ReadContractResult.Error("Empty card content")
                    }
                    // Reading has failed
                    is UgapStartReadingResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            operationName,
                            operationResult.failure?.name,
                            sourceType.name
                        )
                        // Both card-communication failures are first logged above and then
                        // reported as CardRetry. Every other failure, including a null one, gives
                        // Error with the failure name or a fixed message.
                        when (operationResult.failure) {
                            Failure.CARD_LOST_ERROR, Failure.CARD_COMMUNICATION_ERROR -> {
                                ReadContractResult.CardRetry
                            }
                            else -> {
                                ReadContractResult.Error(
                                    operationResult.failure?.name ?: "No error message from UGAP SDK"
                                )
                            }
                        }
                    }
                    // Read took too long
                    is UgapStartReadingResult.TimeOut -> ReadContractResult.TimeOut
                }
            }
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
                ReadContractResult.Error("UGAP SDK EXCEPTION")
            }
        }
    }

    // Runs the refund operation identified by operationId on the support; callers using the
    // interface's contractData name reach this parameter by position. Ended maps to Success with
    // no payload.
    override suspend fun refundContract(sourceType: SourceTypeDomain, operationId: String): RefundContractResult {
        Timber.tag("[Tickets]").d("Starting %s refund operation using operationId `%s`", sourceType, operationId)
        val operationName = "TicketingStartOperationRefund"

        val result = ticketsOperationExecutor.executeRefundOperation(sourceType.toSourceType(), operationId)
        return when (result) {
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    // Refund has ended
                    is UgapStartOperationRefundResult.Ended -> {
                        RefundContractResult.Success
                    }
                    // Refund has failed
                    is UgapStartOperationRefundResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            operationName,
                            operationResult.failure?.name,
                            sourceType.name
                        )
                        // An error without a failure name gives Error with an empty message,
                        // whereas the read methods use a fixed fallback text.
                        RefundContractResult.Error(operationResult.failure?.name ?: "")
                    }
                    // Refund took too long
                    is UgapStartOperationRefundResult.TimeOut -> RefundContractResult.TimeOut
                }
            }
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
                RefundContractResult.Error("UGAP SDK EXCEPTION")
            }
        }
    }

    // Asks the SDK whether the support has a pending operation and passes the optional tag through
    // unchanged. Both the raw result and the received outcome are also logged at debug level.
    override suspend fun retrievePendingOps(sourceType: SourceTypeDomain, tag: Tag?): RetrievePendingOpsResult {
        Timber.tag("[Tickets]").d("Retrieving pending operation for %s", sourceType.name)
        val operationName = "TicketingRetrievePendingOperations"

        val result = ticketsOperationExecutor.executeRetrievePendingOps(sourceType.toSourceType(), tag)
        Timber.tag("[Tickets]").d("OperationResult %s", result)

        return when (result) {
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    // Retrieve pending op has ended
                    is UgapRetrievePendingOperationsResult.Received -> {
                        Timber.tag("[Tickets]").d("Retrieving pending result: %s", operationResult)
                        // A null response and a response without an operationId both count as no
                        // pending operation. Only a non-null id gives SuccessOnePending.
                        when (val opId = operationResult.response?.operationId) {
                            null -> RetrievePendingOpsResult.SuccessNoPending
                            else -> RetrievePendingOpsResult.SuccessOnePending(opId)
                        }
                    }
                    // Retrieve pending op has failed
                    is UgapRetrievePendingOperationsResult.Error -> {
                        Timber.tag("[Tickets]").d("Retrieving pending result:  %s", operationResult)
                        TicketsErrorLogger.logSdkFailure(
                            operationName,
                            operationResult.failure?.name,
                            sourceType.name
                        )
                        RetrievePendingOpsResult.Error(operationResult.failure?.name ?: "")
                    }
                    // Retrieve pending ops took too long
                    is UgapRetrievePendingOperationsResult.TimeOut -> {
                        Timber.tag("[Tickets]").d("Retrieving pending result: Timeout")
                        RetrievePendingOpsResult.TimeOut
                    }
                }
            }
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
                RetrievePendingOpsResult.Error("UGAP SDK EXCEPTION")
            }
        }
    }

    // Gathers three inputs in order, returning Error early if any is missing: the card's binary
    // record, the partner androidId used as the SDK id, and a refund type derived from the
    // category. It then queries the contract data source with the calypso id and the API config's
    // ceb value, and maps the HTTP outcome.
    override suspend fun retrieveRefundableContract(calypsoId: String, categoryType: CsCategoryTypeDomain): RetrieveRefundableContractsResult {
        Timber.tag("[Tickets]").d("Retrieving refundable contracts for calypsoId %s", calypsoId)

        val operationName = "TicketingRetrieveRefundableProducts"

        val cardDump = readCardBinaryRecord()
            ?: return RetrieveRefundableContractsResult.Error("Get dump failed")
        val sdkId = getTicketsPartnersInfoUseCase().getOrNull()?.androidId ?: run {
            Timber.d("$operationName Unable to retrieve SDK ID (IDFM Registration Id)")
            return RetrieveRefundableContractsResult.Error("Unable to retrieve SDK ID (IDFM Registration Id)")
        }

        // Only VALIDATION maps to DYSFUNCTION_VALIDATION and only UNUSED maps to USER_REQUEST. Any
        // other category stops here with Error after the dump has been read but before the remote
        // call.
        val csRefundType = when (categoryType) {
            CsCategoryDematTypeDomain.VALIDATION -> RemoteTicketsCustomerServiceRefundType.DYSFUNCTION_VALIDATION
            CsCategoryDematTypeDomain.UNUSED -> RemoteTicketsCustomerServiceRefundType.USER_REQUEST
            else -> null
        } ?: return RetrieveRefundableContractsResult.Error("CsCategoryDematTypeDomain not allowed to retrieve refundable contracts for customer service")

        return when (val result = contractDataSource.getRefundableContracts(sdkId, csRefundType, calypsoId, cardDump, ticketsApiEnvConfig.ceb)) {
            is AuthenticatedApiResult.Response -> {
                // A successful status with a body keeps only the automatic refundable items. A
                // successful status without a body gives Error("Empty body").
                if (result.response.isSuccessful) {
                    val body = result.response.body()
                    if (body != null) {
                        RetrieveRefundableContractsResult.Success(toRefundableDomains(body.refundableItems))
                    } else {
                        Timber.tag(operationName).d("body is empty")
                        RetrieveRefundableContractsResult.Error("Empty body")
                    }
                } else {
                    // The error body can only be read once
                    val errorBody = result.response.errorBody()?.string()
                    Timber.tag(operationName).d("errorBody = %s", errorBody)
                    // Because errorBody is nullable, toString turns a missing error body into the
                    // text "null".
                    RetrieveRefundableContractsResult.Error(errorBody.toString())
                }
            }
            is AuthenticatedApiResult.Failure -> {
                Timber.tag(operationName).d(result.exception)
                // An IOException is reported as NetworkError; any other exception becomes Error
                // carrying the exception's text.
                when (result.exception) {
                    is IOException -> RetrieveRefundableContractsResult.NetworkError
                    else -> RetrieveRefundableContractsResult.Error(result.exception.toString())
                }
            }
            // An invalid auth token is kept apart from other failures as TokenError.
            AuthenticatedApiResult.InvalidAuthToken -> RetrieveRefundableContractsResult.TokenError
        }
    }

    // Runs SDK operation operationId on the support with the optional tag. Interface callers pass
    // contractParams, tag and contractTitle, which arrive here by position as operationId,
    // appTransaction and payload. On Ended, payload serves as the productId key when descriptor
    // titles are resolved.
    override suspend fun writeContract(
        sourceType: SourceTypeDomain,
        operationId: String,
        appTransaction: Tag?,
        payload: String
    ): WriteContractResult {
        // Logs the tag's id, or null when no tag is given.
        Timber.tag("[Tickets]").d(
            "Starting %s writing operation using operationId %s with tag %s",
            sourceType,
            operationId,
            appTransaction?.id
        )
        val operationName = "TicketingStartOperation"

        return when (val result = ticketsOperationExecutor.executeStartOperation(sourceType.toSourceType(), operationId, appTransaction)) {
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
                // This Failure text is "SDK Exception", which differs from the "UGAP SDK
                // EXCEPTION" returned by the other methods.
                WriteContractResult.Error("SDK Exception")
            }
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    is StartOperationResult.Ended -> {
                        WriteContractResult.Success(toLoadOperationDomain(operationResult.operationDetail, gsonMapper, payload))
                    }
                    is StartOperationResult.Error -> {
                        TicketsErrorLogger.logSdkFailure(
                            operationName,
                            operationResult.failure?.name,
                            sourceType.name
                        )
                        // Falls back to a fixed message when the SDK error carries no failure
                        // code.
                        WriteContractResult.Error(operationResult.failure?.name ?: "No error message from UGAP SDK")
                    }
                    is StartOperationResult.TimeOut -> {
                        // The timeout is returned without logging, as in the other methods of this
                        // class.
                        WriteContractResult.TimeOut
                    }
                }
            }
        }
    }
}
