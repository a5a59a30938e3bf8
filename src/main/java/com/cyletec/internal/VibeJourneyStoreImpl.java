/*
 * Stores journeys, journey intents and bookmarks in local tables through two DAOs, and mirrors
 * bookmarks with a remote API. Writes split a domain object into a parent row, one row per leg
 * tagged with its list position, and transit-details rows linked to a leg. Reads load stored
 * bundles and rebuild domain objects through static converters, which sort legs back by that
 * position and copy optional fields only when present. Change notifications come from
 * tableChanges, keyed by table name, so subscribers can re-query after writes.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.journey.VibeLegIntent;
import com.cyletec.model.domain.journey.VibeTransitDetails;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * {@link VibeJourneyStore} over the journey tables of the repository database. Bookmarks are kept in
 * step with the bookmark API: a bookmark is created there first, a deleted bookmark is marked
 * locally and removed from the server when it can be, and enabling sync fetches the server's list.
 */
public class VibeJourneyStoreImpl implements VibeJourneyStore {

    private final BookmarksApi api;
    private final JourneyDao dao;
    private final TransitDetailsDao detailsDao;
    /**
     * Source of change instants per table name. observeChanges and observeTimes each subscribe
     * with the tables they depend on.
     */
    private final InstantSource tableChanges;

    public VibeJourneyStoreImpl(final BookmarksApi api, final JourneyDao dao, final TransitDetailsDao detailsDao,
                                final InstantSource tableChanges) {
        this.api = api;
        this.dao = dao;
        this.detailsDao = detailsDao;
        this.tableChanges = tableChanges;
    }

    /**
     * Enabling sends the pending deletions and stores the server's bookmarks; disabling removes
     * the stored bookmarks and their journeys.
     */
    @Override
    public Completable setSyncEnabled(final boolean enabled) {
        // Deletes each active bookmark's journey in order, and the first failure stops the chain.
        // Only after every deletion has completed is the cache expiry set to Instant.EPOCH, the
        // earliest Instant, which is already past.
        if (!enabled) {
            return dao.getActiveBookmarks()
                    .flatMapObservable(Observable::fromIterable)
                    .concatMapCompletable(bookmark -> dao.deleteJourneyByBookmarkId(bookmark.getId()))
                    .andThen(dao.setBookmarksCacheExpiry(Instant.EPOCH));
        }
        // Pending deletions are sent first, each removed on the server and then locally. A failed
        // server delete errors the whole Completable, so getBookmarks is never called and nothing
        // is fetched.
        return dao.getDeletedBookmarkIds()
                .flatMapObservable(Observable::fromIterable)
                .concatMapCompletable(id -> api.deleteBookmark(id).andThen(dao.deleteJourneyByBookmarkId(id)))
                .andThen(api.getBookmarks())
                .flatMapCompletable(response -> {
                    final DataWrapper<List<JourneyIntent>> body = response.body();
                    // A failed status, an absent body or null data ends the sync quietly and
                    // stores nothing from the server.
                    if (!response.isSuccessful() || body == null || body.getData() == null) {
                        return Completable.complete();
                    }
                    // Server bookmarks are stored one after another, each with its journey, legs
                    // and transit details.
                    return Observable.fromIterable(body.getData()).concatMapCompletable(this::storeBookmark);
                });
    }

    /**
     * The id is a bookmark id. The bookmark stays marked as deleted until the server removal
     * succeeds.
     */
    @Override
    public Completable deleteJourney(final String journeyId) {
        // The returned Completable fails only when marking fails. Errors from the server delete or
        // from the local removal are swallowed, leaving the id among the ones setSyncEnabled(true)
        // sends again later.
        return dao.markBookmarkDeleted(journeyId).ignoreElement()
                .andThen(api.deleteBookmark(journeyId)
                        .andThen(dao.deleteJourneyByBookmarkId(journeyId))
                        .onErrorComplete());
    }

    @Override
    public Single<List<VibeJourney>> getJourneysBetween(final Instant after, final Instant before) {
        // Each stored bundle becomes a VibeJourney whose legs are sorted by stored sequence.
        return dao.getJourneysBetween(after, before).map(VibeJourneyStoreImpl::toJourneys);
    }

