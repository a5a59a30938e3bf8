package fr.galrotec.library.core.sync;

/**
 * Contract for bookmark syncs: periodic scheduling, on-demand scheduling with an optional delay in
 * seconds, and cancellation.
 */
public interface SyncBookmarksJobScheduler {
    void schedulePeriodicSync();

    void cancelSync();

    void scheduleOnDemandSync();

    void scheduleOnDemandSync(int delayInSeconds);
}
