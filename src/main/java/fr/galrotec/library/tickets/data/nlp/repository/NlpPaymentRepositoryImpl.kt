/*
 * Wraps the payment-means data source behind the repository interface, turning each authenticated
 * API result into a typed domain result. Transport failures become Error carrying the exception
 * message, while unsuccessful responses and missing bodies become Error with fixed text.
 * InvalidAuthToken becomes TokenInvalid. refreshPaymentMeans reuses getPaymentMeans and pushes its
 * outcome into a replaying shared flow, which getPaymentMeansFlow exposes read-only, so collectors
 * receive nothing until a refresh has run. initSepaOpenBanking builds per-customer callback URLs
 * before starting a SEPA open-banking setup.
 */
package fr.galrotec.library.tickets.data.nlp.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpInitSepaInfoDomain
import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain
import fr.galrotec.domain.tickets.models.nlp.PaymentMeanStatus
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetIbansFlowUseCase
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.extension.toInstant
import fr.galrotec.library.tickets.data.nlp.model.NlpAttachPaymentMeanResult
import fr.galrotec.library.tickets.data.nlp.model.NlpGetPaymentMeanResult
import fr.galrotec.library.tickets.data.nlp.model.NlpInitSepaResult
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpPaymentMeansDataSource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import timber.log.Timber

/**
 * Being a singleton, the injector hands every caller this one instance, so all of them share the
 * same paymentMeansFlow.
 */
