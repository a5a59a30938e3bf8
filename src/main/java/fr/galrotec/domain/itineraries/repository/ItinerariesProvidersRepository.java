package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.Provider;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending call. The Object return is either the Result or the coroutine suspension marker, so
 * call it from a coroutine.
 */
public interface ItinerariesProvidersRepository {

    /**
     * Fetches the list of providers for the itineraries feature.
     *
     * @return A [Result] containing a list of [Provider] objects on success, or an error if
     * the operation fails.
     */
    @Nullable
    public Object getItinerariesProviders_IoAF18A(@NotNull Continuation<? super Result<? extends List<Provider>>> $completion);
}
