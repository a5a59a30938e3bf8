package fr.galrotec.library.tickets.data.nlp.repository

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain
import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.extension.toStringWithDatePattern
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.mapper.toData
import fr.galrotec.library.tickets.data.nlp.mapper.toDomain
import fr.galrotec.library.tickets.data.nlp.model.NlpCurrentUserContractDetailsResult
import fr.galrotec.library.tickets.data.nlp.model.NlpDownloadPdfResult
import fr.galrotec.library.tickets.data.nlp.model.NlpOneSpecificCardWithCalypsoIdResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSealContract
import fr.galrotec.library.tickets.data.nlp.model.NlpSignContract
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesDetailedResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesSummaryResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionInvoicesResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionReceiptsResult
import fr.galrotec.library.tickets.data.nlp.model.NlpTerminateContract
import fr.galrotec.library.tickets.data.nlp.model.NlpTerminateContractPendingOperations
import fr.galrotec.library.tickets.data.nlp.model.NlpUserCancelSubscriptionResult
import fr.galrotec.library.tickets.data.nlp.model.NlpUserConsentResult
import fr.galrotec.library.tickets.data.nlp.model.NlpUserContractsResult
import fr.galrotec.library.tickets.data.nlp.model.NlpUserCreateSubscriptionResult
import fr.galrotec.library.tickets.data.nlp.model.NlpUserInfoResult
import fr.galrotec.library.tickets.data.nlp.model.NlpUserSaveSubscriptionResult
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.nlp.api.HateoasUrlValidator
import fr.galrotec.library.tickets.datasource.nlp.datasource.GetUserInfoDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpContractManagementDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserConsentDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTargetMediaType
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionAccountType

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Instant

import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

import timber.log.Timber

/**
 * Built by Hilt through the injected constructor and scoped as a singleton, so callers share one
 * instance and the same local repository. The application context is used only to reach cacheDir
 * in the three PDF download methods. envConfig supplies ceb for signContract and sisBaseUrl for
 * the pending-operations URL check.
 */
