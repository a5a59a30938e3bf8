package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Represents a response consisting of the original journey and the set of
 * alternative {@link AlternativeJourney journeys}, possibly switching the
 * {@link VibeJourneyIntent intent}.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public final class RoutingAlternativeJourneysResponse implements Parcelable {

    /**
     * Rebuilds an instance with the private parcel constructor below.
     */
    @NonNull public static final Creator<RoutingAlternativeJourneysResponse> CREATOR =
            new Creator<RoutingAlternativeJourneysResponse>() {
                @NonNull
                @Override
                public RoutingAlternativeJourneysResponse createFromParcel(@NonNull Parcel in) {
                    return new RoutingAlternativeJourneysResponse(in);
                }

                @NonNull
                @Override
                public RoutingAlternativeJourneysResponse[] newArray(int size) {
                    return new RoutingAlternativeJourneysResponse[size];
                }
            };

    @JsonProperty("originalJourney") @NonNull private final VibeJourney originalJourney;
    @Nullable @JsonProperty("journeyIntent") private final VibeJourneyIntent journeyIntent;
    /**
     * Starts as an empty list, so it is never null. The parcel constructor fills it with
     * readTypedList, and the other constructor adds to it only when a list is given.
     */
    @NonNull @JsonProperty("alternativeJourneys") private final List<AlternativeJourney> alternativeJourneys = new ArrayList<>();

    /**
     * Copies the entries into this response's own list, so later changes to the caller's list do
     * not reach it. A null list leaves the response with no alternatives.
     */
    private RoutingAlternativeJourneysResponse(@NonNull VibeJourney originalJourney,
                                               @Nullable VibeJourneyIntent journeyIntent,
                                               @Nullable List<AlternativeJourney> alternativeJourneys) {
        this.originalJourney = originalJourney;
        this.journeyIntent = journeyIntent;

        if (alternativeJourneys != null) {
            this.alternativeJourneys.addAll(alternativeJourneys);
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: original journey, nullable
     * intent, then the alternatives. If one side changes without the other, every later field is
     * misread.
     */
    private RoutingAlternativeJourneysResponse(@NonNull Parcel in) {
        originalJourney = ParcelUtils.readCreatedParcelable(in, VibeJourney.CREATOR);
        journeyIntent = ParcelUtils.readNullableParcelable(in, VibeJourneyIntent.CREATOR);
        in.readTypedList(alternativeJourneys, AlternativeJourney.CREATOR);
    }

    /**
     * Returns an unmodifiable list of alternative {@link AlternativeJourney journeys}.
     *
     * @return the list of alternative {@link AlternativeJourney journeys}
     */
    @NonNull
    public List<AlternativeJourney> getAlternativeJourneys() {
        // Callers cannot change the response through this read-only view. It is the same list, not
        // a copy.
        return Collections.unmodifiableList(alternativeJourneys);
    }

    /**
     * Returns the {@link VibeJourneyIntent}.
     *
     * @return the {@link VibeJourneyIntent}
     */
    @Nullable
    public VibeJourneyIntent getJourneyIntent() {
        return journeyIntent;
    }

    /**
     * Returns the original {@link VibeJourney}.
     *
     * @return the original {@link VibeJourney}
     */
    @NonNull
    public VibeJourney getOriginalJourney() {
        return originalJourney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the parcel constructor. Each helper here is paired by
     * name with a reader there.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelUtils.writeParcelable2(dest, flags, originalJourney);
        ParcelUtils.writeNullableParcelable(dest, flags, journeyIntent);
        dest.writeTypedList(alternativeJourneys);
    }

    /**
     * Builder class that helps in creating an instance of {@link RoutingAlternativeJourneysResponse}
     * data containing alternatives for given {@link VibeJourney}.
     */
    public static class Builder {

        @NonNull private final VibeJourney journey;

        @Nullable private VibeJourneyIntent intent;
        @Nullable private List<AlternativeJourney> alternativeJourneys;

        /**
         * Creates a {@link RoutingAlternativeJourneysResponse} {@link Builder}.
         *
         * @param journey the original {@link VibeJourney}
         */
        public Builder(@NonNull VibeJourney journey) {
            this.journey = journey;
        }

        /**
         * Builds the {@link RoutingAlternativeJourneysResponse}.
         *
         * @return the built {@link RoutingAlternativeJourneysResponse}
         */
        @NonNull
        public RoutingAlternativeJourneysResponse build() {
            // Each call creates a new response from the current builder state. If no alternatives
            // were set, the list is empty rather than null.
            return new RoutingAlternativeJourneysResponse(journey, intent, alternativeJourneys);
        }

        /**
         * Sets the {@link VibeJourneyIntent} of the response.
         *
         * @param intent new {@link VibeJourneyIntent}
         *
         * @return current {@link Builder} instance
         */
        @NonNull
        @SuppressWarnings("SameParameterValue")
        public Builder forIntent(@Nullable VibeJourneyIntent intent) {
            this.intent = intent;
            return this;
        }

        /**
         * Replaces the list of alternative {@link AlternativeJourney journeys} with a copy of the given list.
         *
         * @param alternatives list of alternative {@link AlternativeJourney journeys}
         *
         * @return current {@link Builder} instance
         */
        @SuppressWarnings({"SameParameterValue"})
        @NonNull
        public Builder withAlternatives(@Nullable List<AlternativeJourney> alternatives) {
            // Passing null clears any earlier alternatives, and build then gives an empty list.
            if (alternatives == null) {
                alternativeJourneys = null;
            } else {
                alternativeJourneys = androidx.camera.featurecombinationquery.a_2.a(alternatives);
            }
            return this;
        }

    }

}
