package com.cyletec.model.domain.assistance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * The assistance state of the user.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class AssistanceState implements Parcelable {

    /**
     * Instance of the state with no assistance defined
     */
    public static final AssistanceState NO_ASSISTANCE = new AssistanceState();

    /**
     * With NON_DEFAULT, a null field is left out of the JSON and reads back as null. Unknown keys
     * are ignored.
     */
    @JsonProperty("activeJourney")
    @Nullable
    private final VibeJourney activeJourney;

    @JsonProperty("activeBookmarkId")
    @Nullable
    private final String activeBookmarkId;

    /**
     * Creates an assistance state that provides no assistance.
     */
    private AssistanceState() {
        // Backs NO_ASSISTANCE. Because equals compares values, any state with both fields null
        // equals NO_ASSISTANCE.
        this(null, null);
    }

    private AssistanceState(Parcel in) {
        // The read order must match writeToParcel: journey first, then bookmark id. Either may be
        // null.
        this.activeJourney = ParcelUtils.readParcelable(in, VibeJourney.class);
        this.activeBookmarkId = in.readString();
    }

    /**
     * Creates a new instance of assistance state.
     * @param activeJourney Active journey.
     * @param activeBookmarkId Active bookmark id.
     */
    public AssistanceState(@Nullable VibeJourney activeJourney, @Nullable String activeBookmarkId) {
        this.activeJourney = activeJourney;
        this.activeBookmarkId = activeBookmarkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses instanceof, so a subclass instance with the same fields compares equal.
        if (!(o instanceof AssistanceState)) {
            return false;
        }

        AssistanceState that = (AssistanceState) o;
        return Objects.equals(activeJourney, that.activeJourney) &&
                Objects.equals(activeBookmarkId, that.activeBookmarkId);
    }

    /**
     * Returns the active bookmark id, if any, from the user.
     *
     * @return The active bookmark id or {@code null} if no such thing.
     */
    @Nullable
    public String getActiveBookmarkId() {
        return activeBookmarkId;
    }

    /**
     * Returns the active journey, if any, from the user.
     *
     * @return The active journey or {@code null} if no such thing.
     */
    @Nullable
    public VibeJourney getActiveJourney() {
        return activeJourney;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so equal states hash alike.
        return Objects.hash(activeJourney, activeBookmarkId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeParcelable accepts a null journey, so the no-assistance state can be parcelled.
        dest.writeParcelable(this.activeJourney, flags);
        dest.writeString(this.activeBookmarkId);
    }

    public static final Creator<AssistanceState> CREATOR = new Creator<AssistanceState>() {
        @Override
        public AssistanceState createFromParcel(Parcel in) {
            return new AssistanceState(in);
        }

        @Override
        public AssistanceState[] newArray(int size) {
            return new AssistanceState[size];
        }
    };
}
