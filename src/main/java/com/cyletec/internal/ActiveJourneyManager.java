/*
 * Decides which bookmarked journey is active and publishes the result as a stream of
 * ActiveJourneyState values. While setActive(true) is in force, each instant from the fact store
 * triggers a refresh, and so does a timer armed for the current journey's arrival plus the
 * configured delay. A refresh loads the bookmarks in a window around the clock's current instant,
 * picks one and hands the state to updateState, which re-arms the timer. Refreshes that overlap in
 * time share one run through a cached Completable. A generation counter, bumped on deactivation,
 * makes any refresh started before then drop its result.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.context.ActiveJourneyState;
import com.cyletec.model.domain.journey.VibeJourney;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Tracks which journey is supposed to be active at any given single point in time.
 */
public final class ActiveJourneyManager {
  private static final String TAG = "r";

  private final InstantSource factStore;
  private final InstantSupplier clock;
  private final DelayedScheduler scheduler;
  private final VibeJourneyStore journeyRepository;
  private final TimeoutConfig timeWindow;
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Starts at NOT_ACTIVE, and a BehaviorSubject replays its latest value, so every new subscriber
   * gets a state at once.
   */
  private final BehaviorSubject<ActiveJourneyState> stateSubject =
    BehaviorSubject.createDefault(ActiveJourneyState.NOT_ACTIVE);
  /**
   * Handle of the armed timer; resetAndAwait and setActive(false) set it back to null.
   */
  private SchedulingHandle scheduledTask;
  /**
   * Non-null only while a shared refresh exists; disposeSubscription resets it so the next caller
   * builds a fresh one.
   */
  private Completable cachedCompletable;
  /**
   * Only setActive(false) increments it, under the monitor; volatile so refreshActiveState can
   * read it without the lock.
   */
  private volatile long generation;

  public ActiveJourneyManager(
    final TimeoutConfig timeWindow,
    final VibeJourneyStore journeyRepository,
    final InstantSource factStore,
    final DelayedScheduler scheduler,
    final InstantSupplier clock) {
    this.timeWindow = timeWindow;
    this.journeyRepository = journeyRepository;
    this.factStore = factStore;
    this.scheduler = scheduler;
    this.clock = clock;
  }

  /**
   * Empty for disposables.
   *
   * @param throwable ignored
   */
  private static void ignoreError(final Throwable throwable) {
  }

  private static void doNothing() {
  }

  /**
   * Timer callback. It claims the handle under the lock, so if setActive(false) has already
   * cancelled and cleared it the refresh is skipped. It then blocks the timer's thread until the
   * shared refresh ends.
   */
  private void resetAndAwait() {
    synchronized (this) {
      if (scheduledTask == null) {
        return;
      }
      scheduledTask = null;
    }
    getCachedCompletable().blockingAwait();
  }

  @CheckResult
  private synchronized Completable getCachedCompletable() {
    if (cachedCompletable == null) {
      // replay(1).refCount(1) lets the first subscriber start one refresh through bindEmitter,
      // while later callers join that run instead of starting another; when the last one leaves,
      // the upstream is disposed.
      var flowable = Observable.create(this::bindEmitter)
        .replay(1)
        .refCount(1);
      cachedCompletable = Completable.fromObservable(flowable);
    }
    return cachedCompletable;
  }

  public Flowable<ActiveJourneyState> observeState() {
    // distinctUntilChanged relies on ActiveJourneyState equality to drop repeats, and BUFFER keeps
    // every change for a slow consumer.
    return stateSubject.hide().distinctUntilChanged().toFlowable(BackpressureStrategy.BUFFER);
  }

  private void bindEmitter(final ObservableEmitter emitter) {
    var task = refreshActiveState().subscribeOn(Schedulers.io())
      .subscribe(emitter::onComplete, emitter::onError);
    // Disposing also clears cachedCompletable, so the next trigger runs refreshActiveState again
    // instead of reusing a finished run.
    emitter.setDisposable(Disposable.fromAction(() -> disposeSubscription(task)));
  }

  private static boolean arrivesBefore(final LocalDateTime localDateTime,
    final VibeJourneyBookmark b) {
    return b.getJourney().getArrivalTime().isBefore(localDateTime);
  }

  private static boolean departsAfter(final LocalDateTime localDateTime,
    final VibeJourneyBookmark b) {
    return b.getJourney().getDepartureTime().isAfter(localDateTime);
  }

  /**
   * Both bounds are strict, so at exactly the departure or arrival time a journey is not in
   * progress; isActiveAt applies the same test.
   */
  private static boolean isInProgress(final LocalDateTime localDateTime,
    final VibeJourneyBookmark b) {
    final var journey = b.getJourney();
    return localDateTime.isAfter(journey.getDepartureTime())
      && localDateTime.isBefore(journey.getArrivalTime());
  }

  private static boolean isActiveAt(final LocalDateTime time,
    final VibeJourneyBookmark bookmark) {
    return time.isAfter(bookmark.getJourney().getDepartureTime())
      && time.isBefore(bookmark.getJourney().getArrivalTime());
  }

