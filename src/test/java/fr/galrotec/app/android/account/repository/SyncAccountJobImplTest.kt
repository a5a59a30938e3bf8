/*
 * Builds the account sync job from a real JobManager over Robolectric's JobScheduler and a
 * remote-config repository. Its AppConfig is a dynamic proxy whose only true Boolean is isDebug,
 * and only when debug is requested. The tests read the scheduler's pending jobs. They check the
 * on-demand job's id, service, delay and extras, and the periodic job in debug and non-debug
 * builds.
 */
package fr.galrotec.app.android.account.repository

import android.app.job.JobScheduler
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.app.android.sync.service.SyncAccountJobService
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account sync: an on-demand run after a delay, and a periodic run whose period depends on
 * the build (every minute in debug, the remote-config period elsewhere).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncAccountJobImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scheduler = context.getSystemService(JobScheduler::class.java)

    private fun syncJob(debug: Boolean) = SyncAccountJobImpl(
        appConfig(debug),
        JobManager(context, scheduler),
        SyncAccountRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)),
    )

    private fun appConfig(debug: Boolean) =
        Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) method.name == "isDebug" && debug else null
        } as AppConfig

    @Test
    fun `an on-demand sync runs the account job service once after the delay`() {
        syncJob(debug = false).scheduleOnDemandSync(30)

        // single() fails unless exactly one job is pending.
        val job = scheduler.allPendingJobs.single()
        assertEquals(JobManager.SYNC_ACCOUNT_ON_DEMAND_JOB_ID, job.id)
        assertEquals(SyncAccountJobService::class.java.name, job.service.className)
        // The delay is given in seconds and stored in milliseconds: 30 becomes 30_000.
        assertEquals(30_000L, job.minLatencyMillis)
        assertEquals(1, job.extras.getInt("ON_DEMAND_EXECUTION"))
    }

    @Test
    fun `debug builds sync periodically while a zero remote period schedules nothing`() {
        syncJob(debug = true).schedulePeriodicSync()
        val job = scheduler.getPendingJob(JobManager.SYNC_ACCOUNT_JOB_ID)
        // getPendingJob returns null when no job with that id is pending, and !! turns that case
        // into a failure.
        assertTrue(job!!.isPeriodic)

        // Outside debug the period comes from remote config, which has no value here (0 minutes):
        // the periodic job is cancelled and not scheduled again.
        syncJob(debug = false).schedulePeriodicSync()
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }
}
