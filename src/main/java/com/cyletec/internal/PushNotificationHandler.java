/*
 * Bridges the PushNotification callback API onto RxJava. Each method builds a Completable, Single
 * or Maybe from the analytics sink or the disruption repository and hands it, with the caller's
 * callbacks, to ApiCallSubscriber. Push handling and token updates route failures to empty
 * handlers, so their callers get no error callback.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.journey.notification.DisruptionNotificationState;
import com.cyletec.vibe.PushNotification;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.Map;

class PushNotificationHandler implements PushNotification {
    private static final String TAG = "zi";

    private final AnalyticsSink pushRegistry;
    private final DisruptionNotificationRepository disruptionStateSource;

    public PushNotificationHandler(final AnalyticsSink pushRegistry,
            final DisruptionNotificationRepository disruptionStateSource) {
        this.pushRegistry = pushRegistry;
        this.disruptionStateSource = disruptionStateSource;
    }

    @Override
    public void fetchDisruptionNotificationState(final VibeApiSingleCallback<DisruptionNotificationState> onSuccess,
            final VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeSingle(disruptionStateSource.load(), onSuccess, onError);
    }

    @Override
    public void handlePush(final String name, final Map<String, String> params, final VibeApiSingleCallback<Boolean> onSuccess) {
        // Resolves TRUE only when the registry reports the push as suppressed and trackWithParams
        // then completes. Otherwise it resolves FALSE. Errors also resolve FALSE.
        ApiCallSubscriber.subscribeSingle(Maybe.create(emitter -> emitPushResult(name, params, emitter))
                .flatMapSingle(pushResult -> confirmPush(name, params, pushResult))
                .defaultIfEmpty(Boolean.FALSE)
                .onErrorReturnItem(Boolean.FALSE), onSuccess, PushNotificationHandler::ignoreError);
    }

    @Override
    public void updateDisruptionNotificationState(final DisruptionNotificationState disruptionNotificationState,
            final VibeApiCompletableCallback onSuccess, final VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeCompletable(disruptionStateSource.save(disruptionNotificationState), onSuccess, onError);
    }

    /**
     * A failed track goes to ignoreFailure, so the caller receives no error for it.
     */
    @Override
    public void updatePushToken(final String token, final VibeApiCompletableCallback onSuccess) {
        ApiCallSubscriber.subscribeCompletable(pushRegistry.track(token), onSuccess, PushNotificationHandler::ignoreFailure);
    }

    /**
     * Runs when the Maybe is subscribed. A suppressed push emits TRUE and continues to
     * confirmPush; otherwise the Maybe completes empty and defaultIfEmpty turns that into FALSE.
     * An exception from isSuppressed becomes onError and thus FALSE.
     */
    private void emitPushResult(String name, Map params, MaybeEmitter emitter) {
        if (pushRegistry.isSuppressed(name, params)) {
            emitter.onSuccess(Boolean.TRUE);
        } else {
            emitter.onComplete();
        }
    }

    /**
     * The incoming value is ignored. TRUE is emitted only after trackWithParams completes, and a
     * failure there becomes FALSE through onErrorReturnItem.
     */
    private SingleSource confirmPush(String name, Map params, Object ignore) {
        return pushRegistry.trackWithParams(name, params).andThen(Single.just(Boolean.TRUE));
    }

    /**
     * An empty handler: errors passed here are dropped.
     */
    private static void ignoreError(Throwable error) {
    }

    private static void ignoreFailure(Throwable error) {
    }
}
