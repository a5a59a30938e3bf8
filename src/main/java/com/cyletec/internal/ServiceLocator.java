/*
 * Builds and holds the services for journey monitoring and notifications from a
 * DependencyContainer. The constructor eagerly builds a JourneyMonitor, a
 * JourneyNotificationManager and the VibeNotifications coordinator, and registers the fact-sync
 * worker factory. The other services are created on first request and cached. Each lazy getter
 * synchronizes on this instance, so concurrent callers share one instance per service. Because the
 * lock is reentrant, a getter can call another while holding it; for example, getMonitorService
 * builds the source repository and the fact store inside its own lock.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ServiceLocator {

    public ServiceLocator(final DependencyContainer dependencies,
                          final LocationProvider scheduler,
                          final Callable<VibeJourneyRepository> journeyRepositoryCallable,
                          final WorkJobScheduler workJobScheduler) {
        this.dependencies = dependencies;
        this.scheduler = scheduler;

        // This context's package name goes to both the notification manager and the coordinator.
        Context context = dependencies.getCoreComponent2().getContext();

        final JourneyMonitor journeyMonitor = new JourneyMonitor(
                dependencies.getResourceProvider(),
                dependencies.getTimestampProvider(),
                dependencies.getDeviceRegistry(),
                journeyRepositoryCallable,
                dependencies.getSyncManager(),
                scheduler,
                dependencies.getAuthSession());

        final JourneyNotificationManager journeyNotificationManager = new JourneyNotificationManager(
                dependencies.getTimestampProvider(),
                journeyMonitor,
                workJobScheduler,
                context.getPackageName());

        // Calling getMonitorService and getFactStore here builds those lazy services, along with
        // the source repository and clock source they need, before the constructor returns.
        coordinator = new VibeNotifications(dependencies.getAppContext(),
                getMonitorService(),
                getFactStore(),
                journeyNotificationManager,
                dependencies.getStatusStore(),
                dependencies.getSettingsStore(),
                dependencies.getDeviceRegistry(),
                context.getPackageName(),
                dependencies.getRequestFactory().getClock());

        // Registers the worker factory under a fixed class-name key.
        workJobScheduler.registerWorker(
                "com.cyletec.jobs.JourneyIntentFactSyncWorker",
                new JourneyIntentFactSyncWorker.Factory(dependencies.getPresenceMonitor()));
    }

    public Switchable getMonitorService() {

        // Checking and assigning under the same lock means the controller is built at most once,
        // even with concurrent callers.
        synchronized (this) {
            if (monitorService == null) {
                monitorService = new BookmarkSyncController(dependencies.getHttpClient(), getSourceRepository(), getFactStore());
            }

            return monitorService;
        }
    }

    public ActiveJourneyManager getSourceRepository() {

        synchronized (this) {
            if (sourceRepository == null) {
                // Uses the same DelayedScheduler from getClockSource that the sync worker
                // receives.
                sourceRepository = new ActiveJourneyManager(dependencies.getNetworkInfo(), dependencies.getDeviceRegistry(), dependencies.getCoreSettings().getInstantSource(), getClockSource(), dependencies.getRequestFactory().getClock());
            }

            return sourceRepository;
        }
    }

    public VibeNotifications getCoordinator() {
        return coordinator;
    }

    public UserStateTracker getFactStore() {

        synchronized (this) {
            if (factStore == null) {
                // Calls getSourceRepository, so asking for the fact store first also builds the
                // repository.
                factStore = new UserStateTracker(scheduler, dependencies.getSyncScheduler(), getSourceRepository(), dependencies.getRequestFactory().getClock());
            }

            return factStore;
        }
    }

    public SessionController getFactSync() {

        synchronized (this) {
            if (factSync == null) {
                // Building this also builds the sync worker, which needs coordinator. That field
                // is final and assigned in the constructor, so any call made on a constructed
                // locator sees it set.
                factSync = new ForegroundWatcher(dependencies.getAppContext(), getSyncWorker());
            }

            return factSync;
        }
    }

    private UserStateManager getSyncWorker() {

        synchronized (this) {
            if (syncWorker == null) {
                syncWorker = new UserStateManager(dependencies.getEventBus(), coordinator, getClockSource(), dependencies.getRequestFactory().getClock());
            }

            return syncWorker;
        }
    }

    private DelayedScheduler getClockSource() {

        synchronized (this) {

            if (clockSource == null) {
                clockSource = new TimeoutCompletableFactory();
            }

            return clockSource;
        }
    }

    private final DependencyContainer dependencies;

    private final LocationProvider scheduler;

    /**
     * The only service built eagerly and kept in a field; the other service fields start null and
     * are filled by their getters.
     */
    private final VibeNotifications coordinator;

    private UserStateTracker factStore;

    private UserStateManager syncWorker;

    private SessionController factSync;

    private DelayedScheduler clockSource;

    private ActiveJourneyManager sourceRepository;

    private Switchable monitorService;
}
