/*
 * Declares the payment operations for tickets: requesting a payment for a basket, cancelling an
 * order and confirming a payment. Each method is a Kotlin suspend function seen from Java. It
 * takes a trailing Continuation and returns Object, which is either the typed result or the
 * coroutine suspension marker.
 */
package fr.galrotec.library.tickets.data.payment.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain;
import fr.galrotec.library.tickets.data.payment.model.AskPaymentResult;
import fr.galrotec.library.tickets.data.payment.model.CancelOrderResult;
import fr.galrotec.library.tickets.data.payment.model.ConfirmPaymentResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketsPaymentRepository {

  /**
   * calypsoId and partnerIds are nullable, while the identifier, basket and source type must be
   * non-null.
   */
  Object askPayment(@NotNull String identifier, long amount, @Nullable String calypsoId, @NotNull TicketsBasketDomain ticketsBasketDomain, @Nullable List<String> partnerIds, @NotNull SourceTypeDomain sourceTypeDomain, @NotNull Continuation<? super AskPaymentResult> continuation);

  /**
   * Takes no order reference, so the caller does not choose which order is cancelled.
   */
  Object cancelOrder(@NotNull Continuation<? super CancelOrderResult> continuation);

  Object confirmPayment(@NotNull Continuation<? super ConfirmPaymentResult> continuation);
}
