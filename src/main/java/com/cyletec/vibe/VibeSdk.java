package com.cyletec.vibe;

import android.annotation.SuppressLint;

import androidx.annotation.CheckResult;
import androidx.lifecycle.LifecycleOwner;

import com.cyletec.internal.CachedStream;
import com.cyletec.internal.VibeSdkInitializer2;
import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeState;

import java.util.concurrent.CompletionStage;

/**
 * Static entry point to the SDK. The private constructor prevents instances.
 */
public final class VibeSdk {
    /**
     * A single adapter shared by every static VibeState observer below. It is built from
     * VibeSdkInitializer2::observeState when the class loads.
     */
    private static final CachedStream<VibeState> CALLBACK_ADAPTER = new CachedStream<>(VibeSdkInitializer2::observeState);

    private VibeSdk() {
        // do not allow instantiation
    }

    /**
     * Indicates whether the SDK is initialised fully.
     *
     * @return Returns {@code true} if the SDK is initialised, otherwise {@code false}.
     */
    public static boolean isInitialised() {
        // Delegates to the initializer. Check this before using getInstance or getState.
        return VibeSdkInitializer2.isInitialized();
    }

    /**
     * Returns the instance of the SDK.
     *
     * @return The SDK {@link Instance}.
     */
    public static Instance getInstance() {
        return VibeSdkInitializer2.getInstance();
    }

    /**
     * Returns the SDK version.
     *
     * @return The version.
     */
    public static String getVersion() {
        // concat("") keeps the result from being a compile-time constant expression. The text
        // returned equals the literal.
        return "18.20.1".concat("");
    }



    /**
     * Retrieves the current VIBE state.
     *
     * @return A {@link CompletionStage} with the current {@link VibeState}.
     */
    public static CompletionStage<VibeState> getState() {
        // Goes through getInstance(), so it depends on the SDK being initialised.
        return getInstance().getState();
    }

    /**
     * Deprecated. Calls registerVibeStateObserver, so it takes that method's lock.
     */
    @Deprecated(forRemoval = true)
    @SuppressLint("CheckResult")
    public static void addVibeStateObserver(VibeApiObserver<VibeState> observer) {
        // the returned cancellation token is ignored
        registerVibeStateObserver(observer);
    }

    /**
     * Deprecated counterpart of addVibeStateObserver.
     */
    @Deprecated(forRemoval = true)
    public static void removeVibeStateObserver(VibeApiObserver<VibeState> observer) {
        // registers the observer again and cancels the returned token
        registerVibeStateObserver(observer).cancel();
    }

    /**
     * Register a subscriber for the {@link VibeState}.
     *
     * @param stateObserver Given callback are being called once an update of the state is available.
     */
    @CheckResult
    public static synchronized VibeApiCancellationToken registerVibeStateObserver(
            final VibeApiObserver<VibeState> stateObserver) {
        // Synchronized on VibeSdk.class, the same lock as observeVibeStateUpdates, so
        // subscriptions to the shared adapter run one at a time.
        return CALLBACK_ADAPTER.subscribe2(stateObserver);
    }

    public static synchronized void observeVibeStateUpdates(
            LifecycleOwner observerLifecycleOwner, VibeApiObserver<VibeState> observer) {
        // Lifecycle-bound variant. The owner scopes the subscription and no token is returned.
        CALLBACK_ADAPTER.observeWithLifecycle(observerLifecycleOwner, observer);
    }

    /**
     * VibeSdk instance interface.
     */
    public interface Instance {
        /**
         * Returns VibeContext. getContext returns the deprecated Context, which extends
         * VibeContext.
         */
        VibeContext getVibeContext();

        CompletionStage<VibeState> getState();

        /**
         * Pauses VIBE processes until {@link #resume(VibeApiCompletableCallback, VibeApiErrorCallback)}
         * has been called.
         *
         * @param success Callback for success.
         */
        void pause(VibeApiCompletableCallback success, VibeApiErrorCallback error);

        /**
         * Resumes VIBE processes.
         *
         * @param success Callback for success.
         */
        void resume(VibeApiCompletableCallback success, VibeApiErrorCallback error);

        /**
         * Returns an object to interact with the account.
         *
         * @return Account instance
         */
        Account getAccount();

        /**
         * Returns the CiXo interface.
         *
         * @return CiXo instance
         */
        CiXo getCiXo();

        /**
         * Returns the Context interface.
         *
         * @return Context instance
         */
        @Deprecated(forRemoval = true)
        Context getContext();

        /**
         * Returns the Campaigns interface.
         *
         * @return Campaigns instance
         */
        Campaigns getCampaigns();

        /**
         * Returns an object to interact with the places.
         *
         * @return Places instance
         */
        Places getPlaces();

        /**
         * Returns an object to interact with Vibe push notifications.
         *
         * @return PushNotification instance
         */
        PushNotification getPushNotification();

        /**
         * Returns an object to interact with routing.
         *
         * @return Routing instance
         */
        Routing getRouting();

        /**
         * Returns an object to interact with the timeline.
         *
         * @return Timeline instance
         */
        Timeline getTimeline();

        /**
         * Returns an object to interact with Bookmarks
         *
         * @return Bookmarks instance
         */
        Bookmarks getBookmarks();
    }
}
