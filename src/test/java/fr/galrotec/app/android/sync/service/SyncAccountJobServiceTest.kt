/*
 * Checks that the account sync job keeps running until the consent fetch returns, and then
 * finishes without asking to be rescheduled. The fake repository suspends on a deferred that the
 * test completes itself, so the test decides when the job can end. All dispatchers are Unconfined,
 * so the coroutine starts on the calling thread. onStartJob therefore returns while the fetch is
 * still suspended.
 */
package fr.galrotec.app.android.sync.service

import android.app.Application
import android.app.job.JobParameters
import android.os.PersistableBundle
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.consent.data.model.UserConsents
import fr.galrotec.library.consent.data.model.UserConsentsResult
import fr.galrotec.library.consent.data.repository.ConsentRepository
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account sync job stays open while it fetches the consents, and ends once they are in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncAccountJobServiceTest {

    @Test
    fun `the job ends only once the consents are fetched`() {
        // The fake repository's getConsent suspends on this deferred until the test completes it.
        val fetched = CompletableDeferred<UserConsentsResult>()
        // With Unconfined dispatchers the coroutine runs on the caller's thread up to its first
        // suspension. No background thread is needed for the job to reach the await.
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        }
        // Only getConsent is exercised. The other overrides return fixed values so that nothing
        // outside the test is called.
        val consents = object : ConsentRepository(contexts, BatchUserWrapper(ApplicationProvider.getApplicationContext())) {
            override suspend fun getConsent(): UserConsentsResult = fetched.await()
            override suspend fun updateConsents(newUserConsents: UserConsents) = false
            override suspend fun initConsent() = Unit
        }
        // The provider is replaced before onStartJob, so the job fetches from the fake repository.
        val service = SyncAccountJobService().apply { consentRepositoryProvider = ConsentRepositoryProvider { consents } }
        val params = JobParameters(null, null, 1004, PersistableBundle(), null, null, 0, false, false, false, null, null, null)

        // Under the JobService contract, returning true means work is still going on and the job
        // will report its own end.
        assertTrue(service.onStartJob(params))
        // The fetch is still suspended, so the job must not have finished yet.
        assertFalse(shadowOf(service).getIsJobFinished())

        // Even an error result is enough to end the job.
        fetched.complete(UserConsentsResult.Error)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms, for at most 5 s, until the job reports that it has finished.
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(shadowOf(service).getIsJobFinished())
        // Although the fetch failed, the job does not ask to be rescheduled.
        assertFalse(shadowOf(service).getIsRescheduleNeeded())
    }
}
