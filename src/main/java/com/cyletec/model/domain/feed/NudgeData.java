/*
 * Holds a list of VibeJourney objects, copied into a private list when built, exposed read-only,
 * compared by its contents and carried through Android Parcels. The parcel constructor rebuilds
 * exactly what writeToParcel wrote, so the two must change together.
 */
package com.cyletec.model.domain.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.journey.VibeJourney;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Content for displaying Nudge data.
 *
 * @deprecated Will be removed in the future.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class NudgeData implements Parcelable {

    private NudgeData() {
        // An instance built this way starts with no journeys.
        this(Collections.emptyList());
    }

    /**
     * NudgeData constructor.
     *
     * @param relatedJourneys the list of {@link VibeJourney} related to the entity.
     */
    public NudgeData(@Nullable final List<VibeJourney> relatedJourneys) {
        // A null argument leaves the list empty instead of failing; otherwise the references are
        // copied, so later changes to the caller's list do not reach this object.
        if (relatedJourneys != null) {
            this.relatedJourneys.addAll(relatedJourneys);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NudgeData nudgeData = (NudgeData)o;
        // Equality uses List.equals, so order matters: lists [a, b] and [b, a] are not equal.
        return relatedJourneys.equals(nudgeData.relatedJourneys);
    }

    /**
     * Retrieves the list of {@link VibeJourney} related to the entity.
     *
     * @return the list of {@link VibeJourney} related to the entity, not null.
     */
    @NonNull
    public List<VibeJourney> getRelatedJourneys() {
        return Collections.unmodifiableList(relatedJourneys);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the list in an array, so the value differs from the list's own
        // hashCode but stays consistent with equals.
        return Objects.hash(relatedJourneys);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeTypedList(relatedJourneys);
    }

    private NudgeData(@NonNull final Parcel parcel) {
        // Mirrors writeToParcel, appending the typed list into the already-initialised field.
        parcel.readTypedList(relatedJourneys, VibeJourney.CREATOR);
    }

    public static final Creator<NudgeData> CREATOR = new Creator<NudgeData>() {
        @Override
        public NudgeData createFromParcel(@NonNull final Parcel in) {
            return new NudgeData(in);
        }

        @Override
        public NudgeData[] newArray(final int size) {
            return new NudgeData[size];
        }
    };

    /**
     * The initialiser runs before either constructor body, so both constructors append to an
     * existing empty list.
     */
    @NonNull
    @JsonProperty("relatedJourneys")
    private final List<VibeJourney> relatedJourneys = new ArrayList<>();
}
