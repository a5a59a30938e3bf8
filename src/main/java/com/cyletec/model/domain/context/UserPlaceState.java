/*
 * Wraps a list of UserPlaceEntryState values and reports which places the user is at, best score
 * first. The list moves through a Parcel as a typed list and through Jackson under the entryStates
 * key. Either constructor fills it once, and after that it is only read.
 */
package com.cyletec.model.domain.context;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.place.UserPlace;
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
 * Represents current user place state.
 * <p>
 * Immutable class.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
@Immutable
public final class UserPlaceState implements Parcelable {

    /**
     * Shared instance with no entries; currentlyAt on it returns an empty list.
     */
    public static final UserPlaceState EMPTY = new UserPlaceState(Collections.emptyList());

    public static final Creator<UserPlaceState> CREATOR = new Creator<>() {
        @Override
        public UserPlaceState createFromParcel(Parcel id) {
            return new UserPlaceState(id);
        }

        @Override
        public UserPlaceState[] newArray(int size) {
            return new UserPlaceState[size];
        }
    };

    /**
     * Lista z info o user place state.
     */
    @NonNull
    @JsonProperty("entryStates")
    private final List<UserPlaceEntryState> entryStates = new ArrayList<>();

    private UserPlaceState(Parcel parcel) {
        // The field initializer has already created the ArrayList, so readTypedList fills it in
        // the order writeToParcel wrote it.
        parcel.readTypedList(entryStates, UserPlaceEntryState.CREATOR);
    }

    @JsonCreator
    public UserPlaceState(@JsonProperty("entryStates") @Nullable Collection<UserPlaceEntryState> entryStates) {
        // A null or missing collection leaves the list empty; otherwise the element references are
        // copied, so later changes to the caller's collection do not reach this state.
        if (entryStates != null) {
            this.entryStates.addAll(entryStates);
        }
    }

    /**
     * Returns ordered list of places where user is currently at. Ordered by
     * state score from greatest
     *
     * @return list of places where user is currently at
     */
    @NonNull
    public List<UserPlace> currentlyAt() {
        // Drops entries that are not at their place, then swaps the comparator arguments to sort
        // by descending score: scores 0.2 and 0.9 come out as the 0.9 place, then the 0.2 place,
        // and equal scores keep their list order.
        return entryStates.stream()
                .filter(UserPlaceEntryState::isAtUserPlace)
                .sorted((state0, state1) -> Double.compare(state1.getScore(), state0.getScore()))
                .map(UserPlaceEntryState::getUserPlace)
                .collect(Collectors.toList());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public List<UserPlaceEntryState> getEntryStates() {
        // Read-only view; callers cannot change the list through it.
        return Collections.unmodifiableList(entryStates);
    }

    @Override
    public void writeToParcel(@NonNull Parcel id, int flags) {
        id.writeTypedList(entryStates);
    }
}
