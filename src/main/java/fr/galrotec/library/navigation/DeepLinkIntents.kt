package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import fr.galrotec.library.navigation.extras.TransitExtras

/**
 * Every intent here is ACTION_VIEW on a built URI, with setPackage so that only this app's
 * components can resolve it. The target is chosen by matching scheme, host and path against intent
 * filters, not by action, so a filter must declare the same resource values. If nothing matches,
 * startActivity throws ActivityNotFoundException. openSchedulesTransit uses the next stops path,
 * not the schedules path.
 */
object DeepLinkIntents {

    /**
     * Wraps the specified [uri] inside a [Intent.ACTION_VIEW] intent restricted
     * to the app's own package to ensure deep links only resolve locally.
     *
     * @param context The context used to access the application package name.
     * @param uri The internal deep link URI.
     * @return An [Intent] prepared to be started via [Context.startActivity].
     */
    private fun createViewIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)

    /**
     * Creates an intent that can be launched to display the schedules screen.
     * @return An intent that can be used to launch the app schedules screen.
     */
    fun openSchedules(context: Context): Intent =
        createViewIntent(context, context.deepLinkBuilder(R.string.deeplink_schedules_home_path).build())

    /**
     * Creates an intent that can be launched to display the schedules screen for a given transit.
     * @return An intent that can be used to launch the app schedules screen for the transit.
     */
    fun openSchedulesTransit(context: Context, transitParameters: TransitExtras): Intent =
        createViewIntent(context, context.transitDeepLinkBuilder(transitParameters).build())

    /**
     * Opens the ticketing flow.
     * @param context The context needed to retrieve the resources' id strings and emit the intent.
     * @return The intent that can be called with [Context.startActivity] to wake the ticketing screen.
     */
    fun openTickets(context: Context): Intent =
        createViewIntent(context, context.deepLinkBuilder(R.string.deeplink_tickets_path).build())

    /**
     * Opens the traffic home screen.
     * @param context The context needed to retrieve the resources' id strings and emit the intent.
     * @return The intent that can be called with [Context.startActivity] to wake the traffic home screen.
     */
    fun openTraffic(context: Context): Intent =
        createViewIntent(context, context.deepLinkBuilder(R.string.deeplink_traffic_home_path).build())

    /**
     * Opens the traffic home screen for a line id.
     *
     * @param context The context needed to retrieve the resources' id strings and emit the intent.
     * @param lineId The associated traffic line identifier.
     * @return The resulting intent with the line ID parameter.
     */
    fun openTrafficLineId(context: Context, lineId: String): Intent =
        createViewIntent(context, context.deepLinkTrafficLineIdParameter(lineId).build())
}
