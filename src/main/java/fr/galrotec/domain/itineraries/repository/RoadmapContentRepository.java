package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.RoadmapRequest;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only success or failure is reported. The Unit result carries no roadmap content back to the
 * caller.
 */
public interface RoadmapContentRepository {

    /**
     * Requests the content for the Roadmap feature.
     *
     * @param roadmapRequest The roadmap request.
     * @return A [Result] which resolves to a [Unit] on success or an error on failure.
     */
    @Nullable
    public Object roadmapContent_gIAlu_s(@NotNull RoadmapRequest roadmapRequest, @NotNull Continuation<? super Result<Unit>> $completion);
}
