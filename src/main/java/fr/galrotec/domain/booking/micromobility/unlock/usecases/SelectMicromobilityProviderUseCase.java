/*
 * Declares a coroutine-style getter and setter for the selected micromobility provider together
 * with its type.
 */
package fr.galrotec.domain.booking.micromobility.unlock.usecases;

import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SelectMicromobilityProviderUseCase {
    @Nullable
    Object getMicromobilityProvider(@NotNull Continuation<? super MicromobilityProviderWithType> continuation);

    /**
     * The argument is nullable, so null is an accepted input; completion comes back as Unit
     * through the Continuation.
     */
    @Nullable
    Object setMicromobilityProvider(@Nullable MicromobilityProviderWithType micromobilityProviderWithType, @NotNull Continuation<? super Unit> continuation);
}