  @VisibleForTesting
  public void updateState(final ActiveJourneyState state, final Instant instant) {
    stateSubject.onNext(state);
    // Any pending timer is cancelled first; no new timer is armed when the state carries no
    // bookmark.
    scheduleRefresh(state.getBookmark(), instant);
  }

  private void disposeSubscription(final Disposable task) {
    synchronized (this) {
      task.dispose();
      cachedCompletable = null;
    }
  }

  /**
   * Preference order: an in-progress journey, then the next departure, then the latest past
   * arrival. Each step runs only if the one before it is empty. A list of exactly one bookmark
   * skips all time checks and is resolved as it is.
   */
  private Maybe<VibeJourneyBookmark> selectActiveBookmark(
    final Instant instant,
    final List<VibeJourneyBookmark> bookmarks) {
    if (bookmarks == null || bookmarks.isEmpty()) {
      return Maybe.empty();
    }

    if (bookmarks.size() == 1) {
      return Maybe.defer(() -> resolveAny(bookmarks));
    }

    // Journey times are LocalDateTime, so the instant is read in the system default zone.
    final var localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    return Maybe.defer(() -> selectLatestCreated(bookmarks, localDateTime))
      .switchIfEmpty(Maybe.defer(() -> selectNextDeparture(bookmarks, localDateTime)))
      .switchIfEmpty(Maybe.defer(() -> selectLatestArrival(bookmarks, localDateTime)));
  }

  private MaybeSource selectLatestCreated(final List<VibeJourneyBookmark> bookmarks,
    final LocalDateTime localDateTime) {
    // Among in-progress bookmarks the most recently created wins. The resolved result must still
    // be in progress, or this step is empty and selection falls through.
    return Maybe.fromOptional(bookmarks.stream()
        .filter(b -> isInProgress(localDateTime, b))
        .max(Comparator.comparing(VibeJourneyBookmark::getCreatedTimestamp)))
      .flatMap(b -> resolveInProgress(localDateTime, b));
  }

  /**
   * Starting from the given bookmark, picks the most recently created bookmark of the list whose
   * journey overlaps the journey picked so far.
   */
  @VisibleForTesting
  public Single<VibeJourneyBookmark> resolveOverlapping(
    final VibeJourneyBookmark bookmark,
    final List<VibeJourneyBookmark> disambiguation) {
    // Example: the start is A (created 1, 9:00–10:00). B (created 2, 9:30–11:00) overlaps A, so it
    // becomes the pick. C (created 3, 10:30–12:00) is then tested against B, not A, overlaps it
    // and wins.
    return Single.create(emitter -> {
      // A one-element array serves as a holder the lambda can reassign.
      final var bookmarks = new VibeJourneyBookmark[] { bookmark };
      // The ascending sort makes later-created overlapping bookmarks replace earlier ones. Only
      // candidates strictly newer than the starting bookmark are considered.
      disambiguation.stream()
        .sorted(Comparator.comparing(VibeJourneyBookmark::getCreatedTimestamp))
        .filter(candidate -> candidate.getCreatedTimestamp() > bookmark.getCreatedTimestamp())
        .forEach(b -> {
          final var journey0 = bookmarks[0].getJourney();
          final var journey = b.getJourney();

          if (journey.getArrivalTime().isAfter(journey0.getDepartureTime())
            && journey.getDepartureTime().isBefore(journey0.getArrivalTime())) {
            bookmarks[0] = b;
          }
        });
      emitter.onSuccess(bookmarks[0]);
    });
  }

  private MaybeSource resolveInProgress(
    final LocalDateTime localDateTime,
    final VibeJourneyBookmark b) {
    return journeyRepository.getBookmarksFor(b.getJourney())
      .flatMap(bl -> resolveBookmark(b, bl))
      .filter(b2 -> isActiveAt(localDateTime, (VibeJourneyBookmark) b2));
  }

  private SingleSource resolveBookmark(final VibeJourneyBookmark b2, final List l2) {
    return resolveOverlapping(b2, l2);
  }

  private MaybeSource selectNextDeparture(final List<VibeJourneyBookmark> bookmarks,
    final LocalDateTime localDateTime) {
    // Takes the earliest departure strictly after now; the resolved bookmark has to be one of the
    // input list, or the step is empty.
    return Maybe.fromOptional(bookmarks.stream()
        .filter(b -> departsAfter(localDateTime, b))
        .min(Comparator.comparing(VibeJourneyBookmark::getJourney,
          Comparator.comparing(VibeJourney::getDepartureTime))))
      .flatMap(b -> resolveBookmark(bookmarks, b));
  }

  private MaybeSource selectLatestArrival(final List<VibeJourneyBookmark> bookmarks,
    final LocalDateTime localDateTime) {
    // Takes the latest arrival strictly before now, under the same membership check on the
    // resolved result.
    return Maybe.fromOptional(bookmarks.stream()
        .filter(b -> arrivesBefore(localDateTime, b))
        .max(Comparator.comparing(VibeJourneyBookmark::getJourney,
          Comparator.comparing(VibeJourney::getArrivalTime))))
      .flatMap(b -> resolveBookmark2(bookmarks, b));
  }

