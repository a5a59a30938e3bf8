package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.cyletec.model.domain.campaign.Community;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface CommunitySubscriptionApi {
    /**
     * The call to fetch all communities and their subscription status
     *
     * @return a Single that transmits the list of all community proxies
     */
    Single<List<Community>> fetchCommunities();

    /**
     * Subscribe to the community with the given id
     *
     * @return A Completable that will be complete when the subscription was successful
     */
    @CheckResult
    Completable subscribe(@NonNull String id);

    /**
     * Unsubscribe from the community with the given id
     *
     * @return A Completable that will be complete when the unsubscription was successful
     */
    @CheckResult
    Completable unsubscribe(@NonNull String id);
}
