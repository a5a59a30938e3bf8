/*
 * Builds ReferentialDatabaseInstaller instances for Dagger from six providers: the application, an
 * IntPreference qualified as the referential version, the download-folder File, the installation
 * Tracer, a DownloadReferentialJob and the ReferentialDatabaseHelper. Component code calls create
 * once to hold the providers. Then get pulls one value from each provider in constructor order and
 * passes them to newInstance, which callers can also use directly with ready-made values.
 */
package fr.galrotec.feature.referential;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.prefs.IntPreference;
import fr.galrotec.library.core.sync.DownloadReferentialJob;
import fr.galrotec.library.database.referential.utils.ReferentialDatabaseHelper;

import java.io.File;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here as metadata; get itself builds a new installer on every
 * call, so a single shared instance depends on the component wrapping this factory.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata({
    "fr.galrotec.feature.referential.ReferentialModule.ReferentialVersion",
    "fr.galrotec.feature.referential.ReferentialDownloadFolder",
    "fr.galrotec.library.analytics.util.ReferentialDbInstallationTracer"
})
@DaggerGenerated
public final class ReferentialDatabaseInstaller_Factory implements Factory<ReferentialDatabaseInstaller> {
  private final Provider<Application> applicationProvider;

  private final Provider<IntPreference> intPreferenceProvider;

  private final Provider<File> fileProvider;

  private final Provider<Tracer> tracerProvider;

  private final Provider<DownloadReferentialJob> downloadReferentialJobProvider;

  private final Provider<ReferentialDatabaseHelper> databaseHelperProvider;

  public ReferentialDatabaseInstaller_Factory(Provider<Application> applicationProvider,
      Provider<IntPreference> intPreferenceProvider, Provider<File> fileProvider,
      Provider<Tracer> tracerProvider,
      Provider<DownloadReferentialJob> downloadReferentialJobProvider,
      Provider<ReferentialDatabaseHelper> databaseHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.intPreferenceProvider = intPreferenceProvider;
    this.fileProvider = fileProvider;
    this.tracerProvider = tracerProvider;
    this.downloadReferentialJobProvider = downloadReferentialJobProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ReferentialDatabaseInstaller get() {
    // Providers are read again on every call, in parameter order, so an unscoped dependency may be
    // a different object for each installer.
    return newInstance(applicationProvider.get(), intPreferenceProvider.get(), fileProvider.get(), tracerProvider.get(), downloadReferentialJobProvider.get(), databaseHelperProvider.get());
  }

  public static ReferentialDatabaseInstaller_Factory create(
      Provider<Application> applicationProvider, Provider<IntPreference> intPreferenceProvider,
      Provider<File> fileProvider, Provider<Tracer> tracerProvider,
      Provider<DownloadReferentialJob> downloadReferentialJobProvider,
      Provider<ReferentialDatabaseHelper> databaseHelperProvider) {
    return new ReferentialDatabaseInstaller_Factory(applicationProvider, intPreferenceProvider, fileProvider, tracerProvider, downloadReferentialJobProvider, databaseHelperProvider);
  }

  public static ReferentialDatabaseInstaller newInstance(Application application,
      IntPreference preference, File downloadFolder, Tracer tracer,
      DownloadReferentialJob downloadReferentialJob,
      ReferentialDatabaseHelper databaseHelper) {
    return new ReferentialDatabaseInstaller(application, preference, downloadFolder, tracer, downloadReferentialJob, databaseHelper);
  }
}
