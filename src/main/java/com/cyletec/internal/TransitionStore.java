package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Records are written as Notification2 but observed as ChannelPermissions.
 */
public interface TransitionStore {

    boolean insertRecord(Notification2 record);

    Flowable<ChannelPermissions> observeTransitions();

    void deleteOlderThan(int hoursAgo);

    boolean removeById(String businessId);
}
