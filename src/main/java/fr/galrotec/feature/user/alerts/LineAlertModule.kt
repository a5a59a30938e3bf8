/*
 * Hilt module that builds an AlertTracker from the injected AnalyticsManager in the singleton
 * component.
 */
package fr.galrotec.feature.user.alerts

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.user.alerts.tracker.AlertTracker
import fr.galrotec.library.analytics.AnalyticsManager

@Module
@InstallIn(SingletonComponent::class)
object LineAlertModule {

    /**
     * The method has no scope annotation, so every injection gets a new tracker.
     */
    @Provides
    fun provideAlertTracker(analyticsManager: AnalyticsManager): AlertTracker {
        return AlertTracker(analyticsManager)
    }
}
