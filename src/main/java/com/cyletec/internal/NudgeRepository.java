package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.campaign.Nudge;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Definition for a repository of notification items(notifications).
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface NudgeRepository {

  String NUDGE_LOCATION_CONSTRAINT = "NUDGE_LOCATION_CONSTRAINT";

  Flowable<Instant> observeTimestamps();

  Completable refreshNudges(@NonNull String trigger);

  /**
   * Returns the next time after {@code defaultTimestamp} at which a stored item's time window or
   * expiration changes. If no item is still valid, it completes without a value.
   *
   * @param defaultTimestamp the current time
   * @return the next change time, or nothing
   */
  Maybe<Instant> getNextUpdate(@NonNull Instant defaultTimestamp);

  /**
   * Updates which stored items are active and present at {@code enqueuedBefore}, from their time
   * window and location constraint.
   *
   * @param enqueuedBefore the current time
   */
  @CheckResult
  Completable updateNudges(@NonNull Instant enqueuedBefore);

  /**
   * Returns the voucher with {@code id}.
   *
   * @param id voucher id
   * @param at the time this voucher is fetched at
   * @return expected timed voucher
   */
  Single<Voucher> getVoucher(@NonNull String id, @NonNull Instant at);

  /**
   * Returns the {@link FeedItem}s with creation date newer than {@code timestamp}.
   *
   * @param enqueuedAfter minimum creation date
   * @return list of feed items found
   */
  Single<List<FeedItem>> getActiveNudges(@NonNull Instant enqueuedAfter);

  /**
   * Returns a Maybe, so absent content may complete without a value, whereas the Single-returning
   * methods must emit a value or an error.
   */
  Maybe<CampaignContent> getContent(@NonNull String id);

  /**
   * Calculates and returns the list of actual nudges.
   *
   * @param timestamp timestamp
   * @param ruleIds the ids of rules the items should be fetched for
   * @return list of found nudges
   */
  Single<List<Nudge>> getNudges(@NonNull Instant timestamp,
      @NonNull List<String> ruleIds);

  /**
   * Stores a user action for the {@code feedItemId} in the database.
   *
   * @param feedItemId notification id
   * @param action the user action
   */
  @CheckResult
  Completable markActionOpened(@NonNull String feedItemId, @NonNull LinkType action);

  /**
   * Marks that the details of a {@link FeedItem} were opened.
   *
   * @param feedItemId id of the feed item
   */
  @CheckResult
  Completable markDetailsOpened(@NonNull String feedItemId);

  /**
   * Marks {@link FeedItem} as shown.
   *
   * @param feedItemId notification item id
   */
  @CheckResult
  Completable markNudgeShown(@NonNull String feedItemId);

  /**
   * Returns a {@link ItemWithRelations} based on provided id.
   *
   * @param id nudge id
   * @return maybe with item(in the future) or nothing
   */
  Maybe<ItemWithRelations> getNudgeDetails(@NonNull String id);
}