    /**
     * The journeys whose time ranges overlap the given journey, the journey itself included.
     */
    @Override
    public Single<Set<String>> getJourneyIds(final String key) {
        // The HashSet drops any repeated id and loses the DAO's order.
        return dao.getIntersectingJourneyIds(key).map(HashSet::new);
    }

    @Override
    public Single<List<VibeJourney>> getJourneysByIds(final List<String> journeyIds) {
        return dao.getJourneysByIds(journeyIds).map(VibeJourneyStoreImpl::toJourneys);
    }

    @Override
    public Single<List<VibeJourneyIntent>> getIntentsByIds(final List<String> journeyIntentIds) {
        // Loads every stored intent and filters in memory with List.contains. Ids with no match
        // are skipped rather than reported, and the result follows the DAO's order, not the order
        // of the request.
        return dao.getAllJourneyIntents().map(intents -> intents.stream()
                .filter(intent -> journeyIntentIds.contains(intent.getJourneyIntent().getId()))
                .map(VibeJourneyStoreImpl::toIntent)
                .collect(Collectors.toList()));
    }

    /**
     * Marks the intent invalidated on that date: getIntentsOn leaves it out for that date.
     */
    @Override
    public Completable scheduleIntent(final VibeJourneyIntent intent, final LocalDate date) {
        return dao.updateJourneyIntentInvalidation(intent.getId(), true, date);
    }

    @Override
    public Single<List<VibeJourneyIntent>> getIntentsOn(final LocalDate date) {
        // The date filter lives entirely in the DAO query; here each row and its leg relations are
        // only converted.
        return dao.getStaleJourneyIntents(date).map(intents -> intents.stream()
                .map(VibeJourneyStoreImpl::toIntent)
                .collect(Collectors.toList()));
    }

    @Override
    public Single<List<VibeJourneyBookmark>> getBookmarksFor(final VibeJourney journey) {
        // The journey id is expanded to the ids the DAO returns for it, and all of them are
        // resolved to bookmark bundles in one lookup through bookmarksOf.
        return dao.getIntersectingJourneyIds(journey.getId()).flatMap(this::bookmarksOf);
    }

    @Override
    public Flowable<Instant> observeChanges() {
        // Emits when any of the three tables changes, so subscribers also hear about intent and
        // bookmark writes.
        return tableChanges.getInstantsFor("journey", "journey_intent", "journey_bookmark");
    }

    @Override
    public Single<List<VibeJourney>> getJourneys() {
        return dao.getAllJourneys().map(VibeJourneyStoreImpl::toJourneys);
    }

    @Override
    public Single<Set<String>> getJourneyIdsBetween(final Instant from, final Instant to) {
        return dao.getJourneyIdsInTimeWindow(from, to).map(HashSet::new);
    }

    @Override
    public Completable saveIntents(final VibeJourneyIntent... intent) {
        // Intents are stored one at a time in argument order. An empty call completes at once, and
        // the first failure skips the rest.
        return Observable.fromArray(intent).concatMapCompletable(this::storeIntent);
    }

    @Override
    public Single<List<VibeJourneyBookmark>> getBookmarksBetween(final Instant from, final Instant to) {
        // Follows the same id-then-bookmark lookup as getBookmarksFor, but takes its ids from a
        // time window.
        return dao.getJourneyIdsInTimeWindow(from, to).flatMap(this::bookmarksOf);
    }

    @Override
    public Maybe<VibeJourneyBookmark> findBookmark(final String eventId) {
        // The argument is looked up as a bookmark id, and no matching row gives an empty Maybe.
        return dao.getBookmarkById(eventId).map(VibeJourneyStoreImpl::toBookmark);
    }

    /**
     * The first bookmarked journey departing at or after the given time.
     */
    @Override
    public Maybe<VibeJourneyBookmark> findBookmarkAt(final Instant time) {
        return dao.getFirstBookmarkAfter(time).map(VibeJourneyStoreImpl::toBookmark);
    }

