/*
 * Handles push data maps that carry a vibe_type entry. It hands the scheduler a callable that
 * builds a CampaignPushNotification for that type and community id, and returns the store's nudge
 * refresh for the type.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

import java.util.Map;
import java.util.concurrent.Callable;

public class VibeTypeHandler implements ConfigHandler {
    private static final String TAG = "n3";
    private static final String VIBE_TYPE_KEY = "vibe_type";
    private static final String COMMUNITY_ID_KEY = "communityId";

    private final NudgeRepository store;
    private final MaybeRunner scheduler;

    public VibeTypeHandler(NudgeRepository store, MaybeRunner scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    @Override
    public boolean canHandle(String key, Map<String, String> fcmData) {
        return fcmData.containsKey(VIBE_TYPE_KEY);
    }

    @Override
    public Completable applyConfig(Map<String, String> fcmData) {
        // canHandle ignores its key argument, so null is passed; a map without vibe_type completes
        // at once.
        if(canHandle(null, fcmData)){
            final String vibeType = fcmData.get(VIBE_TYPE_KEY);
            // A key that is present with a null value also ends here, with nothing scheduled or
            // refreshed.
            if (vibeType == null) {
                return Completable.complete();
            }

            final String communityId = fcmData.get(COMMUNITY_ID_KEY);
            // The callable is handed over while applyConfig runs, before the returned Completable
            // is subscribed; a missing communityId reaches the builder as null.
            scheduler.subscribeCallable((Callable<Metric>) () -> buildVibe(vibeType, communityId));
            return store.refreshNudges(vibeType);
        }

        return Completable.complete();
    }

    private static Metric buildVibe(String vibeType, String communityId) {
        return new CampaignPushNotification.Builder(vibeType)
                .withCommunityId(communityId)
                .build();
    }
}
