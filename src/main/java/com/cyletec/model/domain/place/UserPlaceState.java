/*
 * Keeps a list of place entry states and derives from it the places the user is currently at,
 * ordered by score. The list is copied in once at construction, exposed read-only, and written to
 * and read from a parcel as a typed list.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.jcip.annotations.Immutable;

/**
 * Represents a user state at place.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class UserPlaceState implements Parcelable {
    /** An empty place state. */
    public static final UserPlaceState EMPTY = new UserPlaceState(Collections.emptyList());

    @JsonProperty(value = "entryStates")
    private final List<UserPlaceEntryState> entryStates = new ArrayList<>();

    /**
     * @param entryStates a collection of entry states.
     */
    @JsonCreator
    public UserPlaceState(@JsonProperty(value = "entryStates") Collection<UserPlaceEntryState> entryStates) {
        // A null collection gives an empty state, equal in content to EMPTY.
        if (entryStates != null) {
            this.entryStates.addAll(entryStates);
        }
    }

    /**
     * @param parcel a parcel.
     */
    private UserPlaceState(Parcel parcel) {
        // Reads entries in the order writeToParcel wrote them, so the two methods must stay
        // paired.
        parcel.readTypedList(entryStates, UserPlaceEntryState.CREATOR);
    }

    /**
     * Returns places at which user is detected to be present, highest score first.
     *
     * @return places.
     */
    public List<UserPlace> currentlyAt() {
        // Keeps entries whose atUserPlace is true and sorts them by clamped score, highest first,
        // by swapping the comparison arguments; scores 0.4 and 0.9 yield the 0.9 place first, and
        // equal scores keep list order.
        return entryStates.stream().filter(UserPlaceEntryState::atUserPlace)
            .sorted((e1, e2) -> Double.compare(e2.getScore(), e1.getScore()))
            .map(UserPlaceEntryState::getUserPlace)
            .collect(Collectors.toList());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns entry states.
     *
     * @return a list with entry states.
     */
    public List<UserPlaceEntryState> getEntryStates() {
        return Collections.unmodifiableList(entryStates);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the typed-list read in the parcel constructor.
        dest.writeTypedList(entryStates);
    }

    public static final Parcelable.Creator<UserPlaceState> CREATOR = new Parcelable.Creator<UserPlaceState>() {

        @Override
        public UserPlaceState createFromParcel(Parcel parcel) {
            return new UserPlaceState(parcel);
        }

        @Override
        public UserPlaceState[] newArray(int size) {
            return new UserPlaceState[size];
        }
    };
}
