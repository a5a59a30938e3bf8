/*
 * Backs up, restores, associates and lists ticketing cards by joining an on-device card SDK with
 * remote backup services. Save, restore and associate each first read a card dump through
 * fetchCardBinaryRecord and startDump, then send its binary record to one data source; blacklist,
 * isAssociated and getAssociatedCards go straight to their data source. Each public method folds
 * the AuthenticatedApiResult into its own result type: a successful response is mapped to domain
 * models, an invalid token to TokenError, an IOException to NetworkError, and most other outcomes
 * to Error. Listing cards also calls the SDK per contract for titles and zone translations before
 * building AssociatedCardDomain values.
 */
package fr.galrotec.library.tickets.data.backup.repository

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.dump.card.callback.CardDump
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.tickets.models.PendingContext
import fr.galrotec.domain.tickets.models.PendingDomain
import fr.galrotec.domain.tickets.models.PendingRestoreDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedContractDomain
import fr.galrotec.domain.tickets.models.backup.SaveReason
import fr.galrotec.domain.tickets.models.toPendingOperationTypes
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.extension.toInstant
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.common.core.repository.BaseRepository
import fr.galrotec.library.tickets.data.associate.model.TicketsAssociateCardResult
import fr.galrotec.library.tickets.data.associate.model.TicketsIsAssociatedResult
import fr.galrotec.library.tickets.data.backup.model.TicketsBlacklistCardResult
import fr.galrotec.library.tickets.data.backup.model.TicketsGetAssociatedCardsResult
import fr.galrotec.library.tickets.data.backup.model.TicketsRestoreCardResult
import fr.galrotec.library.tickets.data.backup.model.TicketsSaveCardResult
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.data.utils.toSourceTypeDomain
import fr.galrotec.library.tickets.datasource.backup.AssociateDataSource
import fr.galrotec.library.tickets.datasource.backup.BlacklistDataSource
import fr.galrotec.library.tickets.datasource.backup.GetCardsDataSource
import fr.galrotec.library.tickets.datasource.backup.IsAssociatedDataSource
import fr.galrotec.library.tickets.datasource.backup.RestoreDataSource
import fr.galrotec.library.tickets.datasource.backup.SaveDataSource
import fr.galrotec.library.tickets.datasource.backup.model.LogicalCardStatus
import fr.galrotec.library.tickets.datasource.backup.model.MediaContent
import fr.galrotec.library.tickets.datasource.backup.model.RemoteGetSavedCardsResponse
import fr.galrotec.library.tickets.datasource.backup.model.RemoteIsAssociatedResponse
import fr.galrotec.library.tickets.datasource.backup.model.RemoteRestoreResponse
import fr.galrotec.library.tickets.datasource.backup.model.RemoteSaveResponse
import fr.galrotec.library.tickets.datasource.backup.model.TransportContract
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.common.model.RemoteTicketsSisErrorResponse
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * Repository for card backup operations. The json constructor parameter is only handed to
 * BaseRepository, so the decodeFromStream calls below reach json through the base class; the OptIn
 * covers that experimental stream decoding.
 */
