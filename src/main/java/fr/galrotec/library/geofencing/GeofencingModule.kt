/*
 * Provides one singleton JsonPreference that stores a single ArrivalArea as JSON under a fixed
 * SharedPreferences key. Injection sites reach it through the GeofencingLastArrivalArea qualifier,
 * so they all share the same stored value.
 */
package fr.galrotec.library.geofencing

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.geofencing.model.ArrivalArea
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object GeofencingModule {
    @Provides
    @Singleton
    @GeofencingLastArrivalArea
    fun provideGeofencingLastArrivalArea(
        prefs: SharedPreferences,
        json: Json,
    ): JsonPreference<ArrivalArea> = JsonPreference(
        prefs,
        LAST_ARRIVAL_AREA_KEY,
        json,
        ArrivalArea.serializer(),
    )

    /**
     * Changing this key leaves any area already saved under the old key unread.
     */
    private const val LAST_ARRIVAL_AREA_KEY = "geofencing_last_arrival_area"

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class GeofencingLastArrivalArea
}
