/*
 * Storage contract for journeys, journey intents and bookmarks, built on RxJava types: Completable
 * for writes, Single or Maybe for lookups and Flowable for change streams. Methods marked
 * @CheckResult return a Completable the caller is expected to use rather than discard.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.bookmark.VibeJourneyBookmark;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;

public interface VibeJourneyStore {
  @CheckResult Completable setSyncEnabled(boolean enabled);

  /**
   * The default only calls setSyncEnabled(false); an implementation that must remove more data has
   * to override it.
   */
  @CheckResult
  default Completable clearAll() {
    return setSyncEnabled(false);
  }

  @CheckResult
  Completable deleteJourney(final String journeyId);

  Single<List<VibeJourney>> getJourneysBetween(Instant after, Instant before);

  Single<Set<String>> getJourneyIds(String key);

  Single<List<VibeJourney>> getJourneysByIds(final List<String> journeyIds);

  Single<List<VibeJourneyIntent>> getIntentsByIds(final List<String> journeyIntentIds);

  @CheckResult
  Completable scheduleIntent(VibeJourneyIntent intent, LocalDate date);

  Single<List<VibeJourneyIntent>> getIntentsOn(LocalDate date);

  Single<List<VibeJourneyBookmark>> getBookmarksFor(VibeJourney journey);

  Flowable<Instant> observeChanges();

  Single<List<VibeJourney>> getJourneys();

  Single<Set<String>> getJourneyIdsBetween(Instant from, Instant to);

  @CheckResult Completable saveIntents(VibeJourneyIntent... intent);

  Single<List<VibeJourneyBookmark>> getBookmarksBetween(Instant from, Instant to);

  Maybe<VibeJourneyBookmark> findBookmark(String eventId);

  Maybe<VibeJourneyBookmark> findBookmarkAt(Instant time);

  Flowable<Instant> observeTimes();

  /**
   * Takes a VibeJourney and yields the VibeJourneyBookmark produced for it.
   */
  Single<VibeJourneyBookmark> saveBookmark(VibeJourney bookmark);

  Maybe<VibeJourneyIntent> findIntent(String id);

  Maybe<VibeJourney> findJourney(String id);

  Single<List<VibeJourneyBookmark>> getAllBookmarks();
}
