/*
 * Holds two private string constants that name the stored last rate and the rate-later timestamp
 * for the rating feature.
 */
package fr.galrotec.feature.rating;

import org.jetbrains.annotations.NotNull;

public final class RatingModuleKt {
    @NotNull
    private static final String ratingLastRateKey = "rating_last_rate";
    @NotNull
    private static final String ratingLaterTimestampKey = "rating_later_timestamp";
}