@Singleton
class NlpPaymentRepositoryImpl @Inject constructor(
    private val paymentMeansDataSource: NlpPaymentMeansDataSource,
    private val ticketsApiEnvConfig: TicketsApiEnvConfig,
) : NlpPaymentRepository {

    /**
     * replay = 1 keeps only the latest refresh outcome, so a new collector gets that value at once
     * and never sees older ones.
     */
    private val paymentMeansFlow = MutableSharedFlow<Result<List<PaymentMeanDomain>>>(replay = 1)

    override suspend fun attachPaymentMeanToContract(
        nlpContractId: String,
        paymentMeanId: Long,
        userId: String?,
        sourceTypeDomain: SourceTypeDomain
    ): NlpAttachPaymentMeanResult {
        Timber.tag("[Tickets]").d("Call to attach payment mean to contract API")
        val sourceType = sourceTypeDomain.toSourceType()
        // userId may be null and is passed through unchanged, while the source type has already
        // been converted to its data-layer form.
        val result = paymentMeansDataSource.attachPaymentMeanToContract(
            sourceType,
            nlpContractId,
            paymentMeanId,
            userId
        )
        // If the exception has no message, toString() on the null message yields the text "null"
        // inside the Error.
        return when (result) {
            is AuthenticatedApiResult.Failure -> NlpAttachPaymentMeanResult.Error(result.exception.message.toString()).also { Timber.tag("[Tickets]").d(result.exception, "NLP : Call failed") }
            is AuthenticatedApiResult.Response -> {
                // A successful attach carries no payload, so the response body is never read here.
                if (result.response.isSuccessful) {
                    NlpAttachPaymentMeanResult.Success
                } else {
                    Timber.tag("[Tickets]").d("NLP : Response is not successful ")
                    NlpAttachPaymentMeanResult.Error("Response is not successful")
                }
            }
            AuthenticatedApiResult.InvalidAuthToken -> NlpAttachPaymentMeanResult.TokenInvalid
        }
    }

    override suspend fun getPaymentMeans(
        sourceTypeDomain: SourceTypeDomain,
        userId: String
    ): NlpGetPaymentMeanResult {
        Timber.tag("[Tickets]").d("Call to getPaymentMeans API")
        val sourceType = sourceTypeDomain.toSourceType()
        val result = paymentMeansDataSource.getPaymentMeans(userId, sourceType)
        return when (result) {
            is AuthenticatedApiResult.Failure -> NlpGetPaymentMeanResult.Error(result.exception.message.toString()).also { Timber.tag("[Tickets]").d(result.exception, "NLP : Call failed") }
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    // Only a null body is an error; an empty list body yields Success with an
                    // empty list.
                    result.response.body()?.let {
                        // Status is matched by trimmed, case-sensitive enum name, so " VERIFIED "
                        // maps to VERIFIED while "verified", an unknown value or null gives a null
                        // status. A null issue date stays null.
                        NlpGetPaymentMeanResult.Success(
                            it.map { response ->
                                PaymentMeanDomain(
                                    response.id,
                                    response.name,
                                    response.paymentMeanReference,
                                    response.description,
                                    PaymentMeanStatus.values().firstOrNull { status -> status.name == response.status?.trim() },
                                    response.invalidationReason,
                                    response.issueDate?.toInstant()
                                )
                            }.toMutableList()
                        )
                    } ?: NlpGetPaymentMeanResult.Error("Body is empty").also { Timber.tag("[Tickets]").d("Body is empty") }
                } else {
                    Timber.tag("[Tickets]").d("NLP : Response is not successful ")
                    NlpGetPaymentMeanResult.Error("Response is not successful")
                }
            }
            AuthenticatedApiResult.InvalidAuthToken -> NlpGetPaymentMeanResult.TokenInvalid
        }
    }

    /**
     * The read-only view lets collectors observe the flow while refreshPaymentMeans remains the
     * only place that emits.
     */
    override fun getPaymentMeansFlow(): Flow<Result<List<PaymentMeanDomain>>> = this.paymentMeansFlow.asSharedFlow()

    override suspend fun initSepaOpenBanking(
        code: String?,
        nlpCustomerId: String,
        countryCode: String,
        sourceTypeDomain: SourceTypeDomain
    ): NlpInitSepaResult {
        Timber.tag("[Tickets]").d("Call to init-sepa API for openBanking")
        val sourceType = sourceTypeDomain.toSourceType()
        // These three URLs share the config base URL and the customer id substituted for %s, and
        // differ only in their final redirect outcome: ok, ko or cancel.
        val successCallbackURL = String.format(
            ticketsApiEnvConfig.sisBaseUrl + "/mobility-account/users/%s/payment-means/validate-sepa?redirect=https://sepa-redirect.example/sepa/ok",
            nlpCustomerId
        )
        val errorCallBackURL = String.format(
            ticketsApiEnvConfig.sisBaseUrl + "/mobility-account/users/%s/payment-means/validate-sepa?redirect=https://sepa-redirect.example/sepa/ko",
            nlpCustomerId
        )
        val failureCallbackURL = String.format(
            ticketsApiEnvConfig.sisBaseUrl + "/mobility-account/users/%s/payment-means/validate-sepa?redirect=https://sepa-redirect.example/sepa/cancel",
            nlpCustomerId
        )
        // code may be null and is forwarded as is, together with the country code.
        val result = paymentMeansDataSource.initSepaOpenBanking(
            sourceType,
            code,
            successCallbackURL,
            errorCallBackURL,
            failureCallbackURL,
            countryCode,
        )
        return when (result) {
            is AuthenticatedApiResult.Failure -> NlpInitSepaResult.Error(result.exception.message.toString()).also { Timber.tag("[Tickets]").d(result.exception, "NLP : Call failed") }
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    // Only webviewUrl and paymentMeanId are taken from the body; the caller is
                    // expected to open the web view and later refresh to see the new payment mean.
                    result.response.body()?.let {
                        NlpInitSepaResult.Success(
                            NlpInitSepaInfoDomain(
                                it.webviewUrl,
                                it.paymentMeanId,
                            )
                        )
                    } ?: NlpInitSepaResult.Error("Body is empty").also { Timber.tag("[Tickets]").d("Body is empty") }
                } else {
                    Timber.tag("[Tickets]").d("NLP : Response is not successful ")
                    NlpInitSepaResult.Error("Response is not successful")
                }
            }
            AuthenticatedApiResult.InvalidAuthToken -> NlpInitSepaResult.TokenInvalid
        }
    }

    /**
     * Nothing is returned or thrown here. The outcome reaches callers only through
     * paymentMeansFlow, and the Error text from getPaymentMeans is replaced by a generic use-case
     * exception.
     */
    override suspend fun refreshPaymentMeans(customerId: String, sourceTypeDomain: SourceTypeDomain) {
        val result = this.getPaymentMeans(sourceTypeDomain, customerId)

        when (result) {
            is NlpGetPaymentMeanResult.Error -> {
                paymentMeansFlow.emit(Result.failure(NlpGetIbansFlowUseCase.GetIbansErrorException()))
            }
            NlpGetPaymentMeanResult.TokenInvalid -> {
                paymentMeansFlow.emit(Result.failure(NlpGetIbansFlowUseCase.GetIbansInvalidTokenException()))
            }
            is NlpGetPaymentMeanResult.Success -> {
                // Only VERIFIED entries survive, which also drops those whose status could not be
                // matched. The comparator reverses compareValues, which ranks null lowest, so
                // issue dates t1 < t2 plus one null sort as t2, t1, null.
                paymentMeansFlow.emit(Result.success(result.paymentMeans.filter { it.status == PaymentMeanStatus.VERIFIED }.sortedWith(PaymentMeanIssueDateComparator()).toMutableList()))
            }
        }
    }
}
