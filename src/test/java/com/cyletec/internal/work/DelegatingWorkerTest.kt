package com.cyletec.internal.work

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.cyletec.internal.ModuleLoader
import com.cyletec.service.VibeService
import com.cyletec.vibe.VibeSdkInitializer
import com.cyletec.vibe.VibeSdkTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK's delegated work (here its metrics job, as WorkManager runs it) finds the started VibeService, binds it as a
 * worker and ends with the service's answer: it never ended at the start (its Single was dropped, then collected).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = VibeSdkTest.App::class)
class DelegatingWorkerTest {

    @Test
    fun workDelegatedToTheStartedServiceSucceeds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.processName = app.packageName // the app's main process, where WorkManager runs its work
        // a WorkManager of this application (an earlier test's, kept in its static, holds that test's application)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        VibeSdkInitializer().create(app)
        // the phone's part: the service the SDK started runs, is listed as started, and a worker bind reaches it
        val service = Robolectric.buildService(VibeService::class.java).create().get()
        val bind = Intent(app, VibeService::class.java).setAction("worker")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(app, VibeService::class.java)
            started = true
        }))
        val end = System.currentTimeMillis() + 20_000
        while (!ModuleLoader.isInitialized()) {
            check(System.currentTimeMillis() < end) { "the SDK's setup never finished" }
            Thread.sleep(20)
        }
        val work = OneTimeWorkRequest.Builder(DelegatingWorker::class.java).addTag("com.cyletec.jobs.MetricsWorker").build()
        WorkManager.getInstance(app).enqueue(work)
        var state = WorkInfo.State.ENQUEUED
        while (!state.isFinished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle() // the bind's connection comes on the main thread
            Thread.sleep(20)
            state = WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }
}
