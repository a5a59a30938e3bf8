/*
 * Declares nudge operations as RxJava sources: lookups by offer id return Maybe, so they can
 * finish without a value, and changes return Completable or Single. nudgeShown is the one void
 * call, so nothing can be subscribed to for its outcome.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.campaign.Nudge;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;
import java.util.Map;

/**
 * The campaign nudges as the SDK's public API sees them: listing, showing, dismissing and
 * redeeming offers.
 */
public interface NudgeRepository2 {

    Flowable<Instant> observeTimestamps();

    Maybe<CampaignContent> findOffer(String offerId);

    Maybe<ActionLink> findNudgeForContext(String offerId, LinkType tagType);

    /**
     * Unlike dismissNudge and deleteNudge, callers cannot wait for this call's work to finish or
     * chain other steps after it.
     */
    void nudgeShown(String offerId, String screen);

    Flowable<Map<String, String>> observeTags();

    Single<List<Nudge>> getNudges();

    Completable dismissNudge(String offerId);

    Completable deleteNudge(String offerId);

    Single<Voucher> saveNudge(RouteInfo redemption);

    Maybe<Voucher> findNudge(String offerId);
}
