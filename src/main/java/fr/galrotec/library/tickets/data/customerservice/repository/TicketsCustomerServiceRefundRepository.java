/*
 * Declares the customer service refund operations as Kotlin suspend functions seen from Java. Each
 * one takes a trailing Continuation that receives its typed result.
 */
package fr.galrotec.library.tickets.data.customerservice.repository;

import fr.galrotec.library.tickets.data.customerservice.model.refund.InvalidateRefundableContractResult;
import fr.galrotec.library.tickets.data.customerservice.model.refund.RefundAutoResult;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundRequest;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketsCustomerServiceRefundRepository {

  /**
   * Returns Object because a suspending call may hand back the coroutine suspension marker instead
   * of the result; the InvalidateRefundableContractResult itself arrives through the continuation.
   */
  Object invalidateRefundableContract(
      @NotNull String contractNumber,
      @NotNull String endToEndId,
      @NotNull String ticketsApiKey,
      @NotNull RemoteTicketsCustomerServiceRefundRequest body,
      @NotNull Continuation<? super InvalidateRefundableContractResult> $completion
  );

  Object refundAuto(
      @NotNull String e2eId,
      @NotNull RemoteTicketsCustomerServiceRefundType type,
      @NotNull Continuation<? super RefundAutoResult> $completion
  );
}
