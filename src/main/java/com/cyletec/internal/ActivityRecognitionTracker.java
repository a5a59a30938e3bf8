/*
 * Turns the recognition service's periodic activity updates and transition broadcasts into two
 * shared streams: activity probability snapshots, and transition events stamped with wall-clock
 * time. Each stream is built with Flowable.create over a chain with three steps. It raises a
 * subscriber counter shared by both streams, which enables the broadcast receiver for the first
 * subscriber. It then requests updates from the service and finally relays the receiver's event
 * stream. Disposing reverses this: it removes the updates and lowers the counter. The transition
 * stream also subscribes to the shared activity stream to seed an initial ENTER transition. It
 * then scan-merges successive transition lists so that entering a new activity is preceded by an
 * exit of the previously known one.
 */
package com.cyletec.internal;

import android.os.SystemClock;

import androidx.annotation.CheckResult;

import com.cyletec.service.source.GmsActivityRecognitionBroadcastReceiver;
import com.cyletec.support.common.UserActivity;
import com.cyletec.support.common.UserActivityEvent;
import com.cyletec.support.common.UserActivityTransition;
import com.cyletec.support.common.UserActivityTransitionEvent;
import com.cyletec.support.common.UserActivityTransitionType;
import com.cyletec.support.common.UserActivityType;
import com.cyletec.support.common.VibeActivityRecognitionService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

public class ActivityRecognitionTracker {
    private static final String TAG = "zm";

    // Update interval for regular activity recognition.
    private static final int UPDATE_INTERVAL_MS = 3 * 60 * 1000;

    /**
     * Supplies the wall-clock now; it is read only when converting transition timestamps in
     * toTransitionEvent.
     */
    private final InstantSupplier clock;
    private final VibeActivityRecognitionService recognitionService;
    private final Flowable<ActivityProbabilities> activitySnapshots;
    private final Flowable<TimestampedEvent> transitionEvents;
    private final Flowable<UserActivityEvent> activityEvents;

    /**
     * Counts active acquisitions across the activity and transition streams; the receiver is
     * enabled when it goes from 0 to 1 and disabled when it returns to 0. A transition
     * subscription also subscribes to the activity stream, so a lone transition subscriber can
     * raise it to 2.
     */
    private final AtomicInteger subscriberCount = new AtomicInteger(0);

    public ActivityRecognitionTracker(InstantSupplier clock, VibeActivityRecognitionService recognitionService) {
        this.clock = clock;
        this.recognitionService = recognitionService;
        // replay(1).refCount() shares one upstream among all subscribers: the first subscriber
        // runs subscribeActivities, the last one leaving runs its disposer, and a late subscriber
        // immediately receives the most recent event.
        this.activityEvents = createActivitySource().replay(1).refCount();
        // The map runs per subscriber on top of the shared stream, so the upstream and its
        // replayed event stay shared and only the conversion is repeated.
        this.activitySnapshots = activityEvents
                .map(this::toActivitySnapshot);
        // Replay sits after the mapping, so a late subscriber receives the already converted
        // event, whose wall-clock instant was computed when it was first mapped rather than at
        // subscription time.
        this.transitionEvents = createTransitionSource()
                .map(this::toTransitionEvent)
                .replay(1)
                .refCount();
    }

    public Flowable<ActivityProbabilities> getActivitySnapshots() {
        return activitySnapshots;
    }

    public Flowable<TimestampedEvent> getTransitionEvents() {
        return transitionEvents;
    }

    private Flowable<UserActivityTransition> createTransitionSource() {
        // BUFFER queues every transition without bound when downstream is slower, instead of
        // dropping any.
        return Flowable.create(this::subscribeTransitions, BackpressureStrategy.BUFFER);
    }

