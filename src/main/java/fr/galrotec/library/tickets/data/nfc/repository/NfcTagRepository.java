/*
 * Declares how callers obtain and release an Android NFC Tag, in suspend-function form where the
 * Continuation carries the result.
 */
package fr.galrotec.library.tickets.data.nfc.repository;

import android.nfc.Tag;

import fr.galrotec.library.tickets.data.nfc.model.TicketsNfcTagResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NfcTagRepository {
  /**
   * Bounded by timeOutMillis, and wraps the outcome in TicketsNfcTagResult, while
   * getNfcTagImmediate yields a bare Tag.
   */
  Object getNfcTagWithTimeOut(long timeOutMillis,
      @NotNull Continuation<? super TicketsNfcTagResult> continuation);

  Object getNfcTagImmediate(@NotNull Continuation<? super Tag> continuation);

  Object closeLastTag(@NotNull Continuation<? super Unit> continuation);
}
