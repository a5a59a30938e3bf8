/*
 * Keeps campaign nudges up to date and turns user actions on them into repository updates, metrics
 * and UI. While the user-state source reports running and the app is in the foreground, two
 * background pipelines run. One repeatedly updates nudges at the repository's next update instant,
 * and the other updates them at each region transition. The NudgeRepository2 methods load nudge
 * details from the NudgeRepository, build CampaignNudge, CampaignDetailsOpened,
 * CampaignActionOpened, redemption and error metrics for Caches, and mark items as shown, opened
 * or acted on. Opening a nudge routes its URI either to a details dialog or to an explicit in-app
 * deep link, and redeeming an offer shares one in-flight Single per primary id through a
 * concurrent map.
 */
package com.cyletec.internal.campaign.impl;

import android.location.Location;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyletec.internal.ActionLink;
import com.cyletec.internal.ActionMaybes;
import com.cyletec.internal.ActivityTracker2;
import com.cyletec.internal.Caches;
import com.cyletec.internal.CampaignActionOpened;
import com.cyletec.internal.CampaignContent;
import com.cyletec.internal.CampaignDetailsOpened;
import com.cyletec.internal.FeedItem;
import com.cyletec.internal.CampaignNudge;
import com.cyletec.internal.CampaignOfferRedeemedEvent;
import com.cyletec.internal.CompletableUtils;
import com.cyletec.internal.CompletableUtils2;
import com.cyletec.internal.ErrorFactory;
import com.cyletec.internal.ErrorReporter;
import com.cyletec.internal.InstantSupplier;
import com.cyletec.internal.ItemWithRelations;
import com.cyletec.internal.LinkType;
import com.cyletec.internal.LocationProvider;
import com.cyletec.internal.LocationRepository2;
import com.cyletec.internal.LocationUtils;
import com.cyletec.internal.Metric;
import com.cyletec.internal.NudgeCampaign;
import com.cyletec.internal.NudgeRepository;
import com.cyletec.internal.NudgeRepository2;
import com.cyletec.internal.OfferNudge3;
import com.cyletec.internal.RedemptionError;
import com.cyletec.internal.RouteInfo;
import com.cyletec.internal.RxOperators;
import com.cyletec.internal.RxUtils;
import com.cyletec.internal.TimedAccessGate;
import com.cyletec.internal.RegionTransition;
import com.cyletec.internal.UserStateSource;
import com.cyletec.internal.Voucher;
import com.cyletec.model.domain.campaign.Nudge;
import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class NudgeManager implements NudgeRepository2 {

    /**
     * The same key registers the fragment result listener, is passed to the dialog's newInstance,
     * is compared in handleFragmentResult and is cleared on disposal, so all four uses must stay
     * in step.
     */
    private static final String REQUEST_KEY = NudgeManager.class.getSimpleName() + ".request";
    private static final String DEFAULT_KEY = "a";
    /**
     * Holds the two sync pipelines added by resubscribe and is also passed to CompletableUtils2 by
     * recordDeal; resubscribe clears it on every change of the combined running/foreground flag.
     */
    private final CompositeDisposable disposables;
    private final UserStateSource locationProvider;
    private final NudgeRepository campaignRepository;
    /**
     * Hot stream of tag maps pushed by emitNudgeEvent and exposed through observeTags; a
     * PublishSubject keeps no history, so subscribers only see redemptions recorded after they
     * subscribe.
     */
    private final PublishSubject<Map<String, String>> nudgeEventSubject;
    private final InstantSupplier clock;
    private final TimedAccessGate voucherRedeemer;
    private final LocationProvider delayProvider;
    /**
     * Maps an offer's primary id to its cached redemption Single; saveNudge adds entries and
     * evictRedemption removes them once that Single terminates, so a call after success or failure
     * starts a fresh redemption.
     */
    private final Map<String, Single<Voucher>> redemptionCache;

    public NudgeManager(
        UserStateSource locationProvider,
        NudgeRepository campaignRepository,
        LocationRepository2 locationRepository,
        InstantSupplier clock,
        TimedAccessGate voucherRedeemer,
        LocationProvider delayProvider
    ) {
        this.disposables = new CompositeDisposable();
        this.nudgeEventSubject = PublishSubject.create();
        this.redemptionCache = new ConcurrentHashMap<>();
        this.locationProvider = locationProvider;
        this.campaignRepository = campaignRepository;
        this.clock = clock;
        this.voucherRedeemer = voucherRedeemer;
        this.delayProvider = delayProvider;
        // The running flag and the foreground flag are combined with AND, and nothing happens
        // until both sources have emitted once, because combineLatest waits for each.
        // distinctUntilChanged stops repeated equal values from restarting the pipelines. For
        // example, running=true while foreground goes false, true gives false then true, so the
        // pipelines stop and then start again.
        CompletableUtils.subscribeInBackground(Flowable.combineLatest(
                locationProvider.observeRunning(),
                ActivityTracker2.observeForeground(),
                NudgeManager::combineBooleans
            )
            .distinctUntilChanged()
            .flatMapCompletable(shouldRun -> startSync(
                clock,
                campaignRepository,
                locationProvider,
                locationRepository,
                shouldRun
            ))
        );
    }

    private static Boolean combineBooleans(Boolean running, Boolean foreground) {
        return running && foreground;
    }

    private CompletableSource startSync(
        InstantSupplier clock,
        NudgeRepository campaignRepository,
        UserStateSource locationProvider,
        LocationRepository2 locationRepository,
        Boolean shouldRun
    ) {
        // Wrapping the call in fromAction makes resubscribe run when flatMapCompletable
        // subscribes, once for each distinct flag value.
        return Completable.fromAction(() -> resubscribe(shouldRun, clock, campaignRepository, locationProvider, locationRepository));
    }

    private void resubscribe(
        Boolean shouldRun,
        InstantSupplier clock,
        NudgeRepository campaignRepository,
        UserStateSource locationProvider,
        LocationRepository2 locationRepository
    ) {
        // The lock serialises flag changes so one clear-then-add sequence finishes before the next
        // begins; otherwise two calls could interleave and leave pipelines from both running.
        synchronized (this) {
            // Clearing first disposes the previous pipelines, so a false flag simply leaves both
            // syncs stopped.
            disposables.clear();
            if (shouldRun) {
                // Emits the current instant first so an expiry check runs at once, then one more
                // per repository timestamp. Each instant starts its own expiry loop through
                // checkExpiry, and flatMapCompletable keeps earlier loops running alongside newer
                // ones.
                disposables.add(Flowable.concatArray(Flowable.just(clock.getInstant()), campaignRepository.observeTimestamps())
                    .flatMapCompletable(this::checkExpiry)
                    .subscribeOn(Schedulers.io())
                    .subscribe(NudgeManager::onClockSyncDone)
                );
                // Transitions come from an emitter so observeLocationUpdates can start and stop
                // the exit-info feed as the active flag changes; LATEST keeps only the newest
                // transition if downstream requests fall behind.
                Flowable<RegionTransition> locationUpdates = Flowable.create(
                    emitter -> observeLocationUpdates(locationProvider, locationRepository, emitter),
                    BackpressureStrategy.LATEST
                );
                // Each transition triggers updateNudges with the transition's own timestamp rather
                // than the clock, on the io scheduler.
                disposables.add(locationUpdates
                    .flatMapCompletable(geofenceEvent -> syncVoucher(campaignRepository, geofenceEvent))
                    .subscribeOn(Schedulers.io())
                    .subscribe(NudgeManager::onLocationSyncDone)
                );
            }
        }
    }

    private static void onClockSyncDone() {
    }

    private static boolean ignoreInstantError(Throwable error) {
        return true;
    }

    /**
     * The emitted instant is not read, because runExpiryCheck reads the clock itself; any error
     * from the loop is swallowed so the timestamp stream keeps going.
     */
    private CompletableSource checkExpiry(Instant currentInstant) {
        Completable expiry = runExpiryCheck();
        return expiry.onErrorComplete(NudgeManager::ignoreInstantError);
    }

    private static void onLocationSyncDone() {
    }

    private static boolean ignoreSyncError(Throwable error) {
        return true;
    }

    private static CompletableSource syncVoucher(
        NudgeRepository campaignRepository,
        RegionTransition geofenceEvent
    ) {
        // Failures are completed away so one failing update does not end the transition stream.
        return campaignRepository
            .updateNudges(geofenceEvent.getTimestamp())
            .onErrorComplete(NudgeManager::ignoreSyncError);
    }

    private static void observeLocationUpdates(
        UserStateSource locationProvider,
        LocationRepository2 locationRepository,
        FlowableEmitter<RegionTransition> emitter
    ) {
        // Local container for the current getExitInfos subscription, separate from the
        // manager-wide disposables, so toggling the active flag only affects this feed.
        CompositeDisposable disposables = new CompositeDisposable();
        // distinctUntilChanged prevents two consecutive true values from adding a second
        // getExitInfos subscription, which would deliver each transition twice.
        Disposable subscription = locationProvider
            .isActive()
            .distinctUntilChanged()
            .flatMapCompletable(shouldUpdate -> toggleSubscription(disposables, locationRepository, emitter, shouldUpdate))
            .subscribeOn(Schedulers.io())
            .subscribe();
        // Disposing the transition Flowable, as resubscribe's clear does, tears down both the
        // exit-info feed and the active-flag subscription.
        emitter.setDisposable(Disposable.fromAction(() -> disposeAll(disposables, subscription)));
    }

    private static CompletableSource toggleSubscription(
        CompositeDisposable disposables,
        LocationRepository2 locationRepository,
        FlowableEmitter<RegionTransition> emitter,
        Boolean shouldUpdate
    ) {
        return Completable.fromAction(() -> updateSubscription(shouldUpdate, disposables, locationRepository, emitter));
    }

    private static void updateSubscription(
        Boolean shouldUpdate,
        CompositeDisposable disposables,
        LocationRepository2 locationRepository,
        FlowableEmitter<RegionTransition> emitter
    ) {
        // On true, a new getExitInfos subscription forwards transitions into the emitter; an error
        // from it terminates the whole transition Flowable.
        if (shouldUpdate) {
            disposables.add(locationRepository
                .getExitInfos()
                .subscribeOn(Schedulers.io())
                .subscribe(emitter::onNext, emitter::onError)
            );
        } else {
            // On false, the exit-info feed is disposed while the emitter stays open, so a later
            // true resumes delivery into the same Flowable.
            disposables.clear();
        }
    }

    private static void disposeAll(CompositeDisposable disposables, Disposable subscription) {
        disposables.clear();
        subscription.dispose();
    }

    @CheckResult
    private Completable runExpiryCheck() {
        // Deferral builds each round at subscription time, after any timer has elapsed, so every
        // round reads a fresh clock instant instead of one fixed when the chain was assembled.
        return Completable.defer(this::scheduleExpiryCheck);
    }

    private CompletableSource scheduleExpiryCheck() {
        // One instant serves both the update and the next-update query, so both steps agree on
        // "now" for this round.
        Instant instant = clock.getInstant();
        Completable emitExpired = campaignRepository.updateNudges(instant);
        Maybe<Instant> loadNext = campaignRepository.getNextUpdate(instant);
        // Expired nudges are updated first, then the next update instant is awaited and the whole
        // check repeats; the loop continues only while the repository reports a next instant.
        return emitExpired.andThen(ActionMaybes
            .switchIfEmptyAction(NudgeManager::onDetailsClosed, loadNext)
            .flatMapCompletable(next -> waitUntil(instant, next))
        );
    }

    private static void onDetailsClosed() {
    }

    private CompletableSource waitUntil(Instant previous, Instant target) {
        return Completable.defer(() -> delayThenCheck(previous, target));
    }

    private CompletableSource delayThenCheck(Instant previous, Instant target) {
        // Waits out the gap between the round's instant and the target, then runs another round; a
        // target at or before that instant re-checks immediately. Example: a round at T with next
        // update T+30 s waits 30000 ms, while a target equal to T skips the timer.
        if (previous.isBefore(target)) {
            // toMillis drops any sub-millisecond remainder, so a 1.9 ms gap becomes a 1 ms timer.
            long millis = Duration.between(previous, target).toMillis();
            return Completable.timer(millis, TimeUnit.MILLISECONDS).andThen(runExpiryCheck());
        } else {
            return runExpiryCheck();
        }
    }

    @Override
    public Flowable<Instant> observeTimestamps() {
        return campaignRepository.observeTimestamps();
    }

    @Override
    public Maybe<CampaignContent> findOffer(String offerId) {
        return campaignRepository.getContent(offerId);
    }

    @Override
    public Maybe<ActionLink> findNudgeForContext(String offerId, LinkType tagType) {
        // Resolves the nudge's campaign, then picks the first action link whose type equals
        // tagType. The deal is recorded in the background only when a link is found; missing
        // details or no matching action give an empty result.
        return campaignRepository
            .getNudgeDetails(offerId)
            .flatMap(detail -> RxOperators
                .toMaybe(detail::resolveRelation)
                .flatMap(campaign -> findMatchingDeal(tagType, campaign))
                .doOnSuccess(nudge -> recordDeal(detail, tagType, nudge))
            );
    }

    @Override
    public void nudgeShown(String offerId, String screen) {
        // cache() lets both metric branches share one getNudgeDetails load instead of querying
        // twice, and defer delays that load until the merged Completable subscribes.
        Maybe nudge = Maybe.defer(() -> loadRedeemSource(offerId)).cache();
        // Two metrics per showing: a first-time CampaignNudge only while isNudgeHidden is true,
        // and a plain CampaignNudge for every loaded item.
        Completable notify = Completable.mergeArray(
            Caches.cacheSupplier(() -> mapVoucher(nudge, offerId, screen)),
            Caches.cacheSupplier(() -> mapVoucherDetails(nudge, offerId, screen))
        );
        // Metric errors are swallowed, so markNudgeShown still runs after both branches even if
        // they fail; the whole chain is fire-and-forget and the caller gets no result.
        CompletableUtils.subscribeInBackground(notify
            .onErrorComplete(NudgeManager::ignoreShowError)
            .andThen(campaignRepository.markNudgeShown(offerId).onErrorComplete())
        );
    }

    private static boolean ignoreShowError(Throwable error) {
        return true;
    }

    private static MaybeSource mapVoucher(Maybe<FeedItem> voucher, String offerId, String screen) {
        return voucher.flatMap(event -> buildVoucherMaybe(offerId, screen, event));
    }

    private static MaybeSource mapVoucherDetails(Maybe<FeedItem> voucher, String offerId, String screen) {
        return voucher.map(event -> buildVoucherDetail(offerId, screen, event));
    }

    private static MaybeSource buildVoucherMaybe(String offerId, String screen, FeedItem event) {
        return Maybe.create(emitter -> emitVoucherMatch(event, offerId, screen, emitter));
    }

    private static void emitVoucherMatch(FeedItem event, String offerId, String screen, MaybeEmitter<? super Metric> emitter) {
        // When isNudgeHidden is false the Maybe completes empty, so this branch produces no
        // metric.
        if (event.isNudgeHidden()) {
            Metric shown = new CampaignNudge.Builder(event.getCommunityId(), offerId, event.getType())
                .markFirstTime()
                .withScreen(screen)
                .setVibeType(event.getVibeType()).build();
            emitter.onSuccess(shown);
        } else {
            emitter.onComplete();
        }
    }

    private static CampaignNudge buildVoucherDetail(String offerId, String screen, FeedItem event) {
        return new CampaignNudge.Builder(event.getCommunityId(), offerId, event.getType())
            .withScreen(screen)
            .setVibeType(event.getVibeType()).build();
    }

    private MaybeSource loadRedeemSource(String offerId) {
        Maybe<FeedItem> events = campaignRepository.getNudgeDetails(offerId).map(ItemWithRelations::getBase);
        return ActionMaybes.switchIfEmptyAction(() -> onNudgeAction(offerId), events);
    }

    private static void onNudgeAction(String offerId) {
    }

    @Override
    public Flowable<Map<String, String>> observeTags() {
        // hide() stops callers from casting back to the subject and pushing tags; BUFFER holds
        // every tag for slow consumers without a bound.
        return nudgeEventSubject.hide().toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<List<Nudge>> getNudges() {
        // Reads the clock for the active query, keeps only items that voucherRedeemer lets through
        // for their expiration and constraint, and loads Nudge models for the surviving ids.
        // flatMapMaybe merges, so ids arrive in completion order rather than the repository's
        // order.
        return campaignRepository
            .getActiveNudges(clock.getInstant())
            .flatMapObservable(Observable::fromIterable)
            .flatMapMaybe(this::redeemCampaign)
            .map(FeedItem::getId)
            .toList()
            .flatMap(this::fetchNudgesFor);
    }

    private MaybeSource<FeedItem> redeemCampaign(FeedItem event) {
        // A gate error drops only that item instead of failing the whole list.
        return voucherRedeemer.emitIfAllowed(event, event.getExpiration(), event.getConstraint()).onErrorComplete();
    }

    private SingleSource fetchNudgesFor(List<String> offerIds) {
        return Single.defer(() -> loadNudgesFor(offerIds));
    }

    private SingleSource loadNudgesFor(List<String> offerIds) {
        // An empty id list returns an empty result without calling the repository. The clock is
        // read again here at subscription time, so it can differ slightly from the instant used
        // for getActiveNudges.
        if (offerIds.isEmpty()) {
            return Single.just(Collections.emptyList());
        } else {
            return campaignRepository.getNudges(clock.getInstant(), offerIds);
        }
    }

    @Override
    public Completable dismissNudge(String offerId) {
        // Fails with IllegalArgumentException when the nudge has no details or its URI is
        // Uri.EMPTY; otherwise the URI's scheme picks between the details dialog and an in-app
        // deep link.
        return resolveDeepLink(offerId).flatMapCompletable(uri -> routeDeepLink(offerId, uri));
    }

    private CompletableSource routeDeepLink(String offerId, Uri uri) {
        return Completable.defer(() -> routeByScheme(uri, offerId));
    }

    // Web links open the in-app details dialog, any other scheme is launched as a deep link.
    private CompletableSource routeByScheme(Uri uri, String offerId) {
        // String.matches must match the whole scheme, so after lowercasing only http and https
        // count: HTTPS becomes https and is treated as web, while httpx or an empty scheme is not.
        boolean web = Defaults
            .orDefault(uri.getScheme(), "")
            .toLowerCase(Locale.US)
            .matches("^https?");
        return web ? showNudgeDetailFragment(offerId) : launchDeepLink(offerId, uri);
    }

    @CheckResult
    private Completable launchDeepLink(String offerId, Uri uri) {
        // Waits at most one second for a resumed activity, turns a timeout or other failure into
        // an IllegalStateException, and switches to the main thread before starting the intent.
        return ActivityTracker2
            .observeResumedActivityWithin(1L, TimeUnit.SECONDS)
            .onErrorResumeNext(NudgeManager::deepLinkActivityMissing)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable(activity -> launchIntentThenShow(uri, offerId, activity))
            .onErrorResumeNext(NudgeManager::rethrowDeepLinkError);
    }

    private static SingleSource<Activity> deepLinkActivityMissing(Throwable error) {
        IllegalStateException illegalStateException = new IllegalStateException(
            "Unable to launch deep link, current activity unavailable"
        );
        return Single.error(illegalStateException);
    }

    private static CompletableSource rethrowDeepLinkError(Throwable error) {
        // Reports the failure as a metric and then re-emits the same error, so callers still
        // receive it after it has been recorded.
        return Completable.defer(() -> reportDeepLinkError(error)).andThen(Completable.error(error));
    }

    private static CompletableSource reportDeepLinkError(Throwable error) {
        return Caches.cacheValue(() -> buildDeepLinkError(error));
    }

    private static Metric buildDeepLinkError(Throwable error) {
        return ErrorFactory
            .toFailure(error, "Error when trying to launch nudge details deep link")
            .build();
    }

    private CompletableSource launchIntentThenShow(Uri uri, String offerId, Activity activity) {
        // The details flow runs only after the intent has started; if launching fails it is
        // skipped and the error goes to rethrowDeepLinkError.
        Completable launch = NudgeManager.launchIntent(uri, activity);
        Completable showDialog = Completable.defer(() -> showNudgeDialogFor(offerId));
        return launch.andThen(showDialog);
    }

    private CompletableSource showNudgeDialogFor(String offerId) {
        // This path delegates to deleteNudge, which records the details-opened metrics and marks
        // details opened; no dialog is shown here.
        return deleteNudge(offerId);
    }

    @Override
    @CheckResult
    public Completable deleteNudge(String offerId) {
        // Deferral means the details load and metrics start only when the returned Completable is
        // subscribed, once per subscription.
        return Completable.defer(() -> showAndMarkShown(offerId));
    }

    private CompletableSource showAndMarkShown(String offerId) {
        // cache() shares one details load between the two metric branches.
        Maybe displays = Maybe.defer(() -> loadDetailsSource(offerId)).cache();
        Completable notify = Completable.mergeArray(
            Caches.cacheSupplier(() -> resolveCampaign(displays)),
            Caches.cacheSupplier(() -> resolveNudgeDetails(displays))
        );
        // Metric failures and markDetailsOpened errors are both completed away, so the returned
        // Completable does not fail from these steps.
        return notify
            .onErrorComplete(NudgeManager::ignoreDetailsError)
            .andThen(campaignRepository.markDetailsOpened(offerId).onErrorComplete());
    }

    private static MaybeSource resolveCampaign(Maybe<FeedItem> displays) {
        return displays.flatMap(NudgeManager::campaignMaybe);
    }

    private static MaybeSource campaignMaybe(FeedItem display) {
        return Maybe.create(emitter -> emitIfApplicable(display, emitter));
    }

    private static void emitIfApplicable(FeedItem display, MaybeEmitter<? super Metric> emitter) {
        // isInactive gates the first-time CampaignDetailsOpened, while emitNudgeDetails builds a
        // plain one for every item, so an inactive item yields two metrics and an active one
        // yields one.
        if (display.isInactive()) {
            Metric opened = new CampaignDetailsOpened.Builder(
                display.getCommunityId(),
                display.getId(),
                display.getType()
            ).setVibeType(display.getVibeType()).markFirstTime().build();
            emitter.onSuccess(opened);
        } else {
            emitter.onComplete();
        }
    }

    private MaybeSource loadDetailsSource(String offerId) {
        // .to applies switchIfEmptyAction to the mapped Maybe, attaching the onDetailsShown
        // callback for the no-details case.
        return campaignRepository
            .getNudgeDetails(offerId)
            .map(ItemWithRelations::getBase)
            .to(off -> ActionMaybes.switchIfEmptyAction(() -> onDetailsShown(offerId), off));
    }

    private static MaybeSource resolveNudgeDetails(Maybe<FeedItem> displays) {
        return displays.flatMap(NudgeManager::nudgeDetailsMaybe);
    }

    private static MaybeSource nudgeDetailsMaybe(FeedItem display) {
        return Maybe.create(emitter -> emitNudgeDetails(display, emitter));
    }

    private static void emitNudgeDetails(FeedItem display, MaybeEmitter<? super Metric> emitter) {
        Metric clicks = new CampaignDetailsOpened.Builder(
            display.getCommunityId(),
            display.getId(),
            display.getType()
        ).setVibeType(display.getVibeType()).build();
        emitter.onSuccess(clicks);
    }

    private static void onDetailsShown(String offerId) {
    }

    private static boolean ignoreDetailsError(Throwable error) {
        return true;
    }

    @CheckResult
    @VisibleForTesting
    private Completable recordRedemption(FeedItem event, String screen) {
        // The tag push and the redemption metric run in parallel on io; the tag push's errors are
        // completed away so they cannot cancel the metric branch of the merge.
        Completable notifyReedemption = Completable.fromAction(() -> emitNudgeEvent(event))
            .onErrorComplete()
            .subscribeOn(Schedulers.io());
        Completable redeemVoucher = Caches
            .cacheSupplier(() -> redeemWithPosition(event, screen))
            .subscribeOn(Schedulers.io());
        return Completable.mergeArray(notifyReedemption, redeemVoucher);
    }

    private MaybeSource redeemWithPosition(FeedItem event, String screen) {
        // Looks up a position first so the redemption metric can carry it; lastKnownPosition
        // yields GeoPosition.MISSING when location is inactive or no fix arrives in time.
        return Single.defer(this::currentPositionSource)
            .flatMap(position -> buildVoucherResult(event, screen, position))
            .toMaybe();
    }

    private SingleSource<GeoPosition> currentPositionSource() {
        return lastKnownPosition();
    }

    private static SingleSource buildVoucherResult(FeedItem event, String screen, GeoPosition position) {
        return Single.create(emitter -> emitVoucherResult(event, screen, position, emitter));
    }

    private static void emitVoucherResult(
        FeedItem event,
        String screen,
        GeoPosition position,
        SingleEmitter<? super Metric> emitter
    ) {
        // The RouteInfo description arrives here as screen and is stored as the store id;
        // emitRedeemError uses the same field for its store id.
        CampaignOfferRedeemedEvent.Builder redemption = new CampaignOfferRedeemedEvent.Builder(
            event.getCommunityId(),
            event.getId(),
            event.getType()
        )
            .setVibeType(event.getVibeType())
            .setMessage("Voucher redeemed")
            .setStoreId(screen);
        // MISSING is left out of the metric rather than being recorded as a location.
        if (!GeoPosition.MISSING.equals(position)) {
            redemption.setUserLocation(position);
        }
        emitter.onSuccess(redemption.build());
    }

    private void emitNudgeEvent(FeedItem event) {
        // nudgeId carries the item id and campaignId carries its community id.
        Map<String, String> tags = MapFactory.mapOf(
            "nudgeId",
            event.getId(),
            "campaignId",
            event.getCommunityId()
        );
        nudgeEventSubject.onNext(tags);
    }

    @CheckResult
    private Single<GeoPosition> lastKnownPosition() {
        // Takes only the first active-flag value. False skips location and gives MISSING; true
        // waits up to five seconds for a last location, and a timeout or location error also ends
        // in MISSING. If the flag source completes without emitting any value, firstOrError fails
        // instead.
        return locationProvider
            .isActive()
            .firstOrError()
            .filter(NudgeManager::isTrue)
            .flatMap(this::awaitTimeout)
            .map(LocationUtils::toGeoPosition)
            .defaultIfEmpty(GeoPosition.MISSING);
    }

    private static boolean isTrue(Boolean value) {
        return value;
    }

    private MaybeSource<Location> awaitTimeout(Boolean active) {
        // The flag acts only as a trigger, since the filter has already passed only true.
        return delayProvider.lastLocationWithin(5L, TimeUnit.SECONDS).onErrorComplete();
    }

    @CheckResult
    private Completable reportRedemptionError(RouteInfo campaign, Throwable error) {
        // The failure metric is built on io and waits for a position, just as the success metric
        // does.
        return Caches
            .cacheSupplier(() -> fallbackRedeemError(campaign, error))
            .subscribeOn(Schedulers.io());
    }

    private MaybeSource fallbackRedeemError(RouteInfo redemption, Throwable error) {
        return Single.defer(NudgeManager.this::lastKnownPosition)
            .flatMap(position -> buildRedeemError(redemption, error, position))
            .toMaybe();
    }

    private static SingleSource buildRedeemError(RouteInfo redemption, Throwable error, GeoPosition position) {
        return Single.create(emitter -> emitRedeemError(redemption, error, position, emitter));
    }

    private static void emitRedeemError(
        RouteInfo redemption,
        Throwable error,
        GeoPosition position,
        SingleEmitter<? super Metric> emitter
    ) {
        // RouteInfo fields map as follows: name and primary id identify the offer, tag becomes the
        // community id, and description becomes the store id.
        RedemptionError.Builder failure = new RedemptionError.Builder(
            redemption.getName(),
            redemption.getPrimaryId(),
            error
        )
            .communityId(redemption.getTag())
            .storeId(redemption.getDescription())
            .withComment("Failed to redeem voucher");
        if (!GeoPosition.MISSING.equals(position)) {
            failure.userLocation(position);
        }
        emitter.onSuccess(failure.build());
    }

    @Override
    public Single<Voucher> saveNudge(RouteInfo redemption) {
        // The primary id is the only cache key, so two calls with different RouteInfo but the same
        // id both get the first caller's Single, with its description in the metrics.
        String key = redemption.getPrimaryId();
        // Concurrent redemptions of the same offer share one cached request.
        return redemptionCache.computeIfAbsent(
            key,
            nudgeId -> cachedRedeem(key, redemption, nudgeId)
        );
    }

    /**
     * cache() runs the redemption once and replays its voucher or error to every subscriber.
     */
    private Single cachedRedeem(String nudgeId, RouteInfo redemption, String ignored) {
        return Single
            .defer(() -> redeemByOffer(nudgeId, redemption))
            .cache();
    }

    private SingleSource redeemByOffer(String nudgeId, RouteInfo redemption) {
        // Details must exist and carry the second relation, otherwise the result is "Offer not
        // found". A voucher is then taken directly or fetched and recorded, the expiry gate may
        // still reject it, any error is reported with a position, and the cache entry is dropped
        // after success or failure.
        return campaignRepository
            .getNudgeDetails(nudgeId)
            .filter(NudgeManager::hasOfferRule)
            .switchIfEmpty(Single.error(new IllegalArgumentException("Offer not found")))
            .flatMap(detail -> redeemWithRule(nudgeId, redemption, detail))
            .flatMap(this::handleExpiredOffer)
            .doOnError(error -> logRedeemError(nudgeId, redemption, error))
            .doAfterTerminate(() -> evictRedemption(nudgeId));
    }

    private SingleSource<Voucher> redeemWithRule(String offerId, RouteInfo redemption, ItemWithRelations detail) {
        // When the third relation is present it is returned as it is, which skips getVoucher and
        // recordRedemption; only the fallback path records the redemption metric and tag.
        return RxOperators.toMaybe(detail::getThirdRelation)
            .switchIfEmpty(Single.defer(() -> redeemFromOffer(detail, offerId, redemption)));
    }

    private SingleSource redeemFromOffer(ItemWithRelations detail, String offerId, RouteInfo redemption) {
        // requireNonNull cannot throw here, because hasOfferRule in redeemByOffer already required
        // the second relation.
        OfferNudge3 rule = Objects.requireNonNull(detail.getSecondRelation());
        return Single
            .just(rule)
            .flatMap(offerRule -> redeemSelectedRule(offerId, detail, redemption, offerRule));
    }

    private SingleSource redeemSelectedRule(
        String nudgeId,
        ItemWithRelations detail,
        RouteInfo redemption,
        OfferNudge3 offerRule
    ) {
        return Single
            .defer(() -> fetchRedemptionRecord(offerRule, nudgeId))
            .flatMap(record -> finishRedemption(detail, redemption, record));
    }

    private SingleSource<Voucher> fetchRedemptionRecord(OfferNudge3 offerRule, String nudgeId) {
        // Uses the rule's validUntil when it is set, otherwise the current clock instant, as the
        // time for which the voucher is fetched.
        Instant timestamp = offerRule.getValidUntil() == null ? clock.getInstant() : offerRule.getValidUntil();
        return campaignRepository.getVoucher(nudgeId, timestamp);
    }

    private SingleSource finishRedemption(
        ItemWithRelations detail,
        RouteInfo redemption,
        Voucher voucher
    ) {
        // The voucher is emitted only after recordRedemption completes, so a failure there fails
        // the redemption and reaches logRedeemError.
        return recordRedemption(detail.getBase(), redemption.getDescription()).andThen(Single.just(voucher));
    }

    private void logRedeemError(String offerId, RouteInfo redemption, Throwable error) {
        // Fire-and-forget: the report runs on io independently of the caller's subscription, and
        // its Disposable is not kept.
        reportRedemptionError(redemption, error).subscribe();
    }

    private void evictRedemption(String nudgeId) {
        // Removing the entry lets the next saveNudge for this id start a new request instead of
        // replaying a finished one.
        redemptionCache.remove(nudgeId);
    }

    private static boolean ignoreRedeemError(Throwable error) {
        return true;
    }

    private Single<Uri> resolveDeepLink(String offerId) {
        // A details item whose URI equals Uri.EMPTY counts as having no link and fails with the
        // same message as missing details.
        return campaignRepository
            .getNudgeDetails(offerId)
            .map(ItemWithRelations::getUri)
            .filter(NudgeManager::hasUri)
            .switchIfEmpty(Single.error(new IllegalArgumentException("Nudge details not found")));
    }

    private static boolean hasUri(Uri uri) {
        return !Uri.EMPTY.equals(uri);
    }

    private static boolean hasOfferRule(ItemWithRelations detail) {
        return detail.getSecondRelation() != null;
    }

    private SingleSource<Voucher> handleExpiredOffer(Voucher voucher) {
        String message = "Offer has expired and can no longer be redeemed";
        // voucherRedeemer must let the voucher through for its expiresAt; an empty result becomes
        // an error carrying the expiry message.
        return RxUtils.toSingleOrError(message, voucherRedeemer.emitIfAllowed(voucher, voucher.getExpiresAt()));
    }

    @CheckResult
    private Completable redeemDealType(ItemWithRelations detail, LinkType tagType) {
        return Completable.defer(() -> applyDeal(detail, tagType));
    }

    private CompletableSource applyDeal(ItemWithRelations detail, LinkType tagType) {
        // The FeedItem is wrapped in a cached Single so both metric branches read the same base
        // item.
        Single<FeedItem> detailSingle = Single.just(detail).map(ItemWithRelations::getBase).cache();
        Completable logDeal = Completable.mergeArray(
            Caches.cacheSupplier(() -> flatMapDeal(detailSingle, tagType)),
            Caches.cacheSupplier(() -> toDealMaybe(detailSingle, tagType))
        );
        // Metric errors are ignored, then the action is marked opened for the item id and tag
        // type, also ignoring errors.
        return logDeal
            .onErrorComplete(NudgeManager::ignoreRedeemError)
            .andThen(campaignRepository.markActionOpened(detail.getBase().getId(), tagType).onErrorComplete());
    }

    private static MaybeSource flatMapDeal(Single<FeedItem> detailSingle, LinkType tagType) {
        return detailSingle.flatMapMaybe(detail -> dealMaybe(tagType, detail));
    }

    private static MaybeSource dealMaybe(LinkType tagType, FeedItem detail) {
        return Maybe.create(emitter -> emitDealIfMatched(detail, tagType, emitter));
    }

    private static void emitDealIfMatched(
        FeedItem detail,
        LinkType tagType,
        MaybeEmitter<? super Metric> emitter
    ) {
        // lacksTag gates the first-time CampaignActionOpened, while emitDeal builds a plain one
        // every time, so an item lacking the tag yields two metrics and one that has it yields
        // one.
        if (detail.lacksTag(tagType)) {
            Metric opened = new CampaignActionOpened.Builder(
                detail.getCommunityId(),
                detail.getId(),
                detail.getType(),
                tagType
            )
                .setVibeType(detail.getVibeType())
                .markFirstTime()
                .build();
            emitter.onSuccess(opened);
        } else {
            emitter.onComplete();
        }
    }

    private static MaybeSource toDealMaybe(Single<FeedItem> detailSingle, LinkType tagType) {
        return detailSingle.flatMap(detail -> fetchDealForType(tagType, detail)).toMaybe();
    }

    private static SingleSource fetchDealForType(LinkType tagType, FeedItem detail) {
        return Single.create(emitter -> emitDeal(detail, tagType, emitter));
    }

    private static void emitDeal(FeedItem detail, LinkType tagType, SingleEmitter<? super Metric> emitter) {
        Metric deal = new CampaignActionOpened.Builder(
            detail.getCommunityId(),
            detail.getId(),
            detail.getType(),
            tagType
        )
            .setVibeType(detail.getVibeType())
            .build();
        emitter.onSuccess(deal);
    }

    /**
     * Takes the first action in list order whose type is identical to tagType; with no match the
     * Maybe is empty and nothing is recorded.
     */
    private static MaybeSource<ActionLink> findMatchingDeal(LinkType tagType, NudgeCampaign campaign) {
        return Maybe.fromOptional(
            campaign.getActions().stream().filter(deal -> matchesType(tagType, deal)).findFirst()
        );
    }

    private static boolean matchesType(LinkType tagType, ActionLink deal) {
        return deal.getType() == tagType;
    }

    private void recordDeal(ItemWithRelations detail, LinkType tagType, ActionLink nudge) {
        CompositeDisposable disposables = this.disposables;
        // The recording is handed to CompletableUtils2 together with the shared disposables, the
        // same container that resubscribe clears.
        CompletableUtils2.subscribeInBackground(redeemDealType(detail, tagType), disposables);
    }

    private MaybeSource redeemOrFind(String offerId, ItemWithRelations detail) {
        // Prefers the third relation; otherwise it looks for a voucher under the second relation's
        // rule.
        return RxOperators.toMaybe(detail::getThirdRelation)
            .switchIfEmpty(Maybe.defer(() -> findRedemptionRule(detail, offerId)));
    }

    private MaybeSource findRedemptionRule(ItemWithRelations detail, String offerId) {
        return RxOperators
            .toMaybe(detail::getSecondRelation)
            .flatMap(offerRule -> findRedemptionAt(offerId, offerRule));
    }

    private MaybeSource findRedemptionAt(String offerId, OfferNudge3 offerRule) {
        Instant timestamp = offerRule.getValidUntil();
        // Unlike redemption, a rule without validUntil gives no voucher here instead of falling
        // back to the clock, and lookup or gate errors also become empty.
        if (timestamp == null) {
            return Maybe.empty();
        } else {
            return campaignRepository
                .getVoucher(offerId, timestamp)
                .flatMapMaybe(this::redeemRecord)
                .onErrorComplete();
        }
    }

    private MaybeSource redeemRecord(Voucher voucher) {
        return voucherRedeemer.emitIfAllowed(voucher, voucher.getExpiresAt());
    }

    @Override
    public Maybe<Voucher> findNudge(String offerId) {
        // Lookup only, with no metrics or marking: details without the second relation give empty,
        // and so does a gate rejection.
        return Maybe
            .defer(() -> loadNudge(offerId))
            .filter(NudgeManager::hasRedeemRule)
            .flatMap(detail -> redeemOrFind(offerId, detail));
    }

    private static boolean hasRedeemRule(ItemWithRelations detail) {
        return detail.getSecondRelation() != null;
    }

    private MaybeSource<ItemWithRelations> loadNudge(String offerId) {
        return campaignRepository.getNudgeDetails(offerId);
    }

    private static CompletableSource rethrowDetailsDialogError(Throwable error) {
        return Completable.defer(() -> reportDetailsDialogError(error)).andThen(Completable.error(error));
    }

    private static CompletableSource reportDetailsDialogError(Throwable error) {
        return Caches.cacheValue(() -> buildDetailsDialogError(error));
    }

    private static Metric buildDetailsDialogError(Throwable error) {
        return ErrorFactory
            .toFailure(error, "Error when trying to show nudge details dialog")
            .build();
    }

    @CheckResult
    private Completable showNudgeDetailFragment(String offerId) {
        // Waits up to one second for a resumed activity and requires a FragmentActivity; any other
        // activity gives an empty Maybe, which is paired with the fragment-manager message.
        // Failures are reported and then rethrown.
        return RxUtils
            .toSingleOrError(
                "Unable to show NudgeDetailFragment, current activity / support fragment manager unavailable",
                Single.defer(NudgeManager::awaitActivity).flatMapMaybe(NudgeManager::fragmentActivityOf)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable(activity -> showDialogInActivity(offerId, activity))
            .onErrorResumeNext(NudgeManager::rethrowDetailsDialogError);
    }

    private static MaybeSource<FragmentActivity> fragmentActivityOf(Activity activity) {
        return Maybe.defer(() -> asFragmentActivity(activity));
    }

    private static SingleSource<Activity> awaitActivity() {
        return ActivityTracker2
            .observeResumedActivityWithin(1L, TimeUnit.SECONDS)
            .onErrorResumeNext(NudgeManager::detailsActivityMissing);
    }

    private static SingleSource<Activity> detailsActivityMissing(Throwable error) {
        IllegalStateException illegalStateException = new IllegalStateException(
            "Unable to show nudge details, current activity unavailable"
        );
        return Single.error(illegalStateException);
    }

    private CompletableSource showDialogInActivity(String offerId, FragmentActivity activity) {
        return Completable.defer(() -> displayDetails(offerId, activity));
    }

    private static MaybeSource<FragmentActivity> asFragmentActivity(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return Maybe.just((FragmentActivity) activity);
        } else {
            return Maybe.empty();
        }
    }

    private CompletableSource displayDetails(String offerId, FragmentActivity activity) {
        return showDetailsDialog(offerId, activity);
    }

    @CheckResult
    private Completable showDetailsDialog(String offerId, FragmentActivity activity) {
        return Completable.create(emitter -> showDetailsFragment(activity, offerId, emitter));
    }

    private static void showDetailsFragment(FragmentActivity activity, String offer, CompletableEmitter emitter) {
        // The listener is bound to the activity's lifecycle and registered before the dialog is
        // shown, so a result posted under REQUEST_KEY reaches this emitter.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.setFragmentResultListener(
            REQUEST_KEY,
            activity,
            (requestKey, result) -> handleFragmentResult(emitter, requestKey, result)
        );
        // Disposing the Completable schedules removal of the listener on the main thread, and any
        // failure during that removal is ignored.
        emitter.setDisposable(Disposable.fromAction(() -> clearListenerLater(fragmentManager)));
        // Besides the result bundle, the dialog receives a callback that completes the emitter
        // unless the Completable has been disposed.
        NudgeDetailDialogFragment
            .newInstance(REQUEST_KEY, offer, () -> completeIfActive(emitter))
            .show(fragmentManager, null);
    }

    private static void handleFragmentResult(CompletableEmitter emitter, String requestKey, Bundle result) {
        // ON_COMPLETE completes and is checked first when both keys are present. ERROR fails with
        // its string, or "Unknown error" when that key holds no string. Any other bundle fails
        // with "Unexpected result" followed by the bundle.
        if (REQUEST_KEY.equals(requestKey)) {
            if (result.containsKey("ON_COMPLETE")) {
                emitter.onComplete();
            } else if (result.containsKey("ERROR")) {
                String message = result.getString("ERROR", "Unknown error");
                emitter.onError(new IllegalStateException(message));
            } else {
                String message = "Unexpected result: " + result;
                emitter.onError(new IllegalStateException(message));
            }
        }
    }

    private static void clearListenerLater(FragmentManager fragmentManager) {
        // FragmentManager calls run on the main thread, while disposal may happen on any thread,
        // so the clear is posted there.
        Completable.fromAction(() -> clearFragmentListener(fragmentManager))
            .onErrorComplete()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe();
    }

    private static void clearFragmentListener(FragmentManager fragmentManager) {
        fragmentManager.clearFragmentResultListener(REQUEST_KEY);
    }

    private static void completeIfActive(CompletableEmitter emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onComplete();
    }

    @CheckResult
    private static Completable launchIntent(
        Uri uri,
        Activity activity
    ) {
        return Completable.create(emitter -> startViewIntent(uri, activity, emitter));
    }

    // Only an activity of this app may handle the deep link.
    private static void startViewIntent(Uri uri, Activity activity, CompletableEmitter emitter) {
        Intent intent = new Intent()
            .setAction(Intent.ACTION_VIEW)
            .setData(uri)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null resolution and a match from another package both produce the same
        // IllegalArgumentException.
        ComponentName component = intent.resolveActivity(activity.getPackageManager());
        if (component == null || !activity.getPackageName().equals(component.getPackageName())) {
            String message = "Unable to launch deeplink, no activity resolved";
            emitter.onError(new IllegalArgumentException(message));
        } else {
            // Pinning the resolved component sends the intent to exactly the activity that was
            // checked, rather than resolving it again.
            intent.setComponent(component);
            activity.startActivity(intent);
            emitter.onComplete();
        }
    }
}