@Singleton
class NlpUserSubscriptionsRepositoryImpl @Inject constructor(
    private val contractsDataSource: NlpUserContractsDataSource,
    private val managementDataSource: NlpContractManagementDataSource,
    private val userInfoDataSource: GetUserInfoDataSource,
    private val consentDataSource: NlpUserConsentDataSource,
    private val localRepository: TicketsLocalRepository,
    private val envConfig: TicketsApiEnvConfig,
    @ApplicationContext private val context: Context,
) : NlpUserSubscriptionsRepository {

    override suspend fun getUserContracts(domain: SourceTypeDomain): NlpUserContractsResult {
        Timber.tag("[Tickets]").d("Call to me/contracts API")
        val result = contractsDataSource.getUserContracts(domain.toSourceType())
        // run makes the result the receiver, so response and exception below resolve as smart-cast
        // members of it. The when has no else branch and must cover every AuthenticatedApiResult
        // kind, so adding a new kind stops this from compiling until it is handled.
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // The safe call lets a null body fall through to the same null check as a
                        // failed conversion.
                        val nlpUserContracts = response.body()?.toDomain()
                        if (nlpUserContracts == null) {
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            NlpUserContractsResult.Error("Body is empty or conversion to domain failed")
                        } else {
                            NlpUserContractsResult.Success(nlpUserContracts)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserContractsResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    // exception.message is nullable, and toString() turns a missing message into
                    // the text null instead of throwing.
                    NlpUserContractsResult.Error(exception.message.toString())
                }

                // An invalid token is passed up as TokenInvalid with no logging and no retry in
                // this method.
                AuthenticatedApiResult.InvalidAuthToken -> NlpUserContractsResult.TokenInvalid
            }
        }
    }

    /**
     * Same mapping as getUserContracts, applied to the user-info endpoint of the data source.
     */
    override suspend fun getUserInfo(domain: SourceTypeDomain): NlpUserInfoResult {
        Timber.tag("[Tickets]").d("Call to /me API")
        val result = userInfoDataSource.getUserInfo(domain.toSourceType())
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // Holds the converted user-info body, whatever the variable name suggests;
                        // null means either an empty body or a failed conversion.
                        val nlpUserContracts = response.body()?.toDomain()
                        if (nlpUserContracts == null) {
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            NlpUserInfoResult.Error("Body is empty or conversion to domain failed")
                        } else {
                            NlpUserInfoResult.Success(nlpUserContracts)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserInfoResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpUserInfoResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpUserInfoResult.TokenInvalid
            }
        }
    }

    /**
     * Creates a subscription remotely and, on success only, records it locally as the current
     * subscription that later contract and consent calls depend on.
     */
    override suspend fun createSubscription(
        domain: SourceTypeDomain,
        startDate: Instant,
        cardNumber: String?,
        lastSubscriptionStepReached: NlpCreateSubscriptionLastSubscriptionStepReachedDomain,
    ): NlpUserCreateSubscriptionResult {
        Timber.tag("[Tickets]").d("Call to me/subscriptions API")
        // The arguments are positional, so their order must match the data source signature. The
        // account type, the literal product string and the SMARTPHONE media type are fixed here.
        // The formatted start date fills two positions. The last date is the start plus one
        // calendar year in the device's default time zone, so an instant at 08:00 local time maps
        // to 08:00 local time a year later, even across a daylight-saving change.
        val result = contractsDataSource.createSubscription(
            domain.toSourceType(),
            RemoteTicketsNlpCreateSubscriptionAccountType.HOLDER,
            "NLplus",
            startDate.toStringWithDatePattern(),
            RemoteTargetMediaType.SMARTPHONE,
            cardNumber,
            startDate.toStringWithDatePattern(),
            startDate.plus(
                period = DateTimePeriod(years = 1),
                timeZone = TimeZone.currentSystemDefault()
            ).toStringWithDatePattern(),
            lastSubscriptionStepReached.toData()
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // This local domain shadows the SourceTypeDomain parameter, so from here
                        // on domain means the converted response.
                        val domain = response.body()?.toDomain()
                        // A null body always gives a null conversion as well, and either case
                        // returns Error without touching the stored subscription.
                        if (response.body() == null || domain == null) {
                            val error =
                                NlpUserCreateSubscriptionResult.Error(
                                    "Body is empty or conversion to domain failed"
                                )
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            error
                        } else {
                            // The first argument is the server's subscriptionId. The start date
                            // falls back to the requested startDate when the response carries
                            // none, and the last two fields are left null.
                            val subscription = NlpCurrentUserContractDomain(
                                domain.subscriptionId,
                                domain.validityStartDate ?: startDate,
                                null,
                                null
                            )
                            // Stored before Success is returned, so a caller that sees Success can
                            // call signContract, sealContract or downloadContract straight away.
                            // On any other outcome, whatever subscription was stored earlier stays
                            // in place.
                            localRepository.setNlpUserCurrentSubscription(subscription)
                            NlpUserCreateSubscriptionResult.Success(domain)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserCreateSubscriptionResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpUserCreateSubscriptionResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> {
                    NlpUserCreateSubscriptionResult.TokenInvalid
                }
            }
        }
    }

    /**
     * The contractId is passed to the data source as a string, unchanged. The outcome is mapped
     * the same way as in getUserContracts.
     */
    override suspend fun getCurrentUserContractDetails(
        domain: SourceTypeDomain,
        contractId: String,
    ): NlpCurrentUserContractDetailsResult {
        Timber.tag("[Tickets]").d("Call to /me/contracts/{contractId} API")
        val result = contractsDataSource.getCurrentUserContractDetails(domain.toSourceType(), contractId)
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        val UserContractDetails = response.body()?.toDomain()
                        if (UserContractDetails == null) {
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            NlpCurrentUserContractDetailsResult.Error("Body is empty or conversion to domain failed")
                        } else {
                            NlpCurrentUserContractDetailsResult.Success(UserContractDetails)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpCurrentUserContractDetailsResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpCurrentUserContractDetailsResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpCurrentUserContractDetailsResult.TokenInvalid
            }
        }
    }

    /**
     * Fetches one card by the given cardId and maps the outcome in the same shape as the other
     * read calls.
     */
    override suspend fun getOneSpecificCardWithCalypsoId(
        domain: SourceTypeDomain,
        cardId: String,
    ): NlpOneSpecificCardWithCalypsoIdResult {
        Timber.tag("[Tickets]").d("Call to /me/cards/{cardId} API")
        val result = contractsDataSource.getOneSpecificCardWithCalypsoId(domain.toSourceType(), cardId)
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // The converted card, or null when the body is missing or cannot be
                        // converted.
                        val card = response.body()?.toDomain()
                        if (card == null) {
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            NlpOneSpecificCardWithCalypsoIdResult.Error("Body is empty or conversion to domain failed")
                        } else {
                            NlpOneSpecificCardWithCalypsoIdResult.Success(card)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpOneSpecificCardWithCalypsoIdResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpOneSpecificCardWithCalypsoIdResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpOneSpecificCardWithCalypsoIdResult.TokenInvalid
            }
        }
    }

    /**
     * Signs the contract of the stored subscription. Only the response status is checked, and the
     * body is ignored.
     */
    override suspend fun signContract(domain: SourceTypeDomain, withSignature: Boolean): NlpSignContract {
        // Without a stored subscription this returns Error before any logging or network call.
        val subscriptionId =
            localRepository.nlpUserCurrentSubscription?.contractId ?: return NlpSignContract.Error("SubscriptionID is null")
        // Passed as the last argument of the sign call.
        val id = envConfig.ceb
        Timber.tag("[Tickets]").d("Call to /me/subscriptions/{$subscriptionId}/contract/sign")
        // contractId must be a decimal number within Long range. toLong() throws
        // NumberFormatException otherwise, and nothing in this method catches it.
        val result = contractsDataSource.signContract(
            domain.toSourceType(),
            subscriptionId.toLong(),
            withSignature,
            id
        )
        // Unlike most methods here, this matches on result directly, so each field is reached
        // through result with a smart cast.
        return when (result) {
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    NlpSignContract.Success
                } else {
                    Timber.tag("[Tickets]")
                        .d("NLP : Response is not successful ")
                    NlpSignContract.Error("Response is not successful")
                }
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(
                    "NLP : ${
                        result.exception.printStackTrace()
                    }"
                )
                // A null exception message becomes the text null in the Error.
                NlpSignContract.Error(result.exception.message.toString())
            }

            AuthenticatedApiResult.InvalidAuthToken -> NlpSignContract.TokenInvalid
        }
    }

    /**
     * Seals the contract of the stored subscription. It has the same stored-subscription
     * precondition and numeric contractId rule as signContract, and only the status is checked.
     */
    override suspend fun sealContract(domain: SourceTypeDomain): NlpSealContract {
        val subscriptionId = localRepository.nlpUserCurrentSubscription?.contractId
            ?: return NlpSealContract.Error("SubscriptionID is null")
        Timber.tag("[Tickets]")
            .d("Call to /me/subscriptions/$subscriptionId/seal-contract API")
        // The stored id is converted with toLong(), which throws on a non-numeric value.
        val result =
            contractsDataSource.sealContract(domain.toSourceType(), subscriptionId.toLong())
        return when (result) {
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    NlpSealContract.Success
                } else {
                    Timber.tag("[Tickets]")
                        .d("NLP : Response is not successful ")
                    NlpSealContract.Error("Response is not successful")
                }
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(
                    "NLP : ${
                        result.exception.printStackTrace()
                    }"
                )
                NlpSealContract.Error(result.exception.message.toString())
            }

            AuthenticatedApiResult.InvalidAuthToken -> NlpSealContract.TokenInvalid
        }
    }

    /**
     * Updates a subscription identified by the subscriptionId argument rather than the stored one,
     * and leaves the local store unchanged.
     */
    override suspend fun updateSubscription(
        domain: SourceTypeDomain,
        subscriptionId: String,
        cardNumber: String?,
        startDate: Instant,
        lastSubscriptionStepReached: NlpUserContractsLastSubscriptionStepReachedDomain,
    ): NlpUserSaveSubscriptionResult {
        Timber.tag("[Tickets]").d("Call to PUT /me/subscriptions/{subscriptionID} API")
        // The positional arguments must match the data source order. The fourth and last are sent
        // as null, media type is fixed to SMARTPHONE, and the dates follow the same rule as
        // createSubscription: the formatted start twice, then the start plus one calendar year in
        // the device time zone.
        val result = contractsDataSource.saveSubscription(
            domain.toSourceType(),
            subscriptionId.toLong(),
            startDate.toStringWithDatePattern(),
            null,
            RemoteTargetMediaType.SMARTPHONE,
            cardNumber,
            startDate.toStringWithDatePattern(),
            startDate.plus(
                period = DateTimePeriod(years = 1),
                timeZone = TimeZone.currentSystemDefault()
            ).toStringWithDatePattern(),
            lastSubscriptionStepReached.toData(),
            null
        )
        // Success carries no data. Any successful status counts, whatever the body holds.
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        NlpUserSaveSubscriptionResult.Success
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserSaveSubscriptionResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpUserSaveSubscriptionResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpUserSaveSubscriptionResult.TokenInvalid
            }
        }
    }

    /**
     * Requests termination of the given contract with a fixed reason string. On success, it
     * returns the pending-operations link that getTerminateContractPendingOperations takes as
     * input.
     */
    override suspend fun terminateContract(
        contractId: String,
        domain: SourceTypeDomain,
    ): NlpTerminateContract {
        Timber.tag("[Tickets]")
            .d("Call to /me/contracts/{contractId}/terminate API")
        // The contractId is sent as a string, with no numeric conversion. The locally stored
        // subscription is not read or changed here.
        val result = contractsDataSource.terminateContract(
            domain.toSourceType(),
            contractId,
            "CLIENT_REQUEST"
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // The link is read as body.links.getPendingOperationsLinksDTO.href, so
                            // that nested structure must be present in a successful body.
                            NlpTerminateContract.Success(body.links.getPendingOperationsLinksDTO.href)
                        } else {
                            NlpTerminateContract.Error("Response is empty")
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ${response.errorBody()}")
                        // The error body's string form is included in both the log and the Error
                        // message.
                        NlpTerminateContract.Error("Response is not successful ${response.errorBody()}")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpTerminateContract.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpTerminateContract.TokenInvalid
            }
        }
    }

    /**
     * Second step after terminateContract: fetches the pending operations at the link that
     * terminateContract returned.
     */
    override suspend fun getTerminateContractPendingOperations(
        hateoasUrl: String,
        domain: SourceTypeDomain,
    ): NlpTerminateContractPendingOperations {
        Timber.tag("[Tickets]")
            .d("Call to pending operation with hateoas url given by /me/contracts/{contractId}/terminate API")

        // The incoming URL is checked by HateoasUrlValidator against sisBaseUrl. The returned
        // value, not the raw argument, is what gets logged and requested.
        val safeUrl = HateoasUrlValidator.validate(hateoasUrl, envConfig.sisBaseUrl)
        Timber.tag("[Tickets]")
            .d("Safe url of terminate contract pending operation id: $safeUrl")

        val result = contractsDataSource.terminateContractPendingOperation(domain.toSourceType(), safeUrl)
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // The body is returned as a raw string with no conversion. Only a null
                        // body is an Error, so an empty but non-null string still gives Success.
                        val xmlString = response.body()
                        if (xmlString != null) {
                            NlpTerminateContractPendingOperations.Success(xmlString)
                        } else {
                            NlpTerminateContractPendingOperations.Error("Response is empty")
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ${response.errorBody()}")
                        NlpTerminateContractPendingOperations.Error("Response is not successful ${response.errorBody()}")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpTerminateContractPendingOperations.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpTerminateContractPendingOperations.TokenInvalid
            }
        }
    }

    /**
     * Lists invoices for a contract. The optional period is passed through, and the three trailing
     * arguments are always null.
     */
    override suspend fun getSubscriptionInvoices(
        domain: SourceTypeDomain,
        contractId: String,
        period: String?,
    ): NlpSubscriptionInvoicesResult {
        Timber.tag("[Tickets]").d("Call to /mobility-account/{IDConnect}/documents/bills API")
        val result = managementDataSource.getSubscriptionInvoices(
            domain.toSourceType(),
            contractId,
            period,
            null,
            null,
            null
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // mapNotNull drops each entry whose conversion returns null instead of
                        // failing the whole list. For example, three entries with one
                        // unconvertible give Success with two. An empty array gives Success with
                        // an empty list.
                        val invoices = response.body()?.mapNotNull {
                            it.toDomain()
                        }

                        // Only a missing body counts as empty here; a list that ends up empty
                        // after filtering is still Success.
                        if (invoices == null) {
                            NlpSubscriptionInvoicesResult.Error("Response is empty")
                        } else {
                            NlpSubscriptionInvoicesResult.Success(invoices)
                        }
                    } else {
                        // For a non-successful status, the raw HTTP response is logged.
                        Timber.tag("[Tickets]").d(
                            "NLP : Response is not successful : ${
                                response.raw()
                            }"
                        )
                        NlpSubscriptionInvoicesResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpSubscriptionInvoicesResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpSubscriptionInvoicesResult.TokenInvalid
            }
        }
    }

    /**
     * Downloads one invoice as a PDF into the app cache and returns the path of the written file.
     */
    override suspend fun downloadSubscriptionInvoice(
        domain: SourceTypeDomain,
        idConnect: String,
        billId: String,
    ): NlpDownloadPdfResult {
        Timber.tag("[Tickets]")
            .d("Call to /mobility-account/{IDConnect}/documents/bills/{billId} API")
        val result = managementDataSource.downloadSubscriptionInvoice(
            domain.toSourceType(),
            idConnect,
            billId
        )

        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // The file name is fixed, so each invoice download overwrites the previous
                        // one. Contract and receipt downloads use their own names and do not
                        // collide with it.
                        val file = File(context.cacheDir, "nlpInvoice.pdf")
                        // use closes both streams even if copying throws. The elvis branch fires
                        // only for a null body, because copyTo returns a non-null byte count. The
                        // return there is a non-local exit from the whole function through the
                        // inline run. An I/O exception while writing is not mapped to Error and
                        // reaches the caller.
                        response.body()?.byteStream()?.use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        } ?: return NlpDownloadPdfResult.Error("Response is empty")
                        // Success carries the cache file path built from cacheDir and the fixed
                        // name.
                        NlpDownloadPdfResult.Success(file.path)
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpDownloadPdfResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpDownloadPdfResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpDownloadPdfResult.TokenInvalid
            }
        }
    }

    /**
     * Fetches the charges summary. The date bounds and chargesId are passed through as given
     * strings, with no parsing or formatting here.
     */
    override suspend fun getSubscriptionChargesSummary(
        domain: SourceTypeDomain,
        contractId: String,
        dateFrom: String,
        dateTo: String,
        chargesId: String,
    ): NlpSubscriptionChargesSummaryResult {
        Timber.tag("[Tickets]")
            .d("Call to /mobility-account/{IDConnect}/contracts/{contractId}/charges/summary API")
        val result = contractsDataSource.getSubscriptionChargesSummary(
            domain.toSourceType(),
            contractId,
            dateFrom,
            dateTo,
            chargesId
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // Unlike the combined message used elsewhere, a missing body and a failed
                        // conversion get separate Error messages.
                        val body = response.body()
                        if (body == null) {
                            NlpSubscriptionChargesSummaryResult.Error("Response is empty")
                        } else {
                            val charges = body.toDomain()
                            if (charges == null) {
                                NlpSubscriptionChargesSummaryResult.Error("Response conversion has failed")
                            } else {
                                NlpSubscriptionChargesSummaryResult.Success(charges)
                            }
                        }
                    } else {
                        Timber.tag("[Tickets]").d(
                            "NLP : Response is not successful"
                        )
                        NlpSubscriptionChargesSummaryResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpSubscriptionChargesSummaryResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpSubscriptionChargesSummaryResult.TokenInvalid
            }
        }
    }

    /**
     * Same structure as getSubscriptionChargesSummary, but calls the detailed charges endpoint and
     * returns its own result types.
     */
    override suspend fun getSubscriptionChargesDetailed(
        domain: SourceTypeDomain,
        contractId: String,
        dateFrom: String,
        dateTo: String,
        chargesId: String,
    ): NlpSubscriptionChargesDetailedResult {
        Timber.tag("[Tickets]")
            .d("Call to /mobility-account/{IDConnect}/contracts/{contractId}/charges/details API")
        val result = contractsDataSource.getSubscriptionChargesDetailed(
            domain.toSourceType(),
            contractId,
            dateFrom,
            dateTo,
            chargesId
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // As in the summary, a null body and a failed conversion give distinct
                        // Error messages.
                        val body = response.body()
                        if (body == null) {
                            NlpSubscriptionChargesDetailedResult.Error("Response is empty")
                        } else {
                            val charges = body.toDomain()
                            if (charges == null) {
                                NlpSubscriptionChargesDetailedResult.Error("Response conversion has failed")
                            } else {
                                NlpSubscriptionChargesDetailedResult.Success(charges)
                            }
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful")
                        NlpSubscriptionChargesDetailedResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpSubscriptionChargesDetailedResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpSubscriptionChargesDetailedResult.TokenInvalid
            }
        }
    }

    /**
     * Downloads the holder contract PDF of the stored subscription and returns its cache path.
     */
    override suspend fun downloadContract(domain: SourceTypeDomain): NlpDownloadPdfResult {
        // Without a stored subscription this returns Error before any network call.
        val contractId =
            localRepository.nlpUserCurrentSubscription?.contractId
                ?: return NlpDownloadPdfResult.Error("SubscriptionID is null")
        Timber.tag("[Tickets]")
            .d("Call to /me/subscriptions/{$contractId}/contract/holder-contract")
        // Here the stored contractId is passed as a string, not converted to Long as in
        // signContract and sealContract.
        val result =
            contractsDataSource.downloadContract(domain.toSourceType(), contractId)
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // The fixed cache name means repeated contract downloads overwrite each
                        // other.
                        val file = File(context.cacheDir, "nlpContract.pdf")
                        // The elvis return fires only when the body is null. A write failure
                        // propagates as an exception instead of becoming Error.
                        response.body()?.byteStream()?.use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        } ?: return NlpDownloadPdfResult.Error("Response is empty")
                        NlpDownloadPdfResult.Success(file.path)
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpDownloadPdfResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpDownloadPdfResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpDownloadPdfResult.TokenInvalid
            }
        }
    }

    /**
     * Lists travel receipts for a contract, mapped like getSubscriptionInvoices.
     */
    override suspend fun getSubscriptionReceipts(
        domain: SourceTypeDomain,
        contractId: String,
    ): NlpSubscriptionReceiptsResult {
        Timber.tag("[Tickets]")
            .d("Call to /mobility-account/{IDConnect}/documents/travel-proofs API")
        val result = managementDataSource.getSubscriptionReceipts(
            domain.toSourceType(),
            contractId,
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // Holds the converted receipts. Entries whose conversion returns null are
                        // dropped, and an empty result still counts as Success.
                        val invoices = response.body()?.mapNotNull {
                            it.toDomain()
                        }

                        if (invoices == null) {
                            NlpSubscriptionReceiptsResult.Error("Response is empty")
                        } else {
                            NlpSubscriptionReceiptsResult.Success(invoices)
                        }
                    } else {
                        // For a non-successful status, the raw HTTP response is logged.
                        Timber.tag("[Tickets]").d(
                            "NLP : Response is not successful : ${
                                response.raw()
                            }"
                        )
                        NlpSubscriptionReceiptsResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpSubscriptionReceiptsResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpSubscriptionReceiptsResult.TokenInvalid
            }
        }
    }

    /**
     * Downloads one travel receipt as a PDF into the cache under a fixed name and returns its
     * path.
     */
    override suspend fun downloadSubscriptionReceipt(
        domain: SourceTypeDomain,
        idConnect: String,
        travelProofId: String,
    ): NlpDownloadPdfResult {
        Timber.tag("[Tickets]")
            .d("Call to /mobility-account/{IDConnect}/documents/travel-proofs/{travelProofId} API")
        val result = managementDataSource.downloadSubscriptionReceipt(
            domain.toSourceType(),
            idConnect,
            travelProofId
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // Each receipt download replaces the previous receipt file.
                        val file = File(context.cacheDir, "nlpReceipt.pdf")
                        // The streams are closed by use. The non-local return fires only for a
                        // null body, and I/O errors escape this method.
                        response.body()?.byteStream()?.use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        } ?: return NlpDownloadPdfResult.Error("Response is empty")
                        NlpDownloadPdfResult.Success(file.path)
                    } else {
                        Timber.tag("[Tickets]").d(
                            "NLP : Response is not successful: ${
                                response.raw()
                            }"
                        )
                        NlpDownloadPdfResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpDownloadPdfResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpDownloadPdfResult.TokenInvalid
            }
        }
    }

    /**
     * Reads the data-retention consent using the caller's idConnect and the contractId of the
     * stored subscription. No contract id is accepted as an argument.
     */
    override suspend fun getUserConsent(domain: SourceTypeDomain, idConnect: String): NlpUserConsentResult {
        // Without a stored subscription this returns Error before calling the data source.
        val nlpUserCurrentSubscription = localRepository.nlpUserCurrentSubscription
            ?: return NlpUserConsentResult.Error("NLP : Subscription Id is null")
        Timber.tag("[Tickets]").d(
            "Call to GET mobility-account/{IDConnect}/contracts/{contractId}/preferences/consents/data-retention API"
        )

        val result =
            consentDataSource.getUserConsent(
                domain.toSourceType(),
                idConnect,
                nlpUserCurrentSubscription.contractId
            )

        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // This local domain shadows the SourceTypeDomain parameter and holds the
                        // converted consent.
                        val domain = response.body()?.toDomain()
                        if (domain == null) {
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            NlpUserConsentResult.Error("Body is empty or conversion to domain failed")
                        } else {
                            NlpUserConsentResult.Success(domain)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserConsentResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpUserConsentResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpUserConsentResult.TokenInvalid
            }
        }
    }

    /**
     * Sends the given consent, converted with toData, for the stored subscription's contract. The
     * response body is parsed back into the same result type that getUserConsent returns.
     */
    override suspend fun setUserConsent(
        domain: SourceTypeDomain,
        idConnect: String,
        consent: DataRetentionDurationConsentDomain,
    ): NlpUserConsentResult {
        // The same precondition as getUserConsent applies: no stored subscription gives Error and
        // no request.
        val nlpUserCurrentSubscription = localRepository.nlpUserCurrentSubscription
            ?: return NlpUserConsentResult.Error("NLP : Subscription Id is null")
        Timber.tag("[Tickets]").d(
            "Call to POST mobility-account/{IDConnect}/contracts/{contractId}/preferences/consents/data-retention API"
        )
        val result =
            consentDataSource.setUserConsent(
                domain.toSourceType(),
                idConnect,
                nlpUserCurrentSubscription.contractId,
                consent.toData()
            )

        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    if (response.isSuccessful) {
                        // Shadows the parameter. A null value means an empty body or a failed
                        // conversion, both reported as Error.
                        val domain = response.body()?.toDomain()
                        if (domain == null) {
                            Timber.tag("[Tickets]")
                                .d("Body is empty or conversion to domain failed")
                            NlpUserConsentResult.Error("Body is empty or conversion to domain failed")
                        } else {
                            NlpUserConsentResult.Success(domain)
                        }
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserConsentResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpUserConsentResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpUserConsentResult.TokenInvalid
            }
        }
    }

    /**
     * Cancels the stored subscription remotely. It only checks the status, and it does not change
     * the stored subscription in this method.
     */
    override suspend fun cancelSubscription(domain: SourceTypeDomain): NlpUserCancelSubscriptionResult {
        // With no stored subscription this returns Success without any request, treating the
        // absence as nothing to cancel.
        val subscription = localRepository.nlpUserCurrentSubscription
            ?: return NlpUserCancelSubscriptionResult.Success
        Timber.tag("[Tickets]").d("Call to DELETE /me/subscriptions/{subscriptionID} API")
        // The stored contractId is converted with toLong(), which throws NumberFormatException for
        // a non-numeric value.
        val result = contractsDataSource.cancelSubscription(
            domain.toSourceType(),
            subscription.contractId.toLong()
        )
        return result.run {
            when (this) {
                is AuthenticatedApiResult.Response -> {
                    // Any successful status counts as cancelled, and the body is ignored.
                    if (response.isSuccessful) {
                        NlpUserCancelSubscriptionResult.Success
                    } else {
                        Timber.tag("[Tickets]")
                            .d("NLP : Response is not successful ")
                        NlpUserCancelSubscriptionResult.Error("Response is not successful")
                    }
                }

                is AuthenticatedApiResult.Failure -> {
                    Timber.tag("[Tickets]").d(
                        "NLP : ${
                            exception.printStackTrace()
                        }"
                    )
                    NlpUserCancelSubscriptionResult.Error(exception.message.toString())
                }

                AuthenticatedApiResult.InvalidAuthToken -> NlpUserCancelSubscriptionResult.TokenInvalid
            }
        }
    }
}
