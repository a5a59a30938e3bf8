/*
 * Exposes the contract and subscription calls of TicketsNlpGetUserContractsApi as suspend
 * functions. Each one turns the SourceType into a header value with toHeaderValue, adapts ids
 * where needed, packs any loose arguments into a request object and then makes exactly one api
 * call. The class keeps no state besides the injected api, and none of its methods relies on
 * another having run first. Every AuthenticatedApiResult is returned without being inspected, so
 * callers handle success and failure.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserContractsApi
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsLastSubscriptionStepReached
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTargetMediaType
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpContractSignRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionAccountType
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionLastSubscriptionStepReached
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSaveSubscriptionRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSaveSubscriptionResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesDetailedResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesSummaryResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionStepControlCallingChannel
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionStepControlRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionStepControlUserInterfaceAction
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpTerminateContractRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpTerminateContractResponse
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsOneSpecificCardWithCalypsoIdResponse
import javax.inject.Inject
import okhttp3.ResponseBody

class NlpUserContractsDataSource @Inject constructor(
    private val api: TicketsNlpGetUserContractsApi,
) {
    suspend fun getUserContracts(
        type: SourceType,
    ): AuthenticatedApiResult<RemoteNlpUserContractsResponse> {
        return api.getUserContracts(
            type.toHeaderValue(),
            TicketsNlpGetUserContractsApi.Status.entries.joinToString(", ") { it.name },
        )
    }

    suspend fun getCurrentUserContractDetails(
        type: SourceType,
        contractId: String,
    ): AuthenticatedApiResult<RemoteNlpUserContractResponse> {
        // Here contractId is a String passed through as is, unlike the Long ids taken by
        // cancelSubscription, signContract, saveSubscription and sealContract.
        return api.getCurrentUserContractDetail(
            type.toHeaderValue(),
            contractId,
        )
    }

    suspend fun cancelSubscription(
        type: SourceType,
        contractId: Long,
    ): AuthenticatedApiResult<Unit> {
        // contractId arrives as a Long and is sent as its decimal string, so 42L becomes "42";
        // signContract and sealContract instead hand the Long to the api unchanged.
        return api.cancelSubscription(
            type.toHeaderValue(),
            contractId.toString(),
        )
    }

    /**
     * Takes the same four ids as getSubscriptionChargesDetailed and forwards them in the same
     * order; the two differ only in the api method called and the response type.
     */
    suspend fun getSubscriptionChargesSummary(
        type: SourceType,
        contractId: String,
        billingCycleId: String,
        priceCatalogId: String,
        deviceId: String,
    ): AuthenticatedApiResult<RemoteTicketsNlpSubscriptionChargesSummaryResponse> {
        // All four ids are Strings passed by position, so swapping two arguments at a call site
        // still compiles but sends the wrong id.
        return api.getSubscriptionChargesSummary(
            type.toHeaderValue(),
            contractId,
            billingCycleId,
            priceCatalogId,
            deviceId,
        )
    }

    suspend fun getSubscriptionChargesDetailed(
        type: SourceType,
        contractId: String,
        billingCycleId: String,
        priceCatalogId: String,
        deviceId: String,
    ): AuthenticatedApiResult<RemoteTicketsNlpSubscriptionChargesDetailedResponse> {
        return api.getSubscriptionChargesDetailed(
            type.toHeaderValue(),
            contractId,
            billingCycleId,
            priceCatalogId,
            deviceId,
        )
    }

    suspend fun getOneSpecificCardWithCalypsoId(
        type: SourceType,
        calypsoId: String,
    ): AuthenticatedApiResult<RemoteTicketsOneSpecificCardWithCalypsoIdResponse> {
        return api.getOneSpecificCardWithCalypsoId(
            type.toHeaderValue(),
            calypsoId,
        )
    }

    suspend fun downloadContract(
        type: SourceType,
        contractId: String,
    ): AuthenticatedApiResult<ResponseBody> {
        // Returns the raw ResponseBody rather than a parsed model, so the caller owns the body and
        // must read and close it.
        return api.downloadContract(
            type.toHeaderValue(),
            contractId,
        )
    }

    suspend fun signContract(
        type: SourceType,
        contractId: Long,
        isOtpRequired: Boolean,
        signatureType: String,
    ): AuthenticatedApiResult<Unit> {
        // isOtpRequired and signatureType go into the request body, while contractId stays a
        // separate Long argument.
        return api.signContract(
            type.toHeaderValue(),
            contractId,
            RemoteTicketsNlpContractSignRequest(
                isOtpRequired,
                signatureType,
            ),
        )
    }

    suspend fun terminateContract(
        type: SourceType,
        contractId: String,
        closureReason: String,
    ): AuthenticatedApiResult<RemoteTicketsNlpTerminateContractResponse> {
        // closureReason is the only field of the request body.
        return api.terminateContract(
            type.toHeaderValue(),
            contractId,
            RemoteTicketsNlpTerminateContractRequest(
                closureReason,
            ),
        )
    }

    suspend fun terminateContractPendingOperation(
        type: SourceType,
        contractId: String,
    ): AuthenticatedApiResult<String> {
        // Positional, in the API signature's order: the contract address goes to @Url and the
        // source type to the header.
        return api.terminateContractPendingOperation(
            contractId,
            type.toHeaderValue(),
        )
    }


    suspend fun allowSubscriptionToResume(
        type: SourceType,
        contractId: String,
        subscriptionStep: RemoteNlpUserContractsLastSubscriptionStepReached,
        userInterfaceAction: RemoteTicketsNlpSubscriptionStepControlUserInterfaceAction?,
        mediaType: RemoteTargetMediaType,
        otp: String?,
        callingChannel: RemoteTicketsNlpSubscriptionStepControlCallingChannel,
    ): AuthenticatedApiResult<Unit> {
        // userInterfaceAction and otp may be null and are forwarded unchanged. The five values
        // reach the request constructor by position, so their order here must match that
        // constructor's parameter order.
        return api.allowSubscriptionToResume(
            type.toHeaderValue(),
            contractId,
            RemoteTicketsNlpSubscriptionStepControlRequest(
                subscriptionStep,
                userInterfaceAction,
                mediaType,
                otp,
                callingChannel,
            ),
        )
    }

    suspend fun createSubscription(
        type: SourceType,
        accountType: RemoteTicketsNlpCreateSubscriptionAccountType,
        applicationId: String,
        profileId: String,
        mediaType: RemoteTargetMediaType,
        otp: String?,
        totalAmount: String,
        priceCatalogId: String,
        subscriptionStep: RemoteTicketsNlpCreateSubscriptionLastSubscriptionStepReached,
    ): AuthenticatedApiResult<RemoteTicketsNlpCreateSubscriptionResponse> {
        // The request is built by position with applicationId first and accountType second, which
        // differs from this function's own parameter order; any reordering of the request
        // constructor's parameters must be mirrored here.
        return api.createSubscription(
            type.toHeaderValue(),
            RemoteTicketsNlpCreateSubscriptionRequest(
                applicationId,
                accountType,
                profileId,
                mediaType,
                otp,
                totalAmount,
                priceCatalogId,
                subscriptionStep,
            ),
        )
    }

    suspend fun saveSubscription(
        type: SourceType,
        contractId: Long,
        applicationId: String?,
        isConfirmed: Boolean?,
        mediaType: RemoteTargetMediaType?,
        otp: String?,
        totalAmount: String?,
        priceCatalogId: String?,
        subscriptionStep: RemoteNlpUserContractsLastSubscriptionStepReached?,
        calledInApp: Boolean?,
    ): AuthenticatedApiResult<RemoteTicketsNlpSaveSubscriptionResponse> {
        // Every field except contractId is nullable and forwarded exactly as given, with nothing
        // here filling in or checking values. contractId is turned into its decimal string, as in
        // cancelSubscription.
        return api.saveSubscription(
            type.toHeaderValue(),
            contractId.toString(),
            RemoteTicketsNlpSaveSubscriptionRequest(
                applicationId,
                isConfirmed,
                mediaType,
                otp,
                totalAmount,
                priceCatalogId,
                subscriptionStep,
                calledInApp,
            ),
        )
    }

    suspend fun sealContract(
        type: SourceType,
        contractId: Long,
    ): AuthenticatedApiResult<Unit> {
        // No request body is sent; the Long contractId goes to the api unchanged, as it does in
        // signContract.
        return api.sealContract(
            type.toHeaderValue(),
            contractId,
        )
    }

}
