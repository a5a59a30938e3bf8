/*
 * Restarts journey tracking each time the user state changes while enabled. For every emitted user
 * state it reads the current active-journey state once, starts the bookmarked journey when one is
 * loaded, and then stops the journey controller. Enabling and disabling share one subscription
 * container. Availability is forwarded straight to the active-journey manager.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.context.ActiveJourneyState;
import com.cyletec.model.domain.context.UserStateInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Binds changes of user state into changes of a journey to start/stop observing based on {@link
 * ActiveJourneyState} from {@link ActiveJourneyManager}.
 */
public class BookmarkSyncController implements Switchable {

    private static final String TAG = "m";
    @NonNull
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    @NonNull private final JourneyController journeyRepository;
    @NonNull private final ActiveJourneyManager stateRepository;
    @NonNull private final UserStateTracker bookmarkService;
    private boolean enabled;

    public BookmarkSyncController(
            @NonNull JourneyController journeyRepository,
            @NonNull ActiveJourneyManager stateRepository,
            @NonNull UserStateTracker bookmarkService) {
        this.journeyRepository = journeyRepository;
        this.stateRepository = stateRepository;
        this.bookmarkService = bookmarkService;
    }

    private static void ignoreError(@NonNull Throwable e) {}

    private static void noop() {}

    @Override
    public void setEnabled(boolean enabled) {
        // The lock and the equality check make a repeated call with the same value a no-op, so at
        // most one state subscription exists at a time.
        synchronized (this) {
            if (this.enabled != enabled) {
                this.enabled = enabled;
                if (enabled) {
                    // Work runs on the I/O scheduler. The first error ends the stream and is
                    // swallowed, and nothing resubscribes until enabled is set false and then true
                    // again.
                    subscriptions.add(
                            bookmarkService
                                    .getStates()
                                    .observeOn(Schedulers.io())
                                    .flatMapCompletable(this::syncBookmark)
                                    .subscribe(BookmarkSyncController::noop, BookmarkSyncController::ignoreError));
                } else {
                    // clear disposes the subscription but keeps the container usable for the next
                    // enable.
                    subscriptions.clear();
                }
            }
        }
    }

    @Override
    public void setAvailable(boolean available) {
        stateRepository.setActive(available);
    }

    @NonNull
    @CheckResult
    private Completable syncBookmark(@NonNull UserStateInfo userStateInfo) {
        // Takes only the current state rather than following later updates. When the Maybe from
        // loadBookmark is empty the start is skipped, yet stop still runs once the chain
        // completes.
        return stateRepository
                .observeState()
                .firstElement()
                .flatMap(BookmarkSyncController::loadBookmark)
                .flatMapCompletable(bookmark -> syncJourney(userStateInfo, bookmark))
                .andThen(journeyRepository.stop());
    }

    @NonNull
    private static MaybeSource<VibeJourneyBookmark> loadBookmark(
            @NonNull ActiveJourneyState activeJourneyState) {
        return RxOperators.toMaybe(activeJourneyState::getBookmark);
    }

    @NonNull
    private CompletableSource syncJourney(
            @NonNull UserStateInfo userStateInfo, @NonNull VibeJourneyBookmark newBookmark) {
        return journeyRepository.start(newBookmark.getJourney(), userStateInfo);
    }
}
