/*
 * Implements the community subscription API by handing joining, leaving and listing to the
 * injected community store; listing passes along the current instant from the time supplier.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.campaign.Community;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class CommunityRepository implements CommunitySubscriptionApi {

  private final CommunityRepository2 communityDao;
  private final InstantSupplier provider;

  public CommunityRepository(CommunityRepository2 source,
      InstantSupplier provider) {
    this.communityDao = source;
    this.provider = provider;
  }

  @Override
  public Completable subscribe(String communityId) {
    return communityDao.joinCommunity(communityId);
  }

  @Override
  public Single<List<Community>> fetchCommunities() {
    // The instant is read when fetchCommunities is called, not on subscribe, so resubscribing the
    // returned Single reuses that same time.
    return Single.just(provider.getInstant()).flatMap(communityDao::getCommunities);
  }

  @Override
  public Completable unsubscribe(String communityId) {
    return communityDao.removeCommunity(communityId);
  }
}
