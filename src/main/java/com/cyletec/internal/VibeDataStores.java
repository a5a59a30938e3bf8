/*
 * Holds one proxy per public API interface, each created with the object and returned by its
 * getter, and fills every proxy with its implementation in one initialize call. initialize takes
 * the settings container and the dispatcher from the module loader and builds each implementation
 * from the components it needs. The VibeContext implementation is built once and completes two
 * proxies. The AtomicBoolean together with this object's monitor turns every call after a
 * successful initialize into a no-op.
 */
package com.cyletec.internal;

import com.cyletec.vibe.Account;
import com.cyletec.vibe.Bookmarks;
import com.cyletec.vibe.Campaigns;
import com.cyletec.vibe.CiXo;
import com.cyletec.vibe.Context;
import com.cyletec.vibe.Places;
import com.cyletec.vibe.PushNotification;
import com.cyletec.vibe.Routing;
import com.cyletec.vibe.Timeline;
import com.cyletec.vibe.VibeContext;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the proxies of the public API modules, completed once on initialization.
 *
 */
public class VibeDataStores {

    private static final String TAG = "e0";

    /**
     * Every proxy exists from construction, so getters can be called before initialize; a proxy
     * receives its implementation only when complete() is called on it.
     */
    private final AsyncApiProxy<Account> accountStore =
            new AsyncApiProxy<>(Account.class);

    private final AsyncApiProxy<Bookmarks> bookmarksStore =
            new AsyncApiProxy<>(Bookmarks.class);

    private final AsyncApiProxy<Campaigns> campaignsStore =
            new AsyncApiProxy<>(Campaigns.class);

    private final AsyncApiProxy<CiXo> ciXoStore =
            new AsyncApiProxy<>(CiXo.class);

    private final AsyncApiProxy<Places> placesStore =
            new AsyncApiProxy<>(Places.class);

    private final AsyncApiProxy<PushNotification> pushNotificationStore =
            new AsyncApiProxy<>(PushNotification.class);

    private final AsyncApiProxy<Routing> routingStore =
            new AsyncApiProxy<>(Routing.class);

    private final AsyncApiProxy<Timeline> timelineStore =
            new AsyncApiProxy<>(Timeline.class);

    private final AsyncApiProxy<VibeContext> vibeContextStore =
            new AsyncApiProxy<>(VibeContext.class);

    /**
     * Backs the Context getter and is completed with the same VibeContextImpl instance as
     * vibeContextStore.
     */
    @Deprecated(forRemoval = true)
    private final AsyncApiProxy<Context> contextStore =
            new AsyncApiProxy<>(Context.class);

    /**
     * Set only after every proxy has been completed.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Initialize this module with module loader.
     *
     * @param moduleLoader to use for initialization.
     */
    public void initialize(final ModuleLoader moduleLoader) {
        // Check and set happen under the lock, so two threads cannot both run the wiring; if any
        // constructor or getter throws, the flag stays false and the next call runs every
        // complete() again.
        synchronized (this) {
            if (!initialized.get()) {
                // Dependencies come from two places: settings (event recorder, device registry,
                // sync manager, sampler, sensor feed, settings store) and the dispatcher, held
                // here as container.
                DependencyContainer settings = moduleLoader.getSettings();
                AppComponent container = moduleLoader.getDispatcher();
                accountStore.complete(
                        new VibeAccountImpl(container.getNudgeManager(),
                                settings.getEventRecorder())
                );
                bookmarksStore.complete(
                        new JourneyBookmarkRepository(settings.getDeviceRegistry())
                );
                campaignsStore.complete(
                        new CampaignsImpl(
                                moduleLoader.getDispatcher().getCampaignRepository(),
                                moduleLoader.getDispatcher().getSettingsProvider(),
                                moduleLoader.getDispatcher().getCheckInStore()
                        )
                );
                ciXoStore.complete(
                        new CiXoImpl(
                                moduleLoader.getDispatcher().getFeedSynchronizer()
                        )
                );
                placesStore.complete(
                        new PlacesApiImpl(
                                settings.getSyncManager(),
                                settings.getSampler()
                        )
                );
                pushNotificationStore.complete(
                        new PushNotificationHandler(
                                moduleLoader.getDispatcher().getLocationTracker(),
                                moduleLoader.getSettings().getDeviceStore2())
                );
                // Routing needs only the dispatcher's visit recorder, and the timeline only the
                // sensor feed from settings.
                routingStore.complete(
                        new RoutingImpl(container.getVisitRecorder())
                );
                timelineStore.complete(new TimelineDelegate(settings.getSensorFeed()));
                // One instance serves both contextStore and vibeContextStore, so calls through
                // either proxy reach the same object; it draws on the location worker's fact sync
                // and source repository among others.
                VibeContextImpl vibeContext = new VibeContextImpl(
                        container.getLocationWorker().getFactSync(),
                        container.getFeedSynchronizer(),
                        container.getGeofenceRegistry(),
                        container.getLocationWorker().getSourceRepository(),
                        container.getLegacyStore(),
                        settings.getSettingsStore());
                contextStore.complete(vibeContext);
                vibeContextStore.complete(vibeContext);
                initialized.set(true);
            }
        }
    }

    /**
     * Get the bookmarks api proxy.
     *
     * @return the bookmarks api proxy.
     */
    public Bookmarks getBookmarks() {
        // Like the other getters, returns the proxy itself whether or not initialize has run.
        return bookmarksStore.getProxy();
    }

    public Campaigns getCampaigns() {
        return campaignsStore.getProxy();
    }

    public CiXo getCiXo() {
        return ciXoStore.getProxy();
    }

    /**
     * Get the context api proxy.
     *
     * @return the context api proxy.
     */
    @Deprecated(forRemoval = true)
    public Context getContext() {
        return contextStore.getProxy();
    }

    /**
     * Get the places proxy.
     *
     * @return the places proxy.
     */
    public Places getPlaces() {
        return placesStore.getProxy();
    }

    /**
     * Get the push proxy.
     *
     * @return the push proxy.
     */
    public PushNotification getPushNotification() {
        return pushNotificationStore.getProxy();
    }

    /**
     * Get the routing api proxy.
     *
     * @return the routing api proxy.
     */
    public Routing getRouting() {
        return routingStore.getProxy();
    }

    /**
     * Get the timeline proxy.
     *
     * @return the timeline proxy.
     */
    public Timeline getTimeline() {
        return timelineStore.getProxy();
    }

    /**
     * Get the vibe context proxy.
     *
     * @return the vibe context proxy.
     */
    public VibeContext getVibeContext() {
        return vibeContextStore.getProxy();
    }

    /**
     * Get the account api proxy.
     *
     * @return the account api proxy.
     */
    public Account getAccount() {
        return accountStore.getProxy();
    }
}
