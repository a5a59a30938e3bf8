package fr.galrotec.domain.transit.repositories;

import fr.galrotec.domain.geospatial.models.TransitDetails;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransitDetailsRepository {
    /**
     * Kotlin suspend form: it returns the Result directly, or returns a suspension marker and
     * resumes the continuation later.
     */
    @Nullable
    Object loadTransitDetails_gIAlu_s(@NotNull String id, @NotNull Continuation<? super Result<TransitDetails>> continuation);
}
