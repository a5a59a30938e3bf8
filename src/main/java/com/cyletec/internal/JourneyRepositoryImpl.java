/*
 * Serves journey facts from a local fact cache that is refreshed from the fact API, and reports
 * whether the fact service base URL is configured. setJourneyActive is the entry point for
 * refreshes. For intent tables it checks the service and writes an EPOCH expiry when forced. It
 * then fetches remote facts, replaces the cached rows with an expiry taken from cache-control, and
 * sets the table's ready flag when rows exist. A failure anywhere in that chain writes an EPOCH
 * expiry before the error propagates. Each setJourneyActive run ends by publishing its table on
 * factEvents, which observeArrival turns into timestamps.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.VisibleForTesting;

import retrofit2.HttpException;
import retrofit2.Response;

public final class JourneyRepositoryImpl implements JourneyStore {

    private static final String TAG = "q9";

    /**
     * Hot stream of tables whose setJourneyActive run has terminated; a PublishSubject keeps no
     * history, so observeArrival subscribers only see runs that end after they subscribe.
     */
    private final PublishSubject<CacheTable> factEvents = PublishSubject.create();
    private final VibeJourneyStore bookmarkStore;
    private final UserPlaceRepository placeStore;
    private final FactApi factApi;
    private final FactDao factStore;
    private final UserStateSource2 urlChecker;

    public JourneyRepositoryImpl(
            final FactApi factApi,
            final FactDao factStore,
            final VibeJourneyStore bookmarkStore,
            final UserPlaceRepository placeStore,
            final UserStateSource2 urlChecker
    ) {
        this.factApi = factApi;
        this.factStore = factStore;
        this.bookmarkStore = bookmarkStore;
        this.placeStore = placeStore;
        this.urlChecker = urlChecker;
    }

    @Override
    public Single<List<ContextAttribute<VibeJourney>>> getJourneys() {
        // Only when hasActiveJourney is true does this call the API for CANDIDATE_JOURNEY facts;
        // otherwise the Single fails with IllegalStateException and no request is made.
        return hasActiveJourney().flatMap(this::loadCandidates);
    }

    @Override
    public Single<List<VibeJourneyIntent>> getIntents(final List<String> ids) {
        return bookmarkStore.getIntentsByIds(ids);
    }

    @Override
    public Completable setJourneyActive(final CacheTable fact, final boolean active) {
        // The switch is evaluated when setJourneyActive is called, so calls such as
        // bookmarkStore.setSyncEnabled and fetchForService happen at once; only subscribing to
        // their result is deferred below. For intent tables the active flag becomes the
        // forcedUpdate argument of fetchForService.
        final Completable fetchTask = switch (fact) {
            case BOOKMARKED_JOURNEY -> bookmarkStore.setSyncEnabled(active);
            // isRecoverable completes on any IllegalStateException whatever its message; other
            // errors, such as the IllegalArgumentException from a type mismatch, still fail.
            case JOURNEY_INTENTS, JOURNEY_INTENTS_WEEKDAYS, JOURNEY_INTENTS_WEEKENDS ->
                    // skip the error when no service is available for this fact
                    fetchForService(fact, active).onErrorComplete(error -> isRecoverable(fact, error));
            // Only the arrival of the snapshot matters here; its value is dropped by
            // ignoreElement.
            case USER_PLACES -> placeStore.getPlacesSnapshot().ignoreElement();
            default -> Completable.complete();
        };
        // A 503 whose reason phrase is exactly "base url unknown" counts as success. The table
        // event fires after completion and after error, but not when the subscriber disposes
        // first.
        return Completable.defer(() -> asCompletableSource(fetchTask))
                .onErrorComplete(JourneyRepositoryImpl::isBaseUrlUnknown)
                // notify observers of this fact once the update has terminated
                .doAfterTerminate(() -> emit(fact));
    }

    @CheckResult
    @VisibleForTesting
    public Completable fetchForService(final CacheTable fact, final boolean forcedUpdate) {
        // A false from hasActiveJourney is filtered out, leaving an empty Maybe that is handed to
        // RxUtils.errorIfEmpty with the service message; a true value continues to
        // fetchWhenAvailable.
        return RxUtils.errorIfEmpty("Service not available for: http://fact_url_base", hasActiveJourney().filter(JourneyRepositoryImpl::isTrue))
                .flatMapCompletable(active -> fetchWhenAvailable(fact, forcedUpdate, active));
    }

    private CompletableSource fetchWhenAvailable(final CacheTable fact, final boolean forcedUpdate, final Boolean active) {
        // The steps run strictly in order: the type check passes before anything is written, and
        // the forced EPOCH expiry is written before the network call. The ready flag is looked at
        // only after the new rows are stored. An error at any step goes to fallbackOnError, which
        // writes an EPOCH expiry and rethrows the same error.
        return updateJourneyState(fact, SyncEntityType.JOURNEY_INTENT)
                .andThen(Completable.defer(() -> refreshIfForced(forcedUpdate, fact)))
                .andThen(fetchRemote(fact))
                .andThen(Completable.defer(() -> fetchIntents(fact)))
                .onErrorResumeNext(error -> fallbackOnError(fact, error));
    }

    @Override
    public Single<Boolean> hasActiveJourney() {
        // Any value stored under the fact base URL key maps to true through trueFor, whatever its
        // content; an empty lookup becomes false.
        return urlChecker.getValueByKey("http://fact_url_base").map(JourneyRepositoryImpl::trueFor).defaultIfEmpty(false);
    }

    @Override
    public Flowable<Boolean> observeHasActiveJourney() {
        // Watches the ready flag of JOURNEY_INTENTS only, which storeIfNotEmpty sets; emissions
        // are moved onto the io scheduler.
        return factStore.observeReady(CacheTable.JOURNEY_INTENTS.getTableName()).observeOn(Schedulers.io());
    }

    @Override
    @CheckResult
    public Completable updateJourneyState(final CacheTable label, final SyncEntityType expected) {
        // Completes when the table's declared SyncEntityType equals expected and otherwise fails
        // with IllegalArgumentException; the check runs again on each subscription.
        return Completable.create(emitter -> checkFactType(label, expected, emitter));
    }

    @Override
    public Single<List<FactEntity>> getLegs(final CacheTable fact) {
        // The rows are read only after refreshIfExpired completes. A refresh error that
        // setJourneyActive does not swallow fails this Single instead of returning rows.
        return refreshIfExpired(fact).andThen(factStore.getByLabel(fact.getTableName()));
    }

    @CheckResult
    private Completable refreshIfExpired(final CacheTable fact) {
        // The filter keeps only a false validity, so nothing is refreshed while the expiry is
        // valid. Example: an intents table past its expiry leads to setJourneyActive(fact, false)
        // and then fetchForService(fact, false), which skips the forced EPOCH write.
        return factStore.isExpiryValid(fact.getTableName(), Instant.now())
                        .filter(JourneyRepositoryImpl::negate)
                        .flatMapCompletable(isValid -> setJourneyActive(fact, isValid));
    }

    private CompletableSource refreshIfForced(final boolean forcedUpdate, final CacheTable fact) {
        // A forced update stores Instant.EPOCH as the expiry before the fetch starts.
        return forcedUpdate ? factStore.insertExpiry(fact.getTableName(), Instant.EPOCH)
                            : Completable.complete();
    }

    @Override
    public Flowable<Instant> observeArrival(final CacheTable fact) {
        // Each matching event is stamped with the clock time at which it passes through here;
        // LATEST keeps only the newest timestamp for a slow subscriber.
        return factEvents.filter(checked -> JourneyRepositoryImpl.isSameFact(fact, checked)).map(JourneyRepositoryImpl::now).toFlowable(BackpressureStrategy.LATEST);
    }

    private void emit(final CacheTable fact) {
        factEvents.onNext(fact);
    }

    private CompletableSource fallbackOnError(final CacheTable fact, final Throwable error) {
        Objects.toString(fact);
        return Completable.defer(() -> recoverFromError(fact, error));
    }

    @CheckResult
    private Completable fetchRemote(final CacheTable fact) {
        return factApi.fetchFactIntent(fact.getTableName())
                      .flatMapCompletable(response -> handleResponse(fact, response));
    }

    private CompletableSource recoverFromError(final CacheTable fact, final Throwable error) {
        // The expiry is written first and the original error is rethrown after it, so callers
        // still see the failure; if the expiry write itself fails, that error is the one delivered
        // instead.
        return factStore.insertExpiry(fact.getTableName(), Instant.EPOCH).andThen(Completable.error(error));
    }

    private CompletableSource handleResponse(final CacheTable fact, final Response<? extends FactsResponse> response) {
        // Deferred so that header parsing and reading the body happen on subscription, after the
        // earlier steps of the chain.
        return Completable.defer(() -> cacheFromResponse(response, fact));
    }

    private CompletableSource fetchIntents(final CacheTable fact) {
        // Checks what is stored for the table after the fetch, not what the response contained.
        return factStore.getByLabel(fact.getTableName()).flatMapCompletable(intents -> storeIfNotEmpty(fact, intents));
    }

    private CompletableSource storeIfNotEmpty(final CacheTable fact, final List<FactEntity> intents) {
        // A table with no rows leaves the ready flag alone, so a response with no facts never sets
        // it.
        return intents.isEmpty() ? Completable.complete() : factStore.insertReady(fact.getTableName());
    }

    private CompletableSource cacheFromResponse(final Response<? extends FactsResponse> response, final CacheTable fact) {
        final String cacheControl = response.headers().get("cache-control");
        // A missing cache-control header, or a max-age equal to Duration.ZERO, falls back to one
        // hour, and the result is cut to whole seconds. Example: max-age=600 received at
        // 10:00:00.750 gives an expiry of 10:10:00, and no header at that moment gives 11:00:00.
        final Duration maxAge = cacheControl != null ? CacheControl.parse(cacheControl).getMaxAge() : Duration.ZERO;
        final var endOfLife = Instant.now().plus(Duration.ZERO.equals(maxAge) ? Duration.of(1L, ChronoUnit.HOURS) : maxAge)
                                     .truncatedTo(ChronoUnit.SECONDS);
        // The body goes through RxOperators.toMaybe and RxUtils.errorIfEmpty, and storeIntents
        // runs only once a body value arrives, so no rows are deleted before that.
        return RxUtils.errorIfEmpty("Unexpected, missing response body", RxOperators.toMaybe(() -> response.body()))
                .map(FactsResponse::getFacts)
                .flatMapCompletable(facts -> storeIntents(fact, endOfLife, facts));
    }

    private CompletableSource storeIntents(final CacheTable fact, final Instant endOfLife, final List<ContextAttribute> facts) {
        // Old rows for the table are deleted before the new ones are upserted, and the expiry is
        // written last, after every insert has completed. An empty facts list still clears the
        // table and sets the expiry.
        return factStore.deleteByLabel(fact.getTableName())
                        .andThen(Observable.fromIterable(facts).flatMapCompletable(this::storeJourney))
                        .andThen(Completable.defer(() -> markFetched(fact, endOfLife)));
    }

    private CompletableSource markFetched(final CacheTable fact, final Instant endOfLife) {
        return factStore.insertExpiry(fact.getTableName(), endOfLife);
    }

    private CompletableSource storeJourney(final ContextAttribute fact) {
        // Each fact is stored twice: as a FactEntity row and, after casting its value to
        // VibeJourneyIntent, in the bookmark store. A value of any other type fails the cast with
        // ClassCastException.
        return factStore.upsert(new FactEntity(fact)).andThen(bookmarkStore.saveIntents((VibeJourneyIntent) fact.getValue()));
    }

    private SingleSource loadCandidates(final boolean hasJourneys) {
        // Reached only through getJourneys; the error message is the same one fetchForService
        // passes to errorIfEmpty.
        return hasJourneys ? factApi.fetchFact(CacheTable.CANDIDATE_JOURNEY.getTableName()).map(FactsResponse::getFacts)
                           : Single.error(new IllegalStateException(
                                   "Service not available for: http://fact_url_base"));
    }

    private static boolean isTrue(final Boolean value) {
        return value;
    }

    private static boolean negate(final Boolean value) {
        return !value;
    }

    private static CompletableSource asCompletableSource(final Completable completable) {
        return completable;
    }

    private static boolean isRecoverable(final CacheTable fact, final Throwable error) {
        // The table argument is not consulted; only the exception type decides.
        if (error instanceof IllegalStateException) {
            error.getMessage();
            return true;
        }
        return false;
    }

    private static boolean isBaseUrlUnknown(final Throwable error) {
        // All three must hold: an HttpException, status 503 and a reason phrase equal to "base url
        // unknown". Any other 503 still fails.
        return error instanceof HttpException failure
                       && failure.code() == 503
                       && "base url unknown".equals(failure.message());
    }

    private static void checkFactType(final CacheTable label,
                                      final SyncEntityType expected,
                                      final CompletableEmitter emitter) {
        if (label.getType() != expected) {
            emitter.onError(new IllegalArgumentException("Unexpected fact type: " + label.getType()
                                                                 + " for label: " + label.getTableName()
                                                                 + ", expected: " + expected));
        } else {
            emitter.onComplete();
        }
    }

    private static boolean isSameFact(final CacheTable fact, final CacheTable checked) {
        return checked == fact;
    }

    /**
     * The table argument is ignored; the value is the current clock reading.
     */
    private static Instant now(final CacheTable fact) {
        return Instant.now();
    }

    private static Boolean trueFor(final String value) {
        return Boolean.TRUE;
    }
}
