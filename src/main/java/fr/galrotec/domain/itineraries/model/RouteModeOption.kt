package fr.galrotec.domain.itineraries.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Transportation mode options sealed interface, serialized polymorphically with kotlinx.serialization.
 *
 * Provides type-safe representation of mode options with three categories:
 * 1. [AccessibilityOption] - Global accessibility preference (not a transport mode)
 * 2. Transportation modes with optional sub-filtering:
 *    - [PersonalBikeModeOption] - Personal bike (no filtering)
 *    - [MspBikeModeOption] / [MspKickscooterModeOption] - Shared mobility (provider filtering)
 *    - [TransitRerFilter], [TransitTransilienFilter], etc. - Individual transit networks
 *
 * Each mode has a `selected` state for UI state management.
 */
@Serializable
sealed interface RouteModeOption {
    /**
     * Default selection state for this route mode option.
     *
     * @see selected
     */
    val defaultState: Boolean

    /**
     * Whether this mode is currently selected by the user.
     */
    var selected: Boolean

    /**
     * The only option whose default state is false; every other option defaults to true. Because
     * `selected` defaults to the `defaultState` parameter, passing only `defaultState = true` also
     * starts it selected, while passing `selected` alone leaves `defaultState` at false. Since
     * `selected` is a constructor property of a data class, it takes part in `equals` and
     * `hashCode`, so toggling it on an instance held in a hash-based set or map key changes its
     * hash.
     */
    @Parcelize
    @Serializable
    data class AccessibilityOption(
        override val defaultState: Boolean = false,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        Parcelable

    /**
     * Custom transportation mode: Own Bike (autonomous)
     */
    @Parcelize
    @Serializable
    data class PersonalBikeModeOption(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        Parcelable

    /**
     * Custom transportation mode: public bikes (shared)
     */
    @Parcelize
    @Serializable
    data class MspBikeModeOption(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
        override val providers: List<Provider> = emptyList(),
    ) : RouteModeOption,
        MspFilter,
        Parcelable

    /**
     * Custom transportation mode: public kickscooter (shared)
     */
    @Parcelize
    @Serializable
    data class MspKickscooterModeOption(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
        override val providers: List<Provider> = emptyList(),
    ) : RouteModeOption,
        MspFilter,
        Parcelable

    /**
     * Custom filtered shared mobility transportation mode: shared bike or kickscooter
     * @deprecated Use MspBikeModeOption or MspKickscooterModeOption instead, kept for migration and backward compatibility
     */
    @Parcelize
    @Serializable
    @Deprecated(message = "Use MspBikeModeOption or MspKickscooterModeOption instead, kept for migration and backward compatibility")
    data class MspModeOption(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
        val providers: List<Provider> = emptyList(),
    ) : RouteModeOption,
        Parcelable

    /**
     * Custom specific transportation public transportation filter (rail, metro, tramway, cable, bus)
     */
    @Parcelize
    @Serializable
    data class TransitRerFilter(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        TransitFilter,
        Parcelable

    /**
     * Custom specific transportation public transportation filter (rail, metro, tramway, cable, bus)
     */
    @Parcelize
    @Serializable
    data class TransitTransilienFilter(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        TransitFilter,
        Parcelable

    /**
     * Custom specific transportation public transportation filter (rail, metro, tramway, cable, bus)
     */
    @Parcelize
    @Serializable
    data class TransitMetroFilter(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        TransitFilter,
        Parcelable

    /**
     * Custom specific transportation public transportation filter (rail, metro, tramway, cable, bus)
     */
    @Parcelize
    @Serializable
    data class TransitTramFilter(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        TransitFilter,
        Parcelable

    /**
     * Custom specific transportation public transportation filter (rail, metro, tramway, cable, bus)
     */
    @Parcelize
    @Serializable
    data class TransitCableFilter(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        TransitFilter,
        Parcelable

    /**
     * Custom specific transportation public transportation filter (rail, metro, tramway, cable, bus)
     */
    @Parcelize
    @Serializable
    data class TransitBusFilter(
        override val defaultState: Boolean = true,
        override var selected: Boolean = defaultState,
    ) : RouteModeOption,
        TransitFilter,
        Parcelable

    /**
     * `DEFAULT_OPTIONS` holds one shared set of instances for the whole process, and each has a
     * mutable `selected`. Setting `selected` on an element taken from this list changes the
     * defaults seen by every other reader. Use `copy()` on the elements before changing selection
     * state. The deprecated `MspModeOption` is not in this list, so the defaults never produce it.
     * Both shared-mobility options start with an empty provider list.
     */
    companion object {
        /**
         * Default modes options offered for route calculation.
         */
        val DEFAULT_OPTIONS: List<RouteModeOption> =
            listOf(
                AccessibilityOption(),
                TransitRerFilter(),
                TransitTransilienFilter(),
                TransitMetroFilter(),
                TransitTramFilter(),
                TransitCableFilter(),
                TransitBusFilter(),
                PersonalBikeModeOption(),
                MspBikeModeOption(),
                MspKickscooterModeOption(),
            )
    }
}
