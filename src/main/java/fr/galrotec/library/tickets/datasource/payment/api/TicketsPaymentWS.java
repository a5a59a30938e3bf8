/*
 * Declares the Retrofit endpoints for the payment steps of a ticket order: asking for payment,
 * confirming it by transaction id, and cancelling the purchase. Every method is a suspending call,
 * taking a Continuation, and its result is wrapped in AuthenticatedApiResult. Every request also
 * sends an Accept header asking for version 3 of the JSON response.
 */
package fr.galrotec.library.tickets.datasource.payment.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsAskPaymentRequest;
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsAskPaymentResponse;
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsCancelOrderRequest;
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsConfirmPaymentResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TicketsPaymentWS {
   /**
    * The five nullable header arguments describe the device, its OS and the target. Retrofit
    * leaves out any header whose value is null, so callers may pass null for any of them.
    */
   @POST("/payment/ask-payment")
   @Headers({"Accept: application/json; version=3"})
   Object askPayment(@Header("X-IDFM-RegistrationId") @Nullable String registrationId, @Header("X-IDFM-DeviceName") @Nullable String deviceName, @Header("X-IDFM-OsName") @Nullable String osName, @Header("X-IDFM-OsVersion") @Nullable String osVersion, @Header("X-IDFM-Target") @Nullable String target, @Body @NotNull RemoteTicketsAskPaymentRequest request, @NotNull Continuation<? super AuthenticatedApiResult<RemoteTicketsAskPaymentResponse>> continuation);

   /**
    * The success type is Unit, so the caller learns only whether the cancellation call succeeded,
    * with no response body to read.
    */
   @POST("/purchase/purchase-cancelation")
   @Headers({"Accept: application/json; version=3"})
   Object cancelOrder(@Body @NotNull RemoteTicketsCancelOrderRequest request, @NotNull Continuation<? super AuthenticatedApiResult<Unit>> continuation);

   /**
    * A PUT whose path embeds the transaction id, which Retrofit URL-encodes. Only the target
    * header is sent with it.
    */
   @PUT("/payment/confirmation/{transactionId}")
   @Headers({"Accept: application/json; version=3"})
   Object confirmPayment(@Header("X-IDFM-Target") @Nullable String target, @Path("transactionId") @NotNull String transactionId, @NotNull Continuation<? super AuthenticatedApiResult<RemoteTicketsConfirmPaymentResponse>> continuation);
}
