/*
 * Keeps the user's places in step with a GraphQL backend and serves reads from local storage. A
 * full sync fetches the server list, clears both the presence store's USER_PLACE regions and the
 * DAO's place rows, then writes each record into both stores; create, update, block and delete
 * send a mutation first and, on success, rewrite the local copy, mostly followed by another full
 * sync. Server-side GraphQL errors become an IOException that carries the first error's message.
 * Per-place entry states are saved in the DAO and, as arrival and departure events, posted through
 * the stays API.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceDetectionDetails;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.UserPlaceEntryState;
import com.cyletec.model.domain.place.UserPlaceLabel;
import com.cyletec.model.domain.place.UserPlaceSource;
import com.cyletec.model.domain.place.UserPlaceState;
import com.cyletec.model.domain.place.command.BlockReason;
import com.cyletec.model.domain.place.command.UserPlaceCreate;
import com.cyletec.model.domain.place.command.UserPlaceUpdate;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class UserPlaceRepositoryImpl implements UserPlaceRepository {
    private static final String TAG = "ns";
    private final GraphqlService commandBus;
    private final PresenceStore queryRunner;
    private final UserPlaceDao placeDao;
    private final ObjectMapper objectMapper;
    private final InstantSupplier clock;
    private final GeocodeApi geocoder;
    private final StaysApi stateSynchronizer;

    public UserPlaceRepositoryImpl(GraphqlService commandBus, StaysApi stateSynchronizer,
                                   GeocodeApi geocoder, UserPlaceDao placeDao,
                                   PresenceStore queryRunner, ObjectMapper objectMapper,
                                   InstantSupplier clock) {
        this.commandBus = commandBus;
        this.stateSynchronizer = stateSynchronizer;
        this.geocoder = geocoder;
        this.placeDao = placeDao;
        this.queryRunner = queryRunner;
        this.objectMapper = objectMapper;
        this.clock = clock;
    }

    /**
     * Only IOException counts, which covers the wrapped GraphQL errors; saveState uses this to
     * swallow such failures while letting others through.
     */
    private static boolean isRecoverable(Throwable throwable) {
        return throwable instanceof IOException;
    }

    private List<UserPlace> toUserPlaces(List<UserPlaceEntity> records) {
        return records.stream().map(this::toUserPlace).collect(Collectors.toList());
    }

    /**
     * Writes the record locally, then reads it back through the DAO; the result is empty if no row
     * is found.
     */
    private MaybeSource<UserPlace> syncPlace(UserPlace2 record) {
        return syncPlaceRecord(record).andThen(findPlace(record.getId()));
    }

    /**
     * The full sync in between clears and rewrites every place, so the reread reflects the
     * server's current list rather than just this record.
     */
    private MaybeSource<UserPlace> syncPlaceAndRefresh(UserPlace2 record) {
        return syncPlaceRecord(record)
                .andThen(syncAll())
                .andThen(findPlace(record.getId()));
    }

    @Override
    public Flowable<List<UserPlace>> observeAllPlaces() {
        // A failed sync is swallowed so the stream still emits the cached rows; the DAO is only
        // observed once the sync has finished, and every new subscription triggers its own sync.
        Completable sync = syncAll().onErrorComplete();
        return sync
                .andThen(placeDao.observeUnblockedPlaces().observeOn(Schedulers.io()))
                .map(this::toUserPlaces);
    }

    @Override
    public Maybe<UserPlace> findCurrentPlace() {
        // Emits the first HOME-labelled place in the order the DAO returns them, or completes
        // empty when there is none.
        return placeDao.findPlacesByLabel(UserPlaceLabel.HOME)
                .flatMapObservable(Observable::fromIterable)
                .firstElement()
                .map(this::toUserPlace);
    }

    @Override
    public Single<List<UserPlace>> getPlacesSnapshot() {
        // Takes only the first list, which is emitted after the sync attempt has finished.
        return observeAllPlaces().firstOrError();
    }

    @CheckResult
    @VisibleForTesting
    public Completable syncAll() {
        // handleSyncResult wipes the local stores before the records come through, and
        // flatMapCompletable starts each record's writes without waiting for the previous one to
        // finish.
        return commandBus.execute(GetUserPlacesQuery.INSTANCE)
                .flatMap(this::handleSyncResult)
                .flatMapObservable(Observable::fromIterable)
                .flatMapCompletable(this::syncPlaceRecord);
    }

    @Override
    public Maybe<UserPlace> findPlace(String id) {
        return placeDao.findPlaceById(id).map(this::toUserPlace);
    }

    @Override
    public Single<List<UserPlace>> getAllPlaces() {
        // Monitored USER_PLACE regions in the presence store decide which places are returned; an
        // id with no DAO row is silently dropped, and flatMapMaybe does not keep the input order.
        return queryRunner.getVisitsById(new String[]{"USER_PLACE"})
                .map(Map::values)
                .flatMapObservable(Observable::fromIterable)
                .filter(GeofenceRegion2::isMonitored)
                .map(GeofenceRegion2::getId)
                .flatMapMaybe(this::findPlace)
                .toList();
    }

    private SingleSource<List<UserPlace2>> handleSyncResult(UserPlacesResponse response) {
        // Clearing before the writes removes places that no longer exist on the server; on an
        // error response nothing is cleared.
        if (response.getErrors().isEmpty()) {
            return queryRunner.removeVisitsFor("USER_PLACE")
                    .andThen(placeDao.deleteAllPlaces())
                    .andThen(Single.just(response.getUserPlaces()));
        }
        GraphqlErrors.GraphqlError error = response.getErrors().get(0);
        return Single.error(new IOException(error.getMessage()));
    }

    @Override
    public Completable unblockPlace(String placeId, BlockReason reason) {
        // If the place is not stored locally the Maybe is empty and the Completable finishes
        // without contacting the server.
        return findPlace(placeId)
                .flatMapCompletable(place -> applyBlock(placeId, reason, place));
    }

    @Override
    public Completable deleteAllPlaces() {
        return placeDao.deleteAllStates();
    }

    @CheckResult
    private Completable syncPlaceRecord(UserPlace2 record) {
        // Three writes run in sequence: the presence region stamped with the injected clock, the
        // place row, and block details only when the record has any. An empty fromNullable simply
        // completes, and a failure stops the later writes.
        Completable updateNodes = queryRunner.updateVisits(
                List.of(toPlaceEntity(record, clock.getInstant())));
        Completable updatePlaces = placeDao.insertPlaces(toPlaceRow(record));
        Completable updateBlocksIfAny = RxUtils
                .fromNullable(record::getBlockDetails)
                .map(blockEntry -> toBlockEntry(record, blockEntry))
                .flatMapCompletable(placeDao::insertBlockDetails);
        return updateNodes.andThen(updatePlaces).andThen(updateBlocksIfAny);
    }

    private Completable deleteUserPlace(String placeId) {
        // A server error ends the chain before the local row is deleted; on success the full sync
        // runs last.
        Single<DeleteUserPlaceRequest> response = commandBus.execute(
                new DeleteUserPlaceMutation(placeId));
        return response.flatMapCompletable(UserPlaceRepositoryImpl::unwrapDeleteResult)
                .andThen(placeDao.deletePlaceById(placeId))
                .andThen(syncAll());
    }

    @Override
    public Single<UserPlace> createPlace(UserPlaceCreate create) {
        // An empty result, meaning the server returned no place or the row was not found after
        // writing, is passed to ErrorReporter.orError together with a message for that case.
        Maybe<UserPlace> result = commandBus.execute(new NewUserPlaceMutation(objectMapper, create))
                .flatMapMaybe(UserPlaceRepositoryImpl::unwrapCreateResult)
                .flatMap(this::syncPlace);
        return ErrorReporter.orError(
                "Unexpected error, call to create place successful, but resulting place missing", result);
    }

    private static MaybeSource<? extends UserPlace2> unwrapCreateResult(
            PlaceResponse response) {
        // A missing new place maps to an empty Maybe rather than to an error.
        if (response.getErrors().isEmpty()) {
            return RxUtils.fromNullable(response::getNewUserPlace);
        }
        GraphqlErrors.GraphqlError error = response.getErrors().get(0);
        return Maybe.error(new IOException(error.getMessage()));
    }

    @Override
    public Single<UserPlaceState> getCurrentState() {
        // Each monitored place gets its stored state, or a default state when none is saved.
        return this.getAllPlaces()
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(this::createEntryState)
                .toList().map(UserPlaceState::new);
    }

    @Override
    public Single<UserPlace> updatePlace(UserPlaceUpdate update) {
        UpdateUserPlaceQuery command = new UpdateUserPlaceQuery(objectMapper, update);
        // Unlike createPlace, a full sync runs before the reread, through syncPlaceAndRefresh.
        Maybe<UserPlace> result = commandBus.execute(command)
                .flatMapMaybe(UserPlaceRepositoryImpl::unwrapUpdateResult)
                .flatMap(this::syncPlaceAndRefresh);
        return ErrorReporter.orError(
                "Unexpected error, call to update place successful, but resulting place not found", result);
    }

    private UserPlaceEntryState toEntryState(UserPlaceState2 record, UserPlace place) {
        return buildEntryState(record, place);
    }

    @Override
    public Completable unblockPlaces(Collection<String> placeIds) {
        return placeDao.deleteStatesByIds(placeIds);
    }

    private static MaybeSource<? extends UserPlace2> unwrapUpdateResult(
            UpdateUserPlaceResponse response) {
        if (response.getErrors().isEmpty()) {
            return RxUtils.fromNullable(response::getUpdateUserPlace);
        }
        GraphqlErrors.GraphqlError error = response.getErrors().get(0);
        return Maybe.error(new IOException(error.getMessage()));
    }

    @Override
    public Completable blockPlace(String placeId, BlockReason reason) {
        // The block entry is timestamped with the injected clock; an empty server result fails
        // with IllegalArgumentException, and the returned record is written locally before the
        // full sync.
        BlockUserPlaceMutation command = new BlockUserPlaceMutation(placeId,
                new BlockEntry(reason, clock.getInstant()));
        Completable result = commandBus.execute(command)
                .flatMapMaybe(UserPlaceRepositoryImpl::unwrapBlockResult)
                .switchIfEmpty(Single.error(
                        new IllegalArgumentException("User place to block not found")))
                .flatMapCompletable(this::syncPlaceRecord);
        return result.andThen(syncAll());
    }

    private static MaybeSource<? extends UserPlace2> unwrapBlockResult(
            BlockUserPlaceResponse response) {
        if (response.getErrors().isEmpty()) {
            return RxUtils.fromNullable(response::getData);
        }
        GraphqlErrors.GraphqlError error = response.getErrors().get(0);
        return Maybe.error(new IOException(error.getMessage()));
    }

    // User-created places that reference a POI are deleted instead of blocked
    private CompletableSource applyBlock(String placeId, BlockReason reason,
                                         UserPlace place) {
        // Every other place, meaning any place without a POI reference or with a source other than
        // USER, is blocked with the given reason.
        if (place.getPoiReference() != null && place.getSource() == UserPlaceSource.USER) {
            return deleteUserPlace(placeId);
        } else {
            return blockPlace(placeId, reason);
        }
    }

    private UserPlaceBlockDetails toBlockEntry(UserPlace2 record, BlockEntry entry) {
        return toBlockRecord(record.getId(), entry);
    }

    private static CompletableSource unwrapDeleteResult(DeleteUserPlaceRequest response) {
        if (response.getErrors().isEmpty()) {
            return Completable.complete();
        }
        GraphqlErrors.GraphqlError error = response.getErrors().get(0);
        return Completable.error(new IOException(error.getMessage()));
    }

    @Override
    public Completable saveEntryStates(Collection<UserPlaceEntryState> states) {
        states.stream().map(UserPlaceEntryState::getUserPlace)
                .map(UserPlace::getId)
                .collect(Collectors.joining(",", "[", "]"));
        // All rows go to insertStates in one call; an empty collection still calls it with an
        // empty list.
        return Observable.fromIterable(states)
                .map(this::toEntryRecord)
                .toList()
                .flatMapCompletable(placeDao::insertStates);
    }

    @Override
    public Flowable<UserPlaceState> observeStates() {
        // States whose place has no DAO row are dropped by toEntryStateMaybe, so a list may be
        // shorter than the stored states.
        return placeDao.observeUnblockedStates()
                .observeOn(Schedulers.io())
                .flatMapSingle(this::toEntryStates)
                .map(UserPlaceState::new);
    }

    private SingleSource<List<UserPlaceEntryState>> toEntryStates(List<UserPlaceState2> records) {
        return Observable.fromIterable(records)
                .flatMapMaybe(this::toEntryStateMaybe)
                .toList();
    }

    private MaybeSource<UserPlaceEntryState> toEntryStateMaybe(UserPlaceState2 record) {
        return findPlace(record.getPlaceId()).map(place -> toEntryState(record, place));
    }

    @Override
    @CheckResult
    public Completable saveState(UserPlaceState state) {
        List<UserPlaceEntryState> entryStates = state.getEntryStates();
        // Nothing is posted when there are no entry states.
        if (entryStates.isEmpty()) {
            return Completable.complete();
        }
        // The reference is the first place the state is currently at, falling back to the first
        // entry's place.
        UserPlace reference = state.currentlyAt().stream().findFirst()
                .orElseGet(() -> entryStates.get(0).getUserPlace());
        // All entries go in one StayList post; IOException failures are swallowed, and any other
        // error propagates.
        return Observable.fromIterable(entryStates)
                .map(it -> toVisit(entryStates, reference, it))
                .toList()
                .map(StayList::new)
                .flatMapCompletable(stateSynchronizer::postStay)
                .onErrorComplete(UserPlaceRepositoryImpl::isRecoverable);
    }

    private static PlaceEvent toVisit(List<UserPlaceEntryState> states, UserPlace reference,
                                 UserPlaceEntryState entryState) {
        // Departures and single-entry lists are CERTAIN; otherwise the reference place is LIKELY
        // and other arrivals are UNLIKELY. Example: entries A(at), B(at), C(not at) with reference
        // A give A ARRIVED LIKELY, B ARRIVED UNLIKELY and C DEPARTED CERTAIN.
        VisitEvent eventType = entryState.atUserPlace() ? VisitEvent.ARRIVED : VisitEvent.DEPARTED;
        // The end time comes from Instant.now(), not from the injected clock.
        Timestamps timestamps = new Timestamps(entryState.getCreatedAt(), Instant.now());
        Likelihood confidence = VisitEvent.DEPARTED == eventType || 1 == states.size()
                ? Likelihood.CERTAIN
                : reference.equals(entryState.getUserPlace()) ? Likelihood.LIKELY : Likelihood.UNLIKELY;
        return new PlaceEvent(entryState.getUserPlace().getId(), eventType, timestamps,
                confidence, null);
    }

    @Override
    public Single<UserPlaceEntryState> createEntryState(UserPlace place) {
        // Without a stored state, the entry state is built from the place alone using the Builder
        // defaults.
        return placeDao.findStateById(place.getId())
                .map(record -> buildEntryStateFor(place, record))
                .defaultIfEmpty(new UserPlaceEntryState.Builder(place).build());
    }

    private UserPlaceEntryState buildEntryStateFor(UserPlace place,
                                                   UserPlaceState2 record) {
        return buildEntryState(record, place);
    }

    @Override
    public Single<Address> resolveAddress(GeoPosition position) {
        // A null payload from the geocoder becomes Address.EMPTY in toAddress.
        return geocoder.reverseGeocode(position.getLat(), position.getLon())
                .map(UserPlaceRepositoryImpl::toAddress);
    }

    private static Address toAddress(DataWrapper<Address> wrapper) {
        return Defaults.orDefault(wrapper.getData(), Address.EMPTY);
    }

    private UserPlace toUserPlace(UserPlaceEntity r) {
        return new UserPlace.Builder()
                .withId(r.getId())
                .atLocation(r.getLocation())
                .withName(r.getName())
                .withAddress(r.getAddress())
                .fromSource(r.getSource())
                .withDetectionDetails(toDetectionDetails(r.getDetectionDetails()))
                .withPoiReference(r.getPoiReference())
                .withLabels(r.getLabels())
                .build();
    }

    private PlaceDetectionDetails toDetectionDetails(Radius r) {
        // A missing radius gives no detection details instead of failing.
        if (r == null) {
            return null;
        } else {
            return new PlaceDetectionDetails(r.getRadius());
        }
    }

    @VisibleForTesting
    public GeofenceRegion2 toPlaceEntity(UserPlace2 record, Instant timestamp) {
        // Registers the place under the USER_PLACE type, which getAllPlaces and handleSyncResult
        // query.
        return new GeofenceRegion2.Builder(record.getId(), "USER_PLACE")
                .setCoordinates(record.getLatitude(), record.getLongitude(), 100.0F)
                .setLastModified(timestamp)
                .build();
    }

    @VisibleForTesting
    public UserPlaceEntity toPlaceRow(UserPlace2 record) {
        // A null name is stored as an empty string.
        return new UserPlaceEntity(
                record.getId(),
                new GeoPosition(record.getLatitude(), record.getLongitude()),
                record.getName() == null ? "" : record.getName(),
                record.getSource(),
                record.getAddress(),
                record.getPlaceDetectionDetails(),
                record.getPoi(),
                record.getLabels());
    }

    private UserPlaceBlockDetails toBlockRecord(String id, BlockEntry e) {
        // The reason is stored in its JSON string form, produced by EnumConverter.
        return new UserPlaceBlockDetails(id, EnumConverter.toJsonString(e.getReason()), e.getTimestamp());
    }

    private UserPlaceEntryState buildEntryState(UserPlaceState2 record, UserPlace place) {
        // The stored updatedAt becomes createdAt, and active becomes the at-place flag.
        return new UserPlaceEntryState.Builder(place)
                .createdAt(record.getUpdatedAt())
                .withScore(record.getScore())
                .presentAtPlace(record.getActive())
                .build();
    }

    private UserPlaceState2 toEntryRecord(UserPlaceEntryState entryState) {
        // Reverses buildEntryState: createdAt is passed as the record's fourth argument, which
        // buildEntryState reads back through getUpdatedAt.
        return new UserPlaceState2(entryState.getUserPlace().getId(),
                entryState.getScore(), entryState.atUserPlace(), entryState.getCreatedAt());
    }
}
