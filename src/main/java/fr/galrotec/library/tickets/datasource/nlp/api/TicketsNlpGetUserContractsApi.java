/*
 * Declares, as one Retrofit service, the calls on user contracts, subscriptions, bills, travel
 * proofs, a card lookup and monthly charges. Every method sends the same versioned JSON Accept
 * header and an optional X-IDFM-Target header, which Retrofit omits when null. Every method ends
 * with a Continuation, so Kotlin callers invoke it as a suspending function and receive an
 * AuthenticatedApiResult. Paths that start with a slash resolve from the root of the base URL's
 * host, so any path in the base URL is dropped. The nested Status enum lists contract states, but
 * no method signature here references it.
 */
package fr.galrotec.library.tickets.datasource.nlp.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpContractSignRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCreateSubscriptionResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSaveSubscriptionRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSaveSubscriptionResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesDetailedResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionChargesSummaryResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoiceResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoicesRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionReceiptResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionStepControlRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpTerminateContractRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpTerminateContractResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsOneSpecificCardWithCalypsoIdResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TicketsNlpGetUserContractsApi {

    /**
     * statuses is sent as a single query value exactly as given, so the caller must combine
     * several statuses into one string.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/me/contracts")
    Object getUserContracts(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Query(value = "statuses") @NotNull String statuses,
            Continuation<? super AuthenticatedApiResult<RemoteNlpUserContractsResponse>> $completion
    );

    /**
     * contractId is substituted into the path percent-encoded, so a value containing a slash stays
     * within one segment. A null contractId makes Retrofit throw IllegalArgumentException before
     * the request is built.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/me/contracts/{contractId}")
    Object getCurrentUserContractDetail(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "contractId") String contractId,
            Continuation<? super AuthenticatedApiResult<RemoteNlpUserContractResponse>> $completion
    );

    /**
     * The contract ID goes in the path and the termination details go in the JSON body. The reply
     * is parsed into the terminate response model.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/contracts/{contractId}/terminate")
    Object terminateContract(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "contractId") String contractId,
            @Body @NotNull RemoteTicketsNlpTerminateContractRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpTerminateContractResponse>> $completion
    );

    /**
     * Unlike the other methods, the whole target comes from url. Retrofit uses an absolute value
     * as is and resolves a relative one against the base URL. No body parameter is declared, so
     * Retrofit sends the POST with an empty body, and the reply is delivered as a String.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST
    Object terminateContractPendingOperation(
            @Url String url,
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            Continuation<? super AuthenticatedApiResult<String>> $completion
    );

    /**
     * Issues an HTTP DELETE on the subscription. The Unit result type means only success or
     * failure matters, not a response body.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @DELETE("/me/subscriptions/{subscriptionID}")
    Object cancelSubscription(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") String subscriptionId,
            Continuation<? super AuthenticatedApiResult<Unit>> $completion
    );

    /**
     * subscriptionId is a long here, as in signContract, while the other subscription calls take a
     * String. Retrofit writes it with String.valueOf, so 42L yields
     * /me/subscriptions/42/seal-contract.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/subscriptions/{subscriptionID}/seal-contract")
    Object sealContract(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") long subscriptionId,
            Continuation<? super AuthenticatedApiResult<Unit>> $completion
    );

    /**
     * Posts the signature payload to the subscription's contract/sign path. Through Unit it
     * reports only success or failure.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/subscriptions/{subscriptionID}/contract/sign")
    Object signContract(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") long subscriptionId,
            @Body @NotNull RemoteTicketsNlpContractSignRequest payload,
            Continuation<? super AuthenticatedApiResult<Unit>> $completion
    );

    /**
     * Creates a subscription by POSTing to the collection path, which carries no ID. The created
     * subscription's details come back in the response model.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/subscriptions")
    Object createSubscription(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Body @NotNull RemoteTicketsNlpCreateSubscriptionRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpCreateSubscriptionResponse>> $completion
    );

    /**
     * Sends the payload with PUT to the subscription's own path, substituting the String ID
     * percent-encoded. A save response model is expected back.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @PUT("/me/subscriptions/{subscriptionID}")
    Object saveSubscription(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") String subscriptionId,
            @Body @NotNull RemoteTicketsNlpSaveSubscriptionRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpSaveSubscriptionResponse>> $completion
    );

    /**
     * Posts a step-control payload for the subscription. The result carries no body, only success
     * or failure.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/subscriptions/{subscriptionID}/step-control")
    Object allowSubscriptionToResume(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") String subscriptionId,
            @Body @NotNull RemoteTicketsNlpSubscriptionStepControlRequest payload,
            Continuation<? super AuthenticatedApiResult<Unit>> $completion
    );

    /**
     * Lists bills for the account given by idConnect. Retrofit leaves each of contractId, status,
     * from and to out of the query string when it is null, so passing all four as null sends the
     * bare path. status is an object, so Retrofit turns it into text with a registered string
     * converter, or else with its toString.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/mobility-account/{IDConnect}/documents/bills")
    Object getSubscriptionInvoices(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Query(value = "contractId") @Nullable String contractId,
            @Query(value = "status") @Nullable RemoteTicketsNlpSubscriptionInvoicesRequest status,
            @Query(value = "from") @Nullable String from,
            @Query(value = "to") @Nullable String to,
            Continuation<? super AuthenticatedApiResult<? extends List<RemoteTicketsNlpSubscriptionInvoiceResponse>>> $completion
    );

    /**
     * Streaming stops Retrofit from buffering the file. The caller reads the bytes from the
     * ResponseBody and must close it to release the connection.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @Streaming
    @GET("/mobility-account/{IDConnect}/documents/bills/{billId}")
    Object downloadSubscriptionInvoice(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Path(value = "billId") String billId,
            Continuation<? super AuthenticatedApiResult<? extends ResponseBody>> $completion
    );

    /**
     * Returns the account's travel proofs as a list and, unlike getSubscriptionInvoices, takes no
     * filter parameters.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/mobility-account/{IDConnect}/documents/travel-proofs")
    Object getSubscriptionReceipts(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            Continuation<? super AuthenticatedApiResult<? extends List<RemoteTicketsNlpSubscriptionReceiptResponse>>> $completion
    );

    /**
     * Works like downloadSubscriptionInvoice: the body is not buffered, and the caller must read
     * and close it.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @Streaming
    @GET("/mobility-account/{IDConnect}/documents/travel-proofs/{travelProofId}")
    Object downloadSubscriptionReceipt(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Path(value = "travelProofId") String travelProofId,
            Continuation<? super AuthenticatedApiResult<? extends ResponseBody>> $completion
    );

    /**
     * Fetches a single card by cardId under /me/cards. A null cardId makes Retrofit throw before
     * sending.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/me/cards/{cardId}")
    Object getOneSpecificCardWithCalypsoId(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "cardId") @NotNull String cardId,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsOneSpecificCardWithCalypsoIdResponse>> $completion
    );

    /**
     * month and year are sent as strings exactly as given, so the caller sets their format, for
     * example whether March is 3 or 03. The summary and details calls share the path prefix and
     * parameter order and differ only in the last path segment and the response model.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/mobility-account/{IDConnect}/contracts/{contractId}/charges/summary")
    Object getSubscriptionChargesSummary(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Path(value = "contractId") @NotNull String contractId,
            @Query(value = "month") @NotNull String month,
            @Query(value = "year") @NotNull String year,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpSubscriptionChargesSummaryResponse>> $completion
    );

    /**
     * Takes the same parameters as getSubscriptionChargesSummary, in the same order. It calls
     * charges/details and parses the reply into the detailed response model.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/mobility-account/{IDConnect}/contracts/{contractId}/charges/details")
    Object getSubscriptionChargesDetailed(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Path(value = "contractId") @NotNull String contractId,
            @Query(value = "month") @NotNull String month,
            @Query(value = "year") @NotNull String year,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpSubscriptionChargesDetailedResponse>> $completion
    );

    /**
     * Unlike the two download methods above, this one has no Streaming annotation. Retrofit
     * therefore reads the whole contract file into memory before the result is delivered.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/me/subscriptions/{subscriptionID}/contract/holder-contract")
    Object downloadContract(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") @NotNull String subscriptionId,
            Continuation<? super AuthenticatedApiResult<? extends ResponseBody>> $completion
    );

    /**
     * Declaration order fixes the ordinals: ACTIVE is 0 and INITIALIZED is 4. Both values() and
     * getEntries() list the constants in this order.
     */
    public static enum Status {
        ACTIVE,
        SUSPENDED,
        CANCELLED,
        VALIDATED,
        INITIALIZED;

        /**
         * Built once when the class loads. Every getEntries call returns the same immutable list,
         * instead of a fresh array copy as each values() call gives.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Status> getEntries() {
            return $ENTRIES;
        }
    }

}
