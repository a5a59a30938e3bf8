/*
 * Declares community membership operations: joining and removing a community by id as
 * Completables, and fetching the list of communities with an Instant argument.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.campaign.Community;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

public interface CommunityRepository2 {

    @CheckResult
    Completable joinCommunity(String id);

    @CheckResult
    Completable removeCommunity(String id);

    Single<List<Community>> getCommunities(Instant ifNoneMatch);
}
