package fr.galrotec.library.core.sync;

/**
 * Contract for scheduling periodic or on-demand bookmark-station syncs, with an optional delay in
 * seconds, and for cancelling them.
 */
public interface SyncBookmarkStationsJob {
    void schedulePeriodicSync();

    void cancelSync();

    void scheduleOnDemandSync();

    void scheduleOnDemandSync(int delayInSeconds);
}
