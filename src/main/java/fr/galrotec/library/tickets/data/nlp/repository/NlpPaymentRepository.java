/*
 * Declares the payment-means operations: fetching a user's means, observing them as a stream,
 * starting a SEPA open-banking setup, attaching a means to a contract, and refreshing. Every
 * method except getPaymentMeansFlow is a Kotlin suspend function whose Object return is either its
 * result or the suspension marker.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain;
import fr.galrotec.library.tickets.data.nlp.model.NlpAttachPaymentMeanResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpGetPaymentMeanResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpInitSepaResult;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlpPaymentRepository {
    Object getPaymentMeans(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull Continuation<? super NlpGetPaymentMeanResult> $completion);

    @NotNull
    Flow<Result<List<PaymentMeanDomain>>> getPaymentMeansFlow();

    Object initSepaOpenBanking(@Nullable String holderName, @NotNull String iban, @NotNull String bic, @NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpInitSepaResult> $completion);

    /**
     * id is a primitive long and can never be absent, while reference may be null.
     */
    Object attachPaymentMeanToContract(@NotNull String requestUrl, long id, @Nullable String reference, @NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpAttachPaymentMeanResult> $completion);

    Object refreshPaymentMeans(@NotNull String userId, @NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super Unit> $completion);
}