    @Override
    public Flowable<Instant> observeTimes() {
        // Only the bookmark table drives this stream, unlike observeChanges.
        return tableChanges.getInstantsFor("journey_bookmark");
    }

    /**
     * The bookmark is created on the server first; the answer is what gets stored.
     */
    @Override
    public Single<VibeJourneyBookmark> saveBookmark(final VibeJourney bookmark) {
        // The journey's own id is sent as the intent id. The server's data object is what gets
        // stored and returned, so a null data payload makes map fail and the Single errors before
        // anything is stored.
        return api.createBookmark(new JourneyIntent(bookmark.getId(), bookmark, Instant.now()))
                .map(DataWrapper::getData)
                .flatMap(created -> storeBookmark(created).toSingleDefault(created))
                .map(created -> new VibeJourneyBookmark.Builder(created.getIntent())
                        .withId(created.getId())
                        .createdAt(created.getCreatedTimestamp() == null ? Instant.now() : created.getCreatedTimestamp())
                        .build());
    }

    @Override
    public Maybe<VibeJourneyIntent> findIntent(final String id) {
        // Reuses the full-table filter of getIntentsByIds. No match completes the Maybe empty, and
        // when several rows match, only the first is returned.
        return getIntentsByIds(List.of(id)).flatMapMaybe(intents -> intents.isEmpty()
                ? Maybe.empty()
                : Maybe.just(intents.get(0)));
    }

    @Override
    public Maybe<VibeJourney> findJourney(final String id) {
        return dao.getJourneyById(id).map(VibeJourneyStoreImpl::toJourney);
    }

    @Override
    public Single<List<VibeJourneyBookmark>> getAllBookmarks() {
        // Active bookmark rows are reduced to their journey ids, then fetched again as full
        // bundles through bookmarksOf.
        return dao.getActiveBookmarks()
                .map(bookmarks -> bookmarks.stream().map(JourneyBookmarkEntity::getJourneyId).collect(Collectors.toList()))
                .flatMap(this::bookmarksOf);
    }

    /**
     * Resolves the whole id list in a single DAO query; the results follow the DAO's row order.
     */
    private Single<List<VibeJourneyBookmark>> bookmarksOf(final List<String> journeyIds) {
        return dao.getBookmarksByJourneyIds(journeyIds).map(bundles -> bundles.stream()
                .map(VibeJourneyStoreImpl::toBookmark)
                .collect(Collectors.toList()));
    }

    private Completable storeBookmark(final JourneyIntent bookmark) {
        final VibeJourney journey = bookmark.getIntent();
        // The journey and its legs are written before the bookmark row, and a missing created
        // timestamp falls back to the current time.
        return storeJourney(journey).andThen(dao.insertBookmarks(new JourneyBookmarkEntity(bookmark.getId(), journey.getId(),
                bookmark.getCreatedTimestamp() == null ? Instant.now() : bookmark.getCreatedTimestamp(), false)));
    }

    private Completable storeJourney(final VibeJourney journey) {
        final List<JourneyLegEntity> legs = new ArrayList<>();
        final List<TransitDetailsEntity> details = new ArrayList<>();
        // Each leg gets its list index as its sequence, so legs [walk, bus] become rows 0 and 1,
        // and toJourney sorts by that sequence when reading them back.
        for (int i = 0; i < journey.getLegs().size(); i++) {
            final VibeLeg leg = journey.getLegs().get(i);
            legs.add(new JourneyLegEntity(leg, journey.getId(), i));
            if (leg.getTransitDetails() != null) {
                // Details of a journey leg are linked by leg id with the third argument null, the
                // reverse of storeIntent, which leaves the leg id null and passes the intent-leg
                // id.
                details.add(new TransitDetailsEntity(leg.getTransitDetails(), leg.getId(), null));
            }
        }
        // Writes the journey row, then the leg rows, then the details, each step starting only
        // after the previous one completes.
        return dao.insertJourneys(new JourneyEntity(journey))
                .andThen(dao.insertJourneyEntities(legs))
                .andThen(detailsDao.upsertAll(details));
    }

