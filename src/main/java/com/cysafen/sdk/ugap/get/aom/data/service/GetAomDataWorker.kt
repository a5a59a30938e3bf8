/*
 * Schedules a WorkManager periodic job that calls GetAomDataService, with a polling period that
 * backs off as time passes since configure was called. configure stamps lastConfigured and
 * enqueues unique periodic work under TAG. Each doWork recomputes the interval and re-enqueues
 * when the backoff band has changed. The companion fields are process-wide state shared by
 * configure, enqueue and doWork.
 */
package com.cysafen.sdk.ugap.get.aom.data.service

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import java.util.Date
import java.util.concurrent.TimeUnit

class GetAomDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {

        const val TAG = "GetAomDataWorker"

        /**
         * Lives only in this process, so it is null again after a restart until configure or
         * timeInterval sets it.
         */
        var lastConfigured: Date? = null
        /**
         * Period last handed to WorkManager; doWork compares against it and skips the reschedule
         * check while it is null.
         */
        var lastTimeInterval: Long? = null

        fun configure() {
            lastConfigured = Date()
            enqueue()
        }

        private fun enqueue() {
            UGAPLogger.info("configure GetAomDataWorker")
            // Set before building the request, so doWork later compares against the period that
            // was actually enqueued.
            lastTimeInterval = timeInterval()
            UGAPLogger.info("timeInterval is now ${TimeUnit.SECONDS.convert(lastTimeInterval!!, TimeUnit.MILLISECONDS)} seconds")
            val myWorkRequest = PeriodicWorkRequest.Builder(GetAomDataWorker::class.java, lastTimeInterval!!, TimeUnit.MILLISECONDS).build()
            WorkManager
                .getInstance()
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.REPLACE, myWorkRequest)
            UGAPLogger.info("GetAomDataWorker configured")
        }

        // The polling interval grows with the time elapsed since the last configuration.
        private fun timeInterval(): Long {
            if (lastConfigured == null) {
                lastConfigured = Date()
            }
            // Example: configured 30 hours ago gives 30 hours, which fails the first check; the
            // day count truncates to 1, which is below 2, so the period is 1 hour.
            val delta = Date().time - lastConfigured!!.time
            if (TimeUnit.HOURS.convert(delta, TimeUnit.MILLISECONDS) < 24) {
                return TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES)
            } else if (TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) < 2) {
                return TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)
            } else if (TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) < 7) {
                return TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS)
            } else if (TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) < 30) {
                return TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
            } else {
                return TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)
            }
        }
    }

    override fun doWork(): Result {
        // In a fresh process where configure never ran, lastTimeInterval is null and this block is
        // skipped.
        lastTimeInterval?.let {
            val computedTimeInterval = timeInterval()
            if (computedTimeInterval != it) {
                // Cancels only this worker's unique periodic work.
                WorkManager.getInstance().cancelUniqueWork(TAG)
                // enqueue also updates lastTimeInterval, so the next run compares against the new
                // band.
                enqueue()
            }
        }
        UGAPLogger.info("GetAomDataWorker doWork")
        try {
            GetAomDataService(
                {
                    UGAPLogger.info("GetAomDataWorker Aom Data Updated Successfully")
                    // Success cancels this worker's periodic work, so polling stops until configure runs again.
                    WorkManager.getInstance().cancelUniqueWork(TAG)
                },
                {
                    UGAPLogger.info("GetAomDataWorker Aom Data Update Failed : ${it.name}")
                }
            )
            // Success only means the service was built without throwing; the two callbacks only
            // log the outcome.
            return Result.success()

        } catch (e: Exception) {
            UGAPLogger.info("GetAomDataWorker Aom Data Update Failed with exception : ${e.localizedMessage}")
            return Result.failure()
        }


    }

}
