package fr.galrotec.domain.itineraries.repository;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending call. A failure is reported inside the returned Result.
 */
public interface ItinerariesRemoteConfigRepository {

    /**
     * Fetches the FAQ URL from the remote config.
     *
     * @return [Result] containing the FAQ URL string if successful, or an error otherwise.
     */
    @Nullable
    public Object getFaqUrl_IoAF18A(@NotNull Continuation<? super Result<String>> $completion);
}
