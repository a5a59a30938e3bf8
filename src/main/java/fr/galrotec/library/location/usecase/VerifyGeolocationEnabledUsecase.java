package fr.galrotec.library.location.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Check if the device has geolocation enabled
 */
public interface VerifyGeolocationEnabledUsecase {
    /**
     * Check if the device has geolocation enabled
     */
    @Nullable Object invoke(@NotNull Continuation<? super Boolean> $completion);
}
