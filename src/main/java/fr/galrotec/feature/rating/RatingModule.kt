/*
 * Provides singleton Hilt bindings for the two stored rating values and a Play review manager. The
 * qualifier annotations keep the JSON last-rate preference and the rate-later timestamp apart, so
 * RatingTriggerManager gets the right one, and each always reads and writes the same key.
 */
package fr.galrotec.feature.rating

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.rating.model.LastRate
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@InstallIn(SingletonComponent::class)
@Module
object RatingModule {

    @Provides
    @Singleton
    @RatingLastRate
    fun provideLastRate(prefs: SharedPreferences, json: Json): JsonPreference<LastRate> =
        JsonPreference(prefs, "rating_last_rate", json, LastRate.serializer())

    /**
     * Defaults to 0 so that, before any postponement, the stored time is older than any
     * grace-period cutoff.
     */
    @Provides
    @Singleton
    @RatingLaterTimestamp
    fun provideRateLaterTimestamp(prefs: SharedPreferences): LongPreference =
        LongPreference(prefs, "rating_later_timestamp", 0L)

    @Provides
    fun providesReviewManager(context: Context): ReviewManager = ReviewManagerFactory.create(context)

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RatingLastRate

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RatingLaterTimestamp
}
