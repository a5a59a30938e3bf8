package fr.galrotec.library.navigation

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import fr.galrotec.library.navigation.extras.TransitExtras

/**
 * Conditionally appends a query [parameter][key] to this URI only if the specified [value] is not empty.
 * This prevents adding blank parameters like "?nudgeId=" when a property is missing.
 *
 * @param key The name of the query parameter.
 * @param value The value of the query parameter.
 * @return The [Uri.Builder] for chaining statements.
 */
internal fun Uri.Builder.appendNotEmptyQueryParameter(key: String, value: String): Uri.Builder =
    apply {
        // Only an empty string is skipped; a blank value such as " " is still appended.
        // Uri.Builder encodes the value, so "a b" is written as "a%20b". Example: key nudgeId with
        // "" adds nothing, and with "42" adds "?nudgeId=42".
        if (value.isNotEmpty()) appendQueryParameter(key, value)
    }

// region deep link url parsing

/**
 * Extracts and returns the `nudgeId` query parameter from the current deep link.
 */
internal fun Uri.extractNudgeIdParameter(context: Context): String? =
    getQueryParameter(context.getString(R.string.smart_alert_deeplink_nudge_details_param_nudge_id))

/**
 * Extracts and returns the `transitId` and `poiId` query parameters from the current deep link.
 * If the `transitId` is missing, returns `null`.
 * If the `poiId` is missing, it defaults to an empty string.
 */
internal fun Uri.extractTransitParameters(context: Context): TransitExtras? {
    // The parameter names come from the same string resources that transitDeepLinkBuilder writes
    // with, so the two stay in step only while both sides use these resources. getQueryParameter
    // throws on opaque URIs.
    val transitId = getQueryParameter(context.getString(R.string.deeplink_next_stops_param_transit_id))
    val poiId = getQueryParameter(context.getString(R.string.deeplink_next_stops_param_poi_id))
    // A missing transitId gives null, but "transitId=" with nothing after it gives "" and still
    // builds TransitExtras. Because the generator drops an empty poiId, orEmpty restores it on the
    // way back. Round trip example: TransitExtras("12", "") becomes "?transitId=12" and parses
    // back to ("12", ""). An empty transitId is never written, so it parses to null.
    return transitId?.let { TransitExtras(transitId, poiId.orEmpty()) }
}

/**
 * Extracts and returns the `lineId` query parameter from the current deep link.
 */
internal fun Uri.extractTrafficLineIdParameter(context: Context): String? =
    getQueryParameter(context.getString(R.string.traffic_home_param_line_id))

// endregion

// region deeplinks url generators

/**
 * Retrieves the authority part (host) of the app's deep link URLs.
 *
 * @return The deep link host authority.
 */
internal fun Context.deepLinkAuthority(): String = getString(R.string.deeplink_host)

/**
 * Retrieves the custom scheme part of the app's deep link URLs.
 *
 * @return The deep link custom URI scheme.
 */
internal fun Context.deepLinkScheme(): String = getString(R.string.deeplink_custom_scheme)

/**
 * Internal helper to initialize a URI builder pre-configured with the application's deep link custom scheme
 * as well as path prefix and terminated with [pathRes].
 *
 * @param pathRes The resource identifier for the deep link topic path.
 * @return A [Uri.Builder] set up with the custom scheme, host, and path.
 */
internal fun Context.deepLinkBuilder(@StringRes pathRes: Int): Uri.Builder {
    // path() keeps '/' in the prefix as written, while appendPath() encodes its whole segment, so
    // a '/' inside the pathRes string becomes %2F. The scheme and host come from the same
    // resources as deepLinkScheme() and deepLinkAuthority(), so those helpers match every built
    // link.
    return Uri.Builder()
        .scheme(getString(R.string.deeplink_custom_scheme))
        .authority(getString(R.string.deeplink_host))
        .path(getString(R.string.deeplink_path_prefix))
        .appendPath(getString(pathRes))
}

/**
 * Creates a traffic home deep link builder with the `lineId` query parameter appended
 * (only when [lineId] is not empty).
 *
 * @param lineId The traffic line identifier.
 * @return The [Uri.Builder] with the appended line id query parameter.
 */
internal fun Context.deepLinkTrafficLineIdParameter(lineId: String): Uri.Builder =
    deepLinkBuilder(R.string.deeplink_traffic_home_path).appendNotEmptyQueryParameter(
        getString(R.string.traffic_home_param_line_id),
        lineId,
    )

/**
 * Creates a next stops deep link builder with the non-empty `transitId` and `poiId` query parameters appended.
 *
 * @param nextStopParameters The transit and point of interest identifiers.
 * @return The [Uri.Builder] with the appended query parameters.
 */
internal fun Context.transitDeepLinkBuilder(
    nextStopParameters: TransitExtras,
): Uri.Builder =
    deepLinkBuilder(R.string.deeplink_next_stops_path).appendNotEmptyQueryParameter(
        getString(R.string.deeplink_next_stops_param_transit_id),
        nextStopParameters.transitId,
    ).appendNotEmptyQueryParameter(
        getString(R.string.deeplink_next_stops_param_poi_id),
        nextStopParameters.poiId,
    )

// endregion
