/*
 * Implements the public campaigns API by turning repository and community API reactive calls into
 * callback-style calls. One-shot requests are subscribed through ApiCallSubscriber with a success
 * callback and an optional error callback. Nudge list invalidation timestamps and offer-redeemed
 * tags are shared through two CachedStream instances, which observers join either with a lifecycle
 * owner or by keeping a cancellation token. Nudge detail requests chain an offer lookup, detail
 * URL extraction and a URI scheme check before a fragment is created.
 */
package com.cyletec.internal;

import android.Manifest;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.campaign.Community;
import com.cyletec.model.domain.campaign.Nudge;
import com.cyletec.model.domain.campaign.PurchaseMetricRequest;
import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.vibe.Campaigns;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Instant;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * Implementation of the {@link Campaigns} API.
 */
public class CampaignsImpl implements Campaigns {
    private final BusinessLocationLoader businessLocationLoader;
    private final NudgeRepository2 nudgeRepository;
    private final CommunitySubscriptionApi communityApi;
    /**
     * Carries nudge list invalidation timestamps already converted to epoch milliseconds by
     * nudgeListSource.
     */
    private final CachedStream<Long> nudgeListPublisher;
    private final CachedStream<Map<String, String>> offerRedeemedPublisher;

    public CampaignsImpl(NudgeRepository2 nudgeRepository, CommunitySubscriptionApi communityApi, BusinessLocationLoader businessLocationLoader) {
        this.nudgeRepository = nudgeRepository;
        this.communityApi = communityApi;
        this.businessLocationLoader = businessLocationLoader;
        // The lambda defers the call to nudgeListSource until CachedStream invokes the supplier,
        // so no repository stream is opened at construction time.
        this.nudgeListPublisher = new CachedStream<>(() -> nudgeListSource(nudgeRepository));
        // Tag maps from observeTags are passed on unchanged to offer-redeemed observers.
        this.offerRedeemedPublisher = new CachedStream<>(nudgeRepository::observeTags);
    }

