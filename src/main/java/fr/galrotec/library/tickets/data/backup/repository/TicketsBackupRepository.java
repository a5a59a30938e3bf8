/*
 * Declares the card backup operations: saving, restoring, associating with an account, checking
 * association, listing associated cards and setting the blacklist state. Each method is a Kotlin
 * suspending function seen from Java. The caller passes a Continuation, and the returned Object is
 * either the typed result or the coroutine-suspended marker, with the result then delivered
 * through the continuation.
 */
package fr.galrotec.library.tickets.data.backup.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.domain.tickets.models.backup.SaveReason;
import fr.galrotec.library.tickets.data.associate.model.TicketsAssociateCardResult;
import fr.galrotec.library.tickets.data.associate.model.TicketsIsAssociatedResult;
import fr.galrotec.library.tickets.data.backup.model.TicketsBlacklistCardResult;
import fr.galrotec.library.tickets.data.backup.model.TicketsGetAssociatedCardsResult;
import fr.galrotec.library.tickets.data.backup.model.TicketsRestoreCardResult;
import fr.galrotec.library.tickets.data.backup.model.TicketsSaveCardResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketsBackupRepository {

    /**
     * The card is named by its source type plus a numeric card id, and a SaveReason goes with it.
     */
    Object saveCard(
            @NotNull SourceTypeDomain sourceType,
            long cardId,
            @NotNull SaveReason reason,
            @NotNull Continuation<? super TicketsSaveCardResult> continuation
    );

    /**
     * Needs a PIN code string in addition to the source type and wallet id.
     */
    Object restoreCard(
            @NotNull SourceTypeDomain sourceType,
            @NotNull String pinCode,
            long walletId,
            @NotNull Continuation<? super TicketsRestoreCardResult> continuation
    );

    Object associateCardToAccount(
            long walletId,
            @NotNull Continuation<? super TicketsAssociateCardResult> continuation
    );

    Object isCardAssociated(
            long walletId,
            @NotNull Continuation<? super TicketsIsAssociatedResult> continuation
    );

    Object getAssociatedCards(
            @NotNull SourceTypeDomain sourceType,
            @NotNull Continuation<? super TicketsGetAssociatedCardsResult> continuation
    );

    /**
     * The card is identified by its associated card number string, and the boolean turns
     * blacklisting on or off. The answer is one of the TicketsBlacklistCardResult cases.
     */
    Object blacklistCard(
            @NotNull String associatedCardNumber,
            boolean blacklisted,
            @NotNull Continuation<? super TicketsBlacklistCardResult> continuation
    );
}
