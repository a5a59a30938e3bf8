/*
 * Declares localized text getters in two nested interfaces: general navigation and ETA text, and
 * alert titles and descriptions. Every getter is marked non-null, so implementations must return a
 * string even when no translation exists. Some getters take numbers or text that the
 * implementation formats into the result.
 */
package com.garlano.present.common.resource;

import org.jetbrains.annotations.NotNull;

public final class StringResources {

    /**
     * Text for units, buttons, permission and route errors, and ETA labels. Speed units come in
     * km/h and mph variants.
     */
    public static interface CommonStrings {
        @NotNull
        String etaKmUnit();

        @NotNull
        String speedUnitKmh();

        @NotNull
        String save();

        @NotNull
        String speedUnitMph();

        @NotNull
        String etaHUnit();

        @NotNull
        String etaMUnit();

        @NotNull
        String refocus();

        @NotNull
        String exitNavigation();

        @NotNull
        String authorize();

        @NotNull
        String noPermissions();

        @NotNull
        String noRouteFound();

        @NotNull
        String etaArrival();
        @NotNull
        String etaMinutes();

        /**
         * Meters are passed as a whole int, while kilometers take a double, so a caller converting
         * 1500 m would pass 1.5 here.
         */
        @NotNull
        String distanceMeters(int distance);
        @NotNull
        String distanceKilometers(double distance);

        @NotNull
        String close();

    }

    /**
     * Alert text. Most alert kinds have a title and description pair, and the list ends with
     * transport-mode labels and action labels.
     */
    public static interface AlertStrings {

        @NotNull
        String alertControlTitle();

        @NotNull
        String alertDismiss();

        /**
         * The percentage goes into the title here. For the reduced-traffic alert it goes into the
         * description instead, so callers must pass it to a different method.
         */
        @NotNull
        String alertTrafficIncreasedTitle(int percentage);

        @NotNull
        String alertTrafficIncreasedDescription();

        @NotNull
        String alertTrafficReducedTitle();

        @NotNull
        String alertTrafficReducedDescription(int percentage);

        @NotNull
        String alertZfeTitle();

        @NotNull
        String alertZfeDescription();

        @NotNull
        String alertCarpoolTitle();

        @NotNull
        String alertCarpoolDescription();

        @NotNull
        String alertNewItineraryFoundTitle();

        /**
         * The duration is given in whole minutes, and the implementation chooses how to phrase it.
         */
        @NotNull
        String alertNewItineraryFoundDescription(int durationInMinutes);

        @NotNull
        String alertArrivalTitle();

        @NotNull
        String alertErrorApproximateGPSLocationTitle();

        @NotNull
        String alertErrorApproximateGPSLocationDescription();

        @NotNull
        String alertErrorServiceUnavailableTitle();

        @NotNull
        String alertErrorServiceUnavailableDescription();


        @NotNull
        String alertNewItinerary();

        @NotNull
        String alertGo();

        @NotNull
        String alertTransportWalk();

        @NotNull
        String alertTransportMotorbike();

        @NotNull
        String alertTransportBike();

        @NotNull
        String alertTransportCar();

        @NotNull
        String alertTransportScooter();

        /**
         * The mode is passed in as ready-made text, and the implementation inserts it into the
         * title.
         */
        @NotNull
        String alertChangeTransportModeTitle(@NotNull String mode);

    }
}
