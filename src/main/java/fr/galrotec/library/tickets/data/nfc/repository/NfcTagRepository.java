package fr.galrotec.library.tickets.data.nfc.repository;

import android.nfc.Tag;

import fr.galrotec.library.tickets.data.nfc.model.TicketsNfcTagResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions seen from Java. The Tag, result or Unit comes back through
 * the Continuation, and the returned Object may be the suspension marker.
 */
public interface NfcTagRepository {
  @Nullable
  Object getNfcTagWithTimeOut(long timeOutMillis,
      @NotNull Continuation<? super TicketsNfcTagResult> continuation);

  @Nullable
  Object getNfcTagImmediate(@NotNull Continuation<? super Tag> continuation);

  @Nullable
  Object closeLastTag(@NotNull Continuation<? super Unit> continuation);
}