@OptIn(ExperimentalSerializationApi::class)
internal class TicketsBackupRepositoryImpl @Inject constructor(
    private val ticketsApiEnvConfig: TicketsApiEnvConfig,
    private val appConfig: AppConfig,
    private val ticketsOperationExecutor: TicketsOperationExecutor,
    @IdfmConnectModule.IdfmAppAuth private val appAuthRepository: AppAuthRepository,
    @DematSupportInstalled private val dematSupportInstalled: StringPreference,
    json: Json,
    private val saveDataSource: SaveDataSource,
    private val restoreDataSource: RestoreDataSource,
    private val associateDataSource: AssociateDataSource,
    private val isAssociatedDataSource: IsAssociatedDataSource,
    private val getCardsDataSource: GetCardsDataSource,
    private val blacklistDataSource: BlacklistDataSource,
) : BaseRepository(json), TicketsBackupRepository {
    /**
     * Holds the title for one contract tariff. getAssociatedCards collects it, and
     * toAssociatedContractDomain reads it.
     */
    private data class TmpContractInformation(
        val title: String,
    )

    /**
     * Gets the card's binary record by way of a full dump. The stored preference string must
     * convert to a domain source type and then to an SDK SourceType; if either conversion gives
     * null, no dump is started. A dump that is not a CalypsoCardReader, or a failed or timed-out
     * dump, also yields null, which saveCard, restoreCard and associateCardToAccount turn into an
     * error before any network call.
     */
    private suspend fun fetchCardBinaryRecord(): CardBinaryRecord? {
        val sourceType = dematSupportInstalled.get().toSourceTypeDomain() ?: return null
        val ugapSourceType = sourceType.toSourceType() ?: return null
        val dump = startDump(ugapSourceType) as? CalypsoCardReader
        return dump?.cardBinaryRecord
    }

    /**
     * Runs the SDK start-dump operation and unwraps two nested results, first the executor's
     * OperationResult and then the StartDumpResult inside a success, down to the dump or null. A
     * timeout returns null without logging anything.
     */
    private suspend fun startDump(sourceType: SourceType): CardDump? {
        return when (val result = ticketsOperationExecutor.executeStartDump(sourceType)) {
            is OperationResult.Success -> when (val startResult = result.result) {
                is StartDumpResult.DumpEnded -> startResult.dump
                is StartDumpResult.Error -> {
                    // An SDK-reported error is logged with its failure name, which may be null,
                    // and the source type name, so failures can be told apart per support.
                    TicketsErrorLogger.logSdkFailure(
                        "TicketingStartDump",
                        startResult.failure?.name,
                        sourceType.name,
                    )
                    null
                }

                is StartDumpResult.TimeOut -> null
            }

            is OperationResult.Failure -> {
                // An exception from the executor is logged with its cause; the caller still sees
                // the same null as for an SDK error or a timeout.
                TicketsErrorLogger.logSdkException(
                    "TicketingStartDump",
                    result.cause,
                    sourceType.name,
                )
                null
            }
        }
    }

    /**
     * Maps each SaveReason to the fixed reason code that saveCard passes to the save data source.
     * The when is an exhaustive expression over the enum, so a new SaveReason value will not
     * compile until it gets a code here.
     */
    private fun saveReasonCode(reason: SaveReason): String = when (reason) {
        SaveReason.NORMAL_SAVE -> "SAV_INIT_BCK_SAVE"
        SaveReason.LOST_PHONE_SAVE -> "SAV_INIT_BCK_LOST"
        SaveReason.UNKNOWN -> "SAV_INIT_BCK_UNKNOW"
    }

    /**
     * distributionContext is matched against PendingContext names exactly, case included; a null
     * or unknown value such as "foo" falls back to PendingContext.OTHER instead of failing.
     */
    private fun RemoteSaveResponse.toPendingDomain(): PendingDomain = PendingDomain(
        operationId,
        pendingOperationTypes.toPendingOperationTypes(),
        PendingContext.entries.find { it.name == distributionContext } ?: PendingContext.OTHER,
    )

    /**
     * Null fields become empty values: a missing operationId becomes an empty string and missing
     * pending types an empty list. restoreCard only calls this after checking that operationId is
     * non-empty, so there the id is always present.
     */
    private fun RemoteRestoreResponse.toPendingRestoreDomain(): PendingRestoreDomain = PendingRestoreDomain(
        operationId.orEmpty(),
        pendingOperationTypes?.toPendingOperationTypes().orEmpty(),
    )

    /**
     * Derives the card's flags from its logical status. The first flag is true for BACKED_UP,
     * PERSONALIZED or BACKUP_IN_PROGRESS, the second only for BACKED_UP, and the third only for
     * PERSONALIZED when the media is blacklisted or invalid. For example a PERSONALIZED card with
     * mediaBlacklisted true gives true, false, true. Each contract is converted with the shared
     * title map, and this is suspend because that conversion may call the SDK for a zone
     * translation.
     */
    private suspend fun MediaContent.toAssociatedCardDomain(contractsInformation: Map<Int, TmpContractInformation>) =
        AssociatedCardDomain(
            mediaSerialNumber,
            logicalCardStatus == LogicalCardStatus.BACKED_UP ||
                    logicalCardStatus == LogicalCardStatus.PERSONALIZED ||
                    logicalCardStatus == LogicalCardStatus.BACKUP_IN_PROGRESS,
            logicalCardStatus == LogicalCardStatus.BACKED_UP,
            logicalCardStatus == LogicalCardStatus.PERSONALIZED && (mediaBlacklisted || mediaIsInvalid),
            logicalCardStatusUpdateDate.toInstant(),
            contracts.map { it.toAssociatedContractDomain(contractsInformation) },
            holderDataCardStatus,
            holderDataCommercialId,
        )

    /**
     * Turns one remote contract into its domain form. The SDK is asked for a zone translation once
     * for each contract that has a zones value; contracts without one skip the call and get a null
     * zone.
     */
    private suspend fun TransportContract.toAssociatedContractDomain(contractsInformation: Map<Int, TmpContractInformation>): AssociatedContractDomain {
        val zone = contractValidityZones?.let { serial ->
            when (val result = ticketsOperationExecutor.getFieldTranslation("contractValidityZones", serial)) {
                is OperationResult.Failure -> null
                is OperationResult.Success -> result.result as String?
            }
        }
        // The zone is translated from this contract's own zones value; an SDK failure leaves it
        // null. A tariff missing from the map gives the title "Title <tariff>", e.g.
        // "Title 1024". getAssociatedCards uses the same fallback.
        val commercialTitle = contractsInformation[contractTariff]?.title ?: "Title $contractTariff"

        // ContractTariff.fromProductId splits contracts into two groups. For PARIS_VISITE and
        // PARIS_VISITE_TR the sold value is replaced by null, the flag after it is false and the
        // last flag is true. For any other tariff sold is kept and that flag is true only when
        // sold is non-null. The two restorable flags read restorable and sold: restorable false
        // with sold set gives false then true, while a null restorable gives false for both.
        return AssociatedContractDomain(
            commercialTitle,
            zone,
            contractTariff,
            validityStartDate,
            validityEndDate,
            if (ContractTariff.fromProductId(contractTariff) != ContractTariff.PARIS_VISITE &&
                ContractTariff.fromProductId(contractTariff) != ContractTariff.PARIS_VISITE_TR
            ) {
                sold
            } else {
                null
            },
            ContractTariff.fromProductId(contractTariff) != ContractTariff.PARIS_VISITE &&
                    ContractTariff.fromProductId(contractTariff) != ContractTariff.PARIS_VISITE_TR &&
                    sold != null,
            restorable == true,
            restorable == false && sold != null,
            ContractTariff.fromProductId(contractTariff) == ContractTariff.PARIS_VISITE ||
                    ContractTariff.fromProductId(contractTariff) == ContractTariff.PARIS_VISITE_TR,
        )
    }

    /**
     * Dumps the card first, then sends its id as a string together with the binary record. A
     * failed dump returns Error("Get dump failed") without any network call. Unlike most methods
     * here, failures are only written to Timber and never sent to TicketsErrorLogger.
     */
    override suspend fun associateCardToAccount(cardId: Long): TicketsAssociateCardResult {
        Timber.tag("[Tickets]").d("Call to attach-to-my-account API")
        val cardBinaryRecord = fetchCardBinaryRecord() ?: return TicketsAssociateCardResult.Error("Get dump failed")
        return when (val result = associateDataSource.associate(cardId.toString(), cardBinaryRecord)) {
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    TicketsAssociateCardResult.Success
                } else {
                    // The error body is read as raw text; because let is used without a safe call,
                    // a null body still produces Error(null) rather than skipping the branch.
                    result.response.errorBody()?.string().let {
                        Timber.tag("[Tickets]").d("[Tickets] errorbody = %s", it)
                        TicketsAssociateCardResult.Error(it)
                    }
                }
            }

            AuthenticatedApiResult.InvalidAuthToken -> {
                TicketsAssociateCardResult.TokenError
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(result.exception)
                // IOException separates connectivity problems, reported as NetworkError, from
                // other exceptions, whose message, possibly null, becomes the error text.
                if (result.exception is IOException) {
                    TicketsAssociateCardResult.NetworkError
                } else {
                    TicketsAssociateCardResult.Error(result.exception.message)
                }
            }
        }
    }

    /**
     * Sends the blacklist request with the value 1 when blocked and 15 otherwise, passed as is to
     * the data source. Every failure path is logged under TicketsBlacklistCard and mapped to a
     * singleton result object.
     */
    override suspend fun blacklistCard(serialNumber: String, blocked: Boolean): TicketsBlacklistCardResult {
        return when (val result = blacklistDataSource.blacklistCard(serialNumber, if (blocked) 1 else 15)) {
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    TicketsBlacklistCardResult.Success.INSTANCE
                } else {
                    val errorBody = result.response.errorBody()
                    if (errorBody != null) {
                        // The error body is parsed as the service's structured error; any decode
                        // exception becomes null here, so it is logged as an unparsable body
                        // instead of escaping the method.
                        val sisError = try {
                            json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                        } catch (e: Exception) {
                            null
                        }
                        if (sisError != null) {
                            Timber.tag("[Tickets]").d("Blacklist card error: ${sisError.code} ${sisError.message}")
                            TicketsErrorLogger.logSisError("TicketsBlacklistCard", sisError.code, sisError.message)
                            TicketsBlacklistCardResult.Error.INSTANCE
                        } else {
                            val error = BaseRepository.UnexpectedErrorBodyException("Can not parse error body")
                            Timber.tag("[Tickets]").d("Blacklist card failure: ${error.message}")
                            TicketsErrorLogger.logSisException("TicketsBlacklistCard", error)
                            TicketsBlacklistCardResult.Error.INSTANCE
                        }
                    } else {
                        // Whether the body is parsed, unparsable or absent, the caller gets the
                        // same Error.INSTANCE; only the log entry differs.
                        val error = BaseRepository.UnexpectedErrorBodyException("Empty error body")
                        Timber.tag("[Tickets]").d("Blacklist card failure: ${error.message}")
                        TicketsErrorLogger.logSisException("TicketsBlacklistCard", error)
                        TicketsBlacklistCardResult.Error.INSTANCE
                    }
                }
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.tag("[Tickets]").d("Blacklist card failure: ${result.exception.message}")
                TicketsErrorLogger.logSisException(
                    "TicketsBlacklistCard",
                    result.exception,
                )
                // The exception was already logged above, so network errors are reported as well
                // before being mapped to NetworkError.
                if (result.exception is IOException) {
                    TicketsBlacklistCardResult.NetworkError.INSTANCE
                } else {
                    TicketsBlacklistCardResult.Error.INSTANCE
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.tag("[Tickets]").d("Blacklist card invalid token")
                TicketsErrorLogger.logInvalidToken("TicketsBlacklistCard")
                TicketsBlacklistCardResult.TokenError.INSTANCE
            }
        }
    }

    /**
     * Lists the cards saved for the account in two passes. The first pass walks every contract of
     * every card and asks the SDK for its description to build a tariff-to-title map; the second
     * converts each card with that finished map. A null body or null items gives Success with an
     * empty list.
     */
    override suspend fun getAssociatedCards(supportType: SourceTypeDomain): TicketsGetAssociatedCardsResult {
        val ceb = ticketsApiEnvConfig.ceb
        val ugapSourceType = supportType.toSourceType()
        return when (val result = getCardsDataSource.getCards(ugapSourceType, ceb)) {
            is AuthenticatedApiResult.Response -> {
                val response = result.response.body()
                if (result.response.isSuccessful) {
                    // body() is read before the success check, but it is only cast and used when
                    // the response succeeded.
                    val body = response as RemoteGetSavedCardsResponse?

                    val contractsInformations = mutableMapOf<Int, TmpContractInformation>()
                    if (body != null) {
                        body.items?.forEach { mediaContent ->
                            mediaContent.contracts.forEach { contract ->
                                val commercialTitle = when (val titleResult = ticketsOperationExecutor.executeGetContractDescription(contract.contractTariff)) {
                                    is OperationResult.Failure -> "Title ${contract.contractTariff}"
                                    is OperationResult.Success -> {
                                        // The description result is expected to be a map keyed by
                                        // language code, and the entry for
                                        // Locales.current.language is cast to Description. A wrong
                                        // type, or a missing language entry where null is cast to
                                        // the non-null Description, throws and is caught, giving
                                        // the "Title <tariff>" fallback; a Description with a null
                                        // title gives the same fallback.
                                        try {
                                            (
                                                titleResult.result as Map<*, *>
                                            )[Locales.current.language]
                                                .let {
                                                    (
                                                        it as Description
                                                    ).title ?: "Title ${contract.contractTariff}"
                                                }
                                        } catch (e: Exception) {
                                            "Title ${contract.contractTariff}"
                                        }
                                    }
                                }
                                // This map is keyed by tariff only. When several contracts across
                                // all cards share a tariff, the last one processed wins, and its
                                // title applies to every contract with that tariff.
                                contractsInformations.put(contract.contractTariff, TmpContractInformation(commercialTitle))
                            }
                        }
                        // toMap hands the converters a read-only copy. By now the first pass has
                        // put an entry for the tariff of each contract in body.items, so each
                        // lookup during conversion finds a title.
                        TicketsGetAssociatedCardsResult.Success(
                            body.items?.map { it.toAssociatedCardDomain(contractsInformations.toMap()) } ?: emptyList(),
                        )
                    } else {
                        TicketsGetAssociatedCardsResult.Success(emptyList())
                    }
                } else {
                    val errorBody = result.response.errorBody()
                    if (errorBody != null) {
                        val sisError = try {
                            json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                        } catch (e: Exception) {
                            null
                        }
                        if (sisError != null) {
                            Timber.tag("[Tickets]").d("Get saved cards error: ${sisError.code} ${sisError.message}")
                            TicketsErrorLogger.logSisError("TicketsGetSavedCards", sisError.code, sisError.message)
                            // Unlike the other methods, this error result carries text: the
                            // service's message, or the exception's message, with null turned into
                            // an empty string.
                            TicketsGetAssociatedCardsResult.Error(sisError.message.orEmpty())
                        } else {
                            val error = BaseRepository.UnexpectedErrorBodyException("Can not parse error body")
                            Timber.tag("[Tickets]").d("Get saved cards failure: ${error.message}")
                            TicketsErrorLogger.logSisException("TicketsGetSavedCards", error)
                            TicketsGetAssociatedCardsResult.Error(error.message.orEmpty())
                        }
                    } else {
                        val error = BaseRepository.UnexpectedErrorBodyException("Empty error body")
                        Timber.tag("[Tickets]").d("Get saved cards failure: ${error.message}")
                        TicketsErrorLogger.logSisException("TicketsGetSavedCards", error)
                        TicketsGetAssociatedCardsResult.Error(error.message.orEmpty())
                    }
                }
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.tag("[Tickets]").d("Get saved cards failure: ${result.exception.message}")
                TicketsErrorLogger.logSisException(
                    "TicketsGetSavedCards",
                    result.exception,
                )
                if (result.exception is IOException) {
                    TicketsGetAssociatedCardsResult.NetworkError
                } else {
                    TicketsGetAssociatedCardsResult.Error(result.exception.message.orEmpty())
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.tag("[Tickets]").d("Get saved cards invalid token")
                TicketsErrorLogger.logInvalidToken("TicketsGetSavedCards")
                TicketsGetAssociatedCardsResult.TokenError
            }
        }
    }

    /**
     * Checks whether the card, sent by its id as a string, is linked to an account. Any non-null
     * body on success means LINKED; the body's content is not read, and a null body gives Error.
     */
    override suspend fun isCardAssociated(cardId: Long): TicketsIsAssociatedResult {
        Timber.tag("[Tickets]").d("Call to attached-account API")
        return when (val result = isAssociatedDataSource.isAssociated(cardId.toString())) {
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    val body = result.response.body() as RemoteIsAssociatedResponse?
                    if (body != null) {
                        TicketsIsAssociatedResult.Success(AssociateType.LINKED)
                    } else {
                        TicketsIsAssociatedResult.Error
                    }
                } else {
                    result.response.errorBody()?.string().let {
                        Timber.tag("[Tickets]").d("[Tickets] errorBody = $it")

                        // A 404 is not treated as an error here: with the text SIS-06921 in the
                        // body it means LINKED_TO_ANOTHER_ACCOUNT, otherwise NOT_LINKED. For
                        // example a 404 with a null body gives NOT_LINKED, and a 500 gives Error
                        // whatever the body holds.
                        if (result.response.code() == 404 && it?.contains("SIS-06921") == true) {
                            TicketsIsAssociatedResult.Success(AssociateType.LINKED_TO_ANOTHER_ACCOUNT)
                        } else if (result.response.code() == 404) {
                            TicketsIsAssociatedResult.Success(AssociateType.NOT_LINKED)
                        } else {
                            TicketsIsAssociatedResult.Error
                        }
                    }
                }
            }

            AuthenticatedApiResult.InvalidAuthToken -> {
                TicketsIsAssociatedResult.TokenError
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(result.exception)
                if (result.exception is IOException) {
                    TicketsIsAssociatedResult.NetworkError
                } else {
                    TicketsIsAssociatedResult.Error
                }
            }
        }
    }

    /**
     * Dumps the card first; a failed dump returns Error before any network call. The request
     * carries the SDK source type, the application id, the environment's ceb, the binary record,
     * cebAccount and the card id as a string.
     */
    override suspend fun restoreCard(
        supportType: SourceTypeDomain,
        cebAccount: String,
        cardId: Long,
    ): TicketsRestoreCardResult {
        val ceb = ticketsApiEnvConfig.ceb
        val cardBinaryRecord = fetchCardBinaryRecord() ?: return TicketsRestoreCardResult.Error
        val ugapSourceType = supportType.toSourceType()
        val applicationId = appConfig.applicationId

        return when (
            val result = restoreDataSource.restoreCard(
                ugapSourceType,
                applicationId,
                ceb,
                cardBinaryRecord,
                cebAccount,
                cardId.toString(),
            )
        ) {
            is AuthenticatedApiResult.Response -> {
                val response = result.response.body()
                if (result.response.isSuccessful) {
                    val body = response as RemoteRestoreResponse?
                    if (body == null) {
                        TicketsErrorLogger.logSisException("TicketsRestoreCard", IllegalStateException("Restore body is null"))
                        // This return leaves restoreCard directly from inside the when, skipping
                        // the operationId check below.
                        return TicketsRestoreCardResult.Error
                    }
                    val operationId = body.operationId
                    // Success needs a non-empty operationId; a successful response without one is
                    // logged as not restorable and reported as the same Error a failed request
                    // gives.
                    if (!operationId.isNullOrEmpty()) {
                        TicketsRestoreCardResult.Success(body.toPendingRestoreDomain())
                    } else {
                        val error = IllegalStateException("Support is not restorable, no pending operation")
                        TicketsErrorLogger.logSisException("TicketsRestoreCard", error)
                        TicketsRestoreCardResult.Error
                    }
                } else {
                    val errorBody = result.response.errorBody()
                    if (errorBody != null) {
                        val sisError = try {
                            json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                        } catch (e: Exception) {
                            null
                        }
                        if (sisError != null) {
                            Timber.tag("[Tickets]").d("Restore card error: ${sisError.code} ${sisError.message}")
                            TicketsErrorLogger.logSisError("TicketsRestoreCard", sisError.code, sisError.message)
                            TicketsRestoreCardResult.Error
                        } else {
                            val error = BaseRepository.UnexpectedErrorBodyException("Can not parse error body")
                            Timber.tag("[Tickets]").d("Restore card failure: ${error.message}")
                            TicketsErrorLogger.logSisException("TicketsRestoreCard", error)
                            TicketsRestoreCardResult.Error
                        }
                    } else {
                        val error = BaseRepository.UnexpectedErrorBodyException("Empty error body")
                        Timber.tag("[Tickets]").d("Restore card failure: ${error.message}")
                        TicketsErrorLogger.logSisException("TicketsRestoreCard", error)
                        TicketsRestoreCardResult.Error
                    }
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.tag("[Tickets]").d("Restore card invalid token")
                TicketsErrorLogger.logInvalidToken("TicketsRestoreCard")
                TicketsRestoreCardResult.TokenError
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.tag("[Tickets]").d("Restore card failure: ${result.exception.message}")
                TicketsErrorLogger.logSisException(
                    "TicketsRestoreCard",
                    result.exception,
                )
                if (result.exception is IOException) {
                    TicketsRestoreCardResult.NetworkError
                } else {
                    TicketsRestoreCardResult.Error
                }
            }
        }
    }

    /**
     * Asks the service to back up the card with the given ceid. The card dump happens first and a
     * failed dump returns Error; the reason is turned into a code by saveReasonCode. A non-null
     * successful body becomes a PendingDomain, while a null one is written only to Timber and
     * reported as Error.
     */
    override suspend fun saveCard(
        supportType: SourceTypeDomain,
        ceid: Long,
        reason: SaveReason,
    ): TicketsSaveCardResult {
        Timber.tag("[Tickets]").d("Call to request-backup API")
        val ceb = ticketsApiEnvConfig.ceb
        val cardBinaryRecord = fetchCardBinaryRecord() ?: return TicketsSaveCardResult.Error
        val ugapSourceType = supportType.toSourceType()
        val ceidString = ceid.toString()
        val reasonCode = saveReasonCode(reason)

        return when (val result = saveDataSource.saveCard(ugapSourceType, ceidString, ceb, cardBinaryRecord, reasonCode)) {
            is AuthenticatedApiResult.Response -> {
                val response = result.response.body()
                if (result.response.isSuccessful) {
                    val body = response as RemoteSaveResponse?
                    if (body != null) {
                        TicketsSaveCardResult.Success(body.toPendingDomain())
                    } else {
                        Timber.tag("[Tickets]").d("body is empty")
                        TicketsSaveCardResult.Error
                    }
                } else {
                    val errorBody = result.response.errorBody()
                    if (errorBody != null) {
                        // Error-body handling matches restoreCard and blacklistCard: a structured
                        // error is logged with its code and message, and an unparsable or absent
                        // body is logged as an UnexpectedErrorBodyException; all three give Error.
                        val sisError = try {
                            json.decodeFromStream<RemoteTicketsSisErrorResponse>(errorBody.byteStream())
                        } catch (e: Exception) {
                            null
                        }
                        if (sisError != null) {
                            Timber.tag("[Tickets]").d("Save card error: ${sisError.code} ${sisError.message}")
                            TicketsErrorLogger.logSisError("TicketsSaveCard", sisError.code, sisError.message)
                            TicketsSaveCardResult.Error
                        } else {
                            val error = BaseRepository.UnexpectedErrorBodyException("Can not parse error body")
                            Timber.tag("[Tickets]").d("Save card failure: ${error.message}")
                            TicketsErrorLogger.logSisException("TicketsSaveCard", error)
                            TicketsSaveCardResult.Error
                        }
                    } else {
                        val error = BaseRepository.UnexpectedErrorBodyException("Empty error body")
                        Timber.tag("[Tickets]").d("Save card failure: ${error.message}")
                        TicketsErrorLogger.logSisException("TicketsSaveCard", error)
                        TicketsSaveCardResult.Error
                    }
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.tag("[Tickets]").d("Save card invalid token")
                TicketsErrorLogger.logInvalidToken("TicketsSaveCard")
                TicketsSaveCardResult.TokenError
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.tag("[Tickets]").d("Save card failure: ${result.exception.message}")
                TicketsErrorLogger.logSisException(
                    "TicketsSaveCard",
                    result.exception,
                )
                if (result.exception is IOException) {
                    TicketsSaveCardResult.NetworkError
                } else {
                    TicketsSaveCardResult.Error
                }
            }
        }
    }
}
