/*
 * Schedules JobScheduler jobs for a service class, either once after an optional delay or
 * periodically, each needing any network. Both public paths build a JobInfo and pass it to
 * scheduleJob, which logs the outcome. On-demand jobs carry ON_DEMAND_EXECUTION=1 in their extras,
 * which AbstractJobService reads to tell them apart from periodic ones.
 */
package fr.galrotec.library.core.android.manager

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Gestion des jobs soit périodiques soit sur demandes (en immédiat ou avec un délai).
 * Un seul job périodique par ressource peut être programmé.
 */
@Singleton
class JobManager @Inject constructor(private val context: Context,
                                     private val jobScheduler: JobScheduler) {
    private fun scheduleJob(job: JobInfo) {
        // Any exception from schedule becomes RESULT_FAILURE, so a failure is only logged and
        // never reaches the caller.
        val result = try {
            jobScheduler.schedule(job)
        } catch (ignored: Exception) {
            JobScheduler.RESULT_FAILURE
        }
        when (result) {
            JobScheduler.RESULT_FAILURE -> Timber.e("$LOG_TAG Echec de la programmation du job $job")
            JobScheduler.RESULT_SUCCESS -> Timber.d("$LOG_TAG $job programmé avec succès")
        }
    }

    private fun schedulePeriodic(jobInfoBuilder: JobInfo.Builder,
                                 intervalMinutes: Int) {
        // Minutes become milliseconds: 15 gives 900000.
        val jobInfo = jobInfoBuilder.setPeriodic((intervalMinutes * 60000).toLong()).build()
        // Cancelling the same id first makes a reschedule replace the old job, and an interval of
        // zero or less just stops it.
        jobScheduler.cancel(jobInfo.id)
        if (intervalMinutes > 0) {
            scheduleJob(jobInfo)
        }
    }

    fun cancelJob(jobId: Int) {
        jobScheduler.cancel(jobId)
    }
    
    fun scheduleJobOnDemand(jobId: Int, clazz: Class<*>, delaySeconds: Int = 0) {
        val jobInfoBuilder = JobInfo.Builder(jobId, ComponentName(context, clazz))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setMinimumLatency(delaySeconds * 1000L)
        val jobExtras = PersistableBundle(1)
        // Periodic jobs get no extras, so getInt there yields 0.
        jobExtras.putInt("ON_DEMAND_EXECUTION", 1)
        val jobInfo = jobInfoBuilder.setExtras(jobExtras).build()
        scheduleJob(jobInfo)
    }

    fun schedulePeriodicJob(jobId: Int, clazz: Class<*>, intervalMinutes: Int) {
        schedulePeriodic(JobInfo.Builder(jobId, ComponentName(context, clazz))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY),
            intervalMinutes)
    }

    companion object {
        const val LOG_TAG = "[JobManager]"

        // Identifie les jobs programmés dans le JobScheduler
        const val SYNC_REMOTE_CONFIG_JOB_ID = 1000
        /**
         * Periodic and on-demand variants use separate ids, so scheduling or cancelling one leaves
         * the other alone.
         */
        const val SYNC_BOOKMARKS_JOB_ID = 1001
        const val SYNC_BOOKMARKS_ON_DEMAND_JOB_ID = 1002
        const val SYNC_ACCOUNT_JOB_ID = 1003
        const val SYNC_ACCOUNT_ON_DEMAND_JOB_ID = 1004
    }
}
