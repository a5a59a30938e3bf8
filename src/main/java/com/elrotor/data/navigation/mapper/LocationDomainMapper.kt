/*
 * Converts either a MapLibre navigation Location or an Android platform Location into the same
 * LocationDomain shape. The MapLibre overload copies every field as it is. The Android overload
 * checks the platform's has-flags so that readings the fix does not carry become null instead of
 * zero.
 */
package com.elrotor.data.navigation.mapper

import android.os.Build
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.navigation.model.LocationDomain
import org.maplibre.navigation.core.location.Location

class LocationDomainMapper {

    fun map(
        input: Location,
    ): LocationDomain {

        return LocationDomain(
            position = PositionDomain(
                latitude = input.latitude,
                longitude = input.longitude,
            ),
            accuracyMeters = input.accuracyMeters,
            altitude = input.altitude,
            altitudeAccuracyMeters = input.altitudeAccuracyMeters,
            mslAltitude = input.mslAltitude,
            mslAltitudeAccuracyMeters = input.mslAltitudeAccuracyMeters,
            speedMetersPerSeconds = input.speedMetersPerSeconds,
            bearing = input.bearing,
            timeMilliseconds = input.timeMilliseconds,
            provider = input.provider,
        )
    }

    /**
     * Android reports unset accuracy or bearing as 0, so the has-checks keep a missing value apart
     * from a real zero; altitude and speed are copied without any check.
     */
    fun map(
        input: android.location.Location,
    ): LocationDomain {

        // Mean-sea-level fields exist only from API 34, so older devices always get null, and the
        // SDK check comes first so the newer getters are never called there.
        return LocationDomain(
            position = PositionDomain(
                latitude = input.latitude,
                longitude = input.longitude,
            ),
            accuracyMeters = if (input.hasAccuracy()) input.accuracy else null,
            altitude = input.altitude,
            altitudeAccuracyMeters = if (input.hasVerticalAccuracy()) input.verticalAccuracyMeters else null,
            mslAltitude = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && input.hasMslAltitude()) input.mslAltitudeMeters else null,
            mslAltitudeAccuracyMeters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && input.hasMslAltitudeAccuracy()) input.mslAltitudeAccuracyMeters else null,
            speedMetersPerSeconds = input.speed,
            bearing = if (input.hasBearing()) input.bearing else null,
            timeMilliseconds = input.time,
            provider = input.provider,
        )
    }
}
