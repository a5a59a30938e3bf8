/*
 * A Hilt module installed in the singleton component that supplies one FirebaseAnalytics and one
 * FirebasePerformance instance. It also provides one Tracer per qualifier annotation, each built
 * from that shared FirebasePerformance with its own trace name. All tracers share the Tracer type,
 * so injection sites must name a qualifier for Dagger to tell which binding they want. Each
 * binding is a singleton, so classes asking for the same qualifier share one Tracer for the app's
 * lifetime. The two Piano qualifiers are declared here, but this module provides nothing for them.
 */
package fr.galrotec.library.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.analytics.util.AddressesAutocompletionTracer
import fr.galrotec.library.analytics.util.AppInitializationTracer
import fr.galrotec.library.analytics.util.AppOnCreateTracer
import fr.galrotec.library.analytics.util.AutocompletionTracer
import fr.galrotec.library.analytics.util.BatchPendingMessageCheckTracer
import fr.galrotec.library.analytics.util.CmpInitializationTracer
import fr.galrotec.library.analytics.util.DisplayHomeInterstitialAdTracer
import fr.galrotec.library.analytics.util.EntryPointRedirectionTracer
import fr.galrotec.library.analytics.util.EntryPointTracer
import fr.galrotec.library.analytics.util.GetHomeInterstitialAdTracer
import fr.galrotec.library.analytics.util.HomeInitTracer
import fr.galrotec.library.analytics.util.MapInitTracer
import fr.galrotec.library.analytics.util.MapReadyTracer
import fr.galrotec.library.analytics.util.PublicTransportationsAutocompletionTracer
import fr.galrotec.library.analytics.util.ReferentialDbDownloadTracer
import fr.galrotec.library.analytics.util.ReferentialDbInstallationTracer
import fr.galrotec.library.analytics.util.RouteSearchTracer
import fr.galrotec.library.analytics.util.Tracer
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    /**
     * Dagger matches bindings by type plus qualifier; the provider method name plays no part. Two
     * providers with the same qualifier would fail graph validation.
     */
    @Provides
    @AppInitializationTracer
    @Singleton
    fun provideAppInitializationTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_app_initialization")

    @Provides
    @Singleton
    @AppOnCreateTracer
    fun provideAppOnCreateTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_app_on_create")

    @Provides
    @AutocompletionTracer
    @Singleton
    fun provideAutocompletionTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_autocomplete")

    @Provides
    @Singleton
    @BatchPendingMessageCheckTracer
    fun provideBatchPendingMessageCheckTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_batch_pending_message")

    @Provides
    @Singleton
    @DisplayHomeInterstitialAdTracer
    fun provideDisplayHomeInterstitialAdTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_display_home_interstitial_ad")

    @Provides
    @Singleton
    @EntryPointRedirectionTracer
    fun provideEntryPointRedirectionTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_entry_new_redirection")

    @Provides
    @EntryPointTracer
    @Singleton
    fun provideEntryPointTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_entry_point")

    /**
     * The Context is not provided by this module, so it must come from elsewhere in the singleton
     * graph. Lint's MissingPermission warning is suppressed for this provider only.
     */
    @Provides
    @Singleton
    @SuppressLint("MissingPermission")
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /**
     * This single instance is the parameter of every tracer provider in this module. It needs no
     * Context.
     */
    @Provides
    @Singleton
    fun provideFirebasePerformance(): FirebasePerformance =
        FirebasePerformance.getInstance()

    @Provides
    @Singleton
    @GetHomeInterstitialAdTracer
    fun provideGetHomeInterstitialAdTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_fetch_home_interstitial_ad")

    @Provides
    @Singleton
    @HomeInitTracer
    fun provideHomeInitTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_home_initialization")

    @Provides
    @Singleton
    @MapInitTracer
    fun provideMapInitTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_map_initialization")

    @Provides
    @Singleton
    @MapReadyTracer
    fun provideMapReadyTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_map_ready")

    @Provides
    @RouteSearchTracer
    @Singleton
    fun provideRouteSearchTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_route_search")

    @Provides
    @Singleton
    @ReferentialDbDownloadTracer
    fun provideReferentialDbDownloadTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_referential_db_download")

    @Provides
    @Singleton
    @ReferentialDbInstallationTracer
    fun provideReferentialDbInstallationTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_referential_db_installation")

    /**
     * The qualifier is PublicTransportationsAutocompletionTracer while the method and trace name
     * say stop areas. Callers must use the qualifier, and the trace shows up as
     * "trace_stop_areas_autocompletion".
     */
    @Provides
    @Singleton
    @PublicTransportationsAutocompletionTracer
    fun provideStopAreasAutocompletionTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_stop_areas_autocompletion")

    @Provides
    @Singleton
    @AddressesAutocompletionTracer
    fun provideAddressesAutocompletionTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_addresses_autocompletion")

    @Provides
    @Singleton
    @CmpInitializationTracer
    fun provideCMPInitializationTracer(performance: FirebasePerformance): Tracer =
        Tracer(performance, "trace_cmp_initialization")

    /**
     * These qualifiers are nested in the module object, so they are referenced as
     * AnalyticsModule.PianoSite and AnalyticsModule.PianoCollectDomain. Runtime retention keeps
     * them visible to reflection.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PianoSite

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PianoCollectDomain
}
