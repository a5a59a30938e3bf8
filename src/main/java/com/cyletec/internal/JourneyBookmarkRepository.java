/*
 * Exposes a VibeJourneyStore through the callback-based Bookmarks API. Each create, delete or
 * fetch subscribes to the store's reactive result through ApiCallSubscriber, together with the
 * caller's success and error callbacks. Change notifications come from the store's change times,
 * converted to epoch milliseconds and shared through one CachedStream, which serves both
 * lifecycle-bound and token-based observers.
 */
package com.cyletec.internal;

import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.vibe.Bookmarks;

import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

import org.reactivestreams.Publisher;

class JourneyBookmarkRepository implements Bookmarks {
    private final VibeJourneyStore bookmarkStore;
    private final CachedStream<Long> invalidationRelay;

    public JourneyBookmarkRepository(VibeJourneyStore bookmarkStore) {
        this.bookmarkStore = bookmarkStore;
        // The lambda gives CachedStream a way to build the stream rather than a built stream, so
        // the store's observeTimes runs only when CachedStream calls it.
        this.invalidationRelay = new CachedStream<>(() -> bookmarkChangesAsMillis(bookmarkStore));
    }

    private static Publisher<Long> bookmarkChangesAsMillis(VibeJourneyStore bookmarkStore) {
        return bookmarkStore.observeTimes()
            .map(Instant::toEpochMilli);
    }

    /**
     * The cancellation token returned by the registration is discarded, so the caller cannot
     * cancel this registration through it.
     */
    @Override
    @Deprecated(forRemoval = true)
    public void addJourneyBookmarkObserver(VibeApiObserver<Long> observer) {
        this.registerJourneyBookmarkObserver(observer);
    }

    @Override
    public void createJourneyBookmark(VibeJourney journey, VibeApiSingleCallback<VibeJourneyBookmark> callback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(this.bookmarkStore.saveBookmark(journey), callback, errorCallback);
    }

    @Override
    public void deleteJourneyBookmark(String bookmarkId, VibeApiCompletableCallback callback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeCompletable(this.bookmarkStore.deleteJourney(bookmarkId), callback, errorCallback);
    }

    @Override
    public void fetchJourneyBookmark(String bookmarkId, VibeApiSingleCallback<VibeJourneyBookmark> callback, VibeApiErrorCallback errorCallback) {
        // An empty lookup becomes an IllegalArgumentException, so errorCallback fires instead of
        // callback getting no value.
        ApiCallSubscriber.subscribeSingle(
            this.bookmarkStore.findBookmark(bookmarkId)
                .switchIfEmpty(Single.error(new IllegalArgumentException("Unknown bookmark id"))),
            callback,
            errorCallback);
    }

    @Override
    public void fetchJourneyBookmarks(VibeApiSingleCallback<List<VibeJourneyBookmark>> callback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(this.bookmarkStore.getAllBookmarks(), callback, errorCallback);
    }

    /**
     * Here the owner's lifecycle bounds the observation inside CachedStream, not a returned token.
     */
    @Override
    public void observeJourneyBookmarksInvalidation(LifecycleOwner owner,
                                                    VibeApiObserver<Long> observer) {
        this.invalidationRelay.observeWithLifecycle(owner, observer);
    }

    @Override
    public VibeApiCancellationToken registerJourneyBookmarkObserver(VibeApiObserver<Long> observer) {
        return this.invalidationRelay.subscribe2(observer);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void removeJourneyBookmarkObserver(VibeApiObserver<Long> observer) {
        this.registerJourneyBookmarkObserver(observer).cancel();
    }
}
