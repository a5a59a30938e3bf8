/*
 * Exposes Android system services and a few plain objects to Hilt's application-wide graph, each
 * built from the Application. Providers marked @Singleton hand one instance to every injection in
 * the component. The unscoped ones (context, assets, package manager, network request builder,
 * executor, timer) run again on each injection. System services come from getSystemService and are
 * cast to their type. The coroutine dispatchers are grouped behind one CoroutineContextProvider.
 */
package fr.galrotec.app.android.common.di

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.nfc.NfcAdapter
import android.os.Vibrator
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.core.app.NotificationManagerCompat

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.CoroutineContextProvider

import java.util.Timer
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Android platform services, all taken from the application context.
 */
@Module
@InstallIn(SingletonComponent::class)
object PlatformModule {

    /**
     * The Application is bound as the plain Context, so a Context injected through this module is
     * the application context and never an activity.
     */
    @Provides
    fun provideContext(application: Application): Context = application

    @Provides
    fun provideAssetManager(application: Application): AssetManager = application.assets

    @Provides
    fun providePackageManager(application: Application): PackageManager = application.packageManager

    /**
     * Scoped to the singleton component, so every consumer shares the one manager fetched here.
     */
    @Provides
    @Singleton
    fun provideAccessibilityManager(application: Application): AccessibilityManager =
        application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    @Provides
    @Singleton
    fun provideActivityManager(application: Application): ActivityManager =
        application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    @Provides
    @Singleton
    fun provideClipboardManager(application: Application): ClipboardManager =
        application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Provides
    @Singleton
    fun provideConnectivityManager(application: Application): ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @Singleton
    fun provideInputMethodManager(application: Application): InputMethodManager =
        application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    @Singleton
    fun provideJobScheduler(application: Application): JobScheduler =
        application.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    @Provides
    @Singleton
    fun provideLocationManager(application: Application): LocationManager =
        application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Provides
    @Singleton
    fun provideNotificationManager(application: Application): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The compat wrapper is built on the application context, separate from the platform
     * NotificationManager above.
     */
    @Provides
    @Singleton
    fun provideNotificationManagerCompat(application: Application): NotificationManagerCompat =
        NotificationManagerCompat.from(application)

    /**
     * Null on a device without NFC.
     */
    @Provides
    @Singleton
    fun provideNfcAdapter(application: Application): NfcAdapter? = NfcAdapter.getDefaultAdapter(application)

    /**
     * VIBRATOR_SERVICE is deprecated on newer API levels. The warning is suppressed and the
     * service is still read this way.
     */
    @Provides
    @Singleton
    @Suppress("DEPRECATION")
    fun provideVibrator(application: Application): Vibrator =
        application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Unscoped, so each injection gets a fresh, empty builder, and capabilities added by one
     * consumer never reach another.
     */
    @Provides
    fun provideNetworkRequestBuilder(): NetworkRequest.Builder = NetworkRequest.Builder()

    /**
     * Each injection creates its own executor, whose single thread runs that consumer's tasks in
     * submission order.
     */
    @Provides
    fun provideExecutor(): Executor = Executors.newSingleThreadExecutor()

    /**
     * Each injection gets a new Timer, and each Timer runs its tasks on its own background thread.
     */
    @Provides
    fun provideTimer(): Timer = Timer()

    /**
     * Consumers ask this provider for a context instead of naming Dispatchers directly.
     */
    @Provides
    @Singleton
    fun provideCoroutineContexts(): CoroutineContextProvider = object : CoroutineContextProvider {
        // Default is for CPU-bound work, IO is for blocking calls, and UI maps to the main thread.
        override fun getDefault(): CoroutineContext = Dispatchers.Default

        override fun getIO(): CoroutineContext = Dispatchers.IO

        override fun getUI(): CoroutineContext = Dispatchers.Main
    }
}
