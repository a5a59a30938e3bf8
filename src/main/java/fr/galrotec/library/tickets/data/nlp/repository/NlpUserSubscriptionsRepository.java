/*
 * Declares the user-side subscription operations: user info and data-retention consent; contracts
 * and their details; creating, updating, cancelling, terminating, signing and sealing; and
 * fetching or downloading contract, invoice and receipt documents, charges and a card. Every
 * method takes a SourceTypeDomain. Each is a Kotlin suspend function whose Object return is either
 * its typed result or the suspension marker.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionLastSubscriptionStepReachedDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain;
import fr.galrotec.library.tickets.data.nlp.model.NlpCurrentUserContractDetailsResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpDownloadPdfResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpOneSpecificCardWithCalypsoIdResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpSealContract;
import fr.galrotec.library.tickets.data.nlp.model.NlpSignContract;
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesDetailedResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesSummaryResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionInvoicesResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionReceiptsResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpTerminateContract;
import fr.galrotec.library.tickets.data.nlp.model.NlpTerminateContractPendingOperations;
import fr.galrotec.library.tickets.data.nlp.model.NlpUserCancelSubscriptionResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpUserConsentResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpUserContractsResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpUserCreateSubscriptionResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpUserInfoResult;
import fr.galrotec.library.tickets.data.nlp.model.NlpUserSaveSubscriptionResult;

import kotlin.coroutines.Continuation;
import kotlin.time.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlpUserSubscriptionsRepository {
    Object getUserInfo(@NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpUserInfoResult> $completion);

    /**
     * Reading and writing consent both return NlpUserConsentResult, so a caller can handle both
     * outcomes the same way. setUserConsent also needs the DataRetentionDurationConsentDomain
     * value to store.
     */
    Object getUserConsent(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull Continuation<? super NlpUserConsentResult> $completion);

    Object setUserConsent(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull DataRetentionDurationConsentDomain consent, @NotNull Continuation<? super NlpUserConsentResult> $completion);

    Object getUserContracts(@NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpUserContractsResult> $completion);

    Object getCurrentUserContractDetails(@NotNull SourceTypeDomain sourceType, @NotNull String contractId, @NotNull Continuation<? super NlpCurrentUserContractDetailsResult> $completion);

    /**
     * Here and in terminateContract, userId comes before sourceType, the reverse of the other
     * methods that take both.
     */
    Object getTerminateContractPendingOperations(@NotNull String userId, @NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpTerminateContractPendingOperations> $completion);

    /**
     * Creation takes an optional accountId and a create-specific last-step type. The due date is a
     * kotlin.time.Instant, not a String.
     */
    Object createSubscription(@NotNull SourceTypeDomain sourceType, @NotNull Instant dueDate, @Nullable String accountId, @NotNull NlpCreateSubscriptionLastSubscriptionStepReachedDomain lastStepReached, @NotNull Continuation<? super NlpUserCreateSubscriptionResult> $completion);

    /**
     * Update needs the contractId of an existing contract, while offerId may be null. Its
     * last-step type differs from the one createSubscription takes.
     */
    Object updateSubscription(@NotNull SourceTypeDomain sourceType, @NotNull String contractId, @Nullable String offerId, @NotNull Instant dueDate, @NotNull NlpUserContractsLastSubscriptionStepReachedDomain lastStepReached, @NotNull Continuation<? super NlpUserSaveSubscriptionResult> $completion);

    Object terminateContract(@NotNull String userId, @NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpTerminateContract> $completion);

    /**
     * cancelSubscription, signContract, sealContract and downloadContract take no contract or user
     * id, so the caller does not choose which contract they act on.
     */
    Object cancelSubscription(@NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpUserCancelSubscriptionResult> $completion);

    /**
     * isSignatureOnline is a primitive boolean, so the caller must always choose online or not.
     */
    Object signContract(@NotNull SourceTypeDomain sourceType, boolean isSignatureOnline, @NotNull Continuation<? super NlpSignContract> $completion);

    Object sealContract(@NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpSealContract> $completion);

    Object downloadContract(@NotNull SourceTypeDomain sourceType, @NotNull Continuation<? super NlpDownloadPdfResult> $completion);

    /**
     * accountId may be null here, whereas the receipt methods take no account at all.
     */
    Object getSubscriptionInvoices(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @Nullable String accountId, @NotNull Continuation<? super NlpSubscriptionInvoicesResult> $completion);

    /**
     * All three downloads return the same NlpDownloadPdfResult type: one for the contract, one per
     * invoiceId and one per receiptId.
     */
    Object downloadSubscriptionInvoice(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull String invoiceId, @NotNull Continuation<? super NlpDownloadPdfResult> $completion);

    Object getSubscriptionReceipts(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull Continuation<? super NlpSubscriptionReceiptsResult> $completion);

    Object downloadSubscriptionReceipt(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull String receiptId, @NotNull Continuation<? super NlpDownloadPdfResult> $completion);

    /**
     * startDate and endDate are plain Strings, so no type enforces their format or that start
     * comes before end. The detailed variant takes the same arguments in the same order.
     */
    Object getSubscriptionChargesSummary(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull String subscriptionId, @NotNull String startDate, @NotNull String endDate, @NotNull Continuation<? super NlpSubscriptionChargesSummaryResult> $completion);

    Object getSubscriptionChargesDetailed(@NotNull SourceTypeDomain sourceType, @NotNull String userId, @NotNull String subscriptionId, @NotNull String startDate, @NotNull String endDate, @NotNull Continuation<? super NlpSubscriptionChargesDetailedResult> $completion);

    Object getOneSpecificCardWithCalypsoId(@NotNull SourceTypeDomain sourceType, @NotNull String calypsoId, @NotNull Continuation<? super NlpOneSpecificCardWithCalypsoIdResult> $completion);
}