    /**
     * Each instant becomes its epoch milliseconds, so an instant one second after the epoch is
     * emitted as 1000.
     */
    private static Publisher<Long> nudgeListSource(NudgeRepository2 nudgeRepository) {
        return nudgeRepository.observeTimestamps()
                .map(Instant::toEpochMilli);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void addNudgeListObserver(@NonNull VibeApiObserver<Long> observer) {
        // The cancellation token returned by registerNudgeListObserver is discarded here, so
        // callers of this method get no token for cancelling.
        registerNudgeListObserver(observer);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void addOfferRedeemedObserver(@NonNull VibeApiObserver<Map<String, String>> observer) {
        // As with addNudgeListObserver, the token from registration is discarded.
        registerOfferRedeemedObserver(observer);
    }

    @Override
    public void fetchCommunities(@NonNull VibeApiSingleCallback<List<Community>> callback, @Nullable VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(communityApi.fetchCommunities(), callback, errorCallback);
    }

    @Override
    public void fetchNudgeDetailsFragment(@NonNull String nudgeId,
                                          @NonNull String requestKey,
                                          @NonNull VibeApiSingleCallback<Fragment> callback,
                                          @Nullable VibeApiErrorCallback errorCallback
    ) {
        // The offer's content yields a detail URL, and fetchNudgeDetailsSingle turns it into a
        // fragment. When findOffer finds no offer, switchIfEmpty turns the empty result into an
        // IllegalStateException naming the id. The scheme check can also fail the chain, and each
        // failure reaches errorCallback.
        ApiCallSubscriber.subscribeSingle(nudgeRepository.findOffer(nudgeId)
                        .map(CampaignContent::getContent)
                        .map(NudgeContent::getDetailUrl)
                        .flatMapSingle(uri -> fetchNudgeDetailsSingle(requestKey, nudgeId, uri))
                        .switchIfEmpty(Single.error(
                                new IllegalStateException("No nudge details found for id: " + nudgeId))),
                callback, errorCallback);
    }

    @Override
    public void fetchNudges(@NonNull VibeApiSingleCallback<List<Nudge>> callback, @Nullable VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(nudgeRepository.getNudges(), callback, errorCallback);
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @Override
    public void findNearbyBusinessLocationsFor(@NonNull List<Community> communities,
                                               @NonNull VibeApiSingleCallback<List<BusinessLocation>> callback,
                                               @Nullable VibeApiErrorCallback errorCallback
    ) {
        // This variant takes no radius; see the overload with radiusMeters for the limited lookup.
        ApiCallSubscriber.subscribeSingle(businessLocationLoader.loadBusinessLocations(communities), callback, errorCallback);
    }

    @Override
    public void logPurchase(@NonNull PurchaseMetricRequest metric) {
        // The metric is passed as a supplier, so createPurchaseMetric runs whenever
        // Caches.putValue invokes it and not in this call.
        Caches.putValue(
                () -> createPurchaseMetric(metric));
    }

    @Override
    public void nudgeShown(String nudgeId, String dismissReason) {
        // Delegates without a callback, so the caller gets no completion or error signal.
        nudgeRepository.nudgeShown(nudgeId, dismissReason);
    }

    @Override
    public void observeNudgeListInvalidation(LifecycleOwner owner, @NonNull VibeApiObserver<Long> observer) {
        // The lifecycle owner is handed to CachedStream along with the observer, so no
        // cancellation token is returned here.
        nudgeListPublisher.observeWithLifecycle(owner, observer);
    }

    @Override
    public VibeApiCancellationToken registerNudgeListObserver(@NonNull VibeApiObserver<Long> observer) {
        // The returned token is the only handle for ending this observer's subscription.
        return nudgeListPublisher.subscribe2(observer);
    }

    @Override
    public VibeApiCancellationToken registerOfferRedeemedObserver(@NonNull VibeApiObserver<Map<String, String>> observer) {
        return offerRedeemedPublisher.subscribe2(observer);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void removeNudgeListObserver(@NonNull VibeApiObserver<Long> observer) {
        registerNudgeListObserver(observer).cancel();
    }

    @Override
    @Deprecated(forRemoval = true)
    public void removeOfferRedeemedObserver(@NonNull VibeApiObserver<Map<String, String>> observer) {
        registerOfferRedeemedObserver(observer).cancel();
    }

    @Override
    public void showNudgeDetails(@NonNull String nudgeId,
                                 @NonNull VibeApiCompletableCallback completableCallback,
                                 @Nullable VibeApiErrorCallback errorCallback
    ) {
        ApiCallSubscriber.subscribeCompletable(
          nudgeRepository.dismissNudge(nudgeId),
          completableCallback,
          errorCallback);
    }

    @Override
    public void subscribe(@NonNull String communityId,
                          @NonNull VibeApiCompletableCallback callback,
                          @Nullable VibeApiErrorCallback errorCallback
    ) {
        ApiCallSubscriber.subscribeCompletable(communityApi.subscribe(communityId), callback, errorCallback);
    }

    @Override
    public void unsubscribe(@NonNull String communityId,
                            @NonNull VibeApiCompletableCallback callback,
                            @Nullable VibeApiErrorCallback errorCallback
    ) {
        ApiCallSubscriber.subscribeCompletable(communityApi.unsubscribe(communityId), callback, errorCallback);
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @Override
    public void findNearbyBusinessLocationsFor(@NonNull List<Community> communities,
                                               int radiusMeters,
                                               @NonNull VibeApiSingleCallback<List<BusinessLocation>> callback,
                                               @Nullable VibeApiErrorCallback errorCallback
    ) {
        // Same callback flow as the overload without a radius, but loads through
        // loadBusinessLocationsLimited with the given radius in meters.
        ApiCallSubscriber.subscribeSingle(
                businessLocationLoader.loadBusinessLocationsLimited(communities, radiusMeters),
                callback, errorCallback);
    }

    private static SingleSource<Fragment> fetchNudgeDetailsSingle(@NonNull String requestKey, @NonNull String nudgeId, Uri uri) {
        // Single.defer postpones the scheme check and the fragment creation until subscription,
        // instead of running them while the chain is assembled.
        return Single.defer(() -> resolveNudgeDetails(uri, requestKey, nudgeId));
    }

    private static SingleSource<? extends Fragment> resolveNudgeDetails(final Uri nudgeDetails, final String requestKey, final String nudgeId) {
        // A null scheme becomes an empty string, which fails the match and produces an error
        // showing an empty scheme.
        String scheme = Defaults.orDefault(nudgeDetails.getScheme(), "");
        // The scheme is lowercased with Locale.US and matches() must cover the whole string, so
        // "HTTPS" and "http" pass, while "ftp" or "httpx" give an IllegalStateException.
        return scheme
                .toLowerCase(Locale.US)
                .matches("^https?") ? Single.just(NudgeDetailFragment.newInstance(requestKey, nudgeId)) :
                Single.error(new IllegalStateException("Unsupported scheme for nudge details uri: \"" + scheme + "\""));
    }

    private static Metric createPurchaseMetric(PurchaseMetricRequest request) {
        // Wraps the request unchanged in a PurchaseEvent, which is returned as a Metric.
        return new PurchaseEvent(request);
    }
}
