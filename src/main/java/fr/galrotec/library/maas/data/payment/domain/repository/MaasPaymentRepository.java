package fr.galrotec.library.maas.data.payment.domain.repository;

import fr.galrotec.library.maas.data.payment.domain.InitPaymentResult;
import fr.galrotec.library.maas.data.payment.domain.MaasConfirmPaymentResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaasPaymentRepository {

    /**
     * Suspending: the result comes back through cont. The caller gives the rider's identity; the
     * return and cancel addresses are the app's own, chosen by the implementation.
     */
    Object initPayment(@NotNull String userId, @NotNull String email, @NotNull String lastName, @NotNull String firstName, @NotNull String cellPhoneNumber, @NotNull Continuation<? super InitPaymentResult> cont);

    Object confirmPayment(@NotNull String userId, @NotNull String requestToken, @NotNull Continuation<? super MaasConfirmPaymentResult> cont);
}
