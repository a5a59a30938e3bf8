package fr.galrotec.domain.home.repository;

import fr.galrotec.library.core.geo.LatLng;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeContentRepository {
    /**
     * This is a suspending call, so Java callers get back either the Result<Unit> or the coroutine
     * suspension marker.
     */
    @Nullable
    Object homeContent_gIAlu_s(@NotNull LatLng userPosition, @NotNull Continuation<? super Result<Unit>> continuation);
}
