package fr.galrotec.library.maas.data.payment.domain.repository;

import fr.galrotec.library.maas.data.payment.domain.InitPaymentResult;
import fr.galrotec.library.maas.data.payment.domain.MaasConfirmPaymentResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaasPaymentRepository {

    /**
     * Suspending: the result comes back through cont. returnUrl and cancelUrl are supplied by the
     * caller, not chosen here.
     */
    Object initPayment(@NotNull String paymentUrl, @NotNull String orderId, @NotNull String returnUrl, @NotNull String cancelUrl, @NotNull String paymentMethod, @NotNull Continuation<? super InitPaymentResult> cont);

    Object confirmPayment(@NotNull String orderId, @NotNull String token, @NotNull Continuation<? super MaasConfirmPaymentResult> cont);
}
