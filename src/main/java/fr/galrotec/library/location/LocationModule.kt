/*
 * Hilt bindings for location, all app-wide singletons: the fused client, the GeoLocationProvider
 * implementation chosen by Play services availability, and the stored flag for a definitively
 * denied location permission.
 */
package fr.galrotec.library.location

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.prefs.BooleanPreference

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {

    @Provides
    @Singleton
    fun provideFusedLocationProviderClient(
        context: Context
    ): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @Provides
    @Singleton
    fun provideGeoLocationProvider(
        context: Context,
        googlePlayLocationManager: GooglePlayLocationProvider,
        androidDeviceLocationManager: AndroidDeviceLocationProvider
    ): GeoLocationProvider =
        if (GeoLocationProvider.isGooglePlayServicesAvailable(context)) {
            googlePlayLocationManager
        } else {
            androidDeviceLocationManager
        }

    @Provides
    @Singleton
    @LocationPermissionDefinitelyDenied
    fun provideLocationPermissionDefinitelyDenied(
        prefs: SharedPreferences
    ) = BooleanPreference(prefs, "location_permission_definitely_denied", false)
}
