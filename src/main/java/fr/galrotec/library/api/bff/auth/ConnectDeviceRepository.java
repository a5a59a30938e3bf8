/*
 * Two suspending operations, register and unregister, each completing with a RemoteDeviceResult.
 * Seen from Java, each takes a Continuation and returns Object.
 */
package fr.galrotec.library.api.bff.auth;

import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ConnectDeviceRepository {
  Object register(@NotNull Continuation<? super RemoteDeviceResult> continuation);

  Object unregister(@NotNull Continuation<? super RemoteDeviceResult> continuation);
}
