/*
 * Declares the NFC operations on a ticket medium as Kotlin suspend functions seen from Java. The
 * trailing Continuation receives the result, and the Object return value is either that result or
 * the coroutine suspension marker.
 */
package fr.galrotec.library.tickets.data.nfc.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult;
import fr.galrotec.library.tickets.data.nfc.model.LoadOperationIdResult;
import fr.galrotec.library.tickets.data.nfc.model.RefreshHceTokenResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NfcRepository {
  Object loadOperation(@NotNull SourceTypeDomain sourceType, @NotNull String operationId,
      @NotNull Continuation<? super LoadOperationIdResult> continuation);

  Object getCalypsoId(@NotNull SourceTypeDomain sourceType,
      @NotNull Continuation<? super GetCalypsoIdResult> continuation);

  /**
   * Unlike the other two operations, this one takes no source type.
   */
  Object refreshHceToken(@NotNull Continuation<? super RefreshHceTokenResult> continuation);
}
