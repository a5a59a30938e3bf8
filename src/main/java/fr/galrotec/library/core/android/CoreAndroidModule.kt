/*
 * Hilt module in the singleton component that makes the platform's AppInitializer and
 * AppWidgetManager injectable, each fetched from the injected Context.
 */
package fr.galrotec.library.core.android

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.startup.AppInitializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CoreAndroidModule {

    @Provides
    @Singleton
    fun provideAppInitializer(context: Context): AppInitializer =
        AppInitializer.getInstance(context)

    @Provides
    @Singleton
    fun provideAppWidgetManager(context: Context): AppWidgetManager =
        AppWidgetManager.getInstance(context)
}
