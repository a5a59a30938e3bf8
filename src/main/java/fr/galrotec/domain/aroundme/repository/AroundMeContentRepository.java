/*
 * Suspending contract that loads around-me content for a coordinate and reports only success or
 * failure, through a Result of Unit.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.library.core.geo.LatLng;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AroundMeContentRepository {

    Object aroundMeContent(@NotNull final LatLng latLng, @NotNull final Continuation<? super Result<Unit>> continuation);

}
