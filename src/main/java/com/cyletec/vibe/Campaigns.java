/*
 * Declares campaign operations: fetching nudges and their details, reporting that a nudge was
 * shown, listing communities, and finding nearby business locations for them. It also covers
 * subscribing to and unsubscribing from a community by id and logging purchases. Nudge-list
 * changes can be observed through the deprecated add/remove pair, a token-returning register
 * method or a LifecycleOwner binding. Offer-redeemed events offer only the first two of these.
 */
package com.cyletec.vibe;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.campaign.Community;
import com.cyletec.model.domain.campaign.Nudge;
import com.cyletec.model.domain.campaign.PurchaseMetricRequest;
import com.cyletec.model.domain.place.BusinessLocation;

import java.util.List;
import java.util.Map;

public interface Campaigns {

    void fetchNudges(VibeApiSingleCallback<List<Nudge>> success, VibeApiErrorCallback error);

    void showNudgeDetails(
            String communityCampaignId, VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Unlike showNudgeDetails, which only reports completion, this delivers a Fragment for the
     * caller to place in its own UI, and it also takes a journey id.
     */
    void fetchNudgeDetailsFragment(
            String communityCampaignId, String journeyId,
            VibeApiSingleCallback<Fragment> success, VibeApiErrorCallback error);

    /**
     * Takes no callbacks, so the caller gets no result or error; logPurchase below works the same
     * way.
     */
    void nudgeShown(
            String communityCampaignId, String informationSessionId);

    void fetchCommunities(VibeApiSingleCallback<List<Community>> success,
                          VibeApiErrorCallback error);

    void findNearbyBusinessLocationsFor(List<Community> communities,
                                        VibeApiSingleCallback<List<BusinessLocation>> success,
                                        VibeApiErrorCallback error);

    void findNearbyBusinessLocationsFor(List<Community> communities,
                                        @IntRange(from = 1) int limit,
                                        VibeApiSingleCallback<List<BusinessLocation>> success,
                                        VibeApiErrorCallback error);

    void subscribe(String communityId, VibeApiCompletableCallback success,
                   VibeApiErrorCallback error);

    void unsubscribe(String communityId, VibeApiCompletableCallback success,
                     VibeApiErrorCallback error);

    void logPurchase(PurchaseMetricRequest request);

    @Deprecated(forRemoval = true)
    void addNudgeListObserver(VibeApiObserver<Long> observer);

    @Deprecated(forRemoval = true)
    void removeNudgeListObserver(VibeApiObserver<Long> observer);

    @CheckResult
    VibeApiCancellationToken registerNudgeListObserver(VibeApiObserver<Long> observer);

    void observeNudgeListInvalidation(
            LifecycleOwner observerOwner, VibeApiObserver<Long> observer);

    @Deprecated(forRemoval = true)
    void addOfferRedeemedObserver(VibeApiObserver<Map<String, String>> observer);

    @Deprecated(forRemoval = true)
    void removeOfferRedeemedObserver(VibeApiObserver<Map<String, String>> observer);

    /**
     * Offer-redeemed updates arrive as a String-to-String map, and unlike the nudge list they have
     * no LifecycleOwner-bound variant.
     */
    @CheckResult
    VibeApiCancellationToken registerOfferRedeemedObserver(VibeApiObserver<Map<String, String>> observer);
}
