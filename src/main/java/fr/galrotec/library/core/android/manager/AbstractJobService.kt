package fr.galrotec.library.core.android.manager

import android.app.job.JobParameters

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class AbstractJobService : Hilt_AbstractJobService() {

    companion object {
        const val LOG_TAG = "[Job]"
    }

    /**
     * @return vrai si le job est lancé en mode périodique, faux si le job est lancé sur
     * demande de l'utilisateur immédiatement ou avec un délai
     */
    protected fun isJobRunningInPeriodicMode(params: JobParameters): Boolean {
        // Only on-demand jobs set this extra to 1; periodic jobs carry none, so getInt returns 0.
        return params.extras.getInt("ON_DEMAND_EXECUTION") == 0
    }

    protected fun jobTypeLabel(params: JobParameters): String {
        return if (isJobRunningInPeriodicMode(params)) "périodique" else "sur demande"
    }
}