    private void subscribeTransitions(FlowableEmitter<UserActivityTransition> emitter) {
        // Whichever source emits first wins: either the most confident supported activity
        // taken as an initial transition followed by the transition events, or the
        // transition events alone.
        CompositeDisposable disposable = new CompositeDisposable();
        // Raising the counter and requesting transition updates both complete before either amb
        // branch is subscribed. In the first branch, debounce followed by firstElement yields the
        // first confident, supported activity that is not followed by another qualifying one
        // within a second. If a broadcast transition list arrives earlier, the second branch wins
        // and the activity subscription is cancelled. The hasItems filter guarantees that scan
        // never hands an empty list to mergeTransitions.
        disposable.add(setRecognitionActive(true)
                .andThen(recognitionService.requestAllActivityTransitionUpdates())
                .andThen(Flowable.ambArray(
                        Flowable
                                .concat(
                                        Flowable.defer(this::getActivityEventPublisher)
                                                .flatMapMaybe(ActivityRecognitionTracker::selectMostConfident)
                                                .filter(ActivityRecognitionTracker::isConfident)
                                                .filter(this::isSupportedActivity)
                                                // Debounce for a while to get updated activity events.
                                                .debounce(1, TimeUnit.SECONDS)
                                                .firstElement()
                                                .map(ActivityRecognitionTracker::toTransitionList)
                                                .toFlowable(),
                                        GmsActivityRecognitionBroadcastReceiver.getTransitionEventStream()
                                                .map(UserActivityTransitionEvent::getTransitions)),
                        GmsActivityRecognitionBroadcastReceiver.getTransitionEventStream()
                                .map(UserActivityTransitionEvent::getTransitions)))
                .observeOn(Schedulers.io())
                .filter(ActivityRecognitionTracker::hasItems)
                // Each list of transitions is merged with the previous one and then enumerated.
                .scan(ActivityRecognitionTracker::mergeTransitions)
                .flatMapIterable(ActivityRecognitionTracker::asIterable)
                .doOnComplete(emitter::onComplete)
                .subscribe(emitter::onNext, emitter::onError));

        // Runs when downstream cancels: the chain is disposed first, so no further items reach the
        // emitter, then the cleanup in disposeTransitionSubscription starts.
        emitter.setDisposable(Disposable.fromAction(() -> disposeTransitionSubscription(disposable)));
    }

    private Flowable<UserActivityEvent> createActivitySource() {
        return Flowable.create(this::subscribeActivities, BackpressureStrategy.BUFFER);
    }

    /**
     * Follows the same pattern as the transition source: raise the shared counter, request
     * activity updates every 180000 ms, then forward the receiver's activity events until
     * disposed.
     */
    private void subscribeActivities(FlowableEmitter emitter) {
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(setRecognitionActive(true)
                .andThen(recognitionService.requestUserActivityUpdates(UPDATE_INTERVAL_MS))
                .andThen(GmsActivityRecognitionBroadcastReceiver.getActivityEventStream())
                .doOnComplete(emitter::onComplete)
                .subscribe(emitter::onNext, emitter::onError));
        emitter.setDisposable(Disposable.fromAction(() -> disposeActivitySubscription(disposable)));
    }

    /**
     * The relay is disposed before cleanup starts. Lowering the counter and removing the updates
     * then run concurrently on the io scheduler. Both have their errors completed away, and the
     * merged Completable is subscribed without waiting for it.
     */
    private void disposeActivitySubscription(CompositeDisposable disposable) {
        disposable.dispose();
        Completable.mergeArray(
                setRecognitionActive(false).subscribeOn(Schedulers.io()),
                recognitionService.removeUserActivityUpdates()
                        .onErrorComplete(ActivityRecognitionTracker::isRemovalErrorIgnorable)
                        .subscribeOn(Schedulers.io())
        ).subscribe();
    }

    @CheckResult
    private Completable setRecognitionActive(boolean active) {
        // Deferred so the counter changes only when the Completable is subscribed, not when it is
        // built. Every error from toggling the receiver becomes completion, because
        // isSetActiveErrorIgnorable returns true for any throwable.
        return Completable
                .defer(() -> adjustSubscriberCount(active))
                .onErrorComplete(ActivityRecognitionTracker::isSetActiveErrorIgnorable);
    }

    private Publisher<UserActivityEvent> getActivityEventPublisher() {
        // Reached through Flowable.defer, so the shared activity stream is subscribed only when
        // the first amb branch is.
        return activityEvents;
    }

    /**
     * Returns the receiver toggle only at the edges and an already completed Completable
     * otherwise. Example: 0→1 enables, 1→2 and 2→1 do nothing, 1→0 disables. getAndIncrement tests
     * the old value and decrementAndGet the new one, which is why both compare with zero.
     */
    private CompletableSource adjustSubscriberCount(boolean increment) {
        Completable op = Completable.complete();
        if (increment) {
            if (subscriberCount.getAndIncrement() == 0) {
                op = GmsActivityRecognitionBroadcastReceiver.setEnabledAsync(true);
            }
        } else {
            if (subscriberCount.decrementAndGet() == 0) {
                op = GmsActivityRecognitionBroadcastReceiver.setEnabledAsync(false);
            }
        }
        return op;
    }