    private Completable storeIntent(final VibeJourneyIntent intent) {
        // A null leg list is treated as empty, so only the intent row is written.
        final List<VibeLegIntent> legs = intent.getLegs() == null ? List.of() : intent.getLegs();
        // Each leg row is inserted first because its details are linked through the id that insert
        // returns. Index i becomes the stored index that toIntent sorts by.
        return dao.insertJourneyIntents(new JourneyIntentEntity(intent))
                .andThen(Observable.range(0, legs.size())
                        .concatMapCompletable(i -> dao.insertIntentLeg(new JourneyIntentLegEntity(legs.get(i), intent.getId(), i))
                                .flatMapCompletable(legId -> legs.get(i).getTransitDetails() == null
                                        ? Completable.complete()
                                        : detailsDao.upsert(new TransitDetailsEntity(legs.get(i).getTransitDetails(), null, legId)))));
    }

    private static List<VibeJourney> toJourneys(final List<JourneyWithWaypoints> journeys) {
        return journeys.stream().map(VibeJourneyStoreImpl::toJourney).collect(Collectors.toList());
    }

    private static VibeJourney toJourney(final JourneyWithWaypoints stored) {
        final JourneyEntity journey = stored.getJourney();
        // A null items list yields no legs. Legs are sorted by stored sequence, so the query's row
        // order does not matter.
        final List<VibeLeg> legs = stored.getItems() == null ? List.of() : stored.getItems().stream()
                .sorted(Comparator.comparingInt(item -> item.getLeg().getSequence()))
                .map(VibeJourneyStoreImpl::toLeg)
                .collect(Collectors.toList());
        return new VibeJourney.Builder()
                .withId(journey.getId())
                .withDepartureFrom(journey.getDeparturePoi())
                .withDepartureAt(journey.getPlannedDepartureTime(), journey.getActualDepartureTime(), journey.getDepartureTimezone())
                .withArrivalTo(journey.getArrivalPoi())
                .withArrivalAt(journey.getPlannedArrivalTime(), journey.getActualArrivalTime(), journey.getArrivalTimezone())
                .withFrequencyInfo(journey.getFrequencyInfo())
                .asIntermodal(journey.isIntermodal())
                .withFares(journey.getFares())
                .withCustomAttributes(journey.getAttributes())
                .withLegs(legs)
                .build();
    }

    private static VibeLeg toLeg(final LegWithDetails stored) {
        final JourneyLegEntity leg = stored.getLeg();
        final VibeLeg.Builder builder = new VibeLeg.Builder()
                .withId(leg.getId())
                .withTransitMode(leg.getTransitMode())
                .withDepartureFrom(leg.getDeparturePoi())
                .withDepartureAt(leg.getPlannedDepartureTime(), leg.getActualDepartureTime(), leg.getDepartureTimezone())
                .withArrivalTo(leg.getArrivalPoi())
                .withArrivalAt(leg.getPlannedArrivalTime(), leg.getActualArrivalTime(), leg.getArrivalTimezone())
                .withSharedMobilityDetails(leg.getSharedMobilityDetails())
                .withSource(leg.getSourceName(), leg.getSourceId())
                .withFrequencyInfo(leg.getFrequencyInfo())
                .withEnvironmentImpact(leg.getEnvironmentImpact())
                .withCustomAttributes(leg.getAttributes());
        if (leg.getPolyline() != null) {
            // A shape needs a polyline, and a missing distance becomes 0.
            builder.withShape(leg.getPolyline(), leg.getDistance() == null ? 0 : leg.getDistance());
        }
        if (leg.getTrafficDelay() != null) {
            // Traffic data is set only when a delay exists; severity and congestions pass through
            // even if null.
            builder.withTrafficDelay(leg.getTrafficDelay(), leg.getTrafficSeverity(), leg.getTrafficCongestions());
        }
        if (stored.getLegDetails() != null) {
            builder.withTransitDetails(toDetails(stored.getLegDetails()));
        }
        return builder.build();
    }

