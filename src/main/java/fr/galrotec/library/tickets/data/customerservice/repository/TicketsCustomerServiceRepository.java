/*
 * Declares the customer service form submission and card dump operations as Kotlin suspend
 * functions seen from Java. Each one returns its result through a trailing Continuation.
 */
package fr.galrotec.library.tickets.data.customerservice.repository;

import com.cysafen.sdk.ugap.common.entrypoint.SourceType;

import fr.galrotec.library.core.model.FileMetaData;
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCsCardDumpResult;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketsCustomerServiceRepository {

  /**
   * refundFlag is the only nullable argument; the attachment list and all three maps must be
   * non-null, though they may be empty.
   */
  Object recordForm(
      @NotNull String type,
      @NotNull String identifier,
      @NotNull List<FileMetaData> attachments,
      @NotNull Map<String, String> phoneData,
      @NotNull Map<String, String> cardData,
      @NotNull Map<String, String> csData,
      @Nullable String refundFlag,
      @NotNull Continuation<? super RecordFormResult> $completion
  );

  Object startCardDump(
      @NotNull SourceType source,
      @NotNull Continuation<? super TicketsCsCardDumpResult> $completion
  );
}
