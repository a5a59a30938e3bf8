/*
 * Declares journey bookmark operations: creating one from a VibeJourney, deleting or fetching one
 * by id, listing all of them, and notifying observers of changes with a Long value. Observers can
 * be attached three ways: the deprecated add/remove pair, registration that returns a cancellation
 * token, or binding to a LifecycleOwner.
 */
package com.cyletec.vibe;

import androidx.annotation.CheckResult;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.journey.VibeJourney;

import java.util.List;

public interface Bookmarks {
    void createJourneyBookmark(VibeJourney vibeJourney,
                               VibeApiSingleCallback<VibeJourneyBookmark> success,
                               VibeApiErrorCallback error);

    void deleteJourneyBookmark(String journeyBookmarkId,
                               VibeApiCompletableCallback success,
                               VibeApiErrorCallback error);

    void fetchJourneyBookmarks(VibeApiSingleCallback<List<VibeJourneyBookmark>> success,
                               VibeApiErrorCallback error);

    void fetchJourneyBookmark(String journeyBookmarkId,
                              VibeApiSingleCallback<VibeJourneyBookmark> success,
                              VibeApiErrorCallback error);

    @Deprecated(forRemoval = true)
    void addJourneyBookmarkObserver(VibeApiObserver<Long> observer);

    @Deprecated(forRemoval = true)
    void removeJourneyBookmarkObserver(VibeApiObserver<Long> observer);

    @CheckResult
    VibeApiCancellationToken registerJourneyBookmarkObserver(VibeApiObserver<Long> observer);

    /**
     * Takes a LifecycleOwner instead of returning a token, so nothing is handed back to cancel.
     */
    void observeJourneyBookmarksInvalidation(
            LifecycleOwner observerOwner, VibeApiObserver<Long> observer);
}
