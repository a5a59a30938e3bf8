/*
 * A worker that asks the journey store whether a journey is active and, if so, stops it for the
 * JOURNEY_INTENTS cache table. Instances are only created through the nested Factory, which passes
 * on its JourneyStore. process resolves to true when no journey is active or the stop completes,
 * and to false when stopping fails.
 */
package com.cyletec.internal;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public final class JourneyIntentFactSyncWorker implements Worker2 {

    private final JourneyStore journeyRepository;

    private JourneyIntentFactSyncWorker(final JourneyStore journeyRepository) {
        this.journeyRepository = journeyRepository;
    }

    @Override
    public Single<Boolean> process(final Context context, final Bundle bundle) {
        // An error from hasActiveJourney itself is not caught here and reaches the subscriber;
        // only failures while stopping are turned into false.
        return journeyRepository.hasActiveJourney().flatMap(this::deferSync);
    }

    private SingleSource<Boolean> deferSync(final Boolean hasActiveJourney) {
        // Single.defer waits until subscription to build the stop chain, so stopJourney is not
        // called when the flatMap is set up.
        return Single.defer(() -> syncJourneyIntents(hasActiveJourney));
    }

    private SingleSource<Boolean> syncJourneyIntents(final Boolean hasActiveJourney) {
        if (hasActiveJourney) {
            return this.journeyRepository.stopJourney(CacheTable.JOURNEY_INTENTS).andThen(
                            Single.just(Boolean.TRUE))
                    .onErrorReturn(JourneyIntentFactSyncWorker::onSyncFailure);
        } else {
            return Single.just(Boolean.TRUE);
        }
    }

    private static Boolean onSyncFailure(final Throwable throwable) {
        return Boolean.FALSE;
    }

    public static class Factory implements Factory2<JourneyIntentFactSyncWorker> {
        private final JourneyStore journeyRepository;

        public Factory(final JourneyStore journeyRepository) {
            this.journeyRepository = journeyRepository;
        }

        @Override
        public JourneyIntentFactSyncWorker create() {
            return new JourneyIntentFactSyncWorker(journeyRepository);
        }
    }

    public static final String JOB_CLASS_NAME =
            "com.cyletec.jobs.JourneyIntentFactSyncWorker";
}
