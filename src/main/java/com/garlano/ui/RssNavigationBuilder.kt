package com.garlano.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garlano.ui.activity.Itinerary.Destination
import com.garlano.ui.activity.Itinerary.Origin
import com.garlano.ui.activity.Itinerary.Step
import com.garlano.ui.activity.MainActivity
import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain
import java.util.Locale

/**
 * Builder used to configure the navigation module through the public DSL.
 *
 * This class collects origin, destination, intermediate steps, routing options,
 * and visual configuration before creating the navigation [Intent].
 */
public class RssNavigationBuilder internal constructor(
) {
    //
    // Navigation start
    //

    private var origin: Origin? = null
    private var destination: Destination? = null
    private var debugEnabled: Boolean = false
    private var steps: MutableList<Step> = mutableListOf()

    /**
     * Theme used when the system is in light mode.
     * Default: [MapThemeDomain.DEFAULT].
     */
    private var lightTheme: MapThemeDomain = MapThemeDomain.DEFAULT

    /**
     * Theme used when the system is in dark mode.
     * Default: [MapThemeDomain.DEFAULT].
     */
    private var darkTheme: MapThemeDomain = MapThemeDomain.DEFAULT

    /**
     * Map layer used by the navigation map.
     * Default: [MapLayerDomain.GPS].
     */
    private var layer: MapLayerDomain = MapLayerDomain.GPS

    /**
     * User client passed to the navigation module.
     * Default: [UserClientDomain.CALVEVEL].
     */
    private var userClient: UserClientDomain = UserClientDomain.CALVEVEL

    /**
     * Locale used in the navigation module.
     * Default: [Locale.getDefault].
     */
    private var locale: Locale = Locale.getDefault()

    companion object {
        // Bounds are inclusive on both ends, so -90, 90, -180 and 180 are all accepted.
        private const val MIN_LATITUDE = -90.0
        private const val MAX_LATITUDE = 90.0
        private const val MIN_LONGITUDE = -180.0
        private const val MAX_LONGITUDE = 180.0
    }

    /**
     * A NaN coordinate also fails here, because every range comparison with NaN is false.
     */
    private fun validateCoordinates(latitude: Double, longitude: Double) {
        require(latitude in MIN_LATITUDE..MAX_LATITUDE) {
            "Invalid latitude: $latitude (must be between $MIN_LATITUDE and $MAX_LATITUDE)"
        }

        require(longitude in MIN_LONGITUDE..MAX_LONGITUDE) {
            "Invalid longitude: $longitude (must be between $MIN_LONGITUDE and $MAX_LONGITUDE)"
        }
    }

    /**
     * A context that is not an Activity, such as the application context, has no task to start
     * into, and Android rejects startActivity from it without FLAG_ACTIVITY_NEW_TASK. An Activity
     * context keeps the new screen in the caller's task.
     */
    private fun addNewTaskFlag(intent: Intent, context: Context) {
        val isActivity = context is Activity

        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Defines the route origin by coordinates.
     *
     * The transport mode is required; [routeType] is optional.
     *
     * @param latitude Latitude of the route origin.
     * @param longitude Longitude of the route origin.
     * @param transportMode Transport mode used for navigation.
     * @param routeType Optional route type.
     */
    public fun origin(
        latitude: Double,
        longitude: Double,
        transportMode: TransportModeDomain,
        routeType: RouteTypeDomain? = null
    ) {
        // Each call replaces any earlier origin, so the last call wins. Enums are stored by name,
        // and routeType stays null when omitted.
        origin = Origin(
            latitude = latitude,
            longitude = longitude,
            transportMode = transportMode.name,
            routeType = routeType?.name
        )
    }

    /**
     * Defines the route origin without coordinates.
     *
     * @param transportMode Transport mode used for navigation.
     * @param routeType Optional route type.
     */
    public fun origin(
        transportMode: TransportModeDomain,
        routeType: RouteTypeDomain? = null
    ) {
        // With both coordinates null, build skips range validation for the origin.
        origin = Origin(
            latitude = null,
            longitude = null,
            transportMode = transportMode.name,
            routeType = routeType?.name
        )
    }

    /**
     * Configures the DSL used to create intermediate navigation steps.
     *
     * Steps are stopovers between the origin and the destination and are added
     * by calling [StepsScope.step] inside the [block].
     *
     * @param block DSL used to define each intermediate step using [StepsScope.step].
     * @see StepsScope.step
     */
    public fun steps(block: StepsScope.() -> Unit) {
        // Steps are appended, never cleared, so calling steps twice accumulates both blocks in
        // call order.
        StepsScope { step -> steps.add(step) }.block()
    }

    /**
     * Scope used inside [RssNavigationBuilder.steps].
     *
     * Contains methods to add intermediate navigation steps.
     */
    public class StepsScope internal constructor(
        private val add: (Step) -> Unit
    ) {
        /**
         * Adds a step at the provided coordinates.
         *
         * @param latitude Latitude of the step.
         * @param longitude Longitude of the step.
         * @param transportMode Transport mode used to reach this step.
         * @param routeType Optional route type.
         */
        public fun step(
            latitude: Double,
            longitude: Double,
            transportMode: TransportModeDomain,
            routeType: RouteTypeDomain? = null
        ) {
            // Coordinates are not checked here. An out-of-range step only throws later, when build
            // runs.
            add(
                Step(
                    latitude = latitude,
                    longitude = longitude,
                    transportMode = transportMode.name,
                    routeType = routeType?.name
                )
            )
        }
    }

    /**
     * Defines the navigation destination.
     *
     * Use this method to set the final route destination by coordinates.
     *
     * @param latitude Latitude of the destination.
     * @param longitude Longitude of the destination.
     */
    public fun destination(latitude: Double, longitude: Double) {
        // Replaces any earlier destination. Its coordinates are validated only in build.
        destination = Destination(latitude, longitude)
    }

    //
    // Navigation config
    //

    /**
     * Enables or disables debug mode for the navigation module.
     *
     * Example:
     *
     * ```kotlin
     * debug(false)
     * ```
     *
     * @param enabled Enables or disables debug mode.
     */
    public fun debug(enabled: Boolean = true) {
        debugEnabled = enabled
    }

    /**
     * Configures the theme used when the system is in light mode.
     *
     * Example:
     *
     * ```kotlin
     * lightTheme(MapThemeDomain.DEFAULT)
     * ```
     *
     * @param theme Configured light theme for the navigation map.
     */
    public fun lightTheme(theme: MapThemeDomain) {
        lightTheme = theme
    }

    /**
     * Configures the theme used when the system is in dark mode.
     *
     * Example:
     *
     * ```kotlin
     * darkTheme(MapThemeDomain.DEFAULT)
     * ```
     *
     * @param theme Configured dark theme for the navigation map.
     */
    public fun darkTheme(theme: MapThemeDomain) {
        darkTheme = theme
    }

    /**
     * Configures the map layer used by the navigation map.
     *
     * Example:
     *
     * ```kotlin
     * layer(MapLayerDomain.GPS)
     * ```
     *
     * @param layer Map layer applied to the navigation map.
     */
    public fun layer(layer: MapLayerDomain) {
        this.layer = layer
    }

    /**
     * Configures the user client passed to the navigation module.
     *
     * Example:
     *
     * ```kotlin
     * userClient(UserClientDomain.CALVEVEL)
     * ```
     *
     * @param client User client passed to the navigation module.
     */
    public fun userClient(client: UserClientDomain) {
        userClient = client
    }

    /**
     * Configures the locale used in the navigation module.
     *
     * Example:
     *
     * ```kotlin
     * locale(Locale.ITALY)
     * ```
     *
     * @param locale Locale used by the navigation module.
     */
    public fun locale(locale: Locale) {
        this.locale = locale
    }

    /**
     * Builds the navigation [Intent] from the current builder configuration.
     *
     * @param context Context used to start the activity.
     * @return Configured intent ready to be used by the host app.
     * @throws IllegalStateException if origin or destination is missing.
     * @throws IllegalArgumentException if a coordinate is out of range.
     */
    internal fun build(
        context: Context
    ): Intent {
        // Checks run in this order: origin presence, origin range, destination presence,
        // destination range, then steps. With an out-of-range origin and no destination, the
        // origin's IllegalArgumentException is the one thrown.
        val itineraryOrigin = origin
            ?: throw IllegalStateException("Origin not set.")

        // Validated only when both values are present. The builder sets both or neither, so the
        // coordinate-less origin passes unchecked.
        if (itineraryOrigin.latitude != null && itineraryOrigin.longitude != null) {
            validateCoordinates(itineraryOrigin.latitude, itineraryOrigin.longitude)
        }

        val itineraryDestination = destination
            ?: throw IllegalStateException("Destination not set.")

        validateCoordinates(itineraryDestination.latitude, itineraryDestination.longitude)

        // Steps are checked in insertion order and the first bad one throws. An empty list passes.
        steps.forEach {
            validateCoordinates(it.latitude, it.longitude)
        }

        val intent = MainActivity.navigate(
            context = context,
            origin = itineraryOrigin,
            steps = steps,
            destination = itineraryDestination,
            lightTheme = lightTheme,
            darkTheme = darkTheme,
            layer = layer,
            locale = locale,
            userClient = userClient,
            debug = debugEnabled
        )

        // Applied to the intent MainActivity.navigate returns, after all extras are set.
        addNewTaskFlag(intent, context)

        return intent
    }

    /**
     * An unset origin or destination prints as "null" rather than throwing, so this is usable
     * before build.
     */
    override fun toString(): String = buildString {
        appendLine("-- RSS Navigation Builder --")

        appendLine("ORIGIN: $origin")
        appendLine()

        appendLine("STEPS:")

        if (steps.isEmpty()) {
            appendLine("  No steps")
        } else {
            // Numbering starts at 1. For example, two steps print as "1." and "2.".
            steps.forEachIndexed { index, step ->
                appendLine("  ${index + 1}. $step")
            }
        }

        appendLine()

        appendLine("DESTINATION: $destination")
        appendLine()

        // CONFIG
        appendLine("CONFIG:")
        appendLine("  debug=$debugEnabled")
        appendLine("  lightTheme=$lightTheme")
        appendLine("  darkTheme=$darkTheme")
        appendLine("  layer=$layer")
        appendLine("  userClient=$userClient")
        appendLine("  locale=$locale")
    }
}
