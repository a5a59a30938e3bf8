package fr.galrotec.library.api.bff.auth;

import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are suspend functions seen from Java. Each returns either its result or the
 * coroutine-suspended marker, hence the Object return type.
 */
public interface ConnectDeviceRepository {
  @Nullable
  Object register(@NotNull Continuation<? super RemoteDeviceResult> continuation);

  @Nullable
  Object unregister(@NotNull Continuation<? super RemoteDeviceResult> continuation);
}
