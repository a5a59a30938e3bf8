/*
 * Converts a nullable domain transport mode into the map-style transport mode, with one map
 * constant for each listed domain constant, and treats a null mode as CAR.
 */
package com.elrotor.data.mapstyle.mapper;

import com.elrotor.data.mapstyle.model.MapTransportMode;
import com.elrotor.domain.route.model.TransportModeDomain;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapTransportModeMapper {

    @NotNull
    public final MapTransportMode map(@Nullable final TransportModeDomain mode) {
        if (mode == null) {
            return MapTransportMode.CAR;
        }
        switch (mode) {
            case CAR -> {
                return MapTransportMode.CAR;
            }
            case MOTORBIKE -> {
                return MapTransportMode.MOTORBIKE;
            }
            // The domain SCOOTER becomes TROTTINETTE, whose provider string is the same one BIKE
            // uses.
            case SCOOTER -> {
                return MapTransportMode.TROTTINETTE;
            }
            case BIKE -> {
                return MapTransportMode.BIKE;
            }
            case WALK -> {
                return MapTransportMode.WALK;
            }
            // Any domain constant not listed above throws here rather than getting a default.
            default -> throw new NoWhenBranchMatchedException();
        }
    }
}