    private static VibeJourneyIntent toIntent(final JourneyIntentWithRelations stored) {
        final JourneyIntentEntity intent = stored.getJourneyIntent();
        // Relations are sorted by the stored index that storeIntent wrote as i.
        final List<VibeLegIntent> legs = stored.getRelations() == null ? List.of() : stored.getRelations().stream()
                .sorted(Comparator.comparingInt(relation -> relation.getIntent().getIndex()))
                .map(VibeJourneyStoreImpl::toLegIntent)
                .collect(Collectors.toList());
        return new VibeJourneyIntent.Builder()
                .withId(intent.getId())
                .withSource(intent.getSourceId(), intent.getSourceName())
                .departingFrom(intent.getDeparturePoi(), intent.getDepartureScheduling())
                .travelingVia(intent.getViaPois())
                .arrivingTo(intent.getArrivalPoi(), intent.getArrivalScheduling())
                .withRepetition(intent.getRepeating())
                .withConfidence(intent.getConfidence())
                .withAttributes(intent.getAttributes())
                .withIntendedTravelLegs(legs)
                .build();
    }

    private static VibeLegIntent toLegIntent(final IntentWithLeg stored) {
        final JourneyIntentLegEntity leg = stored.getIntent();
        final VibeLegIntent.Builder builder = new VibeLegIntent.Builder()
                .withTransitMode(leg.getTransitMode())
                .departingFrom(leg.getDeparturePoi(), leg.getDepartureScheduling())
                .arrivingTo(leg.getArrivalPoi(), leg.getArrivalScheduling())
                .withCustomAttributes(leg.getAttributes());
        // Here getLeg returns the transit-details row, which is attached only when present.
        if (stored.getLeg() != null) {
            builder.withTransitDetails(toDetails(stored.getLeg()));
        }
        return builder.build();
    }

    private static VibeTransitDetails toDetails(final TransitDetailsEntity details) {
        // These four setters receive their values even when null; every other field below is set
        // only when present or true.
        final VibeTransitDetails.Builder builder = new VibeTransitDetails.Builder()
                .withGtfsRoutingId(details.getGtfsRouteId())
                .withService(details.getServiceType(), details.getServiceName(), details.getServiceShortName())
                .withOperator(details.getOperatorCode(), details.getOperatorName())
                .withStyling(details.getColorInt(), details.getTextColorInt());
        if (details.getTransportId() != null) {
            builder.withTransportId(details.getTransportId());
        }
        if (details.getHeadsign() != null) {
            builder.withHeadSign(details.getHeadsign(), details.getTripHeadsign());
        }
        if (details.getDeparturePlatformPlanned() != null) {
            builder.departingFrom(details.getDeparturePlatformPlanned(), details.getDeparturePlatformActual());
        }
        if (details.getArrivalPlatformPlanned() != null) {
            builder.arrivingTo(details.getArrivalPlatformPlanned(), details.getArrivalPlatformActual());
        }
        if (details.getIconUri() != null) {
            builder.withIcon(details.getIconUri(), details.getIconShape());
        }
        if (details.getFrequency() != null) {
            builder.withFrequency(details.getFrequency());
        }
        // Occupancy needs both classes, so a known first class with a null second class sets no
        // occupancy at all.
        if (details.getFirstClassOccupancy() != null && details.getSecondClassOccupancy() != null) {
            builder.withOccupancy(details.getFirstClassOccupancy(), details.getSecondClassOccupancy());
        }
        if (details.hasConnectionWarning()) {
            builder.withConnectionWarning();
        }
        if (details.isCancelled()) {
            builder.markCancelled();
        }
        if (details.getSections() != null) {
            builder.withSections(details.getSections());
        }
        if (details.getServiceMessages() != null) {
            builder.withServiceMessages(details.getServiceMessages());
        }
        if (details.getSeatReservations() != null) {
            builder.withSeatReservations(details.getSeatReservations());
        }
        return builder.build();
    }

    private static VibeJourneyBookmark toBookmark(final JourneyBundle bundle) {
        // The id and creation time come from bundle.getJourney(), while the journey content comes
        // from bundle.getDetails().
        return new VibeJourneyBookmark.Builder(toJourney(bundle.getDetails()))
                .withId(bundle.getJourney().getId())
                .createdAt(bundle.getJourney().getCreatedAt())
                .build();
    }
}
