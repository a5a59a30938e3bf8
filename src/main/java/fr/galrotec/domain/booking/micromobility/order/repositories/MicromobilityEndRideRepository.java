/*
 * Declares a repository that ends an order at a given position and yields a
 * MicromobilityEndOrderResult.
 */
package fr.galrotec.domain.booking.micromobility.order.repositories;

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityEndOrderResult;
import fr.galrotec.library.core.geo.LatLng;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MicromobilityEndRideRepository {
    /**
     * Both the string and the LatLng must be non-null; the result comes back through the
     * Continuation, as in Kotlin suspending calls.
     */
    @Nullable
    Object endOrder(@NotNull String str, @NotNull LatLng latLng, @NotNull Continuation<? super MicromobilityEndOrderResult> continuation);
}