    /**
     * An activity passes if its type equals any type the service reports as supported for
     * transitions; an empty list rejects every activity.
     */
    private boolean isSupportedActivity(UserActivity activity) {
        return recognitionService.getSupportedTransitionUserActivityTypes()
                .stream()
                .anyMatch(userActivityType -> matchesType(activity, userActivityType));
    }

    private static boolean matchesType(UserActivity activity, UserActivityType activityType) {
        return activityType == activity.getType();
    }

    /**
     * Every error counts as ignorable here, and likewise in the two removal predicates below.
     */
    private static boolean isSetActiveErrorIgnorable(Throwable throwable) {
        return true;
    }

    private static boolean isRemovalErrorIgnorable(Throwable throwable) {
        return true;
    }

    /**
     * Threshold for seeding the initial transition: a confidence of 75 passes, 74 is dropped.
     */
    private static boolean isConfident(UserActivity activity) {
        return activity.getConfidence() >= 75;
    }

    private static boolean isTransitionRemovalErrorIgnorable(Throwable throwable) {
        return true;
    }

    /**
     * Mirrors disposeActivitySubscription for the transition stream: after the chain is disposed,
     * transition updates are removed and the counter is lowered concurrently on io, with removal
     * errors completed away.
     */
    private void disposeTransitionSubscription(CompositeDisposable disposable) {
        disposable.dispose();
        Completable.mergeArray(
                recognitionService.removeAllActivityTransitionUpdates()
                        .onErrorComplete(ActivityRecognitionTracker::isTransitionRemovalErrorIgnorable)
                        .subscribeOn(Schedulers.io()),
                setRecognitionActive(false).subscribeOn(Schedulers.io())
        ).subscribe();
    }

    private static boolean hasItems(List<UserActivityTransition> transitions) {
        return transitions.size() > 0;
    }

    /**
     * Picks the activity with the highest confidence; an event with no activities yields an empty
     * Maybe, so flatMapMaybe emits nothing for it.
     */
    private static MaybeSource<UserActivity> selectMostConfident(UserActivityEvent activityEvent) {
        return Maybe.fromOptional(
                activityEvent.getActivities()
                        .stream()
                        .max(Comparator.comparing(UserActivity::getConfidence))
        );
    }

    /**
     * The transition is stamped with the elapsed realtime at the moment of mapping, after the
     * one-second debounce, not with the activity event's own timestamp.
     */
    private static List<UserActivityTransition> toTransitionList(UserActivity activity) {
        return List.of(new UserActivityTransition(SystemClock.elapsedRealtimeNanos(),
                activity.getType(),
                UserActivityTransitionType.TRANSITION_ENTER));
    }

    /**
     * Transitions carry elapsed-realtime nanos, which do not map directly to wall-clock time. The
     * transition's age is therefore measured on the elapsed clock and subtracted from the injected
     * clock's now. Example: now is 10:00:10 and the transition is 4000000000 ns old, giving
     * 10:00:06.
     */
    private TimestampedEvent toTransitionEvent(UserActivityTransition transition) {
        Instant nowInstant = clock.getInstant();
        long elapsedDeltaNanos = SystemClock.elapsedRealtimeNanos() - transition.getElapsedRealTimeNanos();
        // Make sure that the timestamps are kept in sync with assumed real event time.
        Instant transitionInstant = nowInstant.minusNanos(elapsedDeltaNanos);
        return new TimestampedEvent(transitionInstant,
                toActivityType(transition.getType()),
                toTransitionType(transition.getTransitionType()));
    }

    /**
     * Keeps every reported activity with its confidence, in source order. The first instant comes
     * from the event's epoch-millisecond timestamp, and the second argument is always
     * Instant.EPOCH.
     */
    private ActivityProbabilities toActivitySnapshot(UserActivityEvent activityEvent) {
        List<ActivityProbabilities.ActivityProbability> activityList = activityEvent.getActivities()
                .stream()
                .map(this::toActivityEntry)
                .collect(Collectors.toList());
        return new ActivityProbabilities(
                Instant.ofEpochMilli(activityEvent.getTimestamp()), Instant.EPOCH, activityList);
    }

