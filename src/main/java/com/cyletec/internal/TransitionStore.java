package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Records are written as CampaignEvent but observed as ChannelPermissions.
 */
public interface TransitionStore {

    boolean insertRecord(CampaignEvent record);

    Flowable<ChannelPermissions> observeTransitions();

    void deleteOlderThan(int hoursAgo);

    boolean removeById(String businessId);
}
