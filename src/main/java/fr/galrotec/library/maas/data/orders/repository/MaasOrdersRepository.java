/*
 * Suspending lookup of orders for one order ID: Kotlin callers just await a MaasGetOrdersResult
 * through the Continuation.
 */
package fr.galrotec.library.maas.data.orders.repository;

import fr.galrotec.library.maas.data.orders.model.MaasGetOrdersResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaasOrdersRepository {

    Object getOrders(@NotNull String orderId, @NotNull Continuation<? super MaasGetOrdersResult> cont);
}