    private ActivityProbabilities.ActivityProbability toActivityEntry(
            UserActivity userActivity) {
        return new ActivityProbabilities.ActivityProbability(
                toActivityType(userActivity.getType()),
                userActivity.getConfidence());
    }

    /**
     * Converts {@link UserActivityType} to {@link ActivityType}.
     * Make sure to keep our explicit code, to detect whenever {@link UserActivityType} gets extended.
     *
     * @param providerActivityType - a type as it is specified by activity recognition API.
     * @return mapped value.
     */
    private ActivityType toActivityType(UserActivityType providerActivityType) {
        switch (providerActivityType) {
            case UNKNOWN:
                return ActivityType.UNKNOWN;
            case IN_VEHICLE:
                return ActivityType.IN_VEHICLE;
            case ON_BICYCLE:
                return ActivityType.ON_BICYCLE;
            case ON_FOOT:
                return ActivityType.ON_FOOT;
            case RUNNING:
                return ActivityType.RUNNING;
            case STILL:
                return ActivityType.STILL;
            case TILTING:
                return ActivityType.TILTING;
            case WALKING:
                return ActivityType.WALKING;
            // An unmapped value throws; inside a stream map this reaches subscribers as onError.
            default:
                throw new IllegalArgumentException("Unhandled (previously unknown) activity type: "
                        + providerActivityType);
        }
    }

    /**
     * Converts {@link UserActivityTransitionType} to {@link TransitionType}.
     * Make sure to keep our explicit code, to detect whenever {@link UserActivityTransitionType}
     * gets extended.
     *
     * @param providerTransitionType - a type as it is specified by activity recognition API.
     * @return mapped value.
     */
    private TransitionType toTransitionType(UserActivityTransitionType providerTransitionType) {
        switch (providerTransitionType) {
            case TRANSITION_ENTER:
                return TransitionType.TRANSITION_ENTER;
            case TRANSITION_EXIT:
                return TransitionType.TRANSITION_EXIT;
            default:
                throw new IllegalArgumentException("Unhandled (previously unknown) transition type: "
                        + providerTransitionType);
        }
    }

    /**
     * An identity adapter that lets flatMapIterable emit each transition of a list as its own
     * item, in list order.
     */
    private static Iterable<UserActivityTransition> asIterable(List<UserActivityTransition> items) {
        return items;
    }

    /**
     * This is the scan accumulator. existing is the previous merged list, since the first list
     * passes through scan unchanged, and current is the new list. Example: the previous list ends
     * with WALKING ENTER and current is [IN_VEHICLE ENTER at t], giving [WALKING EXIT at t,
     * IN_VEHICLE ENTER at t]. A current of [STILL EXIT at t] gives [STILL EXIT at t, UNKNOWN ENTER
     * at t]. The capacity of size plus 2 fits both inserted items.
     */
    private static List<UserActivityTransition> mergeTransitions(List<UserActivityTransition> existing, List<UserActivityTransition> current) {
        UserActivityTransition lastTransition = existing.get(existing.size() - 1);
        // Always assume that the size is greater than 0.
        UserActivityTransition currentTransitionFirst = current.get(0);
        UserActivityTransition currentTransitionLast = current.get(current.size() - 1);
        List mergedItems = new ArrayList(current.size() + 2);
        // When a different activity is entered, close the previously known activity first.
        if (lastTransition.getType() != currentTransitionFirst.getType()
                && UserActivityTransitionType.TRANSITION_ENTER
                == currentTransitionFirst.getTransitionType()) {
            // The synthetic exit reuses the entering transition's timestamp, so the close and the
            // open share one instant.
            mergedItems.add(new UserActivityTransition(currentTransitionFirst.getElapsedRealTimeNanos(),
                    lastTransition.getType(), UserActivityTransitionType.TRANSITION_EXIT));
        }

        mergedItems.addAll(current);

        // Add another intermediate state in case the currently processed transition
        // ends on an exit event.
        if (UserActivityTransitionType.TRANSITION_EXIT == currentTransitionLast.getTransitionType()) {
            // The next merge then compares against UNKNOWN, so entering another activity emits an
            // UNKNOWN exit rather than a second exit of the activity just left.
            mergedItems.add(new UserActivityTransition(currentTransitionLast.getElapsedRealTimeNanos(),
                    UserActivityType.UNKNOWN,
                    UserActivityTransitionType.TRANSITION_ENTER));
        }
        return mergedItems;
    }
}
