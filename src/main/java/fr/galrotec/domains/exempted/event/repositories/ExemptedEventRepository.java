package fr.galrotec.domains.exempted.event.repositories;

import fr.galrotec.domains.exempted.event.models.TrackEventRequest;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExemptedEventRepository {

    /**
     * Suspend form. Success carries Unit, and a failure comes back inside the Result.
     */
    @Nullable
    Object sendTrackEvent(@NotNull TrackEventRequest request, @NotNull Continuation<? super Result<Unit>> continuation);
}
