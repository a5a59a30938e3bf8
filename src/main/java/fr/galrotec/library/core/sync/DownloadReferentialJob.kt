package fr.galrotec.library.core.sync

/**
 * Interface used to schedule an on-demand referential download.
 */
interface DownloadReferentialJob {
    /**
     * Only schedules the download; implementations decide when it actually runs.
     */
    fun scheduleOnDemandSync()
}
