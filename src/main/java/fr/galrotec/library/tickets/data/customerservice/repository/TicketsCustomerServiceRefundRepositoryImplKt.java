/*
 * Holds a private constant log tag for the refund repository's top-level Kotlin declarations.
 */
package fr.galrotec.library.tickets.data.customerservice.repository;

import org.jetbrains.annotations.NotNull;

public final class TicketsCustomerServiceRefundRepositoryImplKt {
   @NotNull
   private static final String refundLogTag = "[TicketsRefund]";
}
