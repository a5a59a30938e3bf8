/*
 * Keeps a local copy of the community list from SubscriptionApi in CommunityDao and serves it as
 * domain Community objects. Each read first checks the stored cache expiry. Once that time has
 * passed, every stored row is replaced with a fresh download and a new expiry taken from the
 * response's cache-control header. Joining or leaving writes the new subscription status to the
 * server first and then to the store. Image URIs can optionally be rewritten to point under
 * baseUri.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.campaign.Community;
import com.cyletec.model.domain.campaign.SubscriptionStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import retrofit2.Response;

public class CommunityRepository3 implements CommunityRepository2 {

    private final CommunityDao store;
    private final SubscriptionApi api;
    private final Uri baseUri;
    private final boolean useImageProxy;

    public CommunityRepository3(SubscriptionApi api, CommunityDao store, Uri baseUri, boolean useImageProxy) {

        this.api = api;
        this.store = store;
        this.baseUri = baseUri;
        this.useImageProxy = useImageProxy;
    }

    /**
     * Fetches once the current time is past the stored expiry. With no expiry stored, syncIfStale
     * passes Instant.EPOCH, so the first read downloads.
     */
    private CompletableSource refreshIfExpired(Instant lastUpdated) {

        final Instant now = Instant.now();
        if (now.isAfter(lastUpdated)) {
            return fetchAndStore(now);
        }
        return Completable.complete();
    }

    @Override
    public Single<List<Community>> getCommunities(Instant now) {

        // Communities are read only after the sync completes. The store filters them by the given
        // now, which can differ from the clock used to judge staleness.
        return syncIfStale()
            .andThen(store.getActiveCommunities(now))
            .flatMapObservable(Observable::fromIterable)
            .map(this::toCommunity)
            .toList();
    }

    @Override
    public Completable joinCommunity(String publicKey) {

        return updateSubscription(publicKey, SubscriptionStatus.SUBSCRIBED);
    }

    @CheckResult
    private Completable fetchAndStore(Instant requestedAt) {

        return api
            .getCommunities()
            .flatMapCompletable(it -> cacheResponse(requestedAt, it));
    }

    private CompletableSource replaceStoredCommunities(List<Community2> communities) {

        return store
            .deleteAll()
            .andThen(store.upsertCommunities(communities));
    }

    @Override
    public Completable removeCommunity(String publicKey) {

        return updateSubscription(publicKey, SubscriptionStatus.NOT_SUBSCRIBED);
    }

    private Completable updateSubscription(String publicKey, SubscriptionStatus status) {

        return store.getCommunity(publicKey)
            .flatMapCompletable(community -> applySubscription(status, publicKey, community));
    }

    private CompletableSource applySubscription(
        SubscriptionStatus status,
        String publicKey,
        Community2 community) {

        // Skips the network call when the stored status already matches. Otherwise the store is
        // updated only after the API call succeeds, so a failed request leaves the local status
        // unchanged.
        if (community.getSubscriptionStatus() == status) {
            return Completable.complete();
        }

        return api
            .updateSubscription(publicKey, new SubscriptionStatusHolder(status))
            .andThen(store.updateStatus(publicKey, status));
    }

    @CheckResult
    private Completable syncIfStale() {

        return store
            .getCacheExpiry()
            .defaultIfEmpty(Instant.EPOCH)
            .flatMapCompletable(this::refreshIfExpired);
    }

    private CompletableSource cacheResponse(Instant requestedAt, Response<DataWrapper<List<Subscription>>> response) {

        // Without a cache-control header the list is kept for 60 minutes from the request time;
        // with the header, it is kept for the max-age that CacheControl.parse reads from it.
        final String header = response.headers().get("cache-control");
        final Instant expiresAt = null == header
            ? requestedAt.plus(Duration.ofMinutes(60))
            : requestedAt.plus(CacheControl.parse(header).getMaxAge());

        return RxUtils.requireValue("Unexpected, missing response body", RxOperators.toMaybe(response::body))
            .map(DataWrapper::getData)
            .flatMap(this::toRecords)
            .flatMapCompletable(records -> saveCommunities(expiresAt, records));
    }

    private SingleSource<List<Community2>> toRecords(List<Subscription> subscriptions) {

        // Pairs each subscription with its position, which toRecord stores as the record's second
        // field; for example, three subscriptions get 0, 1 and 2 in server order.
        return Observable.fromIterable(subscriptions)
            .zipWith(Observable.range(0, subscriptions.size()), this::toRecord)
            .toList();
    }

    private CompletableSource saveCommunities(Instant expiresAt, List<Community2> communities) {

        // The delete and upsert finish before the new expiry is written, so an expiry is saved
        // only after the rows it covers. defer builds the replace only when this step is
        // subscribed.
        return Completable
            .defer(() -> replaceStoredCommunities(communities))
            .andThen(store.saveCacheExpiry(expiresAt));
    }

    private Community2 toRecord(Subscription subscription, int index) {

        return new Community2(
            subscription.getId(),
            index,
            subscription.getActiveFrom(),
            subscription.getActiveTo(),
            subscription.getName(),
            subscription.getDescription(),
            subscription.getCategory(),
            subscription.getStatus(),
            subscription.getTerms(),
            subscription.getLogo(),
            subscription.getLogoAlternative(),
            subscription.getBackgroundImage(),
            subscription.getBackgroundImageAlternative(),
            subscription.getBackgroundColor()
        );
    }

    private Community toCommunity(Community2 it) {

        String id = it.getId();
        return new Community.Builder(id)
            .withTitle(it.getTitle())
            .withText(it.getSubtitle())
            .withCategory(it.getSlug())
            .withTermsAndConditionsLink(it.getLogoUri())
            .withSubscriptionStatus(it.getSubscriptionStatus())
            .withLogo(
                buildImageUri(it.getBannerUri(), id, "logo"),
                buildImageUri(it.getThumbnailUri(), id, "logoAlternative")
            )
            .withBackground(
                buildImageUri(it.getShareUri(), id, "backgroundImage"),
                buildImageUri(it.getDetailUri(), id, "backgroundImageAlternative")
            )
            .withBackground(it.getColor())
            .build();
    }

    private Uri buildImageUri(Uri proxyUrl, String communityId, String type) {

        // Null or empty source URIs map to Uri.EMPTY whether or not the proxy is on. With the
        // proxy on, the source URI itself is not used; the result is
        // baseUri/community/<communityId>/img/<type>, so the logo of community 42 becomes
        // .../community/42/img/logo.
        if (null == proxyUrl || Uri.EMPTY.equals(proxyUrl)) {
            return Uri.EMPTY;
        }

        if (!useImageProxy) {
            return proxyUrl;
        }

        return baseUri.buildUpon()
            .appendPath("community")
            .appendPath(communityId)
            .appendPath("img")
            .appendPath(type)
            .build();
    }
}
