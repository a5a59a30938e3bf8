/*
 * Suspending contract that loads lines near a coordinate within a radius and returns a Result
 * holding the list.
 */
package fr.galrotec.domain.aroundme.repository;

import fr.galrotec.domain.lines.models.Line;
import fr.galrotec.library.core.geo.LatLng;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NearbyLinesRepository {

    Object loadNearbyLines(
        @NotNull final LatLng latLng,
        final double radius,
        @NotNull final Continuation<? super Result<? extends List<Line>>> continuation
    );

}