  private MaybeSource resolveBookmark(final List l2, final VibeJourneyBookmark b2) {
    return journeyRepository.getBookmarksFor(b2.getJourney())
      .flatMap(bl -> resolveBookmark2(b2, bl))
      .filter(l2::contains);
  }

  private SingleSource resolveBookmark2(final VibeJourneyBookmark b2, final List l2) {
    return resolveOverlapping(b2, l2);
  }

  private MaybeSource resolveBookmark2(final List bookmarks,
    final VibeJourneyBookmark bookmark) {
    return journeyRepository.getBookmarksFor(bookmark.getJourney())
      .flatMap(bl -> resolveBookmark3(bookmark, bl))
      .filter(bookmarks::contains);
  }

  private MaybeSource resolveAny(final List<VibeJourneyBookmark> bookmarks) {
    return Maybe.fromOptional(bookmarks.stream().findAny())
      .flatMap(bm -> resolveWithinList(bookmarks, bm));
  }

  private MaybeSource resolveWithinList(final List bookmarks,
    final VibeJourneyBookmark bookmark) {
    return journeyRepository.getBookmarksFor(bookmark.getJourney())
      .flatMap(bl -> resolveBookmark4(bookmark, bl))
      .filter(bookmarks::contains);
  }

  private SingleSource resolveBookmark4(final VibeJourneyBookmark bookmark,
    final List bl) {
    return resolveOverlapping(bookmark, bl);
  }

  private SingleSource resolveBookmark3(final VibeJourneyBookmark bookmark, final List bl) {
    return resolveOverlapping(bookmark, bl);
  }

  @CheckResult
  @VisibleForTesting
  public Completable refreshActiveState() {
    // Window example: with a 10-minute delay, a 2-hour timeout and now at 12:00, bookmarks between
    // 11:50 and 14:00 are loaded.
    final var now = clock.getInstant();
    // Captured before any asynchronous work. If setActive(false) runs first, the values differ and
    // the result is dropped, so a stale state never replaces NOT_ACTIVE.
    final var startGeneration = generation;
    final var earliest = now.minus(timeWindow.getDelay());
    final var latest = now.plus(timeWindow.getTimeout());
    return journeyRepository
      .getBookmarksBetween(earliest, latest)
      .flatMapMaybe(bookmarks -> selectCurrentBookmark(now, bookmarks))
      .map(ActiveJourneyState::new)
      .defaultIfEmpty(ActiveJourneyState.NOT_ACTIVE)
      .flatMapCompletable(state -> Completable.fromAction(
        () -> applyStateIfCurrent(startGeneration, state, now)));
  }

  /**
   * Synchronized like setActive, so the generation check and the state update cannot interleave
   * with a deactivation.
   */
  private synchronized void applyStateIfCurrent(final long startGeneration,
    final ActiveJourneyState state, final Instant instant) {
    if (startGeneration == generation) {
      applyState(state, instant);
    }
  }

  private MaybeSource<VibeJourneyBookmark> selectCurrentBookmark(final Instant instant,
    final List<VibeJourneyBookmark> bookmarks) {
    return selectActiveBookmark(instant, bookmarks);
  }

  private void applyState(final ActiveJourneyState state, final Instant instant) {
    updateState(state, instant);
  }

  public void setActive(final boolean active) {
    synchronized (this) {
      if (active) {
        // Each emitted instant triggers the shared refresh. onErrorComplete turns a failed refresh
        // into completion so the subscription keeps running; the outer error handler is empty.
        disposables.add(factStore.getInstantsFor("journey_bookmark", "fact")
          .flatMapCompletable(instant -> Completable.wrap(cachedCompletableAt(instant))
            .onErrorComplete())
          .observeOn(Schedulers.io())
          .subscribe(ActiveJourneyManager::doNothing, ActiveJourneyManager::ignoreError));
      } else {
        // Incremented before anything else is torn down, so refreshes already in flight discard
        // their results.
        generation++;
        disposables.clear();
        stateSubject.onNext(ActiveJourneyState.NOT_ACTIVE);
        if (scheduledTask != null) {
          scheduledTask.cancel();
          scheduledTask = null;
        }
      }
    }
  }

  private CompletableSource cachedCompletableAt(final Instant instant) {
    return getCachedCompletable();
  }

  private void scheduleRefresh(final VibeJourneyBookmark bookmark,
    final Instant instant) {
    if (scheduledTask != null) {
      scheduledTask.cancel();
    }
    if (bookmark == null) {
      return;
    }
    final var localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    final var journey = bookmark.getJourney();
    // Example: with the local time at 10:00, an arrival at 10:30 and a 5-minute delay, the refresh
    // runs in 35 minutes.
    final var scheduleAt = Duration.between(localDateTime, journey.getArrivalTime()).plus(
      timeWindow.getDelay());
    scheduledTask = scheduler.schedule(this::resetAndAwait, scheduleAt);
  }
}
