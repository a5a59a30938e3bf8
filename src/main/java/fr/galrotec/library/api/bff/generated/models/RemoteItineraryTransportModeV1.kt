package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * * `ALL` - All modes
 *   * `WALK` - Walking mode
 *   * `METRO` - Metro mode
 *   * `BUS` - Bus mode
 *   * `TRAM` - Tram mode
 *   * `RAIL` - Rail mode
 *   * `BICYCLE` - Bicycle mode
 *   * `VTC` - Vehicle for hire service
 *   * `CAR` - Car mode
 *   * `KICKSCOOTER` - Kickscooter mode
 *
 */
@Serializable

public enum class RemoteItineraryTransportModeV1 {
    /**
     * Serialized by exact constant name: renaming any entry changes its wire value and breaks
     * decoding.
     */
    ALL,
    WALK,
    METRO,
    BUS,
    TRAM,
    RAIL,
    BICYCLE,
    VTC,
    CAR,
    KICKSCOOTER,
}
