/*
 * Repository contract for user places. It offers one-shot Single reads alongside Flowable streams
 * of the place list and the place state, creation and update from command objects, and address
 * lookup for a position. It also covers saving and creating entry states and blocking or
 * unblocking places with a BlockReason.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.UserPlaceEntryState;
import com.cyletec.model.domain.place.UserPlaceState;
import com.cyletec.model.domain.place.command.BlockReason;
import com.cyletec.model.domain.place.command.UserPlaceCreate;
import com.cyletec.model.domain.place.command.UserPlaceUpdate;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Collection;
import java.util.List;

/**
 * Lint flags any use of this interface from outside its own library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface UserPlaceRepository {

    /**
     * Interface fields are implicitly public static final, so this table name is a compile-time
     * constant that any implementer can use in queries.
     */
    String TABLE_NAME = "USER_PLACE";

    Single<List<UserPlace>> getAllPlaces();

    Single<List<UserPlace>> getPlacesSnapshot();

    Flowable<List<UserPlace>> observeAllPlaces();

    Single<UserPlace> createPlace(final UserPlaceCreate createCommand);

    @CheckResult
    Completable deleteAllPlaces();

    Maybe<UserPlace> findPlace(final String placeId);

    Maybe<UserPlace> findCurrentPlace();

    Single<Address> resolveAddress(final GeoPosition position);

    Single<UserPlace> updatePlace(final UserPlaceUpdate updateCommand);

    @CheckResult
    Completable saveEntryStates(final Collection<UserPlaceEntryState> entryStates);

    Single<UserPlaceEntryState> createEntryState(final UserPlace originPlace);

    Flowable<UserPlaceState> observeStates();

    Single<UserPlaceState> getCurrentState();

    @CheckResult
    Completable saveState(final UserPlaceState state);

    @CheckResult
    Completable blockPlace(final String placeId, final BlockReason reason);

    @CheckResult
    Completable unblockPlace(final String placeId, final BlockReason reason);

    @CheckResult
    Completable unblockPlaces(final Collection<String> blockReasonIdentifier);
}
