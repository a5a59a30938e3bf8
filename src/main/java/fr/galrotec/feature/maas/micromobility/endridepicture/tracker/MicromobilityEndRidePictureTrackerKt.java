/*
 * Holds a private, non-null constant that names the click event for tracking.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.tracker;

import org.jetbrains.annotations.NotNull;

public final class MicromobilityEndRidePictureTrackerKt {
    @NotNull
    private static final String clickEvent = "clic";
}
