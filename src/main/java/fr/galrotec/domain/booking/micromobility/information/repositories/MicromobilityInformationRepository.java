/*
 * Declares a repository that looks up information about one vehicle from one provider through a
 * Kotlin coroutine-style call.
 */
package fr.galrotec.domain.booking.micromobility.information.repositories;

import fr.galrotec.domain.booking.common.models.VehicleTypeDomain;
import fr.galrotec.domain.booking.micromobility.information.models.MicromobilityInformation;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MicromobilityInformationRepository {

    /**
     * The return type is Object because the MicromobilityInformation result is delivered through
     * the Continuation, as in Kotlin suspending calls; provider and vehicle ids must be non-null,
     * while vehicle type, number and both extras may be null.
     */
    @Nullable
    Object getMicromobilityVehicleInformation(@NotNull String providerId, @NotNull String vehicleId, @Nullable VehicleTypeDomain vehicleTypeDomain, @Nullable Integer num, @Nullable String firstExtra, @Nullable String secondExtra, @NotNull Continuation<? super MicromobilityInformation> continuation);
}
