package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import fr.galrotec.library.navigation.extras.VehicleForHireExtras
import fr.galrotec.library.navigation.extras.VehicleForHireRideExtras
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.MicromobilityUnlockExtras

/**
 * All intents go through Intents.internalIntent, so they are package-restricted and never
 * reordered to front. The origin flow is always stored under
 * "extra_micromobility_from_origin_flow", so a receiver reads one key whatever the subtype. The
 * parameter types limit which flows each screen accepts. Information takes only FromItineraryFlow,
 * while reservation and ride take any flow or null. The unlock overloads are chosen at compile
 * time by the static subtype. FromAroundMeFlow allows null unlock extras, but FromItineraryFlow
 * requires them. A value typed as the base MicromobilityOriginFlowExtra matches neither overload
 * and does not compile. Both unlock variants build on the no-argument one, so all three share a
 * single action.
 */
object MaasIntents {

    /**
     * Creates an intent that can be launched to display the maas history screen.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the maas history screen.
     * */
    fun openMaasHistory(context: Context): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MAAS_HISTORY")

    /**
     * Creates an intent that can be launched to display the micromobility
     * end ride picture screen.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the micromobility
     * end ride picture screen.
     */
    fun openMicromobilityEndMandatoryPicture(context: Context): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MICROMOBILITY_END_RIDE_PICTURE")

    /**
     * Creates an intent that can be launched to display the
     * micromobility information screen.
     * @param context The application context needed to create the intent.
     * @param extra The arguments required by the information screen.
     * @param originFlowExtra The indication of itinerary flow.
     * @return An intent that can be used to launch the
     * micromobility information screen.
     */
    fun openMicromobilityInformation(
        context: Context,
        extra: MicromobilityInformationExtras,
        originFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow,
    ): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MICROMOBILITY_INFORMATION")
            .putExtra("extra_micromobility_information", extra)
            .putExtra("extra_micromobility_from_origin_flow", originFlowExtra)

    /**
     * Creates an intent that can be launched to display the
     * micromobility instructions screen.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the micromobility instructions
     * screen.
     * */
    fun openMicromobilityInstructions(context: Context): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MICROMOBILITY_INSTRUCTIONS")

    /**
     * Creates an intent that can be launched to display the micromobility reservation screen.
     *
     * @param context The application context needed to create the intent.
     * @param extra The arguments required by the reservation screen.
     * @param originFlowExtra The optional indication of the origin flow.
     * @return An intent that can be used to launch the micromobility reservation screen.
     */
    fun openMicromobilityReservation(
        context: Context,
        extra: MicromobilityOrderSummaryExtras,
        originFlowExtra: MicromobilityOriginFlowExtra?,
    ): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MICROMOBILITY_RESERVATION")
            .putExtra("extra_micromobility_summary_order", extra)
            .putExtra("extra_micromobility_from_origin_flow", originFlowExtra)

    /**
     * Creates an intent that can be launched to display the micromobility ride screen.
     * @param context The application context needed to create the intent.
     * @param extra The optional indication of the origin flow.
     * @return An intent that can be used to launch the micromobility ride screen.
     */
    fun openMicromobilityRide(
        context: Context,
        extra: MicromobilityOriginFlowExtra?,
    ): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MICROMOBILITY_RIDE")
            .putExtra("extra_micromobility_from_origin_flow", extra)

    /**
     * Creates an intent that can be launched to display the micromobility ride unlock screen.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the micromobility unlock screen.
     */
    fun openMicromobilityUnlock(context: Context): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.MICROMOBILITY_UNLOCK")

    /**
     * Creates an intent that can be launched to display the micromobility unlock screen
     * in the context of an around me flow.
     *
     * @param context The application context needed to create the intent.
     * @param extras The arguments required by the unlock screen.
     * @param originFlowExtra The indication of around me flow.
     * @return An intent that can be used to launch the micromobility unlock screen.
     */
    fun openMicromobilityUnlock(
        context: Context,
        extras: MicromobilityUnlockExtras?,
        originFlowExtra: MicromobilityOriginFlowExtra.FromAroundMeFlow,
    ): Intent =
        openMicromobilityUnlock(context)
            .putExtra("extra_micromobility_unlock", extras)
            .putExtra("extra_micromobility_from_origin_flow", originFlowExtra)

    /**
     * Creates an intent that can be launched to display the micromobility unlock screen
     * in the context of an itinerary flow.
     *
     * @param context The application context needed to create the intent.
     * @param extra The arguments required by the unlock screen.
     * @param originFlowExtra The indication of itinerary flow.
     * @return An intent that can be used to launch the micromobility unlock screen.
     */
    fun openMicromobilityUnlock(
        context: Context,
        extra: MicromobilityUnlockExtras,
        originFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow,
    ): Intent =
        openMicromobilityUnlock(context)
            .putExtra("extra_micromobility_unlock", extra)
            .putExtra("extra_micromobility_from_origin_flow", originFlowExtra)

    /**
     * Creates an intent that opens the ride-with-a-driver offers for a trip.
     */
    fun openVehicleForHire(context: Context, vehicleForHireExtra: VehicleForHireExtras): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.VEHICLE_FOR_HIRE")
            .putExtra(VehicleForHireExtras.EXTRA_VEHICLE_FOR_HIRE, vehicleForHireExtra)

    /**
     * Creates an intent that opens the follow-up of a booked ride with a driver.
     */
    fun openVehicleForHireRide(context: Context, extras: VehicleForHireRideExtras): Intent =
        Intents.internalIntent(context, action = "ratp.navigation.VEHICLE_FOR_HIRE_RIDE")
            .putExtra(VehicleForHireRideExtras.EXTRA_VEHICLE_FOR_HIRE_RIDE, extras)
}
