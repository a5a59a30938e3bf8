/*
 * Declares one coroutine-style call that takes no other input and returns a help URL string
 * through its Continuation.
 */
package fr.galrotec.domain.booking.micromobility.unlock.usecases;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetHelpUrlUseCase {
    @Nullable
    Object getHelpUrl(@NotNull Continuation<? super String> continuation);
}
