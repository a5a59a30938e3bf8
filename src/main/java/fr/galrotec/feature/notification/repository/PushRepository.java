package fr.galrotec.feature.notification.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PushRepository {
  /**
   * Kotlin suspend call yielding Result<String>. Seen from Java, the returned Object may be the
   * suspension marker, with the result arriving through the continuation.
   */
  @Nullable
  Object retrievePushToken_IoAF18A(@NotNull Continuation<? super Result<String>> $completion);
}
