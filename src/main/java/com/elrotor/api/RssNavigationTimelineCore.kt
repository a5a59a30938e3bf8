/*
 * Publishes timeline progress as a flow from a use case that Koin supplies on the first call to
 * listenTimelineProgress.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.timeline.ObserveTimelineProgressUseCase
import com.elrotor.domain.timeline.model.TimelineDomain
import kotlinx.coroutines.flow.Flow

class RssNavigationTimelineCore(context: Context) {

    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    private val timelineProgressUseCase: ObserveTimelineProgressUseCase by lazy(::createTimelineProgressUseCase)

    private fun createTimelineProgressUseCase() =
        koinApplication.application.get<ObserveTimelineProgressUseCase>()

    fun listenTimelineProgress(): Flow<TimelineDomain> = timelineProgressUseCase.invoke()

    companion object {
        @Volatile
        private var INSTANCE: RssNavigationTimelineCore? = null
        
        fun getInstance(context: Context): RssNavigationTimelineCore {
            // Double-checked locking: the volatile read skips the lock once INSTANCE is set, and
            // the second check inside synchronized stops two racing threads from both
            // constructing. Only the first caller's context is used, and later contexts are
            // ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RssNavigationTimelineCore(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
