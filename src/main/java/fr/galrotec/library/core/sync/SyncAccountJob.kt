package fr.galrotec.library.core.sync

/**
 * Implementations schedule on-demand and periodic account syncs; an on-demand delay defaults to 0.
 */
interface SyncAccountJob {
    /**
     * Schedule syncing of the account on demand.
     *
     * @param delay specifies how long from now the first run should start.
     */
    fun scheduleOnDemandSync(delay: Int = 0)

    /**
     * Schedule periodic syncing of the account.
     */
    fun schedulePeriodicSync()
}
