package fr.galrotec.library.core.sync;

/**
 * Single-method contract that schedules periodic remote-configuration synchronization.
 */
public interface SyncRemoteConfigJob {
    void schedulePeriodicSync();
}
