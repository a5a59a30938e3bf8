/*
 * Checks that cancelling the available-map-URLs request cancels the coroutine it launched. The
 * test identifies that coroutine as the one new child of the AvailableMapUrlsDownloadManager
 * scope's Job, by comparing the scope's children before and after the call.
 */
package com.calvevel.legacy

import android.app.Application
import com.calvevel.webservices.resource.json.map.AvailableStyles
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalvevelDownloadManagerTest {

    @Suppress("DEPRECATION")
    @Test
    fun cancellingTheMapUrlsRequestCancelsThePendingRequest() {
        // The scope must carry a Job; the !! fails the test otherwise.
        val scopeJob = AvailableMapUrlsDownloadManager.coroutineScope.coroutineContext[Job]!!
        // A snapshot taken before the call, so children left by earlier calls are excluded;
        // single() fails if the call added none or more than one.
        val before = scopeJob.children.toSet()
        CalvevelDownloadManager.getAvailableMapUrls(object : RequestListener<AvailableStyles> {
            override fun onRequestFailure(error: Throwable) = Unit
            override fun onRequestSuccess(result: AvailableStyles) = Unit
        })
        // the main looper is paused, so the request has not started yet
        val request = (scopeJob.children.toSet() - before).single()

        // Called while the request is still pending, because the paused main looper has not let it
        // start.
        CalvevelDownloadManager.cancelGetAvailableMapUrlsRequest()

        assertTrue(request.isCancelled)
    }
}
